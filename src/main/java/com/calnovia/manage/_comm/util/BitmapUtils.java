package com.calnovia.manage._comm.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Decoding of picked photos as small thumbnails, and JPEG compression of photos before upload. */
public class BitmapUtils {
    /** Longest side of a compressed photo. */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image at path, sub-sampled by a power of two while both sides stay at least
     * size; null when it cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (size > 0 && options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeThumbnail(String path, int size) { return decodeSampledBitmap(path, size); }

    public static Bitmap decodeBitmap(String path, int size) { return decodeSampledBitmap(path, size); }

    public static Bitmap decodeSampled(String path, int size) { return decodeSampledBitmap(path, size); }

    public static Bitmap decodeScaledBitmap(String path, int size) { return decodeSampledBitmap(path, size); }

    public static Bitmap getScaledBitmap(String path, int size) { return decodeSampledBitmap(path, size); }

    public static Bitmap getThumbnail(String path, int size) { return decodeSampledBitmap(path, size); }

    public static Bitmap loadBitmap(String path, int size) { return decodeSampledBitmap(path, size); }

    /**
     * Writes the photo at srcPath to destPath as a JPEG of the given quality, its longest side
     * reduced to about MAX_SIDE, and returns destPath. Throws when the photo cannot be read or written.
     */
    public static String compressImage(String srcPath, String destPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null)
            throw new IllegalArgumentException("Cannot decode image " + srcPath);
        File dest = new File(destPath);
        if (dest.getParentFile() != null)
            dest.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return destPath;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            bitmap.recycle();
        }
    }

    public static String compress(String srcPath, String destPath, int quality) {
        return compressImage(srcPath, destPath, quality);
    }
}
