/*
 * Answers layout sizes from the context's display metrics and from the platform's own dimension
 * resources, which are found by name. The dp conversions round to the nearest pixel. The bar
 * heights are the system's nominal sizes, not gaps measured on screen.
 */
package com.calnovia.manage._comm.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

/** dp/px conversion and screen, status bar and navigation bar sizes. */
public class DensityUtils2 {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static int dimen(Context context, String name) {
        // Searches the "android" package for a dimen of that name; an id of 0 means no such
        // resource, and then 0 px is returned.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        return dimen(activity, "status_bar_height");
    }

    /** Height of the navigation bar, 0 when the window covers the whole screen height. */
    public static int getNavigationBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int full = activity.getWindow().getDecorView().getHeight();
        // A visible frame that ends above the decor view's bottom means something covers the lower
        // edge; the system's nominal bar height is returned then, whatever the size of the gap.
        return full > frame.bottom ? dimen(activity, "navigation_bar_height") : 0;
    }

    public static int getBottomBarHeight(Activity activity) {
        return getNavigationBarHeight(activity);
    }
}
