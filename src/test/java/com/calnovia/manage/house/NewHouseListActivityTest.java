/*
 * Checks NewHouseListActivity opened by a unitId extra, which loads getHHouseNew, and by a
 * labelType extra, whose filter and search go through getHUnit. It also covers giving a task to
 * several houses. After the batch icon is tapped each row has a check box, and the issue button
 * opens IssueTaskActivity with the ticked house ids joined by commas. Each test starts its own
 * server and stores village 12. houses() waits for an expected row count and lays the rows out
 * before any is tapped.
 */
package com.calnovia.manage.house;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.house.activity.IssueTaskActivity;
import com.calnovia.manage.house.activity.NewHouseListActivity;
import com.calnovia.manage.housewarning.activity.HwHouseDetailActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The houses of a unit, of a label or of a search, and a task given to several of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewHouseListActivityTest {
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        AppPrefs.setVillageId("12");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits until the adapter holds exactly count rows, then idles the main looper so view holders
     * exist; asking for a new count also waits out a reload, as after a filter.
     */
    private static RecyclerView houses(Activity screen, int count) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rv_house_name);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void unitHousesOpenTheChosenHouse() throws Exception {
        Activity screen = Robolectric.buildActivity(NewHouseListActivity.class, new Intent().putExtra("unitId", "U7")).setup().get();
        RecyclerView list = houses(screen, 2);
        assertEquals("U7", server.last("/aboapi/bhouse/getHHouseNew").params.get("unitId"));
        ViewGroup content = screen.findViewById(R.id.layout_content);
        // The last child of layout_content is expected to hold two views, as many as the unit's
        // houses.
        assertEquals(2, ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildCount());
        click(list.findViewHolderForAdapterPosition(0).itemView);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HwHouseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("H5", next.getStringExtra("houseId"));
        // Both the house id and the room name reach the detail screen as extras.
        assertEquals("101室", next.getStringExtra("houseName"));
    }

    @Test
    public void filterAndSearchSendTheirValues() throws Exception {
        Activity screen = Robolectric.buildActivity(NewHouseListActivity.class, new Intent().putExtra("labelType", "出租")).setup().get();
        houses(screen, 2);
        click(screen.findViewById(R.id.right_text));
        // The popup may wrap its ListView in layouts, so the loop below walks first children down
        // to it.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(list instanceof ListView)) list = ((ViewGroup) list).getChildAt(0);
        ((ListView) list).performItemClick(null, 2, 2);
        // The list dropping from two rows to one shows the filtered reply has been applied.
        houses(screen, 1);
        // Menu position 2 is sent as labelType 2.
        assertEquals("2", server.last("/aboapi/bhouse/getHUnit").params.get("labelType"));

        // The search field here is the title bar's tv_title.
        EditText search = screen.findViewById(R.id.tv_title);
        search.setText("201");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "201".equals(server.last("/aboapi/bhouse/getHUnit").params.get("kw")));
        // The search sends kw 201 and still carries the labelType 2 chosen earlier, so filter and
        // search combine in one request.
        assertEquals("2", server.last("/aboapi/bhouse/getHUnit").params.get("labelType"));
    }

    @Test
    public void taskIsGivenToAllHouses() throws Exception {
        // User type g is stored before the screen is built, as in the other batch-task test.
        AppPrefs.setUserType("g");
        Activity screen = Robolectric.buildActivity(NewHouseListActivity.class, new Intent().putExtra("unitId", "U7")).setup().get();
        houses(screen, 2);
        click(screen.findViewById(R.id.iv_issue_batch_task));
        click(screen.findViewById(R.id.btn_issue_task));
        // Issuing with nothing ticked is refused with a toast asking which houses.
        assertEquals("请选择要下发任务的房屋", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.check_all));
        click(screen.findViewById(R.id.btn_issue_task));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IssueTaskActivity.class.getName(), next.getComponent().getClassName());
        // Check-all ticks every row; the ids are joined in list order, H5 then H6.
        assertEquals("H5,H6", next.getStringExtra("houseId"));
    }

    @Test
    public void aSecondTaskGoesOnlyToTheHousesTickedNow() throws Exception {
        AppPrefs.setUserType("g");
        Activity screen = Robolectric.buildActivity(NewHouseListActivity.class, new Intent().putExtra("unitId", "U7")).setup().get();
        RecyclerView list = houses(screen, 2);
        click(screen.findViewById(R.id.iv_issue_batch_task));
        // Idles after entering batch mode so the rows are bound with their check boxes before one
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_box));
        click(screen.findViewById(R.id.btn_issue_task));
        // The list stays usable after issuing, so the ticks can be changed and a second task
        // issued.
        assertEquals("H5", shadowOf(screen).getNextStartedActivity().getStringExtra("houseId"));

        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_box));
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_box));
        click(screen.findViewById(R.id.btn_issue_task));
        // Tapping row 0 again unticks it and row 1 is ticked, so only H6 is sent, not H5,H6.
        assertEquals("H6", shadowOf(screen).getNextStartedActivity().getStringExtra("houseId"));
    }
}
