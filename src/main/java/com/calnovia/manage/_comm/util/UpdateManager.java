/*
 * Downloads a new APK with FileDownloader, shows its progress in a notification and opens the
 * package installer when it completes; openAppMarket offers the app-store page for this app
 * instead. startDownload goes straight to downloadApk, which stores the context, sets downloading,
 * prepares the channel and notification builder, then starts a task whose listener updates one
 * notification id and reports to UpdateListener. downloading returns to false only in the
 * completed and error callbacks, so it stays true while a download is paused.
 */
package com.calnovia.manage._comm.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.entity.result.UpdateResult;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.umzid.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateManager {
    private static UpdateManager instance;

    private UpdateManager() {}

    public static UpdateManager getInstance() {
        if (instance == null)
            instance = new UpdateManager();
        return instance;
    }

    /**
     * Maps the lowercased AppConfig.manufacturer to the package of that vendor's app store; an
     * empty or unlisted manufacturer gives null.
     */
    private static String getMarketPackage() {
        String manufacturer = AppConfig.manufacturer;
        if (StringUtils.isEmptyString(manufacturer)) {
            return null;
        }
        manufacturer = manufacturer.toLowerCase();
        Map<String, String> manufactureAndPackage = new HashMap<>();
        manufactureAndPackage.put("huawei", "com.huawei.appmarket");
        manufactureAndPackage.put("redmi", "com.xiaomi.market");
        manufactureAndPackage.put("xiaomi", "com.xiaomi.market");
        manufactureAndPackage.put("vivo", "com.bbk.appstore");
        manufactureAndPackage.put("oppo", "com.oppo.market");
        manufactureAndPackage.put("oneplus", "com.oppo.market");
        manufactureAndPackage.put("honor", "com.hihonor.appmarket");
        manufactureAndPackage.put("meizu", "com.meizu.mstore");
        if (manufactureAndPackage.containsKey(manufacturer)) {
            return manufactureAndPackage.get(manufacturer);
        }
        return null;
    }

    /**
     * Set by each downloadApk call and used to start the installer.
     */
    private Context mContext;
    // 是否正在下载
    private boolean downloading;

    // 下载进度通知ID
    private int notificationId = 111;
    // 下载刷新进度通知
    private NotificationManager notificationManager;

    public boolean isDownloading() {
        return downloading;
    }

    // *********************************************************************************************************************************
    // 暴露给外界的方法
    // *********************************************************************************************************************************
    public void startDownload(Context context, UpdateResult versionInfo,
                              UpdateListener v) {
        downloadApk(context, versionInfo, v);
    }

    /**
     * 打开应用市场
     */
    public static boolean openAppMarket(Context appContext) {
        try {
            String packageName = getMarketPackage();
            // A market details URI for this app's own package; with no known store package the
            // intent is left open to any app that handles it.
            String url = "market://details?id=" + App.getInstance().getPackageName();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (packageName != null) {
                intent.setPackage(packageName);
            }
            // NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no handler installed, resolveActivity is null and false is returned instead of
            // startActivity throwing.
            if (intent.resolveActivity(appContext.getPackageManager()) != null) {
                appContext.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 下载apk
     */
    public void downloadApk(Context context, UpdateResult versionInfo,
                             UpdateListener v) {
        // FileDownloader must be set up before getImpl() is used below.
        FileDownloader.setup(context);
        mContext = context;
        downloading = true; // 设置为正在下载中
        // Version 2.1 with a URL ending in app.apk gives v2.1_app.apk in the cache folder.
        String fileName = "v" + versionInfo.getVersion() + "_" + FileUtils.getFileNameFromUrl(versionInfo.getDownloadUrl());
        String savePath = FileUtils.getCachePathWithSlash(context) + fileName;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26; this id must equal the one given to the builder, or the
        // notification is not shown on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "ajhy_new_download";
            String CHANNEL_NAME = "下载";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ajhy_new_download");
        builder.setContentTitle(mContext.getString(R.string.app_name) + "版本更新中");
        builder.setTicker("正在下载安装包…");
        builder.setContentText("下载进度: 0 %");
        builder.setSmallIcon(R.drawable.ic_notify_small);
        // Progress updates reuse one id, and this keeps them from alerting again after the first.
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(true);
        BaseDownloadTask task = FileDownloader.getImpl().create(versionInfo.getDownloadUrl());
        task.setPath(savePath);
        BaseDownloadTask downloadTask = task.setListener(new FileDownloadListener() {
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                // 已连接，进度归零
                builder.setContentText("下载进度: 0 %");
                builder.setProgress(100, 0, false);
                notificationManager.notify(notificationId, builder.build());
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The long multiply keeps large files from overflowing int, e.g. 30,000,000 of
                // 60,000,000 bytes gives 50; an unknown size of 0 or less shows 0, and values over
                // 100 are clamped.
                long percent = totalBytes > 0 ? soFarBytes * 100L / totalBytes : 0;
                if (percent > 100) {
                    percent = 100;
                }
                // 下载进度
                builder.setContentText("下载进度: ".concat(percent + "").concat(" %"));
                // 用来控制下载进度条
                int styleProgress = (int) percent;
                builder.setProgress(100, styleProgress, false);
                notificationManager.notify(notificationId, builder.build());
                // Reported on every progress event, even when the percentage is unchanged.
                v.onProgress(percent); // 暴露给外面的接口
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Reports success before clearing downloading and launching the installer.
                v.onFinished(true); // 下载完成，才会回调这个方法
                downloading = false;
                // 安装apk
                installApk();
            }

            /**
             * 安装应用
             */
            private void installApk() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri apkUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(savePath));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    apkUri = Uri.fromFile(new File(savePath));
                }
                intent.setDataAndType(apkUri,
                        "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

                // Tapping the notification afterwards reopens the installer with the same intent.
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
                builder.setContentIntent(contentIntent);
                notificationManager.notify(notificationId, builder.build());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Failure only reports false and clears the flag; the notification keeps its last
                // progress.
                v.onFinished(false);
                downloading = false;
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            }

            @Override
            protected void started(BaseDownloadTask task) {
            }
        });
        downloadTask.start();
    }

    /**
     * 更新监听
     */
    public interface UpdateListener {
        /**
         * 下载进度;
         */
        void onProgress(long p);

        /**
         * 完成；
         */
        void onFinished(boolean isSuccess);
    }
}
