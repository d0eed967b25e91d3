/*
 * Opens the door list with village V1 in AppPrefs, waits for two doors, then taps a row's lock
 * icons and checks the toast and the last request sent. Row 0 is a plain door opened through the
 * openDoor path; row 1 is a controlled door that also shows a close icon and is opened and closed
 * through controlDoor with a command type.
 */
package com.calnovia.manage.device;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.device.activity.OpenDoorActivity;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OpenDoorActivityTest {

    private ManageServer server;
    /**
     * The door ListView of the screen built in setUp; each test works on rows created from its
     * adapter.
     */
    private ListView doors;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        AppPrefs.setVillageId("V1");
        OpenDoorActivity screen = Robolectric.buildActivity(OpenDoorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenDoorActivity.class)).setup().get();
        doors = screen.findViewById(R.id.lvDoorList);
        // setUp returns only once both doors are listed, so every test can rely on positions 0 and
        // 1.
        waitFor(() -> doors.getAdapter().getCount() == 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Asks the adapter for a fresh row with no recycled view, so each call returns a newly bound
     * view carrying the click listeners set while binding.
     */
    private View row(int position) {
        return doors.getAdapter().getView(position, null, doors);
    }

    /**
     * The most recent request, which is the one the last tap caused once its toast has appeared.
     */
    private ManageServer.Request last() {
        return server.requests().get(server.requests().size() - 1);
    }

    @Test
    public void tappingTheLockOpensThatDoor() throws Exception {
        assertEquals("东门", ((TextView) row(0).findViewById(R.id.tv_door_name)).getText().toString());
        // Request 0 is the door list load, carrying the village id from setUp.
        assertEquals("V1", server.requests().get(0).params.get("villageId"));

        row(0).findViewById(R.id.iv_lock).performClick();
        waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/aboapi/bdoor/openDoor", last().path);
        assertEquals("D100", last().params.get("id"));
    }

    @Test
    public void aControlledDoorOpensAndClosesByCommand() throws Exception {
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_close_lock).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_close_lock).getVisibility());

        row(1).findViewById(R.id.iv_lock).performClick();
        waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("/aboapi/bdoor/controlDoor", last().path);
        // Opening sends cmdType "01" and closing, below, "02", both for door D200.
        assertEquals("01", last().params.get("cmdType"));

        row(1).findViewById(R.id.iv_close_lock).performClick();
        waitFor(() -> "关门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("D200", last().params.get("doorId"));
        assertEquals("02", last().params.get("cmdType"));
    }

    @Test
    public void aRefusedOpenSaysSo() throws Exception {
        // Makes the openDoor path answer with a failure code and message, so the same tap as in
        // the first test yields the failure toast.
        server.fail("/aboapi/bdoor/openDoor", "500", "设备离线");
        row(0).findViewById(R.id.iv_lock).performClick();
        waitFor(() -> "开门失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
