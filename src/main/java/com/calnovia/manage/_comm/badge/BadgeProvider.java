package com.calnovia.manage._comm.badge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Sets the app icon's badge count for one family of launchers. */
public abstract class BadgeProvider {
    public abstract void sendBadge(Context context, Notification notification, int noId, int resId, int count);

    public abstract List<String> getSupportedPackages();

    /** Class name of the app's launcher activity, null when there is none. */
    public static String getComponentName(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Package of the current home screen app, null when none is found. */
    public static String getLauncherPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    /** Shows the notification, if there is one. */
    protected void applyNotification(Notification notification, int noId, Context context) {
        if (notification != null)
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(noId, notification);
    }
}
