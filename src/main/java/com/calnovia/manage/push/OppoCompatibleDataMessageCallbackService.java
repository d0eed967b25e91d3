/*
 * Handles OPPO push data messages by passing them to the base callback service with the
 * application context instead of the given one, then logging the message.
 */
package com.calnovia.manage.push;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * Oppo推送消息回调服务
 */
public class OppoCompatibleDataMessageCallbackService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context.getApplicationContext(), dataMessage);
        Log.e("OppoPushMessageService", "processMessage  message" + dataMessage.toString());
        dataMessage.getContent();
    }


}
