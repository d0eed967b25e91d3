/*
 * Checks the report centre screen against a local server: the summary counts and three charts from
 * one statistics load, the "more" entry that opens a dialog with further totals and its own chart,
 * and the no-data text each chart area shows when the statistics request fails. setUp stores a
 * statistics setting in AppPrefs before any screen is built.
 */
package com.calnovia.manage.forms;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.forms.activity.FormCentreActivity;
import com.calnovia.manage.standin.ManageServer;
import com.idtk.smallchart.chart.LineChart;
import com.idtk.smallchart.chart.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The report centre: counts and charts, and the full statistics in FormsDialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FormCentreActivityTest {

    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        // Settings that grant the full statistics (statisShow 2).
        AppPrefs.setConfig("{\"data\":{\"statisShow\":\"2\"}}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen and returns once the added-user label is non-empty, so callers see the
     * loaded counts.
     */
    private static Activity open() throws Exception {
        Activity forms = Robolectric.buildActivity(FormCentreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FormCentreActivity.class)).setup().get();
        TextView added = forms.findViewById(R.id.tv_add_user);
        waitFor(() -> added.getText().length() > 0);
        return forms;
    }

    @Test
    public void countsAndChartsShow() throws Exception {
        Activity forms = open();
        assertEquals("新增用户：5", ((TextView) forms.findViewById(R.id.tv_add_user)).getText().toString());
        assertEquals("开门总数：30", ((TextView) forms.findViewById(R.id.tv_open_count)).getText().toString());
        // With 1 registered and 2 created out of 3 in total, the shares are 1/3 = 33% and 2/3 =
        // 66.7% shown as 67%, so the percentage is rounded rather than truncated.
        assertEquals("1人（33%）", ((TextView) forms.findViewById(R.id.tv_register_num)).getText().toString());
        assertEquals("2人（67%）", ((TextView) forms.findViewById(R.id.tv_create_num)).getText().toString());
        assertEquals("3", ((TextView) forms.findViewById(R.id.tv_total_num)).getText().toString());
        // Each chart is added as the first child of its container once the data has arrived.
        assertTrue(((ViewGroup) forms.findViewById(R.id.layout_users)).getChildAt(0) instanceof LineChart);
        assertTrue(((ViewGroup) forms.findViewById(R.id.layout_open_record)).getChildAt(0) instanceof LineChart);
        assertTrue(((ViewGroup) forms.findViewById(R.id.layout_pie_chart)).getChildAt(0) instanceof PieChart);
    }

    @Test
    public void moreOpensTheFullStatistics() throws Exception {
        Activity forms = open();
        // The full-statistics area is visible with the setting from setUp.
        assertEquals(View.VISIBLE, forms.findViewById(R.id.layout_all).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        forms.findViewById(R.id.layout_more).performClick();
        // The dialog counts as open only once it exists and its forms container is present.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.layout_forms) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("9", ((TextView) dialog.findViewById(R.id.tv_door_count)).getText().toString());
        assertEquals("420", ((TextView) dialog.findViewById(R.id.tv_user_count)).getText().toString());
        // The dialog's chart is checked only after 100 ms of posted main-looper work has been run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(((ViewGroup) dialog.findViewById(R.id.layout_forms)).getChildAt(0) instanceof LineChart);
    }

    @Test
    public void aFailedRequestShowsNoReportInEachChart() throws Exception {
        // The statistics path answers with a failure, so no chart data arrive.
        server.fail("/aboapi/bstatis/getStatis", "500", "busy");
        Activity forms = Robolectric.buildActivity(FormCentreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FormCentreActivity.class)).setup().get();
        ViewGroup users = forms.findViewById(R.id.layout_users);
        // A child appearing in the users area means the failure has been handled; the same no-data
        // text is then also expected in the pie chart area.
        waitFor(() -> users.getChildCount() > 0);
        assertNotNull(findText(users, "没有相关报表数据"));
        assertNotNull(findText(forms.findViewById(R.id.layout_pie_chart), "没有相关报表数据"));
    }
}
