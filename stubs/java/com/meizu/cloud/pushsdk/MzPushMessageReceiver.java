/* Stand-in for the Meizu (Flyme) push SDK (com.meizu.cloud.pushsdk, not served by Maven Central): the
 * receiver that the app extends. Meizu's push service is a server this machine cannot reach; here onReceive
 * takes the broadcast that service would send (action ACTION_MESSAGE, extra "method" naming the event, with
 * the message text, an MzPushMessage or a status under the extras below) and calls the callbacks. */
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String EXTRA_METHOD = "method", EXTRA_MESSAGE = "message",
            EXTRA_PLATFORM_EXTRA = "platform_extra", EXTRA_PUSH_MESSAGE = "push_message", EXTRA_STATUS = "status";

    @Override
    public void onReceive(Context context, Intent intent) {
        String method = String.valueOf(intent.getStringExtra(EXTRA_METHOD));
        MzPushMessage message = (MzPushMessage) intent.getSerializableExtra(EXTRA_PUSH_MESSAGE);
        Object status = intent.getSerializableExtra(EXTRA_STATUS);
        switch (method) {
            case "message": onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_PLATFORM_EXTRA)); break;
            case "notification_arrived": onNotificationArrived(context, message); break;
            case "notification_clicked": onNotificationClicked(context, message); break;
            case "notification_deleted": onNotificationDeleted(context, message); break;
            case "push_status": onPushStatus(context, (PushSwitchStatus) status); break;
            case "register_status": onRegisterStatus(context, (RegisterStatus) status); break;
            case "unregister_status": onUnRegisterStatus(context, (UnRegisterStatus) status); break;
            case "sub_tags_status": onSubTagsStatus(context, (SubTagsStatus) status); break;
            case "sub_alias_status": onSubAliasStatus(context, (SubAliasStatus) status); break;
        }
    }

    public void onMessage(Context context, String message, String platformExtra) {}

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {}

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {}

    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {}

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);
}
