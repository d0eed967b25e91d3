package com.calnovia.manage.property.trace.api;

import android.util.Log;

/** Logcat output of the trace module under the tag "PropertyTrace". */
public final class TraceLog {
    private static final String TAG = "PropertyTrace";

    public static void log(String message) { Log.i(TAG, message); }

    /** Bodies are cut at 2000 characters so a large answer does not flood the log. */
    public static void logBody(String method, String body) {
        Log.d(TAG, method + " <= " + (body == null ? "" : body.length() > 2000 ? body.substring(0, 2000) + "…" : body));
    }

    public static void debug(String tag, String message) { Log.d(TAG, tag + ": " + message); }

    public static void warn(String tag, String message) { Log.w(TAG, tag + ": " + message); }

    public static void error(String tag, String message) { Log.e(TAG, tag + ": " + message); }
}
