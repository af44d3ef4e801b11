package com.syratix.databank.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.activeandroid.app.Application;
import com.syratix.databank.R;
import com.syratix.databank.utils.Util;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    // lets ButterKnife's debounced clicks re-enable
    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    private LoginActivity launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static PersonActivity login(LoginActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        return start(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginRefusesEmptyNumberThenOpensPersonCentre() throws Exception {
        LoginActivity login = launch();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        assertEquals("1381", Util.getPhoneInfo(login(login, "1381")));
        assertTrue(login.isFinishing());
    }

    @Test
    public void personCentreShowsPhoneAndUpArrowCloses() throws Exception {
        PersonActivity person = login(launch(), "1382");
        Toolbar toolbar = (Toolbar) person.findViewById(R.id.toolbar);
        assertEquals("个人中心", toolbar.getTitle());
        assertEquals("手机号：1382", person.tv_phone_info.getText().toString());
        toolbar.getTouchables().get(0).performClick();
        assertTrue(person.isFinishing());
    }
}
