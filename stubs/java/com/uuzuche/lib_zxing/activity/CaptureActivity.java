/* Stand-in for android-zxingLibrary's CaptureActivity (not served by Maven Central): the camera is a
   device, so no scan happens; the screen hands back the text put in nextResult (result_type 1 with
   result_string), or finishes cancelled when none is set. */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    /** Text the next scan "decodes" (set by a test); null means the scan is cancelled. */
    public static String nextResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextResult != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", nextResult);
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        }
        finish();
    }
}
