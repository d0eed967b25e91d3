/*
 * Receives data messages and new tokens from the push SDK. A new token is prefixed with honor@,
 * saved in UserSession and posted to the server, and the result is only logged. A type-9 message
 * that arrives in the foreground becomes a ConfirmDialog on the top activity, shown on the main
 * thread with an optional raw sound. Its confirm button opens the message url, with session
 * parameters appended, in H5ContainerActivity. Background messages and other types produce no
 * dialog.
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
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 荣耀推送消息服务
 */
public class HonorPushMessageService extends HonorMessageService {
    
    /**
     * 打开推送消息中的URL
     */
    private void openPushUrl(Context context, String pushData) {
        // Parsing repeats at click time from the raw string. A missing type or url falls back to
        // empty, so only type 9 with a non-empty url starts a page, and malformed JSON is only
        // logged.
        try {
            JSONObject pushObject = new JSONObject(pushData);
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
                    h5Intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(h5Intent);
                }
            }
        } catch (JSONException e) {
            Log.e("HonorPushMessageService", "解析推送消息失败: " + e.getMessage());
        }
    }
    
    @Override
    public void onMessageReceived(HonorPushDataMsg message) {
        // 收到荣耀推送消息
        Log.i("HonorPushMessageService", "收到荣耀推送消息--荣耀也不支持app前台运行获取消息");
        
        // A null message is dropped. An empty or malformed data string, or one without type,
        // throws JSONException, which is only logged.
        if (message == null) {
            return;
        }
        
        try {
            String pushData = message.getData();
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
                    // content is optional here and defaults to empty, so a type-9 message without
                    // content still shows a dialog with an empty body. An empty title falls back
                    // to 推送消息.
                    String message_text = pushObject.optString("content", "");
                    String sound = pushObject.optString("sound", "");
                    
                    // 在主线程显示弹窗
                    String finalTitle = title;
                    // Views are created on the main thread; showPushAlert checks isFinishing again
                    // because the activity may finish before the post runs.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        showPushAlert(activity, sound, finalTitle, message_text, pushData);
                    });
                }
            }
        } catch (JSONException e) {
            Log.e("HonorPushMessageService", "解析推送消息失败: " + e.getMessage());
        }
    }
    
    /**
     * 显示推送Alert弹窗
     * @param pushData 原始推送数据，用于解析URL
     */
    private void showPushAlert(Activity activity, String sound, String title, String message, String pushData) {
        if (!activity.isFinishing()) {
            // 播放声音
            MediaPlayer mp = null;
            if (!StringUtils.isEmpty(sound)) {
                // getIdentifier returns 0 for an unknown raw name, and MediaPlayer.create can
                // return null, so in either case the dialog shows silently.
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
            // Position 1 counts as confirm and opens the url; any other position only closes the
            // dialog. The service is the context used for the fallback start.
            dialog.setOnButtonClickListener((parent, convertView, position) -> {
                dialog.dismiss();
                if (position == 1) {
                    // 用户点击"去确认"，处理推送跳转
                    Log.i("HonorPushMessageService", "用户点击确认按钮");
                    openPushUrl(HonorPushMessageService.this, pushData);
                }
            });

            MediaPlayer finalMp = mp;
            // Releasing on dismiss ties the player's lifetime to the dialog, whichever button or
            // action closes it.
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
    public void onNewToken(String token) {
        // 获取到荣耀推送Token
        Log.i("HonorPushMessageService", "荣耀推送Token: " + token);
        
        if (!TextUtils.isEmpty(token)) {
            uploadPushToken(token);
        }
    }
    
    /**
     * 上传推送Token到服务器
     */
    private void uploadPushToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        
        // Example: token abc becomes honor@abc. The value is saved locally before the post, so a
        // failed upload still leaves it set, and onError only logs.
        String pushToken = "honor@" + token;
        UserSession.setPushToken(pushToken);
        
        ManageApi.postPushToken(pushToken, new ResponseCallback<String>() {
            @Override
            public void onSuccess(BaseResponse<String> result) {
                Log.i("HonorPushMessageService", "荣耀推送token上传成功");
            }
            
            @Override
            public void onError(Throwable t, String msg) {
                Log.e("HonorPushMessageService", "荣耀推送token上传失败: " + msg);
            }
        });
    }
}
