/*
 * Turns dp into pixels for the context's display, rounding to the nearest pixel.
 */
package com.calnovia.manage._comm.util;

import android.content.Context;

/** dp to px. */
public class DensityUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
