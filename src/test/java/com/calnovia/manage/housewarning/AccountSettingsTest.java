/*
 * Covers signing out, closing the account from two screens, and the two kinds of village warning
 * settings shown by VillageSettingActivity. The before-method stores a logged-in session: village
 * 12, user 7, token T7 and a user name. request() finds the earliest recorded request with a given
 * path, or null. Settings screens get their current values as a JSON string in the params extra:
 * type 1 for house warning days and counts, type 2 for long-unopened day tiers. Saving checks the
 * fields, posts, shows a toast and finishes.
 */
package com.calnovia.manage.housewarning;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.LoginActivity;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.housewarning.activity.AccountCancellationActivity;
import com.calnovia.manage.housewarning.activity.AccountSafeActivity;
import com.calnovia.manage.housewarning.activity.AccountSettingActivity;
import com.calnovia.manage.housewarning.activity.VillageSettingActivity;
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

/** The account pages (sign out, close the account) and the village's warning settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AccountSettingsTest {
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        AppPrefs.setVillageId("12");
        AppPrefs.setUserId("7");
        AppPrefs.setTokenId("T7");
        AppPrefs.setUserName("13800000000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ManageServer.Request request(String path) {
        // Returns the earliest request with the path, or null if it was never sent.
        for (ManageServer.Request r : server.requests()) if (r.path.equals(path)) return r;
        return null;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void signingOutDropsTheSessionAndOpensLogin() {
        Activity screen = Robolectric.buildActivity(AccountSettingActivity.class, new Intent()).setup().get();
        // The logout row on account settings opens AccountSafeActivity; the sign-out button is
        // then tapped on this same settings screen.
        click(screen.findViewById(R.id.layout_logout));
        assertEquals(AccountSafeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        click(screen.findViewById(R.id.bt_signOut));
        // bt_right confirms the sign-out dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));

        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Signing out empties the stored token to "", opens login and finishes the screen.
        assertEquals("", AppPrefs.getTokenId());
    }

    @Test
    public void closingTheAccountForgetsItsLogin() throws Exception {
        Activity screen = Robolectric.buildActivity(AccountCancellationActivity.class, new Intent()).setup().get();
        click(screen.findViewById(R.id.tv_cancel));
        // In the account-closing dialog the confirm action is left_btn, not bt_right as in the
        // sign-out dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.left_btn));

        waitFor(screen::isFinishing);
        // The close request carries the stored user id 7 as id.
        assertEquals("7", request("/aboapi/buser/cancell").params.get("id"));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Closing the account also empties the stored user name.
        assertEquals("", AppPrefs.getUserName());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountSafePageClosesTheAccountToo() throws Exception {
        Activity screen = Robolectric.buildActivity(AccountSafeActivity.class, new Intent()).setup().get();
        // The account-safe page reaches the same close request through its layout_destroy row.
        click(screen.findViewById(R.id.layout_destroy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.left_btn));
        waitFor(screen::isFinishing);
        assertEquals("7", request("/aboapi/buser/cancell").params.get("id"));
    }

    @Test
    public void houseWarningSettingsAreShownAndSaved() throws Exception {
        // Type 1 params give a day and a count for empty, main and temp houses; the count fields
        // are filled from them, e.g. mainNum 5 in rent_main_num_et.
        Activity screen = Robolectric.buildActivity(VillageSettingActivity.class, new Intent().putExtra("type", "1").putExtra("params",
                "{\"emptyDay\":\"30\",\"emptyNum\":\"2\",\"mainDay\":\"30\",\"mainNum\":\"5\",\"tempDay\":\"30\",\"tempNum\":\"20\"}")).setup().get();
        assertEquals("5", ((EditText) screen.findViewById(R.id.rent_main_num_et)).getText().toString());
        // Only emptyNum changes to 3; the other values go back as received, so tempNum is still
        // 20.
        type(screen, R.id.empty_num_et, "3");
        click(screen.findViewById(R.id.bt_confirm));

        waitFor(screen::isFinishing);
        ManageServer.Request sent = request("/managerClient/bzf/securityHouseSet");
        // The save is tied to the stored village 12.
        assertEquals("12", sent.params.get("villageId"));
        assertEquals("3", sent.params.get("emptyNum"));
        assertEquals("20", sent.params.get("tempNum"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingDayLeavesNoWaitDialogOpen() {
        // Type 2 params map tiers 1 to 4 to the days 3, 7, 15 and 30.
        Activity screen = Robolectric.buildActivity(VillageSettingActivity.class, new Intent().putExtra("type", "2")
                .putExtra("params", "{\"1\":3,\"2\":7,\"3\":15,\"4\":30}")).setup().get();
        type(screen, R.id.long_day_et3, "");
        click(screen.findViewById(R.id.bt_confirm));
        // An empty third tier is refused with a toast asking for its days.
        assertEquals("请输入三档天数", ShadowToast.getTextOfLatestToast());
        Dialog shown = ShadowDialog.getLatestDialog();
        // After the refusal either no dialog was ever shown or the latest one is closed, so no
        // loading dialog stays on screen.
        assertTrue(shown == null || !shown.isShowing());
    }

    @Test
    public void longUnopenedDaysAreSavedAndEachIsNeeded() throws Exception {
        Activity screen = Robolectric.buildActivity(VillageSettingActivity.class, new Intent().putExtra("type", "2")
                .putExtra("params", "{\"1\":3,\"2\":7,\"3\":15,\"4\":30}")).setup().get();
        type(screen, R.id.long_day_et3, "");
        click(screen.findViewById(R.id.bt_confirm));
        assertEquals("请输入三档天数", ShadowToast.getTextOfLatestToast());

        // With tier 3 set to 20 the save goes through.
        type(screen, R.id.long_day_et3, "20");
        click(screen.findViewById(R.id.bt_confirm));
        waitFor(screen::isFinishing);
        ManageServer.Request sent = request("/managerClient/vlnOpen/setLongNoOpenTime");
        // Tier 2 keeps 7 from the params, sent as noOpenTime2, next to the new 20 in noOpenTime3.
        assertEquals("7", sent.params.get("noOpenTime2"));
        assertEquals("20", sent.params.get("noOpenTime3"));
    }
}
