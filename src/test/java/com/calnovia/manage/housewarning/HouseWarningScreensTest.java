/*
 * Drives the house-warning list, its handling form, the settings page, the message list and the
 * police home screen under Robolectric, against a ManageServer started for each test. setUp stores
 * a user, village and user types in AppPrefs before any activity is built, so each screen reads
 * them when it starts. Each test taps through rows, dialogs and popups, waits with waitFor for the
 * asynchronous answers, and then checks the toasts and started intents. It also checks the
 * requests the screen sent, which request finds by path. saveHandlingResult fills and saves the
 * same form for both the success test and the refused-save test.
 */
package com.calnovia.manage.housewarning;

import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.rowShowing;
import static com.calnovia.manage.ScreenTests.tapMenuEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.housewarning.activity.DeploymentPersonnelManageActivity;
import com.calnovia.manage.housewarning.activity.HouseWarningManageActivity;
import com.calnovia.manage.housewarning.activity.HwAddHandleResultActivity;
import com.calnovia.manage.housewarning.activity.MyMessageActivity;
import com.calnovia.manage.housewarning.activity.NewSettingActivity;
import com.calnovia.manage.housewarning.activity.PoliceHomeActivity;
import com.calnovia.manage.housewarning.activity.WarningHandleDetail;
import com.calnovia.manage.housewarning.viewholder.HwMsgHolder;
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

/** House warnings, their handling, settings, messages and the police home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HouseWarningScreensTest {
    /**
     * Started again in every setUp and stopped in tearDown, so a test never shares a server with
     * another.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        // The server is bound to the URL in the app's own manageApiUrl resource, so the screens'
        // real HTTP calls reach it without any change to app code.
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        // Clears the tap memory kept by ScreenTests, so a tap from the previous test is not
        // treated as a quick second tap in this one.
        forgetLastTaps();
        // These values come back in the requests: user 7 is sent as sysUserId to setMsgRead, and
        // village 12 is sent as villageId to findByPage.
        AppPrefs.setUserId("7");
        AppPrefs.setVillageId("12");
        AppPrefs.setSysUserType("1");
        AppPrefs.setUserType("a");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the first recorded request on the path, or null if none was sent; unlike
     * server.last, a repeated call to that path still yields the earliest one.
     */
    private ManageServer.Request request(String path) {
        for (ManageServer.Request r : server.requests()) if (r.path.equals(path)) return r;
        return null;
    }

    @Test
    public void houseWarningsShowCountsAndTheFirstTabsList() throws Exception {
        Activity screen = Robolectric.buildActivity(HouseWarningManageActivity.class, new Intent()).setup().get();
        View root = screen.getWindow().getDecorView();

        // Both the tab counts and the first tab's rows arrive asynchronously, so the test waits
        // for one of each; a tab title holds its label and its count on two lines.
        waitFor(() -> findText(root, "待处理\n3") != null && findText(root, "3栋2单元501") != null);
        assertNotNull(findText(root, "处理中\n2"));
        // The list page is queried with the village id that setUp stored, which shows the screen
        // takes the village from AppPrefs.
        assertEquals("12", request("/sysFault/findByPage").params.get("villageId"));
    }

    @Test
    public void aWarningRowOpensItsDetailAndIsWhitelisted() throws Exception {
        Activity screen = Robolectric.buildActivity(HouseWarningManageActivity.class, new Intent()).setup().get();
        View root = screen.getWindow().getDecorView();
        View row = rowShowing(root, "3栋2单元501");

        // The row's content area opens the detail screen with the row's sysFaultId, sf3, while the
        // whitelist request below uses the row's other id, f3.
        row.findViewById(R.id.layout_content).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WarningHandleDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("sf3", next.getStringExtra("sysFaultId"));

        row.findViewById(R.id.tv_add_to_whitelist).performClick();
        // The whitelist button opens a dialog listing periods; picking position 1 and confirming
        // sends expiredTime 3 with type 1.
        Dialog periods = ShadowDialog.getLatestDialog();
        ((ListView) periods.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        periods.findViewById(R.id.bt_right).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("f3", request("/sysFault/setResult").params.get("ids"));
        assertEquals("1", request("/sysFault/setResult").params.get("type"));
        assertEquals("3", request("/sysFault/setResult").params.get("expiredTime"));
    }

    @Test
    public void theBatchBarsSelectAllDeletesEveryRow() throws Exception {
        // Replaces the user type a from setUp for this test only, before the screen is built.
        AppPrefs.setUserType("g");
        Activity screen = Robolectric.buildActivity(HouseWarningManageActivity.class, new Intent()).setup().get();
        View page = rowShowing(screen.getWindow().getDecorView(), "5栋1单元302");
        while (!(page.getTag() instanceof HwMsgHolder)) page = (View) page.getParent();
        click(page.findViewById(R.id.cb_all_select));
        click(page.findViewById(R.id.btn_delete));
        // The delete asks for confirmation; only its right button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();

        waitFor(() -> request("/sysFault/setResult") != null);
        // Select-all puts every row of the page into one comma-joined ids value, f5 then f7, sent
        // with type 3.
        assertEquals("f5,f7", request("/sysFault/setResult").params.get("ids"));
        assertEquals("3", request("/sysFault/setResult").params.get("type"));
    }

    /** Warning f1's handling form with the second result and a note, saved. */
    private Activity saveHandlingResult() {
        // Opens the form for warning f1 (fault sf1); the tests that use it wait on the outcome
        // themselves.
        Activity screen = Robolectric.buildActivity(HwAddHandleResultActivity.class, new Intent()
                .putExtra("id", "f1").putExtra("sysFaultId", "sf1").putExtra("eventName", "长期无人开门")).setup().get();
        screen.findViewById(R.id.tv_handle_result).performClick();
        // The result field opens a popup window rather than a dialog; its content is walked down
        // through first children until the ListView holding the choices is reached.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(list instanceof ListView)) list = ((ViewGroup) list).getChildAt(0);
        ((ListView) list).performItemClick(null, 1, 1);
        ((EditText) screen.findViewById(R.id.et_handle_content)).setText("已上门查看");
        screen.findViewById(R.id.btn_save).performClick();
        return screen;
    }

    @Test
    public void handlingResultIsSaved() throws Exception {
        Activity screen = saveHandlingResult();

        // The form closes itself only after a successful save, so finishing marks the end of the
        // round trip.
        waitFor(screen::isFinishing);
        ManageServer.Request sent = request("/sysFault/updateEvent");
        assertEquals("f1", sent.params.get("id"));
        // detail carries the position picked in the popup, 1, and reason carries the typed note.
        assertEquals("1", sent.params.get("detail"));
        assertEquals("已上门查看", sent.params.get("reason"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedHandlingResultCanBeSavedAgain() throws Exception {
        // From here the server answers updateEvent with code 500 and the message shown in the
        // toast.
        server.fail("/sysFault/updateEvent", "500", "保存失败");
        Activity screen = saveHandlingResult();

        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused save the button is enabled again, so the user can retry without
        // reopening the form.
        assertTrue(screen.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void settingsPageShowsTheManager() throws Exception {
        Activity screen = Robolectric.buildActivity(NewSettingActivity.class, new Intent()).setup().get();

        // The name is filled only when the manager's info arrives, so the test waits for a
        // non-empty name first.
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_name)).getText().length() > 0);
        // The phone number is shown masked, with the middle four digits replaced by stars.
        assertEquals("138****0000", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("物业管理员", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("湖滨路1号", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void addressTapWhileTheManagerIsMissingKeepsTheSettingsPage() throws Exception {
        // With getSystemUserInfo refused, the page has no manager loaded when the address row is
        // tapped.
        server.fail("/managerClient/buser/getSystemUserInfo", "500", "服务繁忙");
        Activity screen = Robolectric.buildActivity(NewSettingActivity.class, new Intent()).setup().get();
        // Waiting for the error toast ensures the failed load has been handled before the tap; the
        // address tap then starts no activity.
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        click(screen.findViewById(R.id.layout_address));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void readAllMarksEveryMessageRead() throws Exception {
        Activity screen = Robolectric.buildActivity(MyMessageActivity.class, new Intent()).setup().get();
        screen.findViewById(R.id.ivReadAll).performClick();
        // Read-all asks for confirmation first; confirming sends one setMsgRead request covering
        // all messages.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();

        waitFor(() -> request("/sysFault/setMsgRead") != null);
        assertEquals("1", request("/sysFault/setMsgRead").params.get("clearAll"));
        // The user id stored in setUp is sent as sysUserId, together with clearAll 1.
        assertEquals("7", request("/sysFault/setMsgRead").params.get("sysUserId"));

        RecyclerView list = screen.findViewById(R.id.recycleView);
        // The message rows are bound asynchronously, so the first view holder is awaited before it
        // is tapped.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_content));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HouseWarningManageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void policeHomeSwitchBeforeTheVillagesAreKnownSaysThereIsNone() throws Exception {
        // The user info is refused, so the village list is never loaded when the switch is tapped.
        server.fail("/aboapi/buser/getHUserInfo", "500", "服务繁忙");
        Activity screen = Robolectric.buildActivity(PoliceHomeActivity.class, new Intent()).setup().get();

        // The config is replaced after the screen has started, and the test expects the switch tap
        // to read the villageShow value 0 at tap time and show the no-village toast.
        AppPrefs.setConfig("{\"data\":{\"villageShow\":\"0\"}}");
        click(screen.findViewById(R.id.iv_switch));
        assertTrue(ShadowToast.showedToast("没有小区/公司可以切换"));
    }

    @Test
    public void policeHomeMenuOpensWatchedPersons() throws Exception {
        // Replaces the user type a from setUp before the screen is built; tapMenuEntry then taps
        // the menu entry with the given label.
        AppPrefs.setUserType("g");
        Activity screen = Robolectric.buildActivity(PoliceHomeActivity.class, new Intent()).setup().get();
        View root = screen.getWindow().getDecorView();

        tapMenuEntry(screen, 1, "布控人员");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeploymentPersonnelManageActivity.class.getName(), next.getComponent().getClassName());
    }
}
