package com.calnovia.manage._comm.util;

/** Guards against double taps: a click within MIN_DELAY of the last accepted one is "fast". */
public class ClickUtils {
    private static final long MIN_DELAY = 500;
    private static long lastClickTime;

    /** True when this click comes too soon after the last accepted one; a fast click is not recorded. */
    public static synchronized boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < MIN_DELAY)
            return true;
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
