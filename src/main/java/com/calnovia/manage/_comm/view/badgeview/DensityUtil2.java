/*
 * Scales dp by display density and adds 0.5 before truncating, so 4 dp at 2.75 gives 11.
 */
package com.calnovia.manage._comm.view.badgeview;

import android.content.Context;

/** dp to px. */
public class DensityUtil2 {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
