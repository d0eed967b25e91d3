package com.calnovia.manage.comm;

/** The rows of the sheet that asks where a photo comes from: the gallery first, the camera second. */
public class PhotoSourceOptions {

    public static String[] getOptions() {
        return new String[]{"相册", "拍照"};
    }
}
