/*
 * Exercises the property menu, the praise and complaint tabs, one fee's detail screen, and the
 * repair-worker chooser and its add/edit form. The screens run under Robolectric against a
 * ManageServer started per test. feeDetail and workers build a screen in a known state and wait
 * for its first data, so each test begins on a loaded screen. workers also writes the
 * property_repair config first, because the chooser allows or blocks actions by it. click and
 * pickFirst come from PropertyScreensTest, while opened and last report what a tap started or what
 * the server last received on a path. When a second screen is needed, it is built from the Intent
 * the first one asked to start.
 */
package com.calnovia.manage.property;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static com.calnovia.manage.property.PropertyScreensTest.click;
import static com.calnovia.manage.property.PropertyScreensTest.pickFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.ChangeTextActivity;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.result.PropertyFeeResult;
import com.calnovia.manage._comm.entity.result.RepairWorkerResult;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.property.activity.AddEditRepairWorkerActivity;
import com.calnovia.manage.property.activity.ChooseWorkerActivity;
import com.calnovia.manage.property.activity.PropertyComplaintActivity;
import com.calnovia.manage.property.activity.PropertyFeeActivity;
import com.calnovia.manage.property.activity.PropertyFeeDetailActivity;
import com.calnovia.manage.property.activity.PropertyManageActivity;
import com.calnovia.manage.property.activity.PropertyRepairActivity;
import com.calnovia.manage.standin.ManageServer;
import com.google.gson.Gson;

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

/** Property: the menu, complaints, one fee's detail, choosing, adding and editing repair workers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PropertyWorkersTest {
    /**
     * Replaced in every setUp, so the request counts the tests assert include only calls made
     * during that test.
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

    /**
     * Taps the view and returns the class name of the activity that tap asked to start.
     * getNextStartedActivity takes that Intent off Robolectric's queue, so each call of opened
     * reads the start made by its own tap.
     */
    static String opened(Activity screen, int id) {
        click(screen.findViewById(id));
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** The last request the stand-in got on the path. */
    ManageServer.Request last(String path) {
        // reduce((a, b) -> b) keeps the last match in arrival order, and get() throws if the path
        // was never called, failing the test at that point.
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).get();
    }

    @Test
    public void menuOpensFeesRepairsAndComplaints() {
        // The three taps are checked one after another, relying on opened taking each started
        // Intent in turn.
        Activity screen = Robolectric.buildActivity(PropertyManageActivity.class).setup().get();

        assertEquals(PropertyFeeActivity.class.getName(), opened(screen, R.id.property_fee_item));
        assertEquals(PropertyRepairActivity.class.getName(), opened(screen, R.id.property_repair_item));
        assertEquals(PropertyComplaintActivity.class.getName(), opened(screen, R.id.property_complaint_item));
    }

    @Test
    public void praiseAndComplaintTabsLoadWithCounts() throws Exception {
        Activity screen = Robolectric.buildActivity(PropertyComplaintActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The first page loads on its own with a type "2" request, and its tab title shows the
        // count 2.
        waitFor(() -> findText(root, "楼道打扫得很干净") != null);
        assertNotNull(findText(root, "孙业主（保洁）"));
        assertNotNull(findText(root, "投诉（2）"));
        assertEquals("2", server.requests().get(0).params.get("type"));

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Moving the pager to page 1 without animation makes the second tab load. Its request is
        // the second one recorded and carries type "1".
        waitFor(() -> server.requests().size() == 2);
        assertEquals("1", server.requests().get(1).params.get("type"));
    }

    /**
     * Builds the fee detail from a PropertyFeeListBean passed in CommBean. It waits for the order
     * number, which the bean does not carry, so the detail request must have been answered.
     */
    Activity feeDetail() throws Exception {
        PropertyFeeResult.PropertyFeeListBean fee = new Gson().fromJson(
                "{\"id\":\"601\",\"name\":\"孙业主\",\"price\":\"320.00\",\"status\":\"未缴费\"}", PropertyFeeResult.PropertyFeeListBean.class);
        Activity screen = Robolectric.buildActivity(PropertyFeeDetailActivity.class,
                new Intent().putExtra("CommBean", fee).putExtra("type", "1")).setup().get();
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_order_num)).getText().toString().equals("P202612001"));
        return screen;
    }

    @Test
    public void feeIsSavedWithTheNewAmountAndStatus() throws Exception {
        Activity screen = feeDetail();
        // Index 0 is the detail request, sent with the bean's id 601.
        assertEquals("601", server.requests().get(0).params.get("id"));
        // The amount row asks for ChangeTextActivity, seeded with the bean's current amount
        // 320.00.
        click(screen.findViewById(R.id.ll_payFee));
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangeTextActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals("320.00", asked.getStringExtra("content"));
        // The editor's answer comes back under ChangeText, and the screen shows it with a ¥
        // prefix, so "350" becomes "¥350".
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("ChangeText", "350"));
        assertEquals("¥350", ((TextView) screen.findViewById(R.id.tv_payFee)).getText().toString());
        // The status wheel's first item gives status "1". payType "1" is sent as well, though no
        // pay way was picked in this test.
        pickFirst(screen, R.id.ll_status);
        // The update completes after the tap, so the test waits on the success toast before
        // reading the request.
        click(screen.findViewById(R.id.ll_right));

        waitFor(() -> "保存账单信息成功".equals(ShadowToast.getTextOfLatestToast()));
        // last is needed because the detail load was recorded before the update.
        ManageServer.Request saved = last("/aboapi/bpay/updatePay");
        assertEquals("601", saved.params.get("id"));
        assertEquals("350", saved.params.get("price"));
        assertEquals("1", saved.params.get("status"));
        assertEquals("1", saved.params.get("payType"));
    }

    @Test
    public void theAmountEditorReopensWithTheAmountEntered() throws Exception {
        Activity screen = feeDetail();
        click(screen.findViewById(R.id.ll_payFee));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("ChangeText", "350"));
        // The editor is reopened with the amount last entered, 350, rather than the bean's 320.00.
        click(screen.findViewById(R.id.ll_payFee));

        assertEquals("350", shadowOf(screen).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void feeAboveTenThousandIsRefused() throws Exception {
        Activity screen = feeDetail();
        click(screen.findViewById(R.id.ll_payFee));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("ChangeText", "10000.5"));
        click(screen.findViewById(R.id.ll_right));

        assertEquals("金额超出数字范围", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any update is sent, so only the detail load is on record.
        assertEquals(1, server.requests().size());
    }

    @Test
    public void payNoticeIsSentForTheFee() throws Exception {
        Activity screen = feeDetail();
        // The send button posts noticePay for the fee's id, and the test waits on the success
        // toast because the answer comes later.
        click(screen.findViewById(R.id.btn_send));

        waitFor(() -> "发送缴费通知成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("601", last("/aboapi/bpay/noticePay").params.get("id"));
    }

    /**
     * Writes the property_repair flags, builds the chooser with id extra 901, and waits until the
     * worker list is shown.
     */
    Activity workers(String flags) throws Exception {
        // The flags string is pasted straight into the JSON text, so it must not contain quotes.
        AppPrefs.setConfig("{\"data\":{\"setting\":{\"property_repair\":\"" + flags + "\"}}}");
        Activity screen = Robolectric.buildActivity(ChooseWorkerActivity.class, new Intent().putExtra("id", "901")).setup().get();
        waitFor(() -> findText(screen.getWindow().getDecorView(), "郑师傅") != null);
        return screen;
    }

    @Test
    public void tappedWorkerIsHandedBack() throws Exception {
        Activity screen = workers("1,2,3");
        // isFinishing is asserted straight after the tap, so the worker is handed back without
        // waiting on any request.
        click(screen.findViewById(R.id.radio_button));

        assertTrue(screen.isFinishing());
        // Code 3 is the same result code the repair detail screen receives in PropertyScreensTest.
        assertEquals(3, shadowOf(screen).getResultCode());
        assertEquals("901", ((RepairWorkerResult.RepairWorkerBean) shadowOf(screen).getResultIntent()
                .getSerializableExtra("CommBean")).getId());
    }

    @Test
    public void confirmedWorkerIsDeleted() throws Exception {
        Activity screen = workers("1,2,3");
        // Delete first shows a confirmation dialog, and its right button sends delRepairPerson
        // with the worker's id.
        click(screen.findViewById(R.id.tvDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn));

        waitFor(() -> "已经成功删除该维修人员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("901", last("/aboapi/brepair/delRepairPerson").params.get("id"));
    }

    @Test
    public void workerIsNotDeletedWithoutTheRight() throws Exception {
        Activity screen = workers("1,3");
        // With "2" missing from the flags, delete shows the permission toast instead, and the list
        // load stays the only request.
        click(screen.findViewById(R.id.tvDelete));

        assertEquals(screen.getString(R.string.no_permission_flag_t_has2), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests().size());
    }

    @Test
    public void editedWorkerIsSentAndHandedBackToTheChooser() throws Exception {
        Activity chooser = workers("1,2,3");
        // The edit link asks for AddEditRepairWorkerActivity, and the form is then built from that
        // Intent.
        click(chooser.findViewById(R.id.tv_edit));
        Intent edit = shadowOf(chooser).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(AddEditRepairWorkerActivity.class, edit).setup().get();
        ViewGroup tags = form.findViewById(R.id.tag_flow_layout);
        // The first skill tag starts out selected for this worker, so the edit sends skill "1"
        // without any tag being tapped.
        assertTrue(tags.getChildAt(0).isSelected());
        ((EditText) form.findViewById(R.id.tv_name)).setText("郑建华");
        // The title's right button submits, and the form finishes after updateRepairPerson has
        // been answered.
        click(form.findViewById(R.id.tv_title_right));

        waitFor(form::isFinishing);
        ManageServer.Request sent = last("/aboapi/brepair/updateRepairPerson");
        assertEquals("901", sent.params.get("id"));
        assertEquals("郑建华", sent.params.get("name"));
        assertEquals("1", sent.params.get("skill"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // No receiveResult was called, yet the chooser's own result Intent already holds the
        // edited name.
        assertEquals("郑建华", ((RepairWorkerResult.RepairWorkerBean) shadowOf(chooser).getResultIntent()
                .getSerializableExtra("CommBean")).getName());
    }

    @Test
    public void newWorkerIsSentWithTheTappedSkill() throws Exception {
        Activity chooser = workers("1,2,3");
        // The floating button opens the same form with no worker, for adding one.
        click(chooser.findViewById(R.id.fab_submit));
        Activity form = Robolectric.buildActivity(AddEditRepairWorkerActivity.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.tv_name)).setText("冯师傅");
        ((EditText) form.findViewById(R.id.tv_contact)).setText("13500000002");
        // This first submit has a name and mobile but no tag selected, and it is refused with the
        // skill message.
        click(form.findViewById(R.id.tv_title_right));
        assertEquals("请至少选择一种技能", ShadowToast.getTextOfLatestToast());
        // Tapping the second tag selects it, and it is sent as skill "2".
        click(((ViewGroup) form.findViewById(R.id.tag_flow_layout)).getChildAt(1));
        click(form.findViewById(R.id.tv_title_right));

        waitFor(form::isFinishing);
        ManageServer.Request sent = last("/aboapi/brepair/addRepairPerson");
        assertEquals("冯师傅", sent.params.get("name"));
        assertEquals("13500000002", sent.params.get("mobile"));
        assertEquals("2", sent.params.get("skill"));
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
    }
}
