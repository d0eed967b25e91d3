/* Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push, not served by Maven Central): the service
 * that the app extends for the older ColorOS push channel. OPPO's push service is a server this machine
 * cannot reach; here onStartCommand takes the intent that channel would start it with (action
 * ACTION_RECEIVE_MCS_MESSAGE, the message text under "content") and calls processMessage. */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    public static final String ACTION_RECEIVE_MCS_MESSAGE = "com.coloros.mcs.action.RECEIVE_MCS_MESSAGE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) processMessage(this, new DataMessage(intent.getStringExtra("content")));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    /** A pass-through message; the SDK itself does nothing more with it. */
    public void processMessage(Context context, DataMessage message) {}
}
