/* Stand-in for the Huawei HMS push SDK (com.huawei.hms.push, not served by Maven Central): the service that
 * the app extends. HMS push is a server this machine cannot reach; here onStartCommand takes the intent
 * that HMS Core would start the service with (action ACTION_MESSAGING_EVENT, extra "message_type"
 * "received_message" with the message's Bundle under "message", or "new_token" with "device_token")
 * and calls the callbacks. */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String type = String.valueOf(intent.getStringExtra("message_type"));
            if ("received_message".equals(type)) onMessageReceived(new RemoteMessage(intent.getBundleExtra("message")));
            else if ("new_token".equals(type)) onNewToken(intent.getStringExtra("device_token"));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}
}
