/*
 * Receives vivo push callbacks. A new reg id is prefixed with "vivo@", saved to the user session
 * and posted to the server. Notifications that arrive while the app is in the foreground are shown
 * as a confirm dialog, with title, content and sound read from the notification's params map.
 * Confirming the dialog serializes the params back to JSON and passes them to openPushUrl, which
 * opens an H5 page only for type "9" with a non-empty url. Notification clicks are only logged, so
 * the dialog is the only path to the page in this class.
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
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vivo推送消息接收器
 */
public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    private static final String TAG = "VivoPushReceiver";

    /**
     * 打开推送链接
     */
    private void openPushUrl(Context context, String content) {
        try {
            JSONObject json = new JSONObject(content);
            // A missing type gives an empty string and no action; only "9" leads on to the url
            // check.
            String type = json.optString("type", "");

            if ("9".equals(type)) {
                // 获取URL并跳转
                String url = json.optString("url", "");
                // Parameters are joined with '&', so the url must already hold a query;
                // "page?id=5" becomes
                // "page?id=5&tokenId=...&userId=...&os=0&clientId=...&groupType=...&villageId=...&version="
                // followed by AppConfig.versionCode.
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
                    intent.putExtra("urlData", finalUrl);
                    intent.putExtra("h5ClearCache", true);

                    // 尝试使用当前Activity启动，如果不可用则使用传入的Context以新任务启动
                    if (!App.getInstance().isBackground()) {
                        // In the foreground, the current activity starts the page inside the
                        // existing task, and the return skips the new-task fallback.
                        Activity currentActivity = App.activityManager.getCurrentActivity();
                        if (currentActivity != null) {
                            currentActivity.startActivity(intent);
                            return;
                        }
                    }
                    // Used when the app is in the background or has no current activity; a
                    // non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "解析推送消息失败: " + e.getMessage());
        }
    }

    /**
     * 处理弹框确认按钮点击
     */
    private void handleDialogConfirm(ConfirmDialog confirmDialog, Activity topActivity, JSONObject jsonObject, View smallView, View contentView, int type) {
        // Dismissing first lets the dismiss listener stop and release the sound before the page
        // opens; only a value of 1 opens the page.
        confirmDialog.dismiss();
        if (type == 1) {
            Log.i(TAG, "用户点击确认按钮");
            //跳转H5
            openPushUrl(topActivity, jsonObject.toString());
        }
    }

    /**
     * 显示推送弹框
     */
    private void showPushDialog(Activity activity, String sound, String title, String msg,JSONObject jsonObject) {
        // Checked again because this runs later in a posted runnable, after
        // onForegroundMessageArrived has already checked the activity.
        if (!activity.isFinishing()) {
            MediaPlayer mediaPlayer = null;

            //播放音频（如果有）
            if (!StringUtils.isEmpty(sound)) {
                // Looks the sound name up as a raw resource; 0 means there is none, so the dialog
                // shows without sound.
                int resId = activity.getResources().getIdentifier(sound, "raw", activity.getPackageName());
                if (resId != 0) {
                    mediaPlayer = MediaPlayer.create(activity, resId);
                }
            }

            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

            ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setContent(title, msg, "取消", "去确认");
            confirmDialog.setOnButtonClickListener((view1, view2, i) -> handleDialogConfirm(confirmDialog, activity,jsonObject, view1, view2, i));

            // Captured by the dismiss listener, which releases the player however the dialog is
            // closed.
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



    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        // Clicks are only logged; opening the page depends on the foreground dialog.
        if (upsNotificationMessage != null) {
            Log.i(TAG, "onNotificationMessageClicked: " + upsNotificationMessage.toString());
        }

    }

    @Override
    public void onForegroundMessageArrived(UPSNotificationMessage upsNotificationMessage) {
        super.onForegroundMessageArrived(upsNotificationMessage);
        //应用在前台接收的通知消息，可能以自定义形式(自定义浮层、dialog)显示
        if (upsNotificationMessage.getParams()!=null){
            try {
                Map < String, String > stringStringMap = upsNotificationMessage.getParams();
                // Every value in the map is a string, so type is compared with the string "9";
                // getString throws when type is absent, and the catch logs it.
                JSONObject jsonObject = new JSONObject(stringStringMap);
                String type = jsonObject.getString("type");
                if ("9".equals(type)) {
                    if (!App.getInstance().isBackground()) {
                        // The dialog needs the app in the foreground and a current activity that
                        // is not finishing; otherwise the message is dropped here.
                        Activity topActivity = App.activityManager.getCurrentActivity();
                        if (topActivity != null && !topActivity.isFinishing()) {
                            String title = jsonObject.optString("title", "");
                            if (TextUtils.isEmpty(title)) {
                                title = "推送消息";
                            }
                            String msgContent = jsonObject.optString("content", "");
                            String sound = jsonObject.optString("sound", "");

                            String finalTitle = title;
                            // Runs on the main looper so the dialog is built on the UI thread; the
                            // params object is passed along for the confirm path.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                showPushDialog(topActivity, sound, finalTitle, msgContent, jsonObject);
                            });
                        }
                    }


                }

            } catch (JSONException e) {
                Log.e(TAG, "解析推送消息失败: " + e.getMessage());
            }
        }


    }

    private void uploadPushToken(String regId) {
        if (TextUtils.isEmpty(regId)) {
            return;
        }

        // Reg id "abc" becomes "vivo@abc"; this one string is both saved in the session and
        // posted.
        String tokenWithType = "vivo@" + regId;

        // 保存token
        UserSession.setPushToken(tokenWithType);

        // 上传到服务器
        ManageApi.postPushToken(tokenWithType, new ResponseCallback<String>() {
            // Upload results are only logged, and a failed upload is not retried here.
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                Log.i(TAG, "荣耀推送token上传成功");
            }

            @Override
            public void onError(Throwable e, String errorMsg) {
                Log.e(TAG, "荣耀推送token上传失败: " + errorMsg);
            }
        });
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.i(TAG, "onReceiveRegId: vivo regId = " + regId);

        // Null or empty ids are skipped both here and in uploadPushToken.
        if (!TextUtils.isEmpty(regId)) {
           uploadPushToken(regId);
        }
    }

}
