package com.calnovia.manage._comm.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Phone calls. */
public class CallUtil {
    /** Calls the number directly, or only opens the dialer with it when direct is false. */
    public static void callPhone(Activity activity, String phone, boolean direct) {
        Intent intent = new Intent(direct ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            activity.startActivity(intent);
        } catch (SecurityException e) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }
}
