package com.calnovia.manage._comm.util;

/** The logged-in user as the push services and the trace screens read it (values kept by AppPrefs). */
public class UserSession {
    public static String getTokenId() { return AppPrefs.getTokenId(); }

    public static String getUserId() { return AppPrefs.getUserId(); }

    public static String getUserName() { return AppPrefs.getUserName(); }

    /** The user's real name, else the login name. */
    public static String displayName() {
        String name = AppPrefs.getSysUserName();
        return StringUtils.isEmptyString(name) ? AppPrefs.getUserName() : name;
    }

    public static String getClientId() { return AppPrefs.getClientId(); }

    public static String getGroupType() { return AppPrefs.getGroupType(); }

    public static String getManageGroupType() { return AppPrefs.getGroupType(); }

    public static String getRoleCode() { return AppPrefs.getGroupType(); }

    public static String getVillageId() { return AppPrefs.getVillageId(); }

    public static String currentVillageId() { return AppPrefs.getVillageId(); }

    public static String getVillageName() { return AppPrefs.getVillageName(); }

    public static void setPushToken(String token) { AppPrefs.setPushToken(token); }
}
