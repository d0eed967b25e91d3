/*
 * Checks that RefreshNotifier.post delivers the building it is given, as the very same object, to
 * a subscriber registered on the default EventBus.
 */
package com.calnovia.manage._comm.event;

import static org.junit.Assert.assertSame;

import com.calnovia.manage._comm.entity.bean.BuildingListBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshNotifierTest {
    private BuildingListBean received;

    @Subscribe
    public void onEventMainThread(BuildingEvent event) {
        received = event.getBuilding();
    }

    @Test
    public void chosenBuildingReachesTheWaitingForm() {
        BuildingListBean building = new BuildingListBean();
        EventBus.getDefault().register(this);
        // Delivery happens during post on the posting thread, so received is already set when the
        // bus is left; the finally keeps this instance off the shared default bus even if post
        // throws.
        try {
            RefreshNotifier.post(building);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertSame(building, received);
    }
}
