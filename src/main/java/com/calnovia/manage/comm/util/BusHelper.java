/*
 * Singleton that each screen calls from its own lifecycle callbacks: resume and pause are passed
 * on to Analytics, and destroy unregisters the activity from the default EventBus.
 */
package com.calnovia.manage.comm.util;

import android.app.Activity;

import com.calnovia.manage._comm.util.Analytics;

import org.greenrobot.eventbus.EventBus;

/** Per-screen lifecycle chores: page statistics on resume/pause, EventBus unregistering on destroy. */
public class BusHelper {
    /**
     * Created when the class loads and holding no state, so one instance serves every screen.
     */
    private static final BusHelper instance = new BusHelper();

    public static BusHelper getInstance() {
        return instance;
    }

    public void onResume(Activity activity) {
        Analytics.onActivityResume(activity);
    }

    public void onPause(Activity activity) {
        Analytics.onActivityPause(activity);
    }

    public void onDestroy(Activity activity) {
        // The isRegistered check lets every screen call this, whether or not it registered itself
        // on the bus.
        if (EventBus.getDefault().isRegistered(activity))
            EventBus.getDefault().unregister(activity);
    }
}
