/*
 * Uploads locally saved drafts on one background thread, one record at a time. startUpload puts a
 * cancel token in pendingTasks so a record is queued at most once. runUpload first looks for a
 * record already created from the draft's requestKey. If there is none, it uploads each asset,
 * reusing any the server already has under its uploadKey, then submits the draft JSON and archives
 * it. The draft is saved after each step so a stopped run can resume. Status text goes to
 * listeners on the main thread, and the latest 32 outcomes are kept for getResult.
 */
package com.calnovia.manage.property.trace.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calnovia.manage.property.trace.api.JsonBuilder;
import com.calnovia.manage.property.trace.api.TraceApi;
import com.calnovia.manage.property.trace.model.TraceLabels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.model.TraceModels;
import data.app.local.store.state.helper.AppStateHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TraceUploader {

    public interface StatusListener {
        void onStatus(String recordId, String text);
    }

    public static final class UploadOutcome {
        public final boolean success;
        public final String message;

        private UploadOutcome(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }

    private static TraceUploader instance;

    private final AppStateHelper draftStore;
    /**
     * A single-thread executor runs uploads strictly in queue order, never two at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * An entry lives from startUpload until runUpload's finally block. Its paused flag is how
     * cancelTask and cancelAll ask a run to stop.
     */
    private final ConcurrentMap<String, TraceApi.CancelToken> pendingTasks =
            new ConcurrentHashMap<String, TraceApi.CancelToken>();
    private final CopyOnWriteArrayList<StatusListener> listeners =
            new CopyOnWriteArrayList<StatusListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Insertion-ordered and capped: the 33rd put removes the oldest entry. It is synchronized
     * because the executor writes to it while other threads read it.
     */
    private final Map<String, UploadOutcome> results = Collections.synchronizedMap(
            new LinkedHashMap<String, UploadOutcome>() {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, UploadOutcome> eldest) {
                    return size() > 32;
                }
            });

    private TraceUploader(Context context) {
        // The application context is kept so the singleton never holds an Activity.
        draftStore = AppStateHelper.getInstance(context.getApplicationContext());
    }

    public static synchronized TraceUploader getInstance(Context context) {
        if (instance == null) instance = new TraceUploader(context);
        return instance;
    }

    public static synchronized void stopAll() {
        if (instance != null) instance.cancelAll();
    }

    public void addListener(StatusListener listener) {
        listeners.add(listener);
    }

    public void removeListener(StatusListener listener) {
        listeners.remove(listener);
    }

    public UploadOutcome getResult(String recordId) {
        return results.get(recordId);
    }

    public void startUpload(final TraceApi api, final String recordId) {
        final TraceApi.CancelToken token = new TraceApi.CancelToken();
        // A second call for a record that is still pending does nothing, and its new token is
        // discarded.
        if (pendingTasks.putIfAbsent(recordId, token) != null) return;
        // A stale outcome is removed so getResult returns null until this run ends.
        results.remove(recordId);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runUpload(api, recordId, token);
            }
        });
    }

    public boolean isUploading(String recordId) {
        return pendingTasks.containsKey(recordId);
    }

    public void cancelTask(String recordId) {
        TraceApi.CancelToken token = pendingTasks.get(recordId);
        // A record with no pending task is ignored. This only sets the flag that the running
        // upload checks.
        if (token != null) token.paused = true;
    }

    public void cancelAll() {
        for (TraceApi.CancelToken token : pendingTasks.values()) token.paused = true;
    }

    private void runUpload(TraceApi api, String recordId, TraceApi.CancelToken token) {
        TraceModels.Draft draft = null;
        try {
            draft = draftStore.getDraft(api.session.userId, recordId);
            if (draft == null) throw new IOException("草稿不存在或不属于当前账号");
            // A draft already counted as submitted only needs local cleanup, so it reports success
            // without any network call.
            if (TraceLabels.isSubmitted(draft)) {
                draftStore.rememberSelection(draft);
                results.put(recordId, new UploadOutcome(true, "提交成功"));
                draftStore.deleteDraft(draft);
                return;
            }
            api.session.verifySession();
            token.throwIfPaused();
            TraceLabels.prepareUpload(draft);
            draft.state = "UPLOADING";
            draft.error = "";
            draftStore.saveDraft(draft);
            postStatus(recordId, "正在恢复原上传结果");

            // Looks up a record an earlier attempt may have created even though its response never
            // came back. If one is found, it is archived directly, with no re-upload or resubmit.
            TraceModels.Record remote = api.get("/records/by-request", TraceApi.buildQuery(
                    "villageId", draft.villageId, "requestKey", draft.requestKey),
                    TraceModels.Record.class, token);
            if (remote != null) {
                completeArchive(draft, remote);
                return;
            }

            int index = 0;
            for (TraceModels.Asset asset : draft.assets) {
                token.throwIfPaused();
                api.session.verifySession();
                index++;
                // The same recovery is done per asset through uploadKey. Saving after a hit stores
                // remote, so a later resume skips the lookup.
                if (asset.remote == null) {
                    asset.remote = api.get("/photos/by-request", TraceApi.buildQuery(
                            "villageId", draft.villageId, "uploadKey", asset.metadata.uploadKey),
                            TraceModels.Photo.class, token);
                    if (asset.remote != null) draftStore.saveDraft(draft);
                }
                if (asset.remote == null) {
                    asset.status = "上传中";
                    draftStore.saveDraft(draft);
                    // The one-element array lets the listener update the throttle time.
                    // progressIndex keeps the asset's 1-based position, because index changes on
                    // each pass.
                    final long[] lastProgressTime = { 0L };
                    final int progressIndex = index;
                    asset.remote = api.uploadMedia(asset, new TraceApi.ProgressListener() {
                        @Override
                        public void onProgress(long done, long total) {
                            reportProgress(lastProgressTime, recordId, progressIndex, done, total);
                        }
                    }, token);
                    if (asset.remote == null || asset.remote.id == null) {
                        throw new IOException("服务器未返回素材编号，请恢复查询结果");
                    }
                    asset.status = "已接收";
                    draftStore.saveDraft(draft);
                }
                // Each asset must still be TEMP. An asset already bound to a record stops the run
                // instead of being bound twice.
                if (!"TEMP".equals(asset.remote.status)) {
                    throw new IOException("素材已归档，请先恢复原提交结果，不可重复绑定");
                }
            }

            // The JSON is built once and saved with the draft, so every resumed run sends the same
            // body.
            if (draft.submitJson == null) draft.submitJson = JsonBuilder.toSubmitJson(draft);
            draft.state = "SUBMITTING";
            draftStore.saveDraft(draft);
            postStatus(recordId, "素材已接收，正在提交归档");
            TraceModels.Record record = api.postRaw("/records/submit", draft.submitJson,
                    TraceModels.Record.class, token);
            // A missing id is reported as still unconfirmed. The saved submitJson and requestKey
            // let a later run find the record through the lookup above.
            if (record == null || record.id == null) {
                throw new IOException("提交结果待确认，请继续恢复");
            }
            completeArchive(draft, record);
        } catch (Exception exception) {
            String message;
            if (exception.getMessage() != null) message = exception.getMessage();
            else message = "操作中断，请继续恢复";
            // If the draft already counts as submitted, the outcome is success even though an
            // exception was thrown. Otherwise it holds the failure message.
            boolean archiveFailure = draft != null && TraceLabels.isSubmitted(draft);
            results.put(recordId, new UploadOutcome(archiveFailure, archiveFailure ? "提交成功" : message));
            if (draft != null && !TraceLabels.isSubmitted(draft)) {
                // The state is PAUSED when cancellation was asked for and FAILED otherwise. The
                // message is saved so it can still be shown after a restart.
                draft.state = token.paused ? "PAUSED" : "FAILED";
                draft.error = message;
                draftStore.saveDraft(draft);
                postStatus(recordId, draft.error);
            } else if (draft != null) {
                postStatus(recordId, "记录已提交，本地缓存稍后清理");
            }
        } finally {
            // Always runs, so the record can be started again, and listeners always get a final
            // queue update.
            pendingTasks.remove(recordId);
            postStatus(recordId, "队列已更新");
        }
    }

    /* 上传进度通知最多每250毫秒一次，传输完成时总会通知 */
    private void reportProgress(long[] lastTime, String recordId, int index, long done, long total) {
        long now = System.currentTimeMillis();
        // Example: after a post at 0 ms, a call at 100 ms is skipped and one at 300 ms posts. done
        // == total always posts. For 512 of 2048 bytes, 25% is shown, and a total of 0 shows 0%.
        if (now - lastTime[0] <= 250L && done != total) return;
        lastTime[0] = now;
        postStatus(recordId, "素材 " + index + " 上传 "
                + (total > 0L ? done * 100L / total : 0L) + "%");
    }

    private void completeArchive(TraceModels.Draft draft, TraceModels.Record record)
            throws IOException {
        // nullToEmpty makes a null id and an empty id both count as unconfirmed.
        if (TraceLabels.nullToEmpty(record.id).isEmpty()) throw new IOException("提交结果待确认，请继续恢复");
        draft.recordId = record.id;
        draft.state = "ARCHIVED";
        draft.error = "";
        results.put(draft.id, new UploadOutcome(true, "提交成功"));
        // The selection is remembered before the draft is deleted.
        draftStore.rememberSelection(draft);
        draftStore.deleteDraft(draft);
        postStatus(draft.id, "提交成功，已归档");
    }

    private void postStatus(final String recordId, final String text) {
        // Every listener callback runs on the main looper. The copy-on-write list lets listeners
        // be added or removed while a notification is running.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyListeners(recordId, text);
            }
        });
    }

    private void notifyListeners(String recordId, String text) {
        for (StatusListener listener : listeners) listener.onStatus(recordId, text);
    }
}
