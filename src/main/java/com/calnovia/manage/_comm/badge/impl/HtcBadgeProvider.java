/*
 * Shows an app icon badge count on the HTC launcher: after applying the notification, it resolves
 * the app's component and broadcasts the count twice, once keyed by the flattened component and
 * once by package name. BadgeProvider.getComponentName decides whether the broadcasts are sent at
 * all.
 */
package com.calnovia.manage._comm.badge.impl;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calnovia.manage._comm.badge.BadgeProvider;

import java.util.Arrays;
import java.util.List;

public class HtcBadgeProvider extends BadgeProvider {

    /**
     * HTC 标识配置
     */
    @Override
    public void sendBadge(Context mContext, Notification notification, int noId, int resId, int count) {
        // The notification is applied before the component check, so this step runs even when both
        // broadcasts are skipped.
        applyNotification(notification, noId, mContext);

        // 若不支持的桌布，则通知栏Badge正常显示。
        if(BadgeProvider.getComponentName(mContext) == null){
            return;
        }

        ComponentName componentName = new ComponentName(mContext.getPackageName(), BadgeProvider.getComponentName(mContext));

        // Both broadcasts carry the same count; the first names the component as a short flattened
        // string of the form package/.Class.
        Intent mIntent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
        mIntent.putExtra("com.htc.launcher.extra.COMPONENT", componentName.flattenToShortString());
        mIntent.putExtra("com.htc.launcher.extra.COUNT", count);
        mContext.sendBroadcast(mIntent);

        Intent localIntent = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
        localIntent.putExtra("packagename", mContext.getPackageName());
        localIntent.putExtra("count", count);
        mContext.sendBroadcast(localIntent);
    }

    @Override
    public List<String> getSupportedPackages() {
        // A single-entry, fixed-size list naming the launcher package this provider handles.
        return Arrays.asList("com.htc.launcher");
    }


}
