/*
 * Opens door-device detail screens against a ManageServer on the app's manageApiUrl and follows
 * their edit icon, and opens the camera form's example pictures. edit waits for the loaded name,
 * taps iv_edit with ScreenTests.click and returns the Intent that tap started. opened checks such
 * an Intent's target class and builds that screen from it. The detail tests then read the
 * DoorDeviceBean carried as commBean in the edit Intent.
 */
package com.calnovia.manage.construct;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult.DoorDeviceBean;
import com.calnovia.manage.construct.activity.*;
import com.calnovia.manage.standin.ManageServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The details of a door device (its edit opened from them) and the examples the add forms show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceDetailScreensTest {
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

    /** Waits for the detail to show the name, then taps the edit icon and returns what it opened. */
    private static Intent edit(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The name appears only after the detail loads, so the tap waits for it and the edit opens
        // with the loaded device.
        waitFor(() -> findText(root, name) != null);
        click(screen.findViewById(R.id.iv_edit));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void deviceDetailShowsTheDeviceAndOpensItsEdit() throws Exception {
        // doorType 2, doorId d7 and status 1 come in the Intent; the getDoorDetail request is
        // checked for doorId d7.
        Activity screen = Robolectric.buildActivity(DoorDeviceDetailActivity.class, new Intent()
                .putExtra("doorType", "2").putExtra("doorId", "d7").putExtra("status", "1")).setup().get();
        Intent edit = edit(screen, "南门人脸门禁");
        View root = screen.getWindow().getDecorView();
        assertNotNull(findText(root, "人脸门禁1403-A"));
        assertNotNull(findText(root, "2栋"));
        assertEquals("d7", server.last("/aboapi/vDoor/getDoorDetail").params.get("doorId"));
        assertEquals(DoorDeviceEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("doorType"));
        // The edit gets the loaded device as a Serializable commBean; its code AIO-7 was never
        // passed in, so it comes from the server's reply.
        assertEquals("AIO-7", ((DoorDeviceBean) edit.getSerializableExtra("commBean")).getCode());
    }

    @Test
    public void cloudBoxDetailShowsTheBoxAndOpensItsEdit() throws Exception {
        // Only doorId d2 is passed, yet the request carries doorType 1, so this screen supplies
        // that value itself.
        Activity screen = Robolectric.buildActivity(YHDetailActivity.class, new Intent().putExtra("doorId", "d2")).setup().get();
        Intent edit = edit(screen, "北门云盒");
        assertEquals("云盒", ((TextView) screen.findViewById(R.id.tv_device_type)).getText().toString());
        assertEquals("1", server.last("/aboapi/vDoor/getDoorDetail").params.get("doorType"));
        assertEquals(YHEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("d2", ((DoorDeviceBean) edit.getSerializableExtra("commBean")).getId());
    }

    /** Starts the screen the tap opened, after checking that it is the one expected. */
    private static Activity opened(Activity from, Class<? extends Activity> screen) {
        // The tap's Intent must target the expected class before the screen is built from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void boltFormShowsItsExamplesAndTheyClose() {
        // No waitFor is used here: the examples open and close without any server reply.
        Activity add = Robolectric.buildActivity(AddBoltActivity.class, new Intent().putExtra("type", "7")).setup().get();
        click(add.findViewById(R.id.iv_example_panorama));
        Activity panorama = opened(add, PanoramaExampleActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the form drops a tap within half a second of another
        click(add.findViewById(R.id.iv_example_detail));
        Activity detail = opened(add, DetailExampleActivity.class);
        assertNotNull(findText(panorama.getWindow().getDecorView(), "全景图示例"));
        assertNotNull(findText(detail.getWindow().getDecorView(), "细节图示例"));
        // Clicking leftLayout finishes each example screen, as the final check confirms.
        click(panorama.findViewById(R.id.leftLayout));
        click(detail.findViewById(R.id.leftLayout));
        assertTrue(panorama.isFinishing() && detail.isFinishing());
    }
}
