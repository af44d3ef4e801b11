/*
 * Shows and edits a user profile with alias, gender, email and address, keyed by the phone number
 * stored at login. The profile is kept as JSON through Util and synced with a remote platform.
 * onCreate binds the views and sets up the toolbar. onResume paints the stored profile, and if
 * none exists it fetches one from the platform, stores it and paints again. The edit button opens
 * a dialog built on the ll_person_info form; confirming stores the entered values and registers
 * them remotely. Logout clears the stored phone, the profile and the history table, then returns
 * to LoginActivity.
 */
package com.syratix.databank.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Delete;
import com.google.gson.Gson;
import com.syratix.databank.R;
import com.syratix.databank.api.GetUserInfoApi;
import com.syratix.databank.api.RegisterApi;
import com.syratix.databank.base.BaseActivity;
import com.syratix.databank.model.HistoryDB;
import com.syratix.databank.model.UserBean;
import com.syratix.databank.model.WebUserBean;
import com.syratix.databank.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class PersonActivity extends BaseActivity {
    @Bind(R.id.btn_modify_info)
    Button btn_modify_info;
    @Bind(R.id.btn_logout)
    Button btn_logout;

    @Bind(R.id.tv_alias)
    TextView tv_alias;
    @Bind(R.id.tv_gender)
    TextView tv_gender;
    @Bind(R.id.tv_email)
    TextView tv_email;
    @Bind(R.id.tv_addr)
    TextView tv_addr;
    @Bind(R.id.tv_phone_info)
    TextView tv_phone_info;
    /**
     * The edit form found in onCreate; each snack call moves it into a new dialog.
     */
    private View layout;
    @Bind(R.id.et_alias)
    EditText et_alias;
    @Bind(R.id.et_gender)
    EditText et_gender;
    @Bind(R.id.et_email)
    EditText et_email;
    @Bind(R.id.et_addr)
    EditText et_addr;

    /**
     * One Gson instance serves both the stored profile JSON and the platform's response bodies.
     */
    private Gson gson = new Gson();
    private UserBean userBean;

    /**
     * A view can have only one parent, so the form is detached from its current parent before
     * setView. The first time that parent is the activity content, and later it is the previous
     * dialog. Without this, adding it to the dialog throws IllegalStateException.
     */
    @OnClick(R.id.btn_modify_info)
    public void snack() {
        ((ViewGroup) layout.getParent()).removeView(layout);
        // Only the positive button saves; cancel just closes the dialog, and the fields keep their
        // typed text for the next time it opens.
        new AlertDialog.Builder(this)
                .setTitle("填写资料")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        saveInfo();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 保存个人信息
     */
    private void saveInfo() {
        // The raw text is taken without validation, so empty fields are stored and shown as empty.
        String alias = et_alias.getText().toString();
        String gender = et_gender.getText().toString();
        String email = et_email.getText().toString();
        String addr = et_addr.getText().toString();

        // The labels are set directly from the input rather than through setInfoView, so gender
        // appears here exactly as typed.
        tv_alias.setText("昵称：" + alias);
        tv_gender.setText("性别：" + gender);
        tv_email.setText("邮箱：" + email);
        tv_addr.setText("地址：" + addr);

        // The stored JSON keeps gender as the typed text, which is why setInfoView also accepts
        // "女".
        userBean = new UserBean();
        userBean.setAlias(alias);
        userBean.setGender(gender);
        userBean.setEmail(email);
        userBean.setAddr(addr);
        Util.setInfo(this, gson.toJson(userBean));


        // 注册用户
        //性别(男：0 女：1)
        String sex = userBean.getGender().equals("女") ? "1" : "0";
        // In the sex line above, only an exact "女" becomes "1"; anything else becomes "0",
        // including empty input or other spellings. The stored phone number is the customer id,
        // and integral is sent as null.
        register(Util.getPhoneInfo(this),
                userBean.getAlias(), userBean.getEmail(), userBean.getAddr(), sex, null);
    }

    /**
     * 大数据平台注册用户
     *
     * @param customerId 平台用户唯一标识
     * @param tname      姓名
     * @param mail       邮箱
     * @param addr       地址
     * @param sex        性别(男：0 女：1)
     * @param integral   积分
     */
    private void register(String customerId, String tname, String mail, String addr, String sex, String integral) {
        // A new Retrofit instance is built for each call; the scalars converter returns the
        // response body as a plain String.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.platform_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        RegisterApi register = retrofit.create(RegisterApi.class);
        // The token is derived from the same customer id that is sent alongside it.
        Call<String> call = register.mRegisterAPI
                (Util.getToken(customerId), customerId, tname, mail, addr, sex, integral);
        Log.e("register", call.request().url().toString());
        // The request runs asynchronously and its result is only logged. The local save has
        // already happened whether registration succeeds or fails, and nothing is retried.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("register_HttpCode", "" + response.code());
                Log.e("register_value", "" + response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("register_error111", call.toString());
                Log.e("register_error222", t.toString());
            }
        });
    }

    /**
     * 获取个人信息
     *
     * @param customerId 用户唯一标识
     */
    private void getUserInfo(String customerId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.platform_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        GetUserInfoApi getUserInfo = retrofit.create(GetUserInfoApi.class);
        // Unlike register, the customer id comes before the token here.
        Call<String> call = getUserInfo.mGetUserInfoAPI(customerId, Util.getToken(customerId));
        Log.e("getUserInfo", call.request().url().toString());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("getUserInfo_HttpCode", "" + response.code());
                Log.e("getUserInfo_value", "" + response.body());
                // Only a 200 with a non-empty body is used; any other outcome leaves the labels
                // unfilled.
                if (response.code() == 200 && !Util.isEmpty(response.body())) {
                    // The platform's tname, sex, mail and addr fields are copied onto a UserBean.
                    // Here sex is the "0"/"1" code, which setInfoView's switch also handles.
                    WebUserBean webuser = gson.fromJson(response.body(), WebUserBean.class);
                    UserBean user = new UserBean();
                    user.setAlias(webuser.getTname());
                    user.setGender(webuser.getSex());
                    user.setEmail(webuser.getMail());
                    user.setAddr(webuser.getAddr());
                    // Retrofit delivers this callback on Android's main thread, so the views can
                    // be repainted from here.
                    Util.setInfo(PersonActivity.this, gson.toJson(user));
                    setInfoView();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("getUserInfo_error111", call.toString());
                Log.e("getUserInfo_error222", t.toString());
            }
        });
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        // The stored data is cleared before the login screen starts. finish then removes this
        // activity so Back does not return to it.
        Util.setPhoneInfo(this, null);
        Util.setInfo(this, null);
        new Delete().from(HistoryDB.class).execute();
        Log.e("HistoryDB", "删除所有数据");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // The form is found here while it is still part of the content view, before snack first
        // detaches it.
        layout = findViewById(R.id.ll_person_info);
        // Binding must follow setContentView, because the lookups need the inflated views.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void initView() {
        // The phone number is only displayed; it is never edited here.
        tv_phone_info.setText("手机号：" + Util.getPhoneInfo(this));
    }

    @Override
    protected void initEvent() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("个人中心");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen. A stored profile is shown without a network
        // call, and the fetch happens only when nothing is stored, for example on the first visit
        // after login.
        if (!setInfoView()) getUserInfo(Util.getPhoneInfo(this));
    }

    /**
     * 设置个人信息到view
     *
     * @return 是否有本地保存的个人信息
     */
    private boolean setInfoView() {
        boolean hasInfo = false;
        // With no stored JSON, no label is touched and false is returned.
        if (!Util.isEmpty(Util.getInfo(PersonActivity.this))) {
            hasInfo = true;
            UserBean user = gson.fromJson(Util.getInfo(PersonActivity.this), UserBean.class);
            tv_alias.setText("昵称：" + user.getAlias());
            // Concatenating with "" turns a null gender into "null", which falls through to
            // default. For example, "1" or "女" shows female, while "0", "男", "null" or any other
            // text shows male.
            switch ("" + user.getGender()) {
                case "0":
                    tv_gender.setText("性别：男");
                    break;
                // 本地保存时性别为输入的文字
                case "女":
                case "1":
                    tv_gender.setText("性别：女");
                    break;
                default:
                    tv_gender.setText("性别：男");
                    break;
            }
            tv_email.setText("邮箱：" + user.getEmail());
            tv_addr.setText("地址：" + user.getAddr());
        }
        return hasInfo;
    }
}
