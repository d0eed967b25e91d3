/*
 * Tests the police chooser screens against a local ManageServer. It covers the area's policemen, a
 * single policeman's villages, the area's villages, a station's login log with its date filters,
 * the station report and a village's followed persons. The static helper openVillage waits for the
 * village row, taps it and checks the persons screen it opens. It returns that intent so each
 * caller can check the code passed on. Several tests read server.requests() by index, so the order
 * in which a screen sends its loads matters.
 */
package com.calnovia.manage.police;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.bean.PoliceUserBean;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.widget.FormsDialog;
import com.calnovia.manage.housewarning.activity.DeploymentPersonnelManageActivity;
import com.calnovia.manage.police.activity.ChoosePoliceAreaActivity;
import com.calnovia.manage.police.activity.ChoosePoliceVillageActivity;
import com.calnovia.manage.police.activity.ChoosePolicemanActivity;
import com.calnovia.manage.police.activity.PoliceFollowerActivity;
import com.calnovia.manage.police.activity.PoliceLoginLogActivity;
import com.calnovia.manage.police.activity.PoliceStationFormsActivity;
import com.calnovia.manage.user.activity.NewUserDetailActivity;
import com.calnovia.manage.standin.ManageServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Police lists: policemen and their villages, the area's villages, stations, login log, followed persons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PoliceChoosersTest {
    /**
     * Restarted per test, so request indexes start at 0 for each screen built.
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

    /** Waits for the village row, taps it and returns the persons screen it opened. */
    static Intent openVillage(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The village list loads asynchronously, so the row's text is awaited before its parent
        // view is tapped.
        waitFor(() -> findText(root, "关注人数：3") != null);
        ((View) findText(root, "关注人数：3").getParent()).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeploymentPersonnelManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("villageId"));
        assertEquals("湖畔花园", next.getStringExtra("title"));
        return next;
    }

    /** The screen's list takes the page below the title bar, not half of it. */
    static void listFillsThePage(Activity screen, int list) {
        // The list must be taller than half of the content area, so a list squeezed into half the
        // page fails.
        assertTrue(screen.findViewById(list).getHeight() > screen.findViewById(android.R.id.content).getHeight() / 2);
    }

    @Test
    public void tappedPolicemanShowsHisVillages() throws Exception {
        Activity screen = Robolectric.buildActivity(ChoosePoliceAreaActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "林警官") != null);
        // The policemen list is loaded from page 1 as the first request.
        assertEquals("1", server.requests().get(0).params.get("pageNo"));
        ((View) findText(root, "陈警官").getParent()).performClick();

        // The tapped policeman's code is passed on to the persons screen, and his id selects the
        // villages in the second request.
        assertEquals("330102", openVillage(screen).getStringExtra("code"));
        assertEquals("/aboapi/puser/getPoliceVillage", server.requests().get(1).path);
        assertEquals("51", server.requests().get(1).params.get("id"));
    }

    @Test
    public void onlyPolicemanHasHisVillagesShownAtOnce() throws Exception {
        // A single policeman is passed in through the intent, and his villages are expected as the
        // first request.
        PoliceUserBean policeman = new PoliceUserBean();
        policeman.setId("52");
        policeman.setRealName("林警官");
        policeman.setCode("330103");
        ArrayList<PoliceUserBean> list = new ArrayList<>(List.of(policeman));
        Activity screen = Robolectric.buildActivity(ChoosePolicemanActivity.class,
                new Intent().putExtra("CommBeanList", list)).setup().get();

        assertEquals("330103", openVillage(screen).getStringExtra("code"));
        assertEquals("52", server.requests().get(0).params.get("id"));
    }

    @Test
    public void villageOfTheAreaOpensItsPersons() throws Exception {
        Activity screen = Robolectric.buildActivity(ChoosePoliceVillageActivity.class).setup().get();
        listFillsThePage(screen, R.id.listView);

        // With no policeman in play, both the forwarded code and the id sent are expected to be
        // empty.
        assertEquals("", openVillage(screen).getStringExtra("code"));
        assertEquals("", server.requests().get(0).params.get("id"));
    }

    @Test
    public void stationLoginLogLoadsAndFollowsTheStartDate() throws Exception {
        // type, code and title are the same extras the station list passes, as
        // stationOpensItsLoginLogAndTheReportShowsCounts checks.
        Activity screen = Robolectric.buildActivity(PoliceLoginLogActivity.class, new Intent()
                .putExtra("type", "2").putExtra("code", "330102").putExtra("title", "城东派出所")).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "陈警官") != null);
        assertEquals("7", ((TextView) screen.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("城东派出所", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ManageServer.Request first = server.requests().get(0);
        assertEquals("330102", first.params.get("code"));
        assertEquals("2", first.params.get("type"));
        // The first load's endTime is whatever the end-date field shows, so the test compares it
        // with the field instead of a fixed value.
        assertEquals(((TextView) screen.findViewById(R.id.tvEndTime)).getText().toString(), first.params.get("endTime"));

        screen.findViewById(R.id.tvStartTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // DatePicker months are zero-based, so month index 10 becomes month 11 in the formatted
        // value sent and shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2026, 10, 1);
        dialog.findViewById(R.id.tv_rightBtn).performClick();

        // Confirming the date triggers a second load, which carries the new start date.
        waitFor(() -> server.requests().size() == 2);
        assertEquals("2026-11-01", server.requests().get(1).params.get("startTime"));
        assertEquals("2026-11-01", ((TextView) screen.findViewById(R.id.tvStartTime)).getText().toString());
    }

    @Test
    public void aFailedLoadOfNewDatesLeavesNoRowsOfTheOldOnes() throws Exception {
        Activity screen = Robolectric.buildActivity(PoliceLoginLogActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "陈警官") != null);
        // Only loads after this point fail, and the first load has already shown the row.
        server.fail("/aboapi/puser/getPoliceLogin", "500", "服务繁忙");
        screen.findViewById(R.id.tvEndTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the end-date dialog unchanged still reloads, and the failing reload must
        // clear the rows from the earlier load.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rightBtn).performClick();

        waitFor(() -> findText(root, "陈警官") == null);
    }

    @Test
    public void stationOpensItsLoginLogAndTheReportShowsCounts() throws Exception {
        AppPrefs.setConfig("{\"data\":{\"statisShow\":\"2\"}}");
        Activity screen = Robolectric.buildActivity(PoliceStationFormsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "城东派出所") != null);
        // The station's district is shown in full-width brackets.
        assertEquals("（上城区）", ((TextView) screen.findViewById(R.id.tv_place)).getText().toString());
        ((View) findText(root, "城东派出所").getParent()).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PoliceLoginLogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("330102", next.getStringExtra("code"));
        assertEquals("2", next.getStringExtra("type"));
        assertEquals("城东派出所", next.getStringExtra("title"));
        screen.findViewById(R.id.tvForms).performClick();
        // The wait checks the dialog's type, so only a FormsDialog ends it; 100 ms more of
        // main-looper time then passes before its count is read.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FormsDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_village_count)).getText().toString());
    }

    @Test
    public void followedPersonOfTheVillageOpensItsDetail() throws Exception {
        Activity screen = Robolectric.buildActivity(PoliceFollowerActivity.class, new Intent()
                .putExtra("title", "湖畔花园").putExtra("villageId", "12").putExtra("dataType", "1")).setup().get();
        // The list must fill most of the page before any rows load.
        listFillsThePage(screen, R.id.recycleView);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "吴关注") != null);
        // The dataType 1 screen is expected to show this status line.
        assertEquals("7天未开门（重点）", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
        ManageServer.Request request = server.requests().get(0);
        assertEquals("12", request.params.get("villageId"));
        // The village id and dataType from the intent are forwarded unchanged in the first
        // request.
        assertEquals("1", request.params.get("dataType"));
        ((View) findText(root, "吴关注").getParent()).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewUserDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped person's id goes to the detail screen with userType 1.
        assertEquals("91", next.getStringExtra("id"));
        assertEquals("1", next.getStringExtra("userType"));
    }
}
