/*
 * Robolectric tests that drive the login and person screens through their widgets, against a local
 * HTTP platform started once for the class. Each test opens the launcher activity, types a phone
 * number and clicks login. It then builds the recorded next activity by hand, because Robolectric
 * records started intents without launching them. Results are read from the person screen's views
 * and from preferences through Util.
 */
package com.syratix.databank.view;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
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

import java.util.Map;
import java.util.concurrent.Callable;

import platform.PlatformServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String PROFILE = "{\"alias\":\"A\",\"gender\":\"%s\",\"email\":\"a@b\",\"addr\":\"SH\"}";
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startPlatform() throws Exception {
        PlatformServer.main(new String[0]);
    }

    // lets ButterKnife's debounced clicks re-enable
    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent's component, so a null intent, or one with no component,
        // throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its views
        // accept clicks.
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    private LoginActivity launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static PersonActivity login(LoginActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        // This works only after a successful login, because an empty number records no intent.
        return start(shadowOf(login).getNextStartedActivity());
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, and idles the main looper between
        // tries so posted callbacks run. A timeout returns quietly and leaves the failure to the
        // next assertion.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static String shown(PersonActivity p) {
        // The four view texts are joined by spaces, so four empty views give exactly three spaces.
        return p.tv_alias.getText() + " " + p.tv_gender.getText() + " " + p.tv_email.getText() + " " + p.tv_addr.getText();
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
        // The toolbar's first touchable view is taken to be the up arrow.
        toolbar.getTouchables().get(0).performClick();
        assertTrue(person.isFinishing());
    }

    @Test
    public void savedProfileIsShownWithGenderAsManOrWoman() throws Exception {
        // Each pair is a saved gender and the expected label: "1" and "女" show 女, while "0", "x"
        // and null show 男.
        String[][] cases = {{"1", "女"}, {"女", "女"}, {"0", "男"}, {"x", "男"}, {null, "男"}};
        for (String[] c : cases) {
            // String.format writes null as "null" inside quotes, and the replace turns it into a
            // JSON null.
            Util.setInfo(app, String.format(PROFILE, c[0]).replace("\"null\"", "null"));
            assertEquals("昵称：A 性别：" + c[1] + " 邮箱：a@b 地址：SH", shown(login(launch(), "1383")));
        }
    }

    @Test
    public void profileIsFetchedFromPlatformWhenNoneIsSaved() throws Exception {
        // The server user is keyed by the login number. With no saved profile, the screen must
        // fetch this user and show sex "1" as 女.
        PlatformServer.users.put("1384", Map.of("tname", "B", "sex", "1", "mail", "b@c", "addr", "BJ"));
        PersonActivity person = login(launch(), "1384");
        await(() -> !Util.getInfo(app).isEmpty());
        assertEquals("昵称：B 性别：女 邮箱：b@c 地址：BJ", shown(person));

        // Removes the profile saved for 1384 so the next login starts with none. The server does
        // not know 1385, so it answers 200 with an empty body.
        Util.setInfo(app, null);
        PersonActivity unknown = login(launch(), "1385");
        // Always waits the full five seconds, so any reply has arrived before the check.
        await(() -> false);
        assertEquals("   " + Util.getInfo(app), shown(unknown));
    }

    @Test
    public void editedProfileIsShownSavedAndRegistered() throws Exception {
        PersonActivity person = login(launch(), "1386");
        person.btn_modify_info.performClick();
        person.et_alias.setText("C");
        person.et_gender.setText("女");
        person.et_email.setText("c@d");
        person.et_addr.setText("GZ");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> PlatformServer.users.containsKey("1386"));
        // Gender 女 must be registered as sex "1". The stored map has no integral key, so the
        // request carried no integral value.
        assertEquals(Map.of("tname", "C", "sex", "1", "mail", "c@d", "addr", "GZ"), PlatformServer.users.get("1386"));
        String saved = shown(person) + Util.getInfo(app);
        assertEquals("昵称：C 性别：女 邮箱：c@d 地址：GZ{\"alias\":\"C\",\"gender\":\"女\",\"email\":\"c@d\",\"addr\":\"GZ\"}", saved);

        person.btn_modify_info.performClick();
        person.et_alias.setText("D");
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling a second edit must leave both the views and the saved JSON as they were.
        assertEquals(saved, shown(person) + Util.getInfo(app));
    }

    @Test
    public void logoutClearsUserAndHistoryAndReturnsToLogin() throws Exception {
        Util.setInfo(app, String.format(PROFILE, "0"));
        PersonActivity person = login(launch(), "1387");
        // Two rows are written directly, so the logout's emptying of HistoryDB can be counted.
        Application.database.execSQL("INSERT INTO HistoryDB (Id) VALUES (?), (?)", new Object[]{1, 2});
        person.btn_logout.performClick();
        assertEquals("", Util.getPhoneInfo(app) + Util.getInfo(app));
        assertEquals(0, DatabaseUtils.queryNumEntries(Application.database, "HistoryDB"));
        assertTrue(person.isFinishing());

        // Logout must start the login screen again; a new number then shows nothing of the old
        // profile.
        PersonActivity again = login(start(shadowOf(person).getNextStartedActivity()), "1388");
        assertEquals("手机号：1388   ", again.tv_phone_info.getText() + shown(again));
    }
}
