/*
 * Checks HouseListActivity, which lists one unit's houses through the getHHouse request and opens
 * HwHouseDetailActivity for a tapped row. The before-method starts the server, opens the screen
 * for unit U7 and waits until the reply's two houses are in the adapter, so every test begins with
 * a filled list. The last() helper reads the newest recorded request whatever its path, which the
 * search test uses to see what the search sent.
 */
package com.calnovia.manage.house;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage.house.activity.HouseListActivity;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HouseListActivityTest {

    private ManageServer server;
    private HouseListActivity screen;
    private RecyclerView houses;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseListActivity.class);
        intent.putExtra("unitId", "U7");
        screen = Robolectric.buildActivity(HouseListActivity.class, intent).setup().get();
        houses = screen.findViewById(R.id.rv_house_list);
        // Waiting here means the first request has been answered, so each test can treat it as
        // already done.
        waitFor(() -> houses.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ManageServer.Request last() {
        // The newest request is the end of the recorded list; it throws on an empty list, which
        // the wait in setUp rules out.
        return server.requests().get(server.requests().size() - 1);
    }

    @Test
    public void listsTheUnitsHousesAndOpensOne() throws Exception {
        assertEquals("/aboapi/bhouse/getHHouse", last().path);
        assertEquals("U7", last().params.get("unitId"));
        // Lays out the rows so a view holder exists for position 1.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = houses.findViewHolderForAdapterPosition(1);
        assertEquals("102室", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        // Row 1 is room 102室, shown as not registered.
        assertEquals("未注册", ((TextView) row.itemView.findViewById(R.id.tv_status)).getText().toString());

        row.itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HwHouseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("H2", next.getStringExtra("houseId"));
        // Opening a house also writes its name into the static AppConfig.houseDetail as the
        // building name, the field the add-house screen reads.
        assertEquals("102室", AppConfig.houseDetail.getBuildingName());
    }

    @Test
    public void searchingAsksForTheFirstPageOfMatches() throws Exception {
        EditText search = screen.findViewById(R.id.edit_search);
        search.setText("102");
        // The search action sends a new house request carrying the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Requiring at least two requests keeps the reply from setUp from being taken for the
        // search.
        waitFor(() -> server.requests().size() >= 2 && "102".equals(last().params.get("searchName")));
        // A search asks for page 1 of its matches.
        assertEquals("1", last().params.get("pageNo"));
    }
}
