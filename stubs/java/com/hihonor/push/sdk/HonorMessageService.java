/* Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served by Maven Central): the service that the
 * app extends. Honor push is a server this machine cannot reach; here onStartCommand takes the intent that
 * the Honor push service would start it with (action ACTION_MESSAGING_EVENT, extra "message_type"
 * "received_message" with the payload under "data", or "new_token" with "token") and calls the callbacks. */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.hihonor.push.action.MESSAGING_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String type = String.valueOf(intent.getStringExtra("message_type"));
            if ("received_message".equals(type)) onMessageReceived(new HonorPushDataMsg(intent.getStringExtra("data")));
            else if ("new_token".equals(type)) onNewToken(intent.getStringExtra("token"));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    public void onMessageReceived(HonorPushDataMsg message) {}

    public void onNewToken(String token) {}
}
