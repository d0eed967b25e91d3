/*
 * Base for trace screens: onCreate inflates the shared layout with its back button, title and
 * content container and builds the TraceApi. Subclasses run work through runAsync or
 * runAsyncWithErrorHandler, which queue it on a three-thread pool with a CancelToken listed in
 * pendingTasks. Each task checks the session before and after it runs, then posts its outcome to
 * the UI thread. There it is delivered only while the screen is resumed, not finishing or
 * destroyed, and the token is not paused. onStop cancels every listed token, and onDestroy also
 * shuts the pool down.
 */
package com.calnovia.manage.property.trace.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calnovia.ehome.manage.databinding.TraceActivityBinding;
import com.calnovia.manage._comm.base.BaseActivity;
import com.calnovia.manage._comm.util.UserSession;
import com.calnovia.manage.property.trace.api.TraceApi;
import com.calnovia.manage.property.trace.api.TraceLog;
import com.calnovia.manage.property.trace.widget.ViewFactory;
import data.app.local.store.state.helper.AppStateHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TraceActivity extends BaseActivity {

    protected interface ResultCallback<T> { void onResult(T result); }
    protected interface BackgroundTask<T> { T execute(TraceApi.CancelToken cancelToken) throws Exception; }

    /**
     * At most three tasks run at once; later ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Copy-on-write because worker threads remove tokens while the UI thread iterates them in
     * onStop and onDestroy.
     */
    private final List<TraceApi.CancelToken> pendingTasks = new CopyOnWriteArrayList<>();
    protected TraceApi api;
    protected AppStateHelper sessionHelper;
    protected LinearLayout container;
    protected TraceActivityBinding binding;
    /**
     * Set in onResume and cleared in onStop; the delivery methods drop outcomes while it is false.
     */
    protected boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TraceActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        container = binding.contentLayout;
        binding.backButton.setOnClickListener(this::onBackClicked);
        api = new TraceApi(new TraceApi.ApiSession());
        sessionHelper = AppStateHelper.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        for (TraceApi.CancelToken t : pendingTasks) t.cancel();
        // Tokens are cancelled first, then shutdownNow interrupts running workers and discards
        // tasks still queued.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        try {
            // A failed session check shows its message and closes the screen.
            api.session.verifySession();
        } catch (Exception e) {
            showToast(e.getMessage());
            finish();
        }
    }

    @Override
    protected void onStop() {
        resumed = false;
        // Cancelled tokens stay listed; each is removed only when its task reaches runTask's
        // finally block.
        for (TraceApi.CancelToken t : pendingTasks) t.cancel();
        super.onStop();
    }

    private void onBackClicked(View v) {
        finish();
    }

    protected void showToast(String message) {
        // A null message falls back to a generic retry text.
        Toast.makeText(this, message == null ? "操作失败，请稍后重试" : message, Toast.LENGTH_LONG).show();
    }

    protected void startCapture(String jobCode) {
        // Only manage group type "5" may capture, and only once a village is chosen; the village
        // id and job code are passed to the capture screen as extras.
        if (!"5".equals(UserSession.getManageGroupType())) {
            showToast("当前管理组不支持现场采集");
            return;
        }
        String villageId = UserSession.getVillageId();
        if (villageId == null || villageId.isEmpty()) {
            showToast("请先选择小区");
            return;
        }
        startActivity(new Intent(this, TraceCaptureActivity.class)
                .putExtra("villageId", villageId)
                .putExtra("jobCode", jobCode));
    }

    protected void addTextRow(String text) {
        container.addView(ViewFactory.createText(this, text, 13, 0xFF8E99AA));
    }

    protected <T> void runAsync(BackgroundTask<T> task, ResultCallback<T> callback) {
        runAsyncWithErrorHandler(task, callback, this::showException);
    }

    protected <T> void runAsyncWithErrorHandler(BackgroundTask<T> task, ResultCallback<T> onSuccess,
                                                 ResultCallback<Exception> onFailure) {
        // The token is listed before queuing, so onStop can cancel a task that has not started
        // yet.
        TraceApi.CancelToken cancelToken = new TraceApi.CancelToken();
        pendingTasks.add(cancelToken);
        TraceLog.debug(getClass().getSimpleName(), "queued");
        executor.execute(() -> runTask(task, cancelToken, onSuccess, onFailure));
    }

    private void showException(Exception error) { showToast(error.getMessage()); }

    @SuppressWarnings("unchecked")
    private void runTask(BackgroundTask<?> task, TraceApi.CancelToken cancelToken,
                          ResultCallback<?> onSuccess, ResultCallback<Exception> onFailure) {
        try {
            TraceLog.debug(getClass().getSimpleName(), "started");
            api.session.verifySession();
            Object result = task.execute(cancelToken);
            // The second check turns a finished result into a failure if the session was lost
            // while the task ran.
            api.session.verifySession();
            // Both callbacks run on the UI thread, behind the guard in deliverResult or
            // deliverError.
            runOnUiThread(() -> deliverResult(cancelToken, (ResultCallback<Object>) onSuccess, result));
        } catch (Exception error) {
            TraceLog.debug(getClass().getSimpleName(), "failed " + error.getClass().getSimpleName());
            runOnUiThread(() -> deliverError(cancelToken, onFailure, error));
        } finally {
            // This runs on the worker, possibly before the posted callback; delivery depends on
            // resumed and the token, not on list membership.
            pendingTasks.remove(cancelToken);
        }
    }

    // Results are dropped once the screen is stopped, closing, or the task was cancelled.
    private void deliverResult(TraceApi.CancelToken cancelToken, ResultCallback<Object> callback, Object result) {
        if (!resumed || isFinishing() || isDestroyed() || cancelToken.paused) return;
        callback.onResult(result);
    }

    private void deliverError(TraceApi.CancelToken cancelToken, ResultCallback<Exception> callback, Exception error) {
        // Same gate as for results, so a task failing after onStop shows no error.
        if (!resumed || isFinishing() || isDestroyed() || cancelToken.paused) return;
        callback.onResult(error);
    }

    protected void setScreenTitle(String title) { binding.titleText.setText(title); }
}
