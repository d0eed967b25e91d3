/* Stand-in for the vivo push SDK (com.vivo.push, not served by Maven Central): the receiver that the app
 * extends. vivo's push service is a server this machine cannot reach; here onReceive takes the broadcast
 * that service would send (action ACTION_RECEIVE, extra "method" naming the event, with the regId or an
 * UPSNotificationMessage under the extras below) and calls the callbacks. */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_METHOD = "method", EXTRA_REG_ID = "reg_id", EXTRA_MESSAGE = "ups_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String method = String.valueOf(intent.getStringExtra(EXTRA_METHOD));
        UPSNotificationMessage message = (UPSNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        switch (method) {
            case "reg_id": onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID)); break;
            case "notification_clicked": onNotificationMessageClicked(context, message); break;
            case "foreground_message": onForegroundMessageArrived(message); break;
        }
    }

    public void onReceiveRegId(Context context, String regId) {}

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {}

    /** A notification that came while the app is in front; the SDK itself does nothing more with it. */
    public void onForegroundMessageArrived(UPSNotificationMessage message) {}
}
