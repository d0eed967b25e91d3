/*
 * Keeps all files under files/trace of the application's storage, one folder per user id, and
 * converts objects to and from JSON with TraceApi's shared Gson. The folder getters create missing
 * directories on each call, so callers can write into the returned paths at once. Reads return
 * null instead of throwing when a file is absent or cannot be parsed, while writes go through a
 * temporary file and throw IllegalStateException on failure. Per village, the last submitted
 * selection and the capture context each live in a file named after the village id.
 */
package data.app.local.store.state.helper;

import android.content.Context;

import com.calnovia.manage.property.trace.api.TraceApi;
import com.calnovia.manage.property.trace.model.TraceModels;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the photo trace, per user under files/trace/&lt;userId&gt;: drafts as JSON,
 * captured media, the cached capture context and the last submitted selection of each village.
 * Used from the UI and the uploader thread, so every access is synchronized.
 */
public final class AppStateHelper {
    private static AppStateHelper instance;
    private final File root;

    /**
     * Only the files directory is kept, taken from the application context, so the singleton holds
     * no Activity.
     */
    private AppStateHelper(Context context) { root = new File(context.getFilesDir(), "trace"); }

    public static synchronized AppStateHelper getInstance(Context context) {
        if (instance == null) instance = new AppStateHelper(context.getApplicationContext());
        return instance;
    }

    private static File mkdirs(File dir) { dir.mkdirs(); return dir; }

    public File dirFor(String userId) { return mkdirs(new File(root, userId)); }

    public File mediaDir(String userId) { return mkdirs(new File(dirFor(userId), "media")); }

    private File draftFile(String userId, String id) { return new File(mkdirs(new File(dirFor(userId), "drafts")), id + ".json"); }

    private synchronized <T> T read(File file, Type type) {
        if (!file.isFile()) return null;
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length; the loop repeats because one read may
            // return fewer bytes, and done counts the bytes actually read, so only those are
            // decoded.
            byte[] bytes = new byte[(int) file.length()];
            int done = 0;
            for (int n; done < bytes.length && (n = in.read(bytes, done, bytes.length - done)) > 0; ) done += n;
            // Gson parse errors are RuntimeExceptions and are caught with IO errors below, so a
            // corrupt or partly written file counts as absent.
            return TraceApi.gson.fromJson(new String(bytes, 0, done, StandardCharsets.UTF_8), type);
        } catch (IOException | RuntimeException e) { return null; }
    }

    /** Written to a temporary file first, so a crash never leaves half a draft. */
    private synchronized void write(File file, Object value) {
        File temp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(TraceApi.gson.toJson(value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) { temp.delete(); throw new IllegalStateException("本地草稿保存失败，请检查存储空间", e); }
        // The rename puts the new content in place only after it is fully written; if it fails the
        // temporary file is removed and the call throws.
        if (!temp.renameTo(file)) { temp.delete(); throw new IllegalStateException("本地草稿保存失败，请检查存储空间"); }
    }

    public TraceModels.Draft getDraft(String userId, String id) {
        TraceModels.Draft draft = read(draftFile(userId, id), TraceModels.Draft.class);
        // A draft file of another account is never handed out.
        return draft != null && userId.equals(draft.userId) ? draft : null;
    }

    /** The user's drafts, the most recently changed first. */
    public synchronized List<TraceModels.Draft> listDrafts(String userId) {
        List<TraceModels.Draft> drafts = new ArrayList<>();
        // listFiles returns null when the folder cannot be read, which the next line turns into an
        // empty list.
        File[] files = new File(dirFor(userId), "drafts").listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) for (File file : files) {
            TraceModels.Draft draft = read(file, TraceModels.Draft.class);
            if (draft != null && userId.equals(draft.userId)) drafts.add(draft);
        }
        // Sorted by updatedAt descending: a draft saved at 2000 comes before one saved at 1000.
        drafts.sort((a, b) -> Long.compare(b.updatedAt, a.updatedAt));
        return drafts;
    }

    public synchronized void saveDraft(TraceModels.Draft draft) {
        // The caller's draft object itself gets the new timestamp, so it sorts first in listDrafts
        // afterwards.
        draft.updatedAt = System.currentTimeMillis();
        write(draftFile(draft.userId, draft.id), draft);
    }

    /** Removes the draft and its media files. */
    public synchronized void deleteDraft(TraceModels.Draft draft) {
        // Media files go first, then the JSON; deleteFile ignores null paths, so an asset without
        // a cover is fine.
        for (TraceModels.Asset asset : draft.assets) { deleteFile(asset.filePath); deleteFile(asset.coverPath); }
        draftFile(draft.userId, draft.id).delete();
    }

    public void deleteFile(String path) { if (path != null) new File(path).delete(); }

    /** Keeps job and category of a submitted draft as the next default of its village. */
    public void rememberSelection(TraceModels.Draft draft) {
        TraceModels.SubmittedSelection selection = new TraceModels.SubmittedSelection();
        selection.userId = draft.userId;
        selection.villageId = draft.villageId;
        selection.jobCode = draft.jobCode;
        selection.categoryId = draft.categoryId;
        // One file per user and village, overwritten by each submission, so only the latest choice
        // is kept.
        write(new File(dirFor(draft.userId), "selection-" + draft.villageId + ".json"), selection);
    }

    public TraceModels.SubmittedSelection loadLastSelection(String userId, String villageId) {
        // Null when nothing was saved for this village or the file cannot be read.
        return read(new File(dirFor(userId), "selection-" + villageId + ".json"), TraceModels.SubmittedSelection.class);
    }

    public void saveCaptureContext(TraceModels.CaptureContext context) {
        // Keyed by user and village like the selection file, so a newer context replaces the older
        // one.
        write(new File(dirFor(context.userId), "context-" + context.villageId + ".json"), context);
    }

    public TraceModels.CaptureContext findCaptureContext(String userId, String villageId) {
        return read(new File(dirFor(userId), "context-" + villageId + ".json"), TraceModels.CaptureContext.class);
    }
}
