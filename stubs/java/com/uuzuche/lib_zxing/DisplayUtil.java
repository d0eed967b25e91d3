/* Stand-in for android-zxingLibrary's DisplayUtil (com.uuzuche.lib_zxing, not served by Maven Central). */
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
