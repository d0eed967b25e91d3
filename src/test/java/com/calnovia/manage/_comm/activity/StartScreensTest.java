/*
 * Tests the splash agreement, password login, home menu and village switch against a local
 * ManageServer, and holds the static helpers the package's other screen tests import. tap clicks a
 * view and runs the main looper. waitFor polls a condition while advancing looper time and real
 * time. next pops the started intent and maps it to a class. Tests that begin past the login call
 * signedIn, which writes the prefs a login would leave, instead of going through the login screen.
 */
package com.calnovia.manage._comm.activity;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.tapMenuEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.EncodeUtils;
import com.calnovia.manage.house.activity.HouseManageActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The start: agreement, login against the stand-in's accounts, home menu, village switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartScreensTest {

    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks up to 250 times; each round sleeps 20 ms of real time, so work on other threads such
     * as server replies can finish, and advances the main looper 20 ms. That gives about 5 seconds
     * of each, after which the final assertTrue re-evaluates the condition and fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    static void tap(View view) {
        view.performClick();
        // Idling runs what the click posted, so its effects are visible when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Class<?> next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls yield
        // successive starts. The method returns null when nothing was started or the intent names
        // no component.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an AssertionError instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The agreement's accept button (right), then the safety dialog's agree button on login. */
    static void accept(Dialog dialog) {
        tap(dialog.findViewById(R.id.right_btn));
    }

    static void signedIn() {
        // Values a completed login leaves: agreement seen and safety dialog agreed, token t-7001,
        // user 13800000000, user and group type, and village 12 with its name.
        AppPrefs.setFirstEnterApp(false);
        AppPrefs.setSafeAgree(true);
        AppPrefs.setTokenId("t-7001");
        AppPrefs.setUserName("13800000000");
        AppPrefs.setUserType("a");
        AppPrefs.setGroupType("5");
        AppPrefs.setVillageId("12");
        AppPrefs.setVillageName("湖畔花园");
    }

    @Test
    public void acceptingTheAgreementOpensTheLoginScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        accept(agreement);
        // Accepting clears the first-start flag in AppPrefs.
        assertFalse(AppPrefs.isFirstEnterApp());
        assertEquals(LoginAndRegisterActivity.class, next(splash));
        // The start request goes out asynchronously after acceptance, so it is waited for rather
        // than checked at once.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/aboapi/bclient/start")));
    }

    private Activity login(String user, String password) throws Exception {
        AppPrefs.setClientId("c-1001");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.btn_login));
        // The tap raises the safety dialog; accepting it is what lets the login request be sent.
        accept(ShadowDialog.getLatestDialog());
        return login;
    }

    @Test
    public void loggingInWithTheStandInsAccountOpensHome() throws Exception {
        Activity login = login("13800000000", "abc123");
        // Waits for the login reply to mark the prefs logged in before checking the started
        // screen.
        waitFor(() -> AppPrefs.isLoggedIn());
        assertEquals(MainHomeActivity.class, next(login));
        assertEquals("t-7001", AppPrefs.getTokenId());
        ManageServer.Request sent = server.requests().stream()
                .filter(r -> r.path.equals("/managerClient/buser/loginByPwd")).findFirst().get();
        // The password is sent encoded with EncodeUtils, the same encoding the register and reset
        // tests check.
        assertEquals(EncodeUtils.encode("abc123"), sent.params.get("password"));
    }

    @Test
    public void aWrongPasswordShowsTheServersRefusal() throws Exception {
        Activity login = login("13800000000", "wrong1");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppPrefs.isLoggedIn());
        // A refused login starts no screen, so next returns null.
        assertEquals(null, next(login));
    }

    @Test
    public void aHomeMenuEntryOpensItsScreen() throws Exception {
        signedIn();
        Activity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        tapMenuEntry(home, 2, "房屋管理");
        assertEquals(HouseManageActivity.class, next(home));
    }

    @Test
    public void switchingTheVillageStoresTheChoice() throws Exception {
        signedIn();
        Activity switcher = Robolectric.buildActivity(SwitchVillageActivity.class).setup().get();
        ListView list = switcher.findViewById(R.id.listView);
        // The village list arrives asynchronously; row 1 is then built straight from the adapter
        // with getView, which needs no layout pass.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        // Tapping the row's RadioButton picks village 13; the screen stores the id and name and
        // finishes.
        tap(find(row, android.widget.RadioButton.class));
        waitFor(() -> "13".equals(AppPrefs.getVillageId()));
        assertEquals("江畔小区", AppPrefs.getVillageName());
        assertTrue(switcher.isFinishing());
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order, checking the view itself first, so the first match in that
        // order wins; returns null when no view matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
