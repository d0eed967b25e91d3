/*
 * Saves one JPEG or MP4 into MediaStore by inserting a row, streaming the caller's bytes into it
 * through Writer, and then publishing the row. The session and pause checks run before the insert
 * and again after the stream closes. Any exception after the insert deletes the row and is then
 * rethrown, so no half-written entry is left behind.
 */
package app.media.album.gallery.save.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.calnovia.manage.property.trace.api.TraceApi;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a photo or video into the shared album "工作留痕" through MediaStore. The entry stays
 * pending while the writer fills it and is removed again when writing fails, is paused or the
 * login changed meanwhile.
 */
public final class AlbumSaver {
    /**
     * Fills the entry's open stream; anything it throws removes the entry again.
     */
    public interface Writer { void write(OutputStream output) throws Exception; }

    public static void save(Activity activity, boolean video, String title, TraceApi.ApiSession session, TraceApi.CancelToken token, Writer writer) throws Exception {
        session.verifySession();
        token.throwIfPaused();
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        // The name is the title, an underscore, the current milliseconds and the extension, e.g.
        // title_<millis>.jpg, so repeated saves of one title normally differ.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, title + "_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, (video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES) + "/工作留痕");
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        Uri uri = resolver.insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // This failure comes before any row exists, so there is nothing to delete.
        if (uri == null) throw new IOException("无法写入相册，请检查存储权限");
        try {
            try (OutputStream output = resolver.openOutputStream(uri)) {
                if (output == null) throw new IOException("无法写入相册，请检查存储权限");
                writer.write(output);
            }
            // These checks run again after writing, so a change during a long write discards the
            // file instead of publishing it.
            session.verifySession();
            token.throwIfPaused();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues done = new ContentValues();
                done.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, done, null, null);
            }
        } catch (Exception e) {
            // This covers writer, check and update failures alike; the original exception is
            // rethrown unchanged.
            resolver.delete(uri, null, null);
            throw e;
        }
    }
}
