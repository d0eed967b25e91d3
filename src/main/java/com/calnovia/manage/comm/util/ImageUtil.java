package com.calnovia.manage.comm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.calnovia.manage._comm.util.BitmapUtils;

import java.io.File;

/** Picking a photo from the gallery or the camera, its thumbnail, and its compressed copy for upload. */
public class ImageUtil {

    public static Bitmap decodeThumbnail(String path, int size) {
        return BitmapUtils.decodeThumbnail(path, size);
    }

    /**
     * Writes the photo at path as a JPEG of the given quality into TempFiles.tempDir and returns the
     * copy's path. The photo is read again from path at upload size; the thumbnail is not used.
     */
    public static String compressImage(String path, Bitmap thumbnail, int quality) {
        return BitmapUtils.compressImage(path, TempFiles.tempDir + "/" + new File(path).getName(), quality);
    }

    /** The file path of a picked image: a file Uri's path, or the DATA column of a content Uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Opens the system gallery; the picked image's Uri comes back to onActivityResult. */
    public static void pickImage(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }

    /** Opens the camera to write a new photo into dir and returns the photo's path. */
    public static String takePhoto(Activity activity, int requestCode, String dir) {
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), requestCode);
        return file.getPath();
    }
}
