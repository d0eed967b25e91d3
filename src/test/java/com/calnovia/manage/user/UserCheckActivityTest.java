/*
 * Exercises the single-resident audit screen under Robolectric: open() starts it for user 104 and
 * waits for the name loaded from a fresh ManageServer, then each test picks values through the
 * screen's dialogs and checks the authUser request sent on approval or refusal. confirm waits
 * until the latest dialog shows a given text and taps its right button, turn imitates a wheel
 * swipe with its release, and authUser waits for the result dialog before reading the recorded
 * request. Dialogs are reached through ShadowDialog.getLatestDialog, so each step assumes the
 * dialog it wants is the one shown most recently.
 */
package com.calnovia.manage.user;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.view.WheelView;
import com.calnovia.manage.standin.ManageServer;
import com.calnovia.manage.user.activity.UserCheckActivity;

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
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class UserCheckActivityTest {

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
     * Reads the current text of a view by id; an id that is not a TextView throws
     * ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the dialog showing the text, then taps its right button. */
    private static void confirm(String shown) throws InterruptedException {
        // Requiring both isShowing and the text keeps the tap from landing on an earlier dialog
        // that is still the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn));
    }

    private Map<String, String> authUser() throws InterruptedException {
        // The result dialog is awaited first so the request is recorded; findFirst takes the first
        // authUser request, and get() throws if none was sent.
        waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已审核") != null);
        return server.requests().stream().filter(r -> r.path.equals("/aboapi/buserV2/authUser")).findFirst().get().params;
    }

    /** A user's swipe of a wheel of the open dialog to the row, and its release. */
    private static void turn(int wheelId, int row) {
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(wheelId);
        // After moving the wheel, idling runs its posted work before the release event arrives.
        wheel.setSeletion(row);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // The ACTION_UP at (10, 10) stands for the finger lifting; the 300 ms idle lets the wheel
        // finish what it does on release.
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Opened as UserManageHolder opens it: the user's id and userType. */
    private UserCheckActivity open() throws InterruptedException {
        // Id 104 and userType 1 are the values the authUser request is later expected to echo
        // back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCheckActivity.class)
                .putExtra("id", "104").putExtra("userType", "1");
        UserCheckActivity a = Robolectric.buildActivity(UserCheckActivity.class, intent).setup().get();
        // Waiting for the name means the user info is loaded and shown before any test taps.
        waitFor(() -> text(a, R.id.tv_name).equals("孙七"));
        return a;
    }

    @Test
    public void approveSendsTheChosenHouseAndType() throws Exception {
        UserCheckActivity a = open();
        assertEquals("湖畔花园", text(a, R.id.tv_village));
        assertEquals("110101199201010011", text(a, R.id.tv_id));
        assertEquals("正常", text(a, R.id.tv_status));
        assertEquals("租客", text(a, R.id.tv_type));
        click(a.findViewById(R.id.layout_house_num));
        confirm("101室");
        assertEquals("101室", text(a, R.id.tv_house_num));
        click(a.findViewById(R.id.layout_user_type));
        confirm("家人");
        assertEquals("家人", text(a, R.id.tv_type_choose));
        click(a.findViewById(R.id.btn_agree));
        confirm("信息确认无误通过审核");
        Map<String, String> sent = authUser();
        assertEquals("104", sent.get("id"));
        assertEquals("1", sent.get("userType"));
        assertEquals("1", sent.get("isAuth"));
        // houseId H1 and uvType 1 follow from the picks above; refuseSendsTheUsersOwnHouse expects
        // H9 and 2 when nothing is picked.
        assertEquals("H1", sent.get("houseId"));
        assertEquals("1", sent.get("uvType"));
        assertEquals("2026-12-15", sent.get("startTime"));
        assertEquals("2027-12-15", sent.get("endTime"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(findText(done.getWindow().getDecorView(), "已审核通过该用户") != null);
        // The left button of the result dialog closes the screen.
        click(done.findViewById(R.id.tv_left_btn));
        assertTrue(a.isFinishing());
    }

    @Test
    public void refuseSendsTheUsersOwnHouse() throws Exception {
        UserCheckActivity a = open();
        click(a.findViewById(R.id.btn_disagree));
        confirm("是否确定不通过此用户");
        Map<String, String> sent = authUser();
        assertEquals("2", sent.get("isAuth"));
        // Refusal with no picks sends the user's own house and type instead.
        assertEquals("H9", sent.get("houseId"));
        assertEquals("2", sent.get("uvType"));
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已审核不通过该用户") != null);
    }

    @Test
    public void anotherBuildingNeedsAHouseBeforeApproval() throws Exception {
        UserCheckActivity a = open();
        click(a.findViewById(R.id.layout_building_num));
        // Picking only a building and unit leaves the house number empty, so the agree tap must
        // stop with a toast and send no authUser request.
        confirm("1单元");
        assertEquals("1栋  1单元", text(a, R.id.tv_building_choose));
        assertEquals("", text(a, R.id.tv_house_num));
        click(a.findViewById(R.id.btn_agree));
        assertEquals("请选择房号", ShadowToast.getTextOfLatestToast());
        assertNull(server.requests().stream().filter(r -> r.path.equals("/aboapi/buserV2/authUser")).findFirst().orElse(null));
    }

    @Test
    public void anotherBuildingStartsAtItsFirstUnit() throws Exception {
        UserCheckActivity a = open();
        click(a.findViewById(R.id.layout_building_num));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1单元") != null);
        // Moving the unit wheel off row 0 gives it a scroll offset above 0.
        turn(R.id.wheelView2, 1);
        WheelView units = ShadowDialog.getLatestDialog().findViewById(R.id.wheelView2);
        assertTrue(units.getScrollY() > 0);
        // Turning the building wheel to row 1 must load that building's units and reset the unit
        // wheel to scroll 0, its first unit.
        turn(R.id.wheelView1, 1);
        waitFor(() -> units.getScrollY() == 0); // the units of the other building came
        confirm("1单元");
        // The text joins building and unit with two spaces, here the second building and its first
        // unit.
        assertEquals("2栋  1单元", text(a, R.id.tv_building_choose));
    }
}
