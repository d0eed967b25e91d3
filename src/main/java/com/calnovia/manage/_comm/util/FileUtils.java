/*
 * Builds paths under the app's external cache folder, deletes a file or a whole folder tree, and
 * derives a download file name from a URL. Both deleteFile overloads delete depth first, children
 * before their folder, and return false if any single delete failed or the path is missing.
 */
package com.calnovia.manage._comm.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.UUID;

public class FileUtils {

    /**
     * 获取缓存文件夹
     */
    public static String getCachePath(Context context) {
        // getExternalCacheDir can return null when shared storage is unavailable, which makes
        // these path getters throw.
        return context.getExternalCacheDir().getAbsolutePath();
    }

    public static String getCachePathWithSlash(Context context) {
        return context.getExternalCacheDir().getAbsolutePath() + "/";
    }

    /**
     * 获取压缩图片文件夹
     */
    public static String getCompressImgPath(Context context) {
        // Only builds the path string; the folder is not created here.
        return context.getExternalCacheDir().getAbsolutePath() + "/compressImg";
    }

    /**
     * 获取压缩图片文件夹
     */
    public static String getCompressImgPathWithSlash(Context context) {
        return context.getExternalCacheDir().getAbsolutePath() + "/compressImg/";
    }

    /**
     * 删除文件或文件夹（包括其中的内容）
     */
    public static boolean deleteFile(File fileName) {
        try {
            // 判断文件是否存在
            if (fileName.exists()) {
                boolean flag = true;
                // 判断是否是文件夹
                if (fileName.isDirectory()) {
                    // listFiles returns null if the folder can't be read; the loop then throws and
                    // the catch returns false.
                    File[] files = fileName.listFiles();
                    for (File file : files) {
                        // &= keeps deleting after a failed child while remembering the failure.
                        flag &= deleteFile(file);
                    }
                    // The folder goes last because File.delete fails on a non-empty directory.
                    flag &= fileName.delete();
                }
                // A directory deleted above is no longer a file, so this only runs for plain
                // files.
                if (fileName.isFile()) {
                    flag &= fileName.delete();
                }

                if (!flag) {
                    Log.e(null, "Delete failed;");
                }
                return flag;
            } else {
                Log.e(null, "File does not exist.");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 从下载地址中截取文件名，截取不到时随机生成apk文件名
     */
    public static String getFileNameFromUrl(String url) {
        String name;
        int l = url.lastIndexOf('?');
        // The name runs from the last '/' before the last '?' up to that '?', so "a/b/app.apk?x=1"
        // gives "app.apk"; without a query it is everything after the last '/'.
        if (l > 1) {
            name = url.substring(url.lastIndexOf('/', l) + 1, l);
        } else {
            name = url.substring(url.lastIndexOf('/') + 1);
        }
        // 设置apk文件名
        if (name == null || "".equals(name.trim())) {
            name = UUID.randomUUID() + ".apk";
        }
        return name;
    }

    /**
     * Same steps as the File overload; children recurse into that overload.
     */
    public static boolean deleteFile(String folderPath) {
        try {
            // 判断文件是否存在
            File file = new File(folderPath);
            if (file.exists()) {
                boolean flag = true;
                // 判断是否是文件夹
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File f : files) {
                        flag &= deleteFile(f);
                    }
                    flag &= file.delete();
                }
                if (file.isFile()) {
                    flag &= file.delete();
                }

                if (!flag) {
                    Log.e(null, "Delete failed;");
                }
                return flag;
            } else {
                Log.e(null, "File does not exist.");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
