/* Stand-in for android-zxingLibrary's ZXingLibrary (not served by Maven Central): the stand-in
   CaptureActivity has no camera preview to size, so initDisplayOpinion has nothing to set up. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
