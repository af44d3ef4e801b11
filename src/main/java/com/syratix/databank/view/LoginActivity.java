/*
 * Login screen that asks only for a phone number. On a button press an empty field shows a toast
 * and the screen stays open. Otherwise the number is saved through Util, PersonActivity is started
 * and this screen finishes. No password is checked and no server is called here.
 */
package com.syratix.databank.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syratix.databank.R;
import com.syratix.databank.base.BaseActivity;
import com.syratix.databank.utils.Util;

public class LoginActivity extends BaseActivity {
    private EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        // initView must run first, because the click handler reads et_phone.
        initEvent();
    }

    @Override
    protected void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString();
                // Only empty text is refused; a number made of spaces passes.
                if (Util.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The number is stored before the next activity starts, so it is in preferences
                // when that activity is created.
                Util.setPhoneInfo(LoginActivity.this, phone);
                startActivity(new Intent(LoginActivity.this, PersonActivity.class));
                finish();
            }
        });
    }
}
