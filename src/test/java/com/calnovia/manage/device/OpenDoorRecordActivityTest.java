/*
 * Exercises the open-door records list: setUp builds it for village V1 and waits for the first
 * page of two rows, and tests then trigger reloads by keyword search, the title-bar filter popup,
 * a building choice and a two-step time-range picker. A reload counts as finished only when the
 * expected number of records requests has arrived and the swipe-refresh spinner has stopped.
 * Reloads are counted by the records path alone, because the filter can send other requests.
 */
package com.calnovia.manage.device;

import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.device.activity.OpenDoorRecordActivity;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OpenDoorRecordActivityTest {

    /**
     * The records endpoint; counting only requests to this path ignores other calls the filter
     * makes, such as loading its building list.
     */
    private static final String PATH = "/managerClient/bdoor/getODRecordV2";
    private ManageServer server;
    private OpenDoorRecordActivity screen;
    private RecyclerView records;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        AppPrefs.setVillageId("V1");
        screen = Robolectric.buildActivity(OpenDoorRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenDoorRecordActivity.class)).setup().get();
        records = screen.findViewById(R.id.recycleView);
        // Waiting for the spinner too means the first load has fully finished before any test
        // starts a second one.
        waitFor(() -> records.getAdapter().getItemCount() == 2 && !refreshing());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True while the swipe-refresh spinner shows, that is, while a load is still in progress.
     */
    private boolean refreshing() {
        return ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout)).isRefreshing();
    }

    private ManageServer.Request last() {
        return server.requests().get(server.requests().size() - 1);
    }

    @Test
    public void showsTheVillagesRecordsAndSearchesByKeyword() throws Exception {
        // In setUp's state the last request is the first page load.
        assertEquals("V1", last().params.get("villageId"));
        assertEquals("1", last().params.get("pageNo"));
        RecyclerView.ViewHolder row = records.findViewHolderForAdapterPosition(0);
        assertEquals("张三", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());

        EditText keyword = screen.findViewById(R.id.tv_title);
        keyword.setText("李四");
        // Sending the search action, not only setting the text, starts the reload; it restarts
        // from page 1 with the keyword as kw.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> server.requests().size() == 2 && !refreshing());
        assertEquals("李四", last().params.get("kw"));
        assertEquals("1", last().params.get("pageNo"));

        // The title bar's filter opens the door and house filter, whose confirm reloads; its back icon closes.
        click(screen.findViewById(R.id.rightLayout));
        // The filter is a PopupWindow, so its views are reached through the latest popup's content
        // view rather than through the activity.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(filter.findViewById(R.id.confirm_button));
        // Three records requests in all: the first page, the keyword search and the reload after
        // the filter is confirmed.
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals(PATH)).count() == 3 && !refreshing());
        click(screen.findViewById(R.id.view_left));
        // Tapping back finishes the activity, so isFinishing is true right after.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBuildingChosenInTheFilterNarrowsTheRecords() throws Exception {
        click(screen.findViewById(R.id.rightLayout));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(filter.findViewById(R.id.building_tab));
        ListView buildings = filter.findViewById(R.id.buildingList);
        // Three entries are listed in the building tab once it has loaded; position 1 is the
        // building whose id B1 is checked below.
        waitFor(() -> buildings.getAdapter() != null && buildings.getAdapter().getCount() == 3);
        // performItemClick runs the list's item click listener with the row view, position 1 and
        // id 1, as a real tap on that row would.
        buildings.performItemClick(buildings.getAdapter().getView(1, null, buildings), 1, 1);
        click(filter.findViewById(R.id.confirm_button));
        // Two records requests: the initial load and the reload after confirm.
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals(PATH)).count() == 2 && !refreshing());
        assertEquals("B1", last().params.get("buildingId"));
    }

    @Test
    public void aChosenTimeRangeFiltersTheRecords() throws Exception {
        // ButterKnife takes the next click only once the main looper has run.
        screen.findViewById(R.id.open_door_record_click).performClick();
        // Each idle lets the clicked view's handler show its dialog before the dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog start = ShadowDialog.getLatestDialog();
        // Confirming the start picker with its preset value opens the end picker, and confirming
        // that one reloads the records.
        start.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog end = ShadowDialog.getLatestDialog();
        end.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> server.requests().size() == 2 && !refreshing());

        // The screen's own label (record rows hold views with the same id).
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The last matching direct child wins; range stays null if no child has the id, which
        // fails the assertion.
        String range = null;
        for (int i = 0; i < page.getChildCount(); i++)
            if (page.getChildAt(i).getId() == R.id.tv_time)
                range = ((TextView) page.getChildAt(i)).getText().toString();
        // The label is the start and end times joined by a separator, matching the request's two
        // params exactly.
        assertEquals(last().params.get("startTime") + "至" + last().params.get("endTime"), range);
        // The pattern fixes the seconds at 00, so the chosen times have minute precision.
        assertTrue(last().params.get("startTime").matches("\\d{4}-\\d+-\\d+ \\d+:\\d+:00"));
    }
}
