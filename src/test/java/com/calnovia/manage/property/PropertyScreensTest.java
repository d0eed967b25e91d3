/*
 * Runs the property fee and repair screens under Robolectric against a ManageServer started per
 * test. Forms are filled through real view clicks, and the tests check the requests that reach the
 * server, the toasts shown and when a screen finishes. The click and pickFirst helpers are also
 * used by PropertyWorkersTest. click drains the main looper after each tap so queued work has run
 * before the next step. pickFirst opens a row's wheel dialog and confirms it without turning the
 * wheel. Results from picker screens are fed back with receiveResult instead of running those
 * screens.
 */
package com.calnovia.manage.property;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static com.calnovia.manage.ScreenTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.ChooseUserActivity;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.bean.UserManageBean;
import com.calnovia.manage._comm.entity.result.RepairWorkerResult;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.property.activity.AddPropertyFeeActivity;
import com.calnovia.manage.property.activity.ChooseWorkerActivity;
import com.calnovia.manage.property.activity.PropertyFeeActivity;
import com.calnovia.manage.property.activity.PropertyRepairActivity;
import com.calnovia.manage.property.activity.PropertyRepairDetailActivity;
import com.calnovia.manage.standin.ManageServer;
import com.google.gson.Gson;

import java.util.Calendar;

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

/** Property: fees list and a new fee, repairs list and a repair given to a worker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PropertyScreensTest {
    /**
     * Replaced for every test, so request index 0 can be read as the first call the screen makes
     * after it is built.
     */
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

    /** Taps a view and lets the main looper run (the binders' clicks re-enable through it). */
    static void click(View view) {
        view.performClick();
        // Idling runs every task already posted to the main looper, including ones posted by the
        // click handler itself, so the next assertion sees their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a wheel dialog by its row and confirms the first item. */
    static void pickFirst(Activity screen, int row) {
        // Going through click makes sure the dialog has been shown before getLatestDialog is read.
        click(screen.findViewById(row));
        // getLatestDialog returns whichever dialog was shown last, so this relies on the row
        // having just opened one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the wheel untouched, confirming takes its first item, which is why the tests expect
        // "1" for status and pay type and the first month for payMonth.
        click(dialog.findViewById(R.id.tv_right_btn));
    }

    @Test
    public void feeListShowsTheBillsAndCounts() throws Exception {
        Activity screen = Robolectric.buildActivity(PropertyFeeActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        // The bills arrive asynchronously, so the wait on the owner's name covers both the row and
        // the tab count checked next.
        waitFor(() -> findText(root, "孙业主") != null);
        assertNotNull(findText(root, "¥280.50"));
        // The tab title carries the bill count in brackets, here 2.
        assertNotNull(findText(root, "物业费（2）"));
        ManageServer.Request request = server.requests().get(0);
        assertEquals("/aboapi/bpay/getPay", request.path);
        // The fees list loads with type "1", while the repairs list below sends "0".
        assertEquals("1", request.params.get("type"));
    }

    @Test
    public void newFeeIsSentWithTheChosenUserAndValues() throws Exception {
        Activity screen = Robolectric.buildActivity(AddPropertyFeeActivity.class).setup().get();
        // One idle pass lets layout run, and the loop then requires each of the four rows to have
        // a height above zero, meaning none is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        for (int row : new int[]{R.id.layout_choose_person, R.id.layout_status, R.id.layout_time, R.id.layout_pay_way}) {
            assertTrue(screen.findViewById(row).getHeight() > 0);
        }
        // Choosing the person asks for ChooseUserActivity, which the test does not run. Its answer
        // is built from JSON with Gson.
        click(screen.findViewById(R.id.layout_choose_person));
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseUserActivity.class.getName(), asked.getComponent().getClassName());
        UserManageBean user = new Gson().fromJson("{\"userId\":\"u55\",\"name\":\"孙业主\",\"mobile\":\"13700000001\"}", UserManageBean.class);
        // The user travels in the CommBean extra with RESULT_OK, and its userId u55 is what addPay
        // must carry.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("CommBean", user));
        ((EditText) screen.findViewById(R.id.edit_price)).setText("320");
        ((EditText) screen.findViewById(R.id.edit_content)).setText("十二月物业费");
        // Status, time and pay way are each confirmed on their first item, giving status "1",
        // payType "1" and payMonth set to the current year plus "-01".
        pickFirst(screen, R.id.layout_status);
        pickFirst(screen, R.id.layout_time);
        pickFirst(screen, R.id.layout_pay_way);
        // The request finishes after the tap has returned, so the test waits for the screen to
        // finish instead of asserting at once.
        click(screen.findViewById(R.id.btn_commit));

        waitFor(screen::isFinishing);
        // Index 0 is read as addPay, and the path assertion right after confirms it.
        ManageServer.Request request = server.requests().get(0);
        assertEquals("/aboapi/bpay/addPay", request.path);
        assertEquals("u55", request.params.get("userId"));
        assertEquals("320", request.params.get("price"));
        assertEquals("十二月物业费", request.params.get("content"));
        assertEquals("1", request.params.get("status"));
        assertEquals("1", request.params.get("payType"));
        // The expected month is the current calendar year followed by "-01", the first entry on
        // the time wheel.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-01", request.params.get("payMonth"));
        assertEquals("新增账单成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feeWithoutUserIsRefused() {
        // Only the price is filled; no user, status, time or pay way is chosen.
        Activity screen = Robolectric.buildActivity(AddPropertyFeeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_price)).setText("320");
        click(screen.findViewById(R.id.btn_commit));

        // The refusal names the missing person, and the server has recorded nothing, so the form
        // is checked before anything is sent.
        assertEquals("请选择要缴费的人员", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void repairListShowsPendingRepairs() throws Exception {
        Activity screen = Robolectric.buildActivity(PropertyRepairActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        waitFor(() -> findText(root, "吴业主") != null);
        // The pending tab's title shows the count 1 once the list has arrived.
        assertNotNull(findText(root, "待维修（1）"));
        // Repairs load with type "0", the value matching the pending tab.
        assertEquals("0", server.requests().get(0).params.get("type"));
    }

    @Test
    public void repairIsGivenToTheChosenWorker() throws Exception {
        // The config has to be written before the screen is built. PropertyWorkersTest shows that
        // leaving a number out of this list blocks the matching action.
        AppPrefs.setConfig("{\"data\":{\"setting\":{\"property_repair\":\"1,2,3,4\"}}}");
        Activity screen = Robolectric.buildActivity(PropertyRepairDetailActivity.class,
                new Intent().putExtra("id", "701").putExtra("type", "0")).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waiting for the repair's description shows that the detail request for id 701 has been
        // answered.
        waitFor(() -> findText(root, "厨房水管漏水") != null);

        // The second action row asks for ChooseWorkerActivity.
        click(screen.findViewById(R.id.property_repair_detail_click_2));
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseWorkerActivity.class.getName(), asked.getComponent().getClassName());
        RepairWorkerResult.RepairWorkerBean worker = new Gson().fromJson(
                "{\"id\":\"901\",\"name\":\"郑师傅\",\"mobile\":\"13500000001\"}", RepairWorkerResult.RepairWorkerBean.class);
        // Result code 3, not RESULT_OK, is what ChooseWorkerActivity sets in PropertyWorkersTest,
        // and it is the code this screen reacts to.
        shadowOf(screen).receiveResult(asked, 3, new Intent().putExtra("CommBean", worker));
        // The assigned-worker field joins the worker's name and mobile with a newline.
        assertEquals("郑师傅\n13500000001", ((TextView) screen.findViewById(R.id.tv_repair_people)).getText().toString());
        // The third row's wheel is confirmed on its first item before the title's right button
        // submits.
        pickFirst(screen, R.id.property_repair_detail_click_3);
        click(screen.findViewById(R.id.rightLayout));

        waitFor(screen::isFinishing);
        // The screen made the detail load first, so authRepair is found by its path rather than by
        // index; get() fails the test if it was never sent.
        ManageServer.Request request = server.requests().stream()
                .filter(r -> r.path.equals("/aboapi/brepair/authRepair")).findFirst().get();
        assertEquals("701", request.params.get("id"));
        assertEquals("901", request.params.get("personId"));
        assertEquals("0", request.params.get("status"));
        assertEquals("确认维修成功", ShadowToast.getTextOfLatestToast());
    }
}
