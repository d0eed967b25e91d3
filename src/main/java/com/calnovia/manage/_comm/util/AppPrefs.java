/*
 * Wraps the default SharedPreferences of App with typed getters and setters, one string key per
 * value. Each write uses its own editor and commit, so the value is stored when the setter returns
 * and is readable at once. String reads never yield null. Server settings are kept as raw JSON for
 * their readers to parse; the house labels are the only list this class parses itself.
 */
package com.calnovia.manage._comm.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.bean.VillageHouseLabelBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The session and app state kept in the default SharedPreferences: login (token, user, password),
 * the current village, the police station, the server config and first-run/consent flags.
 * clearSession removes the login and village values and keeps device and consent values.
 */
@SuppressWarnings("deprecation")
public class AppPrefs {
    /**
     * These strings are the stored key names; changing one leaves values saved under the old name
     * unread, so an update would look like a logged-out or first-run state.
     */
    private static final String TOKEN_ID = "tokenId";
    private static final String USER_ID = "userId";
    private static final String USER_NAME = "userName";
    private static final String PWD = "pwd";
    private static final String SYS_USER_NAME = "sysUserName";
    private static final String USER_TYPE = "userType";
    private static final String SYS_USER_TYPE = "sysUserType";
    private static final String GROUP_TYPE = "groupType";
    private static final String LOGGED_IN = "loggedIn";
    private static final String VILLAGE_ID = "villageId";
    private static final String VILLAGE_NAME = "villageName";
    private static final String VILLAGE_TYPE = "villageType";
    private static final String VILLAGE_HOUSE_LABELS = "villageHouseLabels";
    private static final String POLICE_CODE = "policeCode";
    private static final String POLICE_NAME = "policeName";
    private static final String CONFIG = "config";
    private static final String HOME_SETTING = "homeSetting";
    private static final String DEVICE_SET = "deviceSet";
    private static final String DATA_SOURCE_FOR_USER = "dataSourceForUser";
    private static final String ALL_DOOR_JSON = "allDoorJson";
    private static final String CLIENT_ID = "clientId";
    private static final String UUID = "uuid";
    private static final String PUSH_TOKEN = "pushToken";
    private static final String VERSION_CODE = "versionCode";
    private static final String DATA_H5_VERSION = "dataH5Version";
    private static final String FIRST_ENTER_APP = "firstEnterApp";
    private static final String AGREED = "agreed";
    private static final String SAFE_AGREE = "safeAgree";

    /** Values that belong to one login; removed by clearSession. */
    private static final String[] SESSION_KEYS = {TOKEN_ID, USER_ID, SYS_USER_NAME, USER_TYPE, SYS_USER_TYPE,
            GROUP_TYPE, LOGGED_IN, VILLAGE_ID, VILLAGE_NAME, VILLAGE_TYPE, VILLAGE_HOUSE_LABELS, POLICE_CODE,
            POLICE_NAME, CONFIG, HOME_SETTING, DEVICE_SET, DATA_SOURCE_FOR_USER, ALL_DOOR_JSON};

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    }

    private static String get(String key) {
        // A key never written, or written with null (which SharedPreferences treats as a removal),
        // reads as an empty string, so callers get "" rather than null.
        return prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        // commit blocks the calling thread until the value is written to disk.
        prefs().edit().putString(key, value).commit();
    }

    private static void put(String key, boolean value) {
        // A key must always be read with the type it was written with; reading a boolean key
        // through get would throw ClassCastException.
        prefs().edit().putBoolean(key, value).commit();
    }

    /** Removes the values of the logged-in session. */
    public static void clearSession() {
        // All removals go through one editor and one commit. USER_NAME and PWD are not in
        // SESSION_KEYS, so the saved login name and password survive; afterwards isLoggedIn reads
        // false and getVillageId reads "".
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : SESSION_KEYS)
            editor.remove(key);
        editor.commit();
    }

    // ---- login ----

    public static String getTokenId() { return get(TOKEN_ID); }

    public static void setTokenId(String tokenId) { put(TOKEN_ID, tokenId); }

    /**
     * Same stored value as getTokenId under a second name.
     */
    public static String getUserToken() { return getTokenId(); }

    public static String getUserId() { return get(USER_ID); }

    public static void setUserId(String userId) { put(USER_ID, userId); }

    public static String getUserName() { return get(USER_NAME); }

    public static void setUserName(String userName) { put(USER_NAME, userName); }

    public static String getPwd() { return get(PWD); }

    public static void setPwd(String pwd) { put(PWD, pwd); }

    public static String getSysUserName() { return get(SYS_USER_NAME); }

    public static void setSysUserName(String name) { put(SYS_USER_NAME, name); }

    public static String getUserType() { return get(USER_TYPE); }

    public static void setUserType(String userType) { put(USER_TYPE, userType); }

    public static String getSysUserType() { return get(SYS_USER_TYPE); }

    public static void setSysUserType(String sysUserType) { put(SYS_USER_TYPE, sysUserType); }

    public static String getGroupType() { return get(GROUP_TYPE); }

    public static void setGroupType(String groupType) { put(GROUP_TYPE, groupType); }

    /**
     * False until setLoggedIn(true), and false again after clearSession.
     */
    public static boolean isLoggedIn() { return prefs().getBoolean(LOGGED_IN, false); }

    public static void setLoggedIn(boolean loggedIn) { put(LOGGED_IN, loggedIn); }

    // ---- village and police station ----

    public static String getVillageId() { return get(VILLAGE_ID); }

    public static void setVillageId(String villageId) { put(VILLAGE_ID, villageId); }

    public static String getVillageName() { return get(VILLAGE_NAME); }

    public static void setVillageName(String villageName) { put(VILLAGE_NAME, villageName); }

    public static String getVillageType() { return get(VILLAGE_TYPE); }

    public static void setVillageType(String villageType) { put(VILLAGE_TYPE, villageType); }

    /** House labels of the village, an empty list when none are saved. */
    public static List<VillageHouseLabelBean> getVillageHouseLabels() {
        // An unset key reads as "", for which Gson returns null, as it does for the text "null"
        // stored by setVillageHouseLabels(null); both end as a new empty list. The anonymous
        // TypeToken keeps the element type, so Gson builds VillageHouseLabelBean objects;
        // malformed JSON throws from fromJson.
        List<VillageHouseLabelBean> list = new Gson().fromJson(get(VILLAGE_HOUSE_LABELS),
                new TypeToken<List<VillageHouseLabelBean>>() {}.getType());
        return list == null ? new ArrayList<VillageHouseLabelBean>() : list;
    }

    public static void setVillageHouseLabels(List<VillageHouseLabelBean> labels) {
        // Replaces the whole stored list on each call; a null list is stored as the text null.
        put(VILLAGE_HOUSE_LABELS, new Gson().toJson(labels));
    }

    public static String getPoliceCode() { return get(POLICE_CODE); }

    public static void setPoliceCode(String policeCode) { put(POLICE_CODE, policeCode); }

    public static String getPoliceName() { return get(POLICE_NAME); }

    public static void setPoliceName(String policeName) { put(POLICE_NAME, policeName); }

    // ---- server settings (raw JSON answers) ----

    /** Answer of the settings request (BaseResponse of SettingResult), read by SettingFlags. */
    public static String getConfig() { return get(CONFIG); }

    /**
     * Stores the text as given, without parsing, so a malformed answer only shows up when it is
     * read.
     */
    public static void setConfig(String config) { put(CONFIG, config); }

    public static void saveHomeSetting(String json) { put(CONFIG, json); }

    /**
     * Like the next two setters, this key has no getter here; apart from its setter, clearSession
     * is the only code here that touches it.
     */
    public static void setDeviceSet(String json) { put(DEVICE_SET, json); }

    public static void setDataSourceForUser(String json) { put(DATA_SOURCE_FOR_USER, json); }

    public static void saveAllDoorJson(String json) { put(ALL_DOOR_JSON, json); }

    // ---- device and app ----

    public static String getClientId() { return get(CLIENT_ID); }

    public static void setClientId(String clientId) { put(CLIENT_ID, clientId); }

    /** Token of the phone maker's push service. */
    public static void setPushToken(String token) { put(PUSH_TOKEN, token); }

    public static String getUuidString() { return get(UUID); }

    /**
     * Kept across logouts, because clearSession skips this key.
     */
    public static void setUuidString(String uuid) { put(UUID, uuid); }

    /**
     * Stored as an int, so any reader must use getInt on this key.
     */
    public static void setVersionCode(int versionCode) { prefs().edit().putInt(VERSION_CODE, versionCode).commit(); }

    /**
     * 0 until setDataH5Version is first called; clearSession does not reset it.
     */
    public static int getDataH5Version() { return prefs().getInt(DATA_H5_VERSION, 0); }

    public static void setDataH5Version(int version) { prefs().edit().putInt(DATA_H5_VERSION, version).commit(); }

    /**
     * Defaults to true, so a fresh install counts as a first entry until setFirstEnterApp(false)
     * is saved; clearSession leaves it alone.
     */
    public static boolean isFirstEnterApp() { return prefs().getBoolean(FIRST_ENTER_APP, true); }

    public static void setFirstEnterApp(boolean first) { put(FIRST_ENTER_APP, first); }

    /** The privacy agreement of the first launch was accepted. */
    public static void setAgreed(boolean agreed) { put(AGREED, agreed); }

    /** The safety notice of the home screen was accepted. */
    public static boolean isSafeAgree() { return prefs().getBoolean(SAFE_AGREE, false); }

    /**
     * Not in SESSION_KEYS, so the acceptance survives logout.
     */
    public static void setSafeAgree(boolean agree) { put(SAFE_AGREE, agree); }
}
