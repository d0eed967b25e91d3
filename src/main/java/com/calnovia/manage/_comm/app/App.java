/*
 * Sets up the app's shared services at startup and keeps process-wide state. onCreate stores the
 * static instance and registers AppManager for activity lifecycle callbacks. It then configures
 * xUtils, AutoSize, the screen metrics, the ZXing library and the API base URL. On the first
 * launch it only pre-initialises analytics; otherwise it runs initAll, which fills device data
 * into AppConfig, sets up logging, may install LeakCanary and starts full analytics on a
 * background thread. Two activity stacks let callers finish groups of screens together.
 */
package com.calnovia.manage._comm.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.util.AppManager;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.DensityUtils2;
import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.http.ManageApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.Stack;
import java.util.UUID;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import org.xutils.common.util.MD5;
import org.xutils.x;

public class App extends Application {

    private static App instance;
    /**
     * appHelper and activityManager refer to the same AppManager instance.
     */
    public static AppManager appHelper;
    public static AppManager activityManager;
    public static int screenWidth;

    public Stack<Activity> activityStack = new Stack<>();
    public Stack<Activity> secondaryActivityStack = new Stack<>();

    /**
     * Runs the full analytics SDK setup; it is called from the background thread started in
     * initUmengAnalytics.
     */
    static void initUmeng(Context context) {
        initUmengSdk(context);
    }

    private static void initUmengSdk(Context context) {
        //初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", null, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        // 选用手动页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
    }

    public static App getInstance() {
        return instance;
    }

    private void initDeviceInfo() {
        try {
            AppConfig.osVersion = Build.VERSION.RELEASE;
            AppConfig.manufacturer = Build.MANUFACTURER;
            AppConfig.deviceModel = Build.MODEL;
            AppConfig.sdkVersion = Build.VERSION.SDK_INT;

            AppConfig.versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            AppConfig.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            // Made only while still empty, as an MD5 of a fixed prefix, the compact current date
            // and a fixed suffix, so its value depends on the date of the launch that made it.
            if (TextUtils.isEmpty(AppConfig.userKey)) {
                AppConfig.userKey = MD5.md5("username" + StringUtils.getDateCompact() + ",fh,");
            }

            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(this.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                // If the UMENG_CHANNEL entry is absent, getString returns null and String.valueOf
                // turns it into the text "null".
                AppConfig.channelId = String.valueOf(appInfo.metaData.getString("UMENG_CHANNEL"));
            }
            // The id is saved to AppPrefs when first made and read back on later launches, so it
            // stays the same until the prefs are cleared.
            if (TextUtils.isEmpty(AppPrefs.getUuidString())) {
                AppConfig.deviceUuid = UUID.randomUUID().toString();
                if (TextUtils.isEmpty(AppConfig.deviceUuid))
                    AppConfig.deviceUuid = System.currentTimeMillis() + "";
                AppPrefs.setUuidString(AppConfig.deviceUuid);
            } else {
                AppConfig.deviceUuid = AppPrefs.getUuidString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射安装LeakCanary内存检测工具
     */
    private void installLeakCanary() {
        if (!AppConfig.leakCanaryEnabled) {
            return;
        }
        try {
            // Loaded by reflection so the app runs without LeakCanary on the classpath; an absent
            // class or any call failure is only logged.
            Class localClass = Class.forName("com.squareup.leakcanary.LeakCanary");
            Boolean isInAnalyzerProcess = (Boolean) localClass.getMethod("isInAnalyzerProcess", new Class[]{Context.class}).invoke(null, new Object[]{this});
            // Installation is skipped inside LeakCanary's separate analysis process.
            if (isInAnalyzerProcess) {
                return;
            }
            localClass.getMethod("install", new Class[]{Application.class}).invoke(null, new Object[]{this});
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * 配置日志
     */
    private void initLogger() {
        PrettyFormatStrategy.Builder configBuilder = PrettyFormatStrategy.newBuilder();
        configBuilder.showThreadInfo(false);
        PrettyFormatStrategy config = configBuilder.build();
        // This adapter's isLoggable always returns false, so pretty-format output is never printed
        // and log lines come only from the CSV-format adapter added next.
        Logger.addLogAdapter(new AndroidLogAdapter(config) {
            @Override
            public boolean isLoggable(int level, String tag) {
                return false;
            }
        });

        Logger.addLogAdapter(new AndroidLogAdapter(CsvFormatStrategy.newBuilder().build()));
    }

    private void initScreenMetrics() {
        AppConfig.screenWidth = DensityUtils2.getScreenWidth(this);
        AppConfig.screenHeight = DensityUtils2.getScreenHeight(this);
        AppConfig.screenDensity = getResources().getDisplayMetrics().density;
        screenWidth = AppConfig.screenWidth;
        // The pixel diagonal divided by dots per inch gives inches: 1080 by 1920 at 480 dpi gives
        // a hypot of about 2202.9, so the size is about 4.59.
        AppConfig.screenSize = Math.hypot(AppConfig.screenWidth, AppConfig.screenHeight) / getResources().getDisplayMetrics().densityDpi;
    }

    public void initAll() {
        initDeviceInfo();
        initLogger();
        // Runs after initLogger, so a failure logged here reaches an installed log adapter.
        installLeakCanary();

        //异步: 友盟统计
        initUmengAnalytics(false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before onCreate so classes in secondary dex files can load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        appHelper = AppManager.getInstance();
        activityManager = appHelper;
        // Registering AppManager as lifecycle callbacks lets it see each activity created in this
        // process.
        registerActivityLifecycleCallbacks(activityManager);
        // Xutils3
        x.Ext.init(this);
        AutoSize.checkAndInit(this);
        AutoSizeConfig.getInstance()
                .setExcludeFontScale(true)     // 不跟随系统字体大小调整
                .setUseDeviceSize(true)        // 是否使用设备的实际尺寸做适配
                .setBaseOnWidth(true)          // 是否以宽度为基准进行适配
                .setLog(false);                // 是否打印 AutoSize 的内部日志

        d.b.a.o.a(this);

        initScreenMetrics();

        ZXingLibrary.initDisplayOpinion(this);

        // 服务器地址.
        ManageApi.setBaseUrl(this.getResources().getString(R.string.manageApiUrl));

        // On the first launch initAll is not run here, so device info, logging and full analytics
        // stay unset until something calls it.
        if (AppPrefs.isFirstEnterApp()) {
            initUmengAnalytics(true);
        } else {
            initAll();
        }
    }

    private void initUmengAnalytics(boolean preInitOnly) {
        // 关闭友盟日志
        UMConfigure.setLogEnabled(false);
        // preInit runs on the calling thread; full init runs on a new thread so onCreate is not
        // held up by it.
        if (preInitOnly)
            UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", null);
        else new Thread(new Runnable() {
            @Override
            public void run() {
                initUmeng(App.this.getApplicationContext());
            }
        }).start();
    }

    /** True unless a screen of the app is in the foreground. */
    public boolean isBackground() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // A null process list, or no entry for this package, leads to true; only a
        // foreground-importance entry for this package gives false.
        if (am.getRunningAppProcesses() != null)
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses())
                if (info.processName.equals(getPackageName()))
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        return true;
    }

    /**
     * 关闭次界面
     */
    public void finishSecondaryActivities() {
        try {
            // The try surrounds the whole loop, so an exception from one activity stops the
            // remaining ones from being finished.
            for (Activity activity : secondaryActivityStack) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pushSecondaryActivity(Activity activity) {
        secondaryActivityStack.add(activity);
    }

    /**
     * Finish all activities which are pushed.
     */
    public void finishAllActivities() {
        // As with the secondary stack, the first exception ends the loop and is only printed.
        try {
            for (Activity activity : activityStack) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
