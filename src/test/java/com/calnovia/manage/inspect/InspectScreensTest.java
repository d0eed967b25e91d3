/*
 * Runs the inspection screens one at a time, each built alone with its own intent: the counts
 * page, the vacant-house list in both states, and one house's record list. Each test checks what
 * the screen sent to the local ManageServer and the intent it started next, without opening that
 * next screen. The request helper and clickFirstRow carry the shared steps. setUp stores village
 * V1 and grants location permissions before any screen is built.
 */
package com.calnovia.manage.inspect;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.inspect.activity.AddInspectRecordActivity;
import com.calnovia.manage.inspect.activity.InspectManageActivity;
import com.calnovia.manage.inspect.activity.InspectRecordDetailActivity;
import com.calnovia.manage.inspect.activity.VacantHouseActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Inspection counts, vacant houses by state, one house's inspection records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class InspectScreensTest {
    /**
     * A new server per test, so requests() holds only what the current test's screen sent.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        // The vacant-house list sends this id as villageId, which
        // uninspectedHouseOpensANewInspection checks.
        AppPrefs.setVillageId("V1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the first recorded request to the path, or null when there is none, in which case
     * the caller's .params throws.
     */
    private ManageServer.Request request(String path) {
        for (ManageServer.Request r : server.requests()) if (r.path.equals(path)) return r;
        return null;
    }

    private static Intent clickFirstRow(Activity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Rows arrive asynchronously from the server, so the wait comes first; the idle after it
        // lets the RecyclerView lay out, since findViewHolderForAdapterPosition returns null for
        // rows not yet laid out.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This idle runs any posted click handling before the started intent is read; the result
        // is null if the row started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void countsShowAndUninspectedHousesOpen() throws Exception {
        Activity screen = Robolectric.buildActivity(InspectManageActivity.class, new Intent()).setup().get();
        TextView inspected = screen.findViewById(R.id.tv_inspected);
        waitFor(() -> inspected.getText().length() > 0);
        // The counts come from the server's answer, shown as a label, a colon and the number.
        assertEquals("已巡查:3", inspected.getText().toString());
        assertEquals("未巡查:5", ((TextView) screen.findViewById(R.id.tv_uninspect)).getText().toString());
        // Both count tiles must take up space, so the tap below lands on a laid-out view.
        assertTrue(screen.findViewById(R.id.layout1).getHeight() > 0);
        assertTrue(screen.findViewById(R.id.layout2).getHeight() > 0);
        screen.findViewById(R.id.layout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VacantHouseActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the uninspected tile opens the list with type "0", the value the next test
        // starts the list with.
        assertEquals("0", next.getStringExtra("type"));
    }

    @Test
    public void uninspectedHouseOpensANewInspection() throws Exception {
        Activity screen = Robolectric.buildActivity(VacantHouseActivity.class, new Intent().putExtra("type", "0")).setup().get();
        Intent next = clickFirstRow(screen);
        assertEquals("V1", request("/managerClient/vacant/getVacantHouse").params.get("villageId"));
        assertEquals(AddInspectRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("VH1", next.getStringExtra("vacantId"));
        // From the uninspected list the form opens as a first inspection, with addAgain "0".
        assertEquals("0", next.getStringExtra("addAgain"));
    }

    @Test
    public void inspectedHouseOpensItsRecords() throws Exception {
        Activity screen = Robolectric.buildActivity(VacantHouseActivity.class, new Intent().putExtra("type", "1")).setup().get();
        Intent next = clickFirstRow(screen);
        assertEquals(InspectRecordDetailActivity.class.getName(), next.getComponent().getClassName());
        // Inspected houses open their records instead, carrying the address the records screen
        // shows.
        assertEquals("3栋101", next.getStringExtra("vacantAddr"));
    }

    @Test
    public void recordsShowAndTheHouseIsInspectedAgain() throws Exception {
        Activity screen = Robolectric.buildActivity(InspectRecordDetailActivity.class,
                new Intent().putExtra("vacantId", "VH1").putExtra("vacantAddr", "3栋101")).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "张巡查") != null);
        assertNotNull(findText(root, "2026-12-01 09:30"));
        // The records are loaded for the vacantId the screen was opened with.
        assertEquals("VH1", request("/managerClient/vacant/getInspectionCMDetail").params.get("vacantId"));
        screen.findViewById(R.id.rightLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddInspectRecordActivity.class.getName(), next.getComponent().getClassName());
        // Inspecting again from the records sends addAgain "1", unlike the "0" from the
        // uninspected list.
        assertEquals("1", next.getStringExtra("addAgain"));
    }
}
