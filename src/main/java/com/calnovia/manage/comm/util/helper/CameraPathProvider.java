package com.calnovia.manage.comm.util.helper;

import com.calnovia.manage._comm.app.App;

/** Where the camera writes the photos it takes (in the external cache, which the FileProvider serves). */
public class CameraPathProvider {

    public static String getPath() {
        return App.getInstance().getExternalCacheDir().getAbsolutePath() + "/camera";
    }
}
