/*
 * Builds the device menu screen under Robolectric, taps its open-door tile and checks which
 * activity the tap asked to start; no server is involved, since only the start request is
 * inspected.
 */
package com.calnovia.manage.device;

import static com.calnovia.manage.ScreenTests.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.device.activity.DeviceManageActivity;
import com.calnovia.manage.device.activity.OpenDoorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older device menu opens the open-door screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceManageActivityTest {

    @Test
    public void openDoorTileOpensTheOpenDoorScreen() {
        Activity screen = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        click(screen.findViewById(R.id.layout_open_door));
        // getNextStartedActivity returns null when the tap started nothing, so a missing start
        // fails here with a NullPointerException rather than an assertion message.
        assertEquals(OpenDoorActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
