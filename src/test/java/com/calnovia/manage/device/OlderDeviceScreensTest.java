/*
 * Builds the older open-door detail screen with a record id and type, waits for it to fill in from
 * a local server, then checks the shown fields, the single request's path and id, and that one
 * view was added to the image strip.
 */
package com.calnovia.manage.device;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.device.activity.OpenDoorDetailActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older open-door detail screen loads its record through ManageApi and shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OlderDeviceScreensTest {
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

    @Test
    public void openDoorDetailShowsTheRecord() throws Exception {
        // The intent names no component; buildActivity supplies the activity class itself.
        Activity screen = Robolectric.buildActivity(OpenDoorDetailActivity.class,
                new Intent().putExtra("id", "R1").putExtra("type", "1")).setup().get();
        TextView name = screen.findViewById(R.id.tv_name);
        // Polls up to 500 times with 20 ms sleeps, about ten seconds in all, idling the main
        // looper each time so results posted to the main thread are run; it stops as soon as the
        // name is non-empty.
        for (int i = 0; i < 500 && name.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("张三", name.getText().toString());
        assertEquals("13900000000", ((TextView) screen.findViewById(R.id.tv_contact)).getText().toString());
        ManageServer.Request request = server.requests().get(0);
        assertEquals("/aboapi/bdoor/getODRecordInfo", request.path);
        assertEquals("R1", request.params.get("id"));
        // Exactly one child has been added to the image strip for this record.
        assertTrue(((android.widget.LinearLayout) screen.findViewById(R.id.layout_id_img)).getChildCount() == 1);
    }
}
