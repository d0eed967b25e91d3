/*
 * Handles callbacks from the push SDK's message receiver. Registration yields a push id that is
 * prefixed with meizu@, saved in UserSession and posted to the server. When a notification arrives
 * with custom content of type 9 while the app is in the foreground, a ConfirmDialog appears on the
 * top activity, and its confirm button opens the content's url in H5ContainerActivity. Tapping the
 * notification opens the same url directly, with no dialog. The remaining callbacks only log.
 */
package com.calnovia.manage.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.calnovia.manage._comm.activity.H5ContainerActivity;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.UserSession;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.ConfirmDialog;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 魅族推送消息接收
 */
public class MeizuPushMessageReceiver extends MzPushMessageReceiver {
    
    /**
     * Push id from the latest onRegisterStatus. It may be null or empty when the status carries
     * none.
     */
    private String pushId;
    
    /**
     * 打开推送消息中的URL
     */
    private void openPushUrl(Context context, String message) {
        // Shared by the dialog's confirm button and onNotificationClicked, both passing the
        // callback's context. A missing type or url gives empty strings, so only type 9 with a
        // non-empty url opens a page, and malformed JSON is only logged.
        try {
            JSONObject pushObject = new JSONObject(message);
            
            String type = pushObject.optString("type", "");
            
            // 如果type=9，跳转到H5页面
            if ("9".equals(type)) {
                String url = pushObject.optString("url", "");
                if (!TextUtils.isEmpty(url)) {
                    // 拼接参数
                    String urlData = url + "&tokenId=" + UserSession.getTokenId()
                            + "&userId=" + UserSession.getUserId()
                            + "&os=0"
                            + "&clientId=" + UserSession.getClientId()
                            + "&groupType=" + UserSession.getGroupType()
                            + "&villageId=" + UserSession.getVillageId()
                            + "&version=" + AppConfig.versionCode;
                    
                    Intent h5Intent = new Intent(context, H5ContainerActivity.class);
                    h5Intent.putExtra("urlData", urlData);
                    h5Intent.putExtra("h5ClearCache", true);
                    
                    // 如果应用在前台，直接跳转
                    if (!App.getInstance().isBackground()) {
                        Activity activity = App.activityManager.getTopActivity();
                        if (activity != null) {
                            activity.startActivity(h5Intent);
                            return;
                        }
                    }
                    
                    // 无可用的前台Activity时，以新任务启动
                    h5Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(h5Intent);
                }
            }
        } catch (JSONException e) {
            Log.e("MeizuPushReceiver", "解析推送消息失败: " + e.getMessage());
        }
    }
    
    @Override
    public void onMessage(Context context, String s, String s1) {
        Log.i("MeizuPushReceiver", "onMessage: s=" + s + ", s1=" + s1);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        Log.i("MeizuPushReceiver", "onNotificationArrived: " + mzPushMessage);
        
        if (mzPushMessage == null) {
            return;
        }
        
        // The custom content string is parsed as-is. Malformed or empty content, or a missing type
        // or content field, throws JSONException, which is only logged. An empty title falls back
        // to 推送消息.
        String pushData = mzPushMessage.getSelfDefineContentString();
        try {
            JSONObject pushObject = new JSONObject(pushData);
            String type = pushObject.getString("type");
            
            // 如果type=9，且应用在前台，显示自定义Alert弹窗
            if ("9".equals(type) && !App.getInstance().isBackground()) {
                Activity activity = App.activityManager.getTopActivity();
                if (activity != null && !activity.isFinishing()) {
                    String title = pushObject.optString("title", "");
                    if (TextUtils.isEmpty(title)) {
                        title = "推送消息";
                    }
                    String message = pushObject.getString("content");
                    String sound = pushObject.optString("sound", "");
                    
                    // 在主线程显示弹窗
                    String finalTitle = title;
                    // Views must be built on the main thread. The callback's context is carried
                    // into showPushAlert so the confirm button can hand it to openPushUrl.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        showPushAlert(activity, sound, finalTitle, message, context, pushData);
                    });
                }
            }
        } catch (JSONException e) {
            Log.e("MeizuPushReceiver", "解析推送消息失败: " + e.getMessage());
        }
    }
    
    /**
     * 显示推送Alert弹窗
     * @param pushData 原始推送数据，用于解析URL
     */
    private void showPushAlert(Activity activity, String sound, String title, String message, Context context, String pushData) {
        if (!activity.isFinishing()) {
            // 播放声音
            MediaPlayer mp = null;
            // sound names a raw resource. An unknown name gives identifier 0, and
            // MediaPlayer.create may return null, so either way the dialog shows without sound.
            if (!StringUtils.isEmpty(sound)) {
                int soundResource = activity.getResources().getIdentifier(sound,
                        "raw", activity.getPackageName());
                if (soundResource != 0) {
                    mp = MediaPlayer.create(activity, soundResource);
                }
            }
            if (mp != null) {
                mp.start();
            }

            // 显示弹窗
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setContent(title, message, "取消", "去确认");
            // Position 1 is taken as confirm; other positions only dismiss. openPushUrl still
            // prefers the top activity if the app is in the foreground, and uses context only as
            // its fallback.
            dialog.setOnButtonClickListener((parent, convertView, position) -> {
                dialog.dismiss();
                if (position == 1) {
                    // 用户点击"去确认"，处理推送跳转
                    Log.i("MeizuPushReceiver", "用户点击确认按钮");
                    openPushUrl(context, pushData);
                }
            });

            MediaPlayer finalMp = mp;
            // The player is stopped and released whenever the dialog is dismissed, so it never
            // outlives the dialog.
            dialog.setOnDismissListener(dialog1 -> {
                // 释放MediaPlayer资源
                if (finalMp != null) {
                    finalMp.stop();
                    finalMp.release();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        Log.i("MeizuPushReceiver", "onNotificationClicked: " + mzPushMessage);
        
        if (mzPushMessage == null) {
            return;
        }
        
        String content = mzPushMessage.getSelfDefineContentString();
        // A tap goes straight to openPushUrl without confirmation and without a foreground check.
        // Empty content is ignored, and the type-9 and url checks happen inside openPushUrl.
        if (!TextUtils.isEmpty(content)) {
            Log.i("MeizuPushReceiver", "点击通知消息: " + content);
            // 处理推送点击事件
            openPushUrl(context, content);
        }
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        Log.i("MeizuPushReceiver", "onNotificationDeleted: " + mzPushMessage);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        Log.i("MeizuPushReceiver", "onPushStatus: " + pushSwitchStatus);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        Log.i("MeizuPushReceiver", "onRegisterStatus: " + registerStatus);
        
        // A null status is ignored. Otherwise the push id is kept in the field and uploaded only
        // when non-empty, e.g. push id 123 is sent as meizu@123.
        if (registerStatus == null) {
            return;
        }
        
        // 获取注册成功的PushId
        pushId = registerStatus.getPushId();
        Log.i("MeizuPushReceiver", "魅族推送注册, PushId: " + pushId);
        
        if (!TextUtils.isEmpty(pushId)) {
            uploadPushToken(pushId);
        }
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        Log.i("MeizuPushReceiver", "onSubAliasStatus: " + subAliasStatus);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        Log.i("MeizuPushReceiver", "onSubTagsStatus: " + subTagsStatus);
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        Log.i("MeizuPushReceiver", "onUnRegisterStatus: " + unRegisterStatus);
    }
    
    /**
     * 上传推送Token到服务器
     */
    private void uploadPushToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        
        // Saved to UserSession before the request, so the local value is updated even if the post
        // fails, where onError only logs the message.
        String pushToken = "meizu@" + token;
        UserSession.setPushToken(pushToken);
        
        ManageApi.postPushToken(pushToken, new ResponseCallback<String>() {
            @Override
            public void onSuccess(BaseResponse<String> result) {
                Log.i("MeizuPushReceiver", "推送token上传成功");
            }
            
            @Override
            public void onError(Throwable t, String msg) {
                Log.e("MeizuPushReceiver", "推送token上传失败: " + msg);
            }
        });
    }
}
