/* Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by Maven Central): screen-size
   adaptation is left to Android's own density; only the calls App makes exist. */
package me.jessyan.autosize;

import android.app.Application;

public final class AutoSize {

    public static void checkAndInit(Application application) {
    }
}
