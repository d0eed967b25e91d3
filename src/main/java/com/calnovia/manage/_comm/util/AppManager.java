/*
 * Keeps activities in creation order in one synchronized list, filled and emptied by the lifecycle
 * callbacks, so the last element is the newest created activity. The finish methods drop
 * activities from the list before calling finish, so lookups see the change at once; the later
 * onActivityDestroyed removal then finds nothing and does nothing.
 */
package com.calnovia.manage._comm.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, for closing screens together. App registers it for the activity
 * lifecycle, so every activity is added when created and removed when destroyed.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // The check keeps an activity from being listed twice if it is added by hand as well as by
        // onActivityCreated.
        if (!activities.contains(activity))
            activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Keeps only the newest open activity of the class; older ones are finished. */
    public synchronized void track(Class<?> cls) {
        Activity newest = null;
        // Walks a copy so that removing from the list inside the loop cannot break the iteration.
        // Matches come in creation order, so each earlier match is finished once a later one
        // appears: with [A1, B, A2], track(A) finishes A1 and keeps A2.
        for (Activity activity : new ArrayList<>(activities))
            if (activity.getClass() == cls) {
                if (newest != null) {
                    activities.remove(newest);
                    newest.finish();
                }
                newest = activity;
            }
    }

    /** The top activity, null when none is open. */
    public synchronized Activity getTopActivity() {
        // This is the newest created activity, not necessarily the one in front, since only create
        // and destroy change the list.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Context getContext() {
        return getTopActivity();
    }

    public synchronized boolean hasActivity(Class<?> cls) {
        // Compares exact classes, so an instance of a subclass of cls does not count.
        for (Activity activity : activities)
            if (activity.getClass() == cls) return true;
        return false;
    }

    /** Finishes every open activity of the class. */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities))
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
    }

    /** Finishes every open activity except those of the class. */
    public synchronized void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities))
            if (activity.getClass() != cls) {
                activities.remove(activity);
                activity.finish();
            }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities))
            activity.finish();
        // Cleared here as well, because the destroy callbacks that would remove each entry only
        // arrive later.
        activities.clear();
    }

    public void finishAllActivities() {
        finishAllActivity();
    }

    public void exit() {
        finishAllActivity();
    }

    public void exitApp() {
        finishAllActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
