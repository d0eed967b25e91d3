/*
 * Drives the temperature screens under Robolectric against a ManageServer started at the app's
 * manageApiUrl for each test, then checks both the views and the requests that server recorded. A
 * test walks from the building list to a door list to a door's record list by building each next
 * activity from the intent the previous one started. The records() and addDialog() helpers open
 * door TD1's record list and its add dialog, and the add tests build on them. Taps go through
 * tap(), which spaces them out and then runs the main looper so each screen's response is in place
 * before the asserts.
 */
package com.calnovia.manage.temperature;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.theNextPageIsAskedForAtTheEnd;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.standin.ManageServer;
import com.calnovia.manage.temperature.activity.BuildingListActivity;
import com.calnovia.manage.temperature.activity.DoorListActivity;
import com.calnovia.manage.temperature.activity.TemperatureListActivity;
import com.calnovia.manage.user.activity.NewUserDetailActivity;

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

/** Temperature records: buildings, their doors, a door's records (add, delete, date range). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TemperatureScreensTest {

    /**
     * Started in setUp and stopped in tearDown, which JUnit runs even after a failure, so each
     * test sees only its own requests; last(path) gives the newest request to that path, or null
     * when there was none.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        // The address comes from the same manageApiUrl string resource the app reads, so the
        // screens' requests reach this server.
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Two seconds of main-looper time pass before the click so it cannot count as a quick repeat
     * of the previous tap, and the idle afterwards runs whatever the click posted before the
     * caller checks.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the adapter holds more items than the position (position 1 needs at least 2),
     * then measures and lays the list out at 1080 by 1920, because a RecyclerView that was never
     * laid out has no view holders and the lookup would return null.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens the record list with the door id and names a door list would pass, and returns only
     * once row 1 exists, that is once the first load has brought at least two records.
     */
    private Activity records() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemperatureListActivity.class)
                .putExtra("doorId", "TD1").putExtra("doorName", "1号楼东门").putExtra("buildingName", "1号楼");
        Activity list = Robolectric.buildActivity(TemperatureListActivity.class, intent).setup().get();
        row(list.findViewById(R.id.recycleView), 1);
        return list;
    }

    @Test
    public void aBuildingOpensItsDoorsAndADoorItsRecords() throws Exception {
        Activity buildings = Robolectric.buildActivity(BuildingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuildingListActivity.class)).setup().get();
        // Tapping the first building must start the door list for that building's id.
        tap(row(buildings.findViewById(R.id.recycleView), 0));
        Intent doors = shadowOf(buildings).getNextStartedActivity();
        assertEquals(DoorListActivity.class.getName(), doors.getComponent().getClassName());
        assertEquals("B1", doors.getStringExtra("buildingId"));
        // The door list is built from the very intent the building list started, so it receives
        // the extras just checked.
        Activity doorList = Robolectric.buildActivity(DoorListActivity.class, doors).setup().get();
        View door = row(doorList.findViewById(R.id.recycleView), 0);
        // The door list's load carried the building id it was handed.
        assertEquals("B1", server.last("/aapi/btemperature/getDoor").params.get("buildingId"));
        assertEquals("1号楼东门", ((TextView) door.findViewById(R.id.tvUnitName)).getText().toString());
        tap(door);
        // The door passes its own id and the building's name on to the record list.
        Intent next = shadowOf(doorList).getNextStartedActivity();
        assertEquals(TemperatureListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TD1", next.getStringExtra("doorId"));
        assertEquals("1号楼", next.getStringExtra("buildingName"));
    }

    @Test
    public void buildingsLoadTheNextPageAtTheEnd() throws Exception {
        // Set before the screen is built, so its first load already runs with this village id.
        AppPrefs.setVillageId("V20");
        Activity buildings = Robolectric.buildActivity(BuildingListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuildingListActivity.class)).setup().get();
        theNextPageIsAskedForAtTheEnd(server, "/aapi/btemperature/getBuilding", buildings.findViewById(R.id.recycleView));
    }

    @Test
    public void aDoorsRecordsShowWithTheirTotalAndOneDeletes() throws Exception {
        Activity list = records();
        // The title joins the door name with the record total in full-width brackets; the total is
        // 2 here, matching the two rows records() waited for.
        assertEquals("1号楼东门（2）", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        View first = row(list.findViewById(R.id.recycleView), 0);
        assertEquals("36.5℃", ((TextView) first.findViewById(R.id.temperatureValue)).getText().toString());
        // The first load asks for page 1.
        assertEquals("1", server.last("/aapi/btemperature/getTemperatureByDoor").params.get("pageNo"));
        tap(first.findViewById(R.id.tvDelete));
        // The delete reply arrives asynchronously, so the success toast is polled for rather than
        // read at once.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("T1", server.last("/aapi/btemperature/delete").params.get("id"));
        // The first row is looked up afresh after the delete instead of reusing the earlier view,
        // and its content opens the resident's detail with the record's user id.
        tap(row(list.findViewById(R.id.recycleView), 0).findViewById(R.id.layoutContent));
        Intent worker = shadowOf(list).getNextStartedActivity();
        assertEquals(NewUserDetailActivity.class.getName(), worker.getComponent().getClassName());
        assertEquals("U6", worker.getStringExtra("id"));
    }

    @Test
    public void aNameSearchesTheRecords() throws Exception {
        Activity list = records();
        EditText search = list.findViewById(R.id.tv_search);
        search.setText("赵六");
        // The editor action stands in for the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The typed name reaches the server as userName on the next load.
        waitFor(() -> "赵六".equals(server.last("/aapi/btemperature/getTemperatureByDoor").params.get("userName")));
    }

    /** The records' add dialog, opened from the title bar. */
    private Dialog addDialog() throws Exception {
        // The right part of the title bar opens the dialog, which is then taken as the latest
        // dialog shown.
        tap(records().findViewById(R.id.rightLayout));
        return ShadowDialog.getLatestDialog();
    }

    /** Enters the refused value in the add dialog, sees it refused, then chooses the first user: the value's field. */
    private static EditText refusedThenUserChosen(Dialog add, String refused) throws Exception {
        // A value outside 35 to 43 is refused by toast before any user is chosen; only then is the
        // first user row in the dialog tapped.
        EditText value = add.findViewById(R.id.et_temperature);
        value.setText(refused);
        tap(add.findViewById(R.id.btn_add_temperature));
        assertEquals("请确认体温值是否在有效范围内(35~43)", ShadowToast.getTextOfLatestToast());
        tap(row(add.findViewById(R.id.recycleView), 0));
        return value;
    }

    @Test
    public void theUsersToPickLoadTheNextPageAtTheEnd() throws Exception {
        AppPrefs.setVillageId("V20");
        Dialog add = addDialog();
        // A square of three quarters of the test screen's width leaves the list no room.
        add.getWindow().setLayout(480, 600);
        // Idling lets the new window size take effect before the paging check scrolls the list.
        shadowOf(Looper.getMainLooper()).idle();
        theNextPageIsAskedForAtTheEnd(server, "/aapi/btemperature/getUsers", add.findViewById(R.id.recycleView));
    }

    @Test
    public void aTemperatureEnteredByHandIsSent() throws Exception {
        Dialog add = addDialog();
        // 34 lies below the range and is refused.
        EditText value = refusedThenUserChosen(add, "34");
        value.setText("37.8");
        tap(add.findViewById(R.id.btn_add_temperature));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        ManageServer.Request sent = server.last("/aapi/btemperature/addTemperature");
        assertEquals("TD1", sent.params.get("doorId"));
        assertEquals("U6", sent.params.get("userId"));
        // The temperature goes out exactly as typed, together with the door from the intent and
        // the chosen user's id.
        assertEquals("37.8", sent.params.get("temperature"));
    }

    @Test
    public void aTemperatureThatIsNoNumberOrFortyThreeAndUpIsRefused() throws Exception {
        Dialog add = addDialog();
        // A lone dot is no number and is refused.
        EditText value = refusedThenUserChosen(add, ".");
        // 43 is refused as well, so the top of the range is not accepted.
        value.setText("43");
        // Clearing toasts makes the next assert see only a toast raised by this tap, not the one
        // left by the dot.
        ShadowToast.reset();
        tap(add.findViewById(R.id.btn_add_temperature));
        assertEquals("请确认体温值是否在有效范围内(35~43)", ShadowToast.getTextOfLatestToast());
        // No addTemperature request was made at all.
        assertEquals(null, server.last("/aapi/btemperature/addTemperature"));
    }

    @Test
    public void aDateRangeFiltersTheRecordsAndAnEndBeforeTheStartIsRefused() throws Exception {
        Activity list = records();
        // The start day alone does not complete the range; the load that follows the end pick
        // carries both bounds.
        pick(list, R.id.start_date_selector, 2026, 12, 1);
        pick(list, R.id.end_date_selector, 2026, 12, 10);
        // Days are sent as year-month-day with two-digit month and day, and the reply comes
        // asynchronously, hence the wait.
        waitFor(() -> "2026-12-10".equals(server.last("/aapi/btemperature/getTemperatureByDoor").params.get("endTime")));
        assertEquals("2026-12-01", server.last("/aapi/btemperature/getTemperatureByDoor").params.get("startTime"));
        // An end day before the start is refused by toast and the end field is left empty.
        pick(list, R.id.end_date_selector, 2026, 11, 20);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) list.findViewById(R.id.tv_end_time)).getText().toString());
    }

    @Test
    public void aRefusedEndDateIsNotSentWithTheNextLoad() throws Exception {
        Activity list = records();
        pick(list, R.id.start_date_selector, 2026, 12, 1);
        pick(list, R.id.end_date_selector, 2026, 11, 20);
        EditText search = list.findViewById(R.id.tv_search);
        search.setText("赵六");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "赵六".equals(server.last("/aapi/btemperature/getTemperatureByDoor").params.get("userName")));
        // The refused end leaves no endTime at all on the following search load, not an empty
        // value.
        assertEquals(null, server.last("/aapi/btemperature/getTemperatureByDoor").params.get("endTime"));
    }

    /**
     * Opens the selector's dialog, sets the DatePicker and confirms with its right button; months
     * are given from 1 and lowered by one because DatePicker counts them from 0, so 12 becomes 11.
     */
    private static void pick(Activity screen, int selector, int year, int month, int day) {
        tap(screen.findViewById(selector));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
        tap(dialog.findViewById(R.id.tv_rightBtn));
    }
}
