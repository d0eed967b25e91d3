/*
 * Reads the active network through ConnectivityManager's NetworkInfo, looking it up afresh on
 * every query. A network that exists but is not connected counts as offline.
 */
package com.calnovia.manage._comm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** State of the network connection. */
@SuppressWarnings("deprecation")
public class NetworkUtils {
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager there is no active network, so both queries answer
        // offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Type of the active connection (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ...), -1 when offline. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The value -1 covers both no network and a network that is still connecting.
        return info == null || !info.isConnected() ? -1 : info.getType();
    }
}
