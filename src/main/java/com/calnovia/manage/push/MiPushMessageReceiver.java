/*
 * Receives Xiaomi push callbacks for registration results, notification arrival and clicks,
 * pass-through messages and other command results. A successful register result stores the reg id
 * in mRegId, prefixes it with "xiaomi@", saves it to the user session and posts it to the server.
 * For notifications whose JSON content has type "9", a click opens an H5 page with session
 * parameters appended. An arrival while the app is in the foreground shows a confirm dialog on the
 * main thread, which plays an optional raw sound and opens the same page when confirmed. Both
 * paths end in handlePushMessage, which parses the raw content string again.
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
import android.view.View;

import com.calnovia.manage._comm.activity.H5ContainerActivity;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.base.BaseResponse;
import com.calnovia.manage._comm.listener.HttpCallbacks.ResponseCallback;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.util.UserSession;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage._comm.widget.ConfirmDialog;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米推送消息接收器
 */
public class MiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushMessageReceiver";
    

    /**
     * Reg id from the last successful register result handled by this instance; it stays null
     * until then and is read back by getRegId.
     */
    private String mRegId;

    /**
     * 处理弹框确认按钮点击
     */
    private void handleDialogConfirm(ConfirmDialog confirmDialog, Context context, String content, View smallView, View contentView, int type) {
        // Dismissing first fires the dismiss listener set in showPushDialog, so any playing sound
        // is stopped and released before navigation starts. Only a value of 1 leads to
        // handlePushMessage; any other value just closes the dialog.
        confirmDialog.dismiss();
        if (type == 1) {
            Log.i(TAG, "用户点击确认按钮");
            handlePushMessage(context, content);
        }
    }

    /**
     * 显示推送弹框
     */
    private void showPushDialog(Activity topActivity, String sound, String title, String msg, Context context, String content) {
        // Checked again because this runs in a posted runnable, and the activity may have begun
        // finishing after the check in onNotificationMessageArrived.
        if (!topActivity.isFinishing()) {
            MediaPlayer mediaPlayer = null;

            //播放音频（如果有）
            if (!StringUtils.isEmpty(sound)) {
                // Looks the sound name up as a raw resource of the app package; 0 means there is
                // no such resource, so no player is created and the dialog appears silently.
                int resId = topActivity.getResources().getIdentifier(sound, "raw", topActivity.getPackageName());
                if (resId != 0) {
                    mediaPlayer = MediaPlayer.create(topActivity, resId);
                }
            }

            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

            ConfirmDialog confirmDialog = new ConfirmDialog(topActivity);
            confirmDialog.setContent(title, msg, "取消", "去确认");
            confirmDialog.setOnButtonClickListener((view1, view2, i) -> handleDialogConfirm(confirmDialog, context, content, view1, view2, i));

            // Copied to an effectively final local so the dismiss lambda can capture it; the
            // listener stops and releases the player however the dialog is closed.
            MediaPlayer finalMediaPlayer = mediaPlayer;
            confirmDialog.setOnDismissListener(dialog -> {
                if (finalMediaPlayer != null) {
                    finalMediaPlayer.stop();
                    finalMediaPlayer.release();
                }
            });

            confirmDialog.show();
        }
    }

    /**
     * 处理推送消息（统一方法）
     */
    private void handlePushMessage(Context context, String content) {
        try {
            JSONObject json = new JSONObject(content);
            // A missing type yields an empty string, so such messages are ignored; only "9" leads
            // to navigation and every other type falls through with no action.
            String type = json.optString("type", "");

            if ("9".equals(type)) {
                // 获取URL并跳转
                String url = json.optString("url", "");
                // Parameters are appended with '&', so the url is expected to already carry a
                // query; for url "page?id=5" the result begins "page?id=5&tokenId=" and ends with
                // "&version=" plus AppConfig.versionCode, with "&os=0" fixed in between.
                if (!TextUtils.isEmpty(url)) {
                    // 拼接公共参数到URL
                    String finalUrl = url + "&tokenId=" + UserSession.getTokenId() +
                            "&userId=" + UserSession.getUserId() + "&os=0" +
                            "&clientId=" + UserSession.getClientId() +
                            "&groupType=" + UserSession.getGroupType() +
                            "&villageId=" + UserSession.getVillageId() +
                            "&version=" + AppConfig.versionCode;

                    // 启动H5页面
                    Intent intent = new Intent(context, H5ContainerActivity.class);
                    // urlData carries the full address and h5ClearCache is set to true, both as
                    // extras for H5ContainerActivity.
                    intent.putExtra("urlData", finalUrl);
                    intent.putExtra("h5ClearCache", true);

                    // 尝试使用当前Activity启动，如果不可用则使用传入的Context以新任务启动
                    if (!App.getInstance().isBackground()) {
                        // In the foreground, starting from the current activity keeps the page in
                        // the app's existing task and needs no extra flag; the early return skips
                        // the fallback below.
                        Activity currentActivity = App.activityManager.getCurrentActivity();
                        if (currentActivity != null) {
                            currentActivity.startActivity(intent);
                            return;
                        }
                    }

                    // Reached when the app is in the background or no current activity is known;
                    // starting an activity from a non-activity context such as the receiver's
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, so a payload that fails to parse opens no page.
            Log.e(TAG, "解析推送消息失败: " + e.getMessage());
        }
    }

    /**
     * 上传推送token到服务器
     */
    private void uploadPushToken(String regId) {
        // A null or empty reg id is ignored, so nothing is saved or posted.
        if (TextUtils.isEmpty(regId)) {
            return;
        }

        // The prefix marks the vendor inside the single token string; reg id "abc" becomes
        // "xiaomi@abc", and this same string is both saved locally and posted.
        String tokenWithType = "xiaomi@" + regId;

        // 保存token
        UserSession.setPushToken(tokenWithType);

        // 上传到服务器
        ManageApi.postPushToken(tokenWithType, new ResponseCallback<String>() {
            // Upload results are only logged; on failure the token stays saved in the session and
            // nothing here retries the upload.
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                Log.i(TAG, "推送token上传成功");
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                Log.e(TAG, "推送token上传失败: " + errorMsg);
            }
        });
    }

    /**
     * 获取RegId
     */
    public String getRegId() {
        return mRegId;
    }
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onCommandResult: " + message.toString());
        String command = message.getCommand();
        
        // Result code 0 is treated as success for every command; only register changes state,
        // while the alias and topic branches just log.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The first command argument is taken as the reg id, which assumes that a
                // successful register result carries at least one argument.
                mRegId = message.getCommandArguments().get(0);
                Log.i(TAG, "小米推送注册成功, RegId: " + mRegId);

                // Each successful register result, whether it arrives here or through
                // onReceiveRegisterResult, saves and posts the token again.
                uploadPushToken(mRegId);
            } else {
                Log.e(TAG, "小米推送注册失败: " + message.getReason());
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                Log.i(TAG, "设置Alias成功");
            } else {
                Log.e(TAG, "设置Alias失败: " + message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                Log.i(TAG, "取消Alias成功");
            } else {
                Log.e(TAG, "取消Alias失败: " + message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                Log.i(TAG, "订阅Topic成功");
            } else {
                Log.e(TAG, "订阅Topic失败: " + message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                Log.i(TAG, "取消订阅Topic成功");
            } else {
                Log.e(TAG, "取消订阅Topic失败: " + message.getReason());
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageArrived: " + message.toString());
        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            Log.i(TAG, "收到通知消息: " + content);
        }
        try {
            // getString below throws JSONException when type is absent, which is caught and
            // logged; handlePushMessage instead ignores a missing type silently.
            JSONObject jsonObject = new JSONObject(content);
            String type = jsonObject.getString("type");
            if ("9".equals(type)) {
                // 应用在前台时显示弹框
                if (!App.getInstance().isBackground()) {
                    // The dialog is offered only while the app is in the foreground with a current
                    // activity that is not finishing; otherwise arrival does nothing here and the
                    // message acts only through a notification click.
                    Activity topActivity = App.activityManager.getCurrentActivity();
                    if (topActivity != null && !topActivity.isFinishing()) {
                        String title = jsonObject.optString("title", "");
                        if (TextUtils.isEmpty(title)) {
                            title = "推送消息";
                        }
                        String msgContent = jsonObject.optString("content", "");
                        String sound = jsonObject.optString("sound", "");

                        String finalTitle = title;
                        // Posting to the main looper builds and shows the dialog on the UI thread;
                        // the raw content string is passed along, so confirming parses it exactly
                        // as a notification click would.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            showPushDialog(topActivity, sound, finalTitle, msgContent, context, content);
                        });
                    }
                }

            }
        } catch (JSONException e) {
            Log.e(TAG, "解析推送消息失败: " + e.getMessage());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageClicked: " + message.toString());
        // A click skips the dialog and goes straight to navigation with the raw content.
        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            Log.i(TAG, "点击通知消息: " + content);
        }

        // 处理推送消息
        handlePushMessage(context, content);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v(TAG, "onReceivePassThroughMessage: " + message.toString());
        // Pass-through content is only logged; no dialog or navigation follows.
        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            Log.i(TAG, "收到透传消息: " + content);
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onReceiveRegisterResult: " + message.toString());
        String command = message.getCommand();
        
        // Same handling as the register branch of onCommandResult: on code 0 the first argument
        // becomes mRegId and is uploaded.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = message.getCommandArguments().get(0);
                Log.i(TAG, "小米推送注册成功, RegId: " + mRegId);

                uploadPushToken(mRegId);
            } else {
                Log.e(TAG, "小米推送注册失败: " + message.getReason());
            }
        }
    }
}
