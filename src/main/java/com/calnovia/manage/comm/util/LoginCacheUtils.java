package com.calnovia.manage.comm.util;

import com.calnovia.manage._comm.util.AppPrefs;

/** Login name, password and village remembered between launches (kept by AppPrefs). */
public class LoginCacheUtils {
    public static String getUserName() { return AppPrefs.getUserName(); }

    public static String getUsername() { return AppPrefs.getUserName(); }

    public static String getPassword() { return AppPrefs.getPwd(); }

    public static String getVillageId() { return AppPrefs.getVillageId(); }

    public static void setVillageId(String villageId) { AppPrefs.setVillageId(villageId); }

    public static void saveVillageId(String villageId) { AppPrefs.setVillageId(villageId); }
}
