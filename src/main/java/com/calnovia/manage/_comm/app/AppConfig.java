/*
 * Holds process-wide static settings and device facts. App fills the device, version, channel, id
 * and screen fields during startup, and other code reads and writes these fields directly.
 */
package com.calnovia.manage._comm.app;

import com.calnovia.manage._comm.entity.HouseDetailEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppConfig {

    public static String osVersion;
    public static String manufacturer;
    public static String deviceModel;

    // 单线程执行器
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static String emptyText = "";
    public static String emptyTextSecond = "";
    public static String unusedText = null;

    public static boolean leakCanaryEnabled = false;
    public static String deviceUuid;
    public static int sdkVersion;
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    public static String channelId;
    public static int versionCode;
    public static String versionName;
    public static String userKey;
    /** Device identifiers the system no longer hands to apps: left empty. */
    public static String imsi;
    public static String imei;
    public static String mac;
    /** Screen diagonal in inches. */
    public static double screenSize;
    /** Set when the current village changed. */
    public static boolean villageChanged;

    public static void setVillageChanged(boolean changed) {
        villageChanged = changed;
    }

    /**
     * One shared instance is created when the class loads, so readers get an object until
     * something assigns a different value.
     */
    public static HouseDetailEntity houseDetail = new HouseDetailEntity();

    public static App getApp() {
        // Returns null until App.onCreate has run.
        return App.getInstance();
    }
}
