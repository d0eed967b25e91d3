package com.calnovia.manage._comm.badge;

import android.app.Notification;
import android.content.Context;

import com.calnovia.manage._comm.badge.impl.HtcBadgeProvider;

/** Sends the badge count through the provider of the current launcher, if one supports it. */
public class BadgeUtils {
    public static void updateBadge(Notification notification, int noId, Context context, int resId, int count) {
        BadgeProvider provider = new HtcBadgeProvider();
        String launcher = BadgeProvider.getLauncherPackage(context);
        if (launcher != null && provider.getSupportedPackages().contains(launcher))
            provider.sendBadge(context, notification, noId, resId, count);
    }
}
