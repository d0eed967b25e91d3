package com.calnovia.manage._comm.util;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Base64 text of a file's bytes (images sent inside requests). */
public class FileBase64Encoder {
    /** Null when the file cannot be read. */
    public static String encodeFileToBase64(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
