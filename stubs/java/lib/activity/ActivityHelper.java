/* Stand-in for an app-side helper under a made-up package (lib.activity, no library publishes it):
   BaseActivity only constructs it with the activity and keeps no reference; nothing more it would do
   can be told from the callers. */
package lib.activity;

import android.app.Activity;

public class ActivityHelper {

    public ActivityHelper(Activity activity) {
    }
}
