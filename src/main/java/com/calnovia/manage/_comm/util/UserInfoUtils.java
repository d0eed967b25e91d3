package com.calnovia.manage._comm.util;

/** The logged-in user's id. */
public class UserInfoUtils {
    public static String getUserId() {
        return AppPrefs.getUserId();
    }
}
