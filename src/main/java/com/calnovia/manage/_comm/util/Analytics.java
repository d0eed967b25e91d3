/*
 * Forwards an activity's resume and pause to MobclickAgent, which pairs the two calls to record
 * each page visit.
 */
package com.calnovia.manage._comm.util;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/** Page statistics (Umeng) of each screen. */
public class Analytics {
    public static void onActivityResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
