package com.calnovia.manage.comm.util;

import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.FileUtils;

import java.io.File;

/** The folder of a screen's temporary files (compressed photos), deleted when the screen closes. */
public class TempFiles {

    public static String tempDir = App.getInstance().getExternalCacheDir().getAbsolutePath() + "/temp";

    /** Deletes the file, or the folder with all it holds. */
    public static void delete(File file) {
        FileUtils.deleteFile(file);
    }
}
