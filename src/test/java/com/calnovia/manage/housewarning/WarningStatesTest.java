/*
 * Walks three roles from login to a saved warning decision through the app's own chain of screens,
 * with the requests answered by a local ManageServer. logIn, open and started from
 * StartFromLauncherTest move each test from login to whatever activity was just started. Every
 * step asserts the class it landed on before using it, and choose and photo from WarningFormsTest
 * fill the forms. The final asserts read the updateEvent request, whose id, status, detail and
 * reason params carry the decision.
 */
package com.calnovia.manage.housewarning;

import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.menuEntry;
import static com.calnovia.manage.ScreenTests.rowShowing;
import static com.calnovia.manage.ScreenTests.tapMenuEntry;
import static com.calnovia.manage.ScreenTests.waitFor;
import static com.calnovia.manage._comm.activity.StartFromLauncherTest.logIn;
import static com.calnovia.manage._comm.activity.StartFromLauncherTest.open;
import static com.calnovia.manage._comm.activity.StartFromLauncherTest.started;
import static com.calnovia.manage.housewarning.WarningFormsTest.choose;
import static com.calnovia.manage.housewarning.WarningFormsTest.photo;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.activity.MainHomeActivity;
import com.calnovia.manage.housewarning.activity.HouseWarningManageActivity;
import com.calnovia.manage.housewarning.activity.HwAddCheckResultActivity;
import com.calnovia.manage.housewarning.activity.PoliceHomeActivity;
import com.calnovia.manage.housewarning.activity.TaskHandleResultActivity;
import com.calnovia.manage.housewarning.activity.WarnManageActivity;
import com.calnovia.manage.housewarning.activity.WarningHandleDetail;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each role's job on the warning list, from the launcher with the stand-in's accounts: the police
 * user (g) reviews a status "5" row, the manager (a) accepts a status "0" row, the grid worker (h)
 * handles the task row (warnType "4", status "3").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WarningStatesTest {
    /**
     * The application context, used to read the API URL and to log in.
     */
    private Context app;
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // setUp stores no village or user prefs here; each test starts from a login instead.
        server = ManageServer.start(app.getString(R.string.manageApiUrl));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void policeUserReviewsAWarningWaitingForReview() throws Exception {
        // This account is expected to land on the police home, and the tapped row is the one
        // waiting for review.
        Activity list = warningsFromPoliceHome("13800000007");
        click(rowShowing(list.getWindow().getDecorView(), "5栋1单元302").findViewById(R.id.layout_content));
        // open(started(list)) builds the activity that the list just started. Asserting its class
        // catches a tap that started some other screen.
        Activity detail = open(started(list));
        assertEquals(WarningHandleDetail.class, detail.getClass());
        TextView check = detail.findViewById(R.id.btnCheck);
        // The button label changes after the detail loads, so the test waits for the review label
        // before it taps.
        waitFor(() -> "去审核".contentEquals(check.getText()));
        click(check);

        Activity form = open(started(detail));
        assertEquals(HwAddCheckResultActivity.class, form.getClass());
        // Result option 1 is sent later as detail "1", and the typed note is sent as reason.
        choose(form, R.id.tv_event_result, 1);
        ((EditText) form.findViewById(R.id.et_note_content)).setText("已核实为群租");
        photo(form, R.id.layout_idImg);
        click(form.findViewById(R.id.btn_save));

        // Waiting for the form to finish gives the save time to reach the server before last() is
        // read.
        waitFor(form::isFinishing);
        ManageServer.Request sent = server.last("/sysFault/updateEvent");
        assertEquals("f5", sent.params.get("id"));
        // A reviewed event goes out with status "6", alongside the event id f5 and processId P1.
        assertEquals("6", sent.params.get("status"));
        assertEquals("1", sent.params.get("detail"));
        assertEquals("已核实为群租", sent.params.get("reason"));
        assertEquals("P1", sent.params.get("processId"));
    }

    @Test
    public void managerAcceptsAWarningWaitingToBeHandled() throws Exception {
        Activity home = logIn(app, "13800000000", false);
        assertEquals(MainHomeActivity.class, home.getClass());
        menuEntry(home, 2, "预警管理");
        forgetLastTaps(); // the login tap was a moment ago: not a double tap
        tapMenuEntry(home, 2, "预警管理");
        Activity centre = open(started(home));
        assertEquals(WarnManageActivity.class, centre.getClass());
        // layout1 in the warning centre opens the house-warning list.
        click(centre.findViewById(R.id.layout1));
        Activity list = open(started(centre));
        assertEquals(HouseWarningManageActivity.class, list.getClass());

        // A status "0" row shows the accept label in tv_deal. Tapping it sends updateEvent
        // directly, with no form between.
        TextView accept = rowShowing(list.getWindow().getDecorView(), "3栋2单元501").findViewById(R.id.tv_deal);
        assertEquals("受理", accept.getText().toString());
        click(accept);
        // last() returns null until a request to that path has arrived, which is what this wait
        // polls on.
        waitFor(() -> server.last("/sysFault/updateEvent") != null);
        // The list was loaded asking for status "0". The accept sends the event id f3 and its
        // sysFault id sf3 with status "1".
        assertEquals("0", server.last("/sysFault/findByPage").params.get("status"));
        ManageServer.Request sent = server.last("/sysFault/updateEvent");
        assertEquals("f3", sent.params.get("id"));
        assertEquals("sf3", sent.params.get("sysFaultId"));
        assertEquals("1", sent.params.get("status"));
    }

    @Test
    public void gridWorkerHandlesTheTaskRow() throws Exception {
        Activity list = warningsFromPoliceHome("13800000008");
        TextView handle = rowShowing(list.getWindow().getDecorView(), "3栋2单元1102").findViewById(R.id.tv_deal);
        // The task row's tv_deal shows the handle label rather than the accept label.
        assertEquals("去处理", handle.getText().toString());
        click(handle);
        Activity detail = open(started(list));
        assertEquals(WarningHandleDetail.class, detail.getClass());
        TextView check = detail.findViewById(R.id.btnCheck);
        // The detail is fetched with the task id st1, while the save below sends the event id t1.
        // The two ids come from different fields.
        waitFor(() -> "去处理".contentEquals(check.getText()));
        assertEquals("st1", server.last("/sysFault/getFaultDetail").params.get("id"));
        click(check);

        Activity form = open(started(detail));
        assertEquals(TaskHandleResultActivity.class, form.getClass());
        // The form shows the task's name taken from the detail result.
        assertEquals("可疑人员出入", ((TextView) form.findViewById(R.id.tv_task_name)).getText().toString());
        // Option 0 is sent as detail "0", and the grid worker's save carries status "4".
        choose(form, R.id.tv_handle_result, 0);
        ((EditText) form.findViewById(R.id.et_handle_content)).setText("上门核实为租户亲属");
        click(form.findViewById(R.id.btn_save));

        waitFor(form::isFinishing);
        ManageServer.Request sent = server.last("/sysFault/updateEvent");
        assertEquals("t1", sent.params.get("id"));
        assertEquals("4", sent.params.get("status"));
        assertEquals("0", sent.params.get("detail"));
        assertEquals("上门核实为租户亲属", sent.params.get("reason"));
    }

    /** Logs in with a police account and opens the warning list from the police home's warning block. */
    private Activity warningsFromPoliceHome(String user) throws Exception {
        Activity home = logIn(app, user, false);
        assertEquals(PoliceHomeActivity.class, home.getClass());
        RecyclerView rows = home.findViewById(R.id.recycle_view);
        waitFor(() -> {
            // Scrolling to position 1 brings the warning block into view. A RecyclerView creates
            // views only for laid-out positions, so findViewById stays null until then.
            rows.scrollToPosition(1);
            View warnings = home.findViewById(R.id.to_house_warning);
            return warnings != null && warnings.hasOnClickListeners(); // bound once the menus and the counts are in
        });
        click(home.findViewById(R.id.to_house_warning));
        // The started intent must be for HouseWarningManageActivity, the same list the manager
        // reaches through the warning centre.
        Activity list = open(started(home));
        assertEquals(HouseWarningManageActivity.class, list.getClass());
        return list;
    }
}
