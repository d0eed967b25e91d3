/*
 * Builds the screen for a new trace record. The user picks a job and a work type, shoots
 * watermarked photos or videos of up to 15 seconds in a full-screen camera overlay, confirms each
 * one in a review layer, then either saves the draft for later upload or hands it to
 * TraceUploader. onCreate settles which draft to edit, buildFormViews wires the form, and
 * loadCaptureContext refreshes jobs, categories and points from the server. The busy, recording
 * and submitting flags gate nearly every handler. Upload progress arrives through onStatus, and
 * resumeUploadCheck reads the outcome again on every resume, so a result is not lost when the
 * screen is left or recreated.
 */
package com.calnovia.manage.property.trace.activity;

import com.calnovia.manage.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.calnovia.manage._comm.util.UserSession;
import com.calnovia.manage.property.trace.api.JsonBuilder;
import com.calnovia.manage.property.trace.api.TraceApi;
import com.calnovia.manage.property.trace.api.TraceCaptureCatalog;
import com.calnovia.manage.property.trace.api.TraceLog;
import com.calnovia.manage.property.trace.capture.AssetWriter;
import com.calnovia.manage.property.trace.capture.LocationHelper;
import com.calnovia.manage.property.trace.capture.TraceCameraView;
import com.calnovia.manage.property.trace.capture.WatermarkRenderer;
import com.calnovia.manage.property.trace.model.TraceLabels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.upload.TraceUploader;
import com.calnovia.manage.property.trace.widget.ConfirmDialog;
import com.calnovia.manage.property.trace.widget.ViewFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新增留痕：选择岗位与工作类型，拍摄带水印的照片或视频，保存待上传或提交归档。
 */
public final class TraceCaptureActivity extends TraceActivity implements TraceUploader.StatusListener
{
    /**
     * Request codes tell onRequestPermissionsResult which request returned. The camera request
     * also asks for both location permissions and, in video mode, the microphone. The audio code
     * is used only when the shutter is pressed in video mode without microphone access.
     */
    private static final int CAMERA_PERMISSION_CODE = 104;
    private static final int LOCATION_PERMISSION_CODE = 105;
    private static final int RECORD_AUDIO_PERMISSION_CODE = 106;

    /**
     * The record being edited. It is persisted through saveDraftLocally or
     * sessionHelper.saveDraft. startNewRecordDraft replaces it after a successful submit, and
     * reloadDraftFromStore replaces it after a failed one.
     */
    private TraceModels.Draft draft;

    private Spinner jobSpinner;
    private Spinner categorySpinner;
    private Spinner pointSpinner;
    private EditText placeInput;
    private EditText traceObjectInput;
    private EditText descriptionInput;
    private EditText noteInput;
    private Button addPhotoButton;
    private Button recordVideoButton;
    private ChipGroup stageChipGroup;
    /**
     * Holds one of the chip tags BEFORE, SCENE, DURING or AFTER. onStageChecked keeps it,
     * onSaveInstanceState restores it, and buildMetadata copies it into each capture.
     */
    private String captureStage = "SCENE";
    private LinearLayout assetStrip;
    private TextView assetSummaryText;
    private TextView watermarkText;
    private TextView gpsStatusText;
    private View gpsIndicator;
    private Button saveDraftButton;
    private Button submitArchiveButton;
    private TextView statusText;
    private TextView loadingText;
    private TextView retryButton;
    private LinearLayout loadingRow;
    /**
     * Non-null exactly while the full-screen camera is attached. buildCameraOverlay and
     * startCaptureFlow use it to avoid opening a second overlay, and onBackPressed uses it to
     * close the camera before leaving the screen.
     */
    private FrameLayout cameraOverlay;
    private LinearLayout previewContainer;
    private TraceCameraView cameraView;
    private LocationHelper locationHelper;
    private TextView cameraStatusText;
    private TextView restartCameraButton;
    private LinearLayout cameraStatusRow;
    private Button shutterButton;
    private TextView overlayStatusText;
    private TextView shutterHintText;
    private FrameLayout reviewOverlay;
    private ImageView reviewImage;
    private VideoView videoView;
    private Button playButton;
    private Button useButton;
    private Dialog dialog;
    private ProgressBar uploadProgressBar;
    private TextView uploadProgressText;

    /**
     * An asset that has been captured but not yet accepted. While it is set, its files are
     * temporary: releasePreviewViews(true) deletes them unless confirmCapturedAsset has moved the
     * asset into the draft.
     */
    private TraceModels.Asset pendingAsset;

    /**
     * Set true in onResume and false in onPause. onVideoPrepared reads it so a review video that
     * finishes preparing in the background does not start playing.
     */
    private boolean foreground;
    private boolean videoPlaying;
    private boolean videoPrepared;
    /**
     * Playback position saved in onPause and in confirmCapturedAsset. onResume and onVideoPrepared
     * seek back to it.
     */
    private int videoResumePosition;
    /**
     * True when the current context holds at least one category. Capturing is refused while it is
     * false, and onCaptureContextFailed clears it on API or data errors.
     */
    private boolean jobsCached;
    /**
     * True once a server context has loaded, or from the start when the draft already has assets.
     * onResume calls loadCaptureContext only while this is false.
     */
    private boolean contextReady;
    private boolean loadingContext;
    private boolean videoMode;
    /**
     * Set during a capture, the review of a capture, and a submission. Handlers that would change
     * the draft or the camera return early while it is set.
     */
    private boolean busy;
    private boolean recording;
    /**
     * Raised while spinner contents are replaced in code. The listeners then skip saving, so a
     * half-rebuilt selection is never written to the draft.
     */
    private boolean suppressSelectionEvents;
    private boolean submitting;
    /**
     * Upload result: 0 while pending, 1 for success and 2 for failure, as set by
     * finishUploadWithResult. It survives recreation through the saved state.
     */
    private int uploadOutcome;
    /**
     * Stops showUploadFailedDialog from stacking a second result dialog. dismissDialog clears it,
     * so the result can be shown again after the dialog is torn down, for example in onStop.
     */
    private boolean uploadDialogHandled;
    /**
     * True while the server lookup by request key is in flight, so repeated resumeUploadCheck
     * calls do not start a second lookup.
     */
    private boolean awaitingSubmitResult;
    private boolean cameraPaused;
    /**
     * Records whether the window was already full screen before the camera opened, so
     * closeCameraOverlay clears the flag only when this screen set it.
     */
    private boolean wasFullscreen;
    /**
     * Location is requested unprompted only once per screen, and this flag survives recreation.
     * relocate sets it as well, so an explicit tap counts as the one request.
     */
    private boolean locationPermissionAsked;
    private boolean extraInfoExpanded;
    private long recordStartMillis;
    /**
     * Latest uploader status text. updateUploadProgressText parses it for a per-asset percentage,
     * and it also becomes the message of the failure dialog.
     */
    private String uploadMessage = "正在准备上传…";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Identifiers stamped into the metadata of the next capture. clientPhotoNo also names its
     * temporary files. Both are renewed after every review release, capture cycle and new draft,
     * so each asset gets fresh values.
     */
    private String clientPhotoNo = TraceLabels.newId();
    private String uploadKey = TraceLabels.newId();

    // 前台时每秒刷新一次水印预览与定位状态。
    private final Runnable pollRunnable = new Runnable()
    {
        // Refreshes the preview once a second while the activity is resumed. When resumed turns
        // false, the chain stops at the next tick. onResume removes any pending post before
        // posting again, so two chains never run at once.
        @Override
        public void run()
        {
            // The refresh is skipped while busy so the watermark handed to the camera is not
            // replaced during a capture. It is also skipped before buildFormViews has created the
            // spinners.
            if (resumed && !busy && categorySpinner != null)
            {
                refreshWatermarkPreview();
            }
            if (resumed)
            {
                mainHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Updates the recording counter every 250 ms while recording is set. The elapsed whole seconds
     * are capped at 15. For example, 7.8 s since recordStartMillis shows "录制中 7 / 15秒", and 16.2 s
     * still shows 15.
     */
    private final Runnable recordTimerRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (recording)
            {
                statusText.setText("录制中 "
                        + Math.min(15L, (System.currentTimeMillis() - recordStartMillis) / 1000L)
                        + " / 15秒 · 点击停止");
                if (overlayStatusText != null)
                {
                    overlayStatusText.setText(statusText.getText());
                }
                // The loop ends on its own once recording is false. The failure, success and
                // finish paths also remove any pending post.
                mainHandler.postDelayed(this, 250L);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Each flag is read from the saved bundle only when one exists, so a fresh launch starts
        // with no location prompt used, the SCENE stage and no submission.
        locationPermissionAsked = savedInstanceState != null
                && savedInstanceState.getBoolean("locationPermissionRequested");
        if (savedInstanceState != null)
        {
            captureStage = savedInstanceState.getString("captureStage", "SCENE");
        }
        submitting = savedInstanceState != null && savedInstanceState.getBoolean("submitting");
        if (submitting)
        {
            // A submission restored from the saved state keeps busy set, so the form stays locked.
            // The restored outcome and message let resumeUploadCheck show the correct dialog
            // again.
            busy = true;
            uploadOutcome = savedInstanceState.getInt("uploadOutcome");
            uploadMessage = savedInstanceState.getString("uploadMessage", "正在恢复提交结果…");
        }
        setScreenTitle("新增留痕");
        // After recreation the saved id wins over the intent extra, because startNewRecordDraft
        // may have switched to a different draft since launch.
        String draftId = savedInstanceState != null
                ? savedInstanceState.getString("draftId")
                : getIntent().getStringExtra("draftId");
        draft = draftId == null ? null : sessionHelper.getDraft(api.session.userId, draftId);
        // During a submission saveDraftLocally does nothing, so the snapshot taken at save time
        // replaces the stored copy of the draft.
        if (submitting && savedInstanceState != null && savedInstanceState.getString("submissionDraft") != null)
        {
            draft = TraceApi.gson.fromJson(savedInstanceState.getString("submissionDraft"), TraceModels.Draft.class);
        }
        // No stored draft was found, so a new one is built. The village comes from the intent, or
        // from the session if the intent has none. Only role code "5" may continue.
        if (draft == null)
        {
            String villageId = getIntent().getStringExtra("villageId");
            if (villageId == null)
            {
                villageId = UserSession.getVillageId();
            }
            if (villageId == null || villageId.isEmpty() || !"5".equals(UserSession.getRoleCode()))
            {
                showToast("请先选择有权拍摄的小区");
                finish();
                return;
            }
            TraceModels.CaptureContext context = sessionHelper.findCaptureContext(api.session.userId, villageId);
            // A cached context is reused only if it belongs to this user and village. Otherwise a
            // context is built with only the default job list, so jobsCached is false and loading
            // starts on resume.
            if (context == null || !api.session.userId.equals(context.userId) || !villageId.equals(context.villageId))
            {
                context = new TraceModels.CaptureContext();
                context.userId = api.session.userId;
                context.userName = UserSession.getUserName();
                context.villageId = villageId;
                context.villageName = UserSession.getVillageName();
                for (String jobCode : ViewFactory.DEFAULT_JOB_CODES)
                {
                    TraceModels.Job job = new TraceModels.Job();
                    job.code = jobCode;
                    job.name = TraceLabels.jobName(jobCode);
                    context.jobs.add(job);
                }
            }
            // The draft gets a new id and a new requestKey. fetchRecordByRequest later uses the
            // requestKey to ask the server whether a submission that lost track of its result was
            // recorded.
            draft = new TraceModels.Draft();
            draft.id = TraceLabels.newId();
            draft.requestKey = TraceLabels.newId();
            draft.userId = context.userId;
            draft.villageId = context.villageId;
            draft.context = context;
            TraceLabels.applyDefaults(draft, sessionHelper.loadLastSelection(draft.userId, draft.villageId),
                    getIntent().getStringExtra("jobCode"));
        }
        // 草稿的拍摄资料须属于当前账号和小区。
        if (draft.context == null || !api.session.userId.equals(draft.context.userId)
                || !draft.villageId.equals(draft.context.villageId))
        {
            // Reached when a loaded draft's context is missing or belongs to another account or
            // village. The screen closes instead of editing it.
            showToast("草稿拍摄资料不完整，请在待上传中核对");
            finish();
            return;
        }
        List<TraceModels.Category> categories = draft.context.categories;
        // An empty draft with a cached category list can still be used offline. A draft that
        // already has assets never reloads its context, because its job and category are locked.
        jobsCached = categories != null && !categories.isEmpty();
        contextReady = !draft.assets.isEmpty();
        // A draft that already has a submit payload, is archived, or is queued in the uploader is
        // not edited here. The check is bypassed when this screen itself is restoring that
        // submission.
        if (!submitting && (draft.submitJson != null || "ARCHIVED".equals(draft.state)
                || TraceUploader.getInstance(this).isUploading(draft.id)))
        {
            showToast("该草稿已进入提交恢复，请在待上传页面继续");
            finish();
            return;
        }
        videoMode = savedInstanceState != null
                ? savedInstanceState.getBoolean("captureVideo")
                : "VIDEO".equals(getIntent().getStringExtra("mode"));
        extraInfoExpanded = savedInstanceState != null && savedInstanceState.getBoolean("captureExtraExpanded");
        locationHelper = new LocationHelper(this);
        buildFormViews();
        if (savedInstanceState != null)
        {
            noteInput.setText(savedInstanceState.getString("captureNote", ""));
        }
        // The form stays locked while a restored submission is in progress, or when the draft
        // already carries a submit payload.
        setFormEnabled(!busy && draft.submitJson == null);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Returns early when onCreate has already called finish, so no listener, camera or
        // location work starts for a screen that is closing.
        if (isFinishing() || draft == null)
        {
            return;
        }
        // Registered here and removed in onStop and onDestroy, so status callbacks reach this
        // screen only while it is visible.
        TraceUploader.getInstance(this).addListener(this);
        if (submitting)
        {
            resumeUploadCheck();
        }
        foreground = true;
        if (videoView != null)
        {
            // Brings back the review video's position and playing state saved in onPause.
            videoView.seekTo(videoResumePosition);
            if (videoPlaying)
            {
                videoView.start();
            }
        }
        if (cameraView != null)
        {
            // cameraPaused mirrors whether cameraView.onPause was the last lifecycle call.
            // releaseCameraView uses it to avoid pausing the camera twice.
            cameraPaused = false;
            cameraView.onResume();
        }
        if (locationHelper != null)
        {
            locationHelper.start();
        }
        // 工作类型尚未加载时在恢复后加载。
        if (draft != null && !contextReady && !isFinishing())
        {
            // Attempted on every resume until contextReady is set. loadCaptureContext itself
            // returns early when a load is already running, the screen is busy, or the draft has
            // assets.
            loadCaptureContext();
        }
        // Removing first guarantees a single polling chain even if onResume runs twice without
        // onPause.
        mainHandler.removeCallbacks(pollRunnable);
        mainHandler.post(pollRunnable);
    }

    @Override
    protected void onPause()
    {
        foreground = false;
        if (videoView != null)
        {
            // The position is read only after preparation. Before that, the VideoView has no
            // meaningful position to save.
            if (videoPrepared)
            {
                videoResumePosition = videoView.getCurrentPosition();
            }
            videoView.pause();
        }
        mainHandler.removeCallbacks(pollRunnable);
        // The form is saved on pause unless a submission is active or the uploader is working on
        // this draft. This keeps the form from overwriting the copy the upload is reading.
        if (draft != null && descriptionInput != null && !submitting
                && !TraceUploader.getInstance(this).isUploading(draft.id))
        {
            syncDraftFromForm();
            saveDraftLocally();
        }
        if (locationHelper != null)
        {
            locationHelper.stop();
        }
        if (cameraView != null)
        {
            cameraPaused = true;
            cameraView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        TraceUploader.getInstance(this).removeListener(this);
        if (submitting && uploadOutcome == 0 && draft != null)
        {
            // The uploader runs on its own thread and keeps the outcome for the next visit.
        }
        // Dropping the dialog and clearing the two in-flight flags lets the next resume start the
        // result lookup or context load again. showUploadFailedDialog can also fire again because
        // dismissDialog resets its guard.
        dismissDialog();
        awaitingSubmitResult = false;
        loadingContext = false;
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        TraceUploader.getInstance(this).removeListener(this);
        dismissDialog();
        // A null token removes both runnables and any posted result updates tied to this screen's
        // handler.
        mainHandler.removeCallbacksAndMessages(null);
        // true deletes the files of a capture that was never confirmed, so leaving during review
        // leaves no temporary media behind.
        releasePreviewViews(true);
        releaseCameraView();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_CODE)
        {
            // 无论是否授予都重新开始定位。
            locationHelper.start();
            // Location results never open the camera. Whether or not permission was granted,
            // LocationHelper restarts and the preview shows its status, including DENIED.
            return;
        }
        if (requestCode == RECORD_AUDIO_PERMISSION_CODE)
        {
            // The audio-only request comes from the shutter. After it, the user must press the
            // shutter again, so only a hint is shown.
            showToast(hasMicPermission() ? "麦克风已授权，请点击开始录像"
                    : "录像需要麦克风权限，可在系统设置中开启后重试");
            return;
        }
        if (requestCode != CAMERA_PERMISSION_CODE)
        {
            return;
        }
        // The current permission state is checked rather than grantResults. The overlay opens only
        // if the camera, and in video mode the microphone, are allowed. Denying location does not
        // block it.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0)
        {
            showToast("拍摄需要相机权限，可在系统设置中开启后重试");
        }
        else if (videoMode && !hasMicPermission())
        {
            showToast("录像需要麦克风权限，可在系统设置中开启后重试");
        }
        else
        {
            buildCameraOverlay();
        }
    }

    @Override
    public void onBackPressed()
    {
        // While submitting, back is blocked. The message depends on whether the result is still
        // pending (outcome 0) or waiting on a dialog choice. An open camera overlay closes first,
        // so one back press leaves the camera, not the screen.
        if (submitting)
        {
            showToast(uploadOutcome == 0 ? "正在上传，请稍候" : "请先选择弹窗中的操作");
        }
        else if (cameraOverlay != null)
        {
            closeCameraOverlay();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The full draft JSON is stored only during a submission, because saveDraftLocally skips
        // writes then. In other cases the draft id is enough to reload it.
        if (draft != null)
        {
            outState.putString("draftId", draft.id);
        }
        outState.putBoolean("submitting", submitting);
        if (submitting && draft != null)
        {
            outState.putString("submissionDraft", TraceApi.gson.toJson(draft));
        }
        outState.putInt("uploadOutcome", uploadOutcome);
        outState.putString("uploadMessage", uploadMessage);
        if (noteInput != null)
        {
            outState.putString("captureNote", noteInput.getText().toString());
        }
        outState.putBoolean("locationPermissionRequested", locationPermissionAsked);
        outState.putString("captureStage", captureStage);
        outState.putBoolean("captureVideo", videoMode);
        outState.putBoolean("captureExtraExpanded", extraInfoExpanded);
        super.onSaveInstanceState(outState);
    }

    private void buildFormViews()
    {
        // The bottom padding is 24 dp when the extra section is expanded and 88 dp when collapsed.
        // onExtraInfoToggled applies the same rule, so both places must change together.
        ViewFactory.padding(container, 15, 4, 15, extraInfoExpanded ? 24 : 88);

        // 岗位与工作类型并排。
        LinearLayout jobRow = ViewFactory.horizontal(this);
        container.addView(jobRow);
        LinearLayout jobColumn = ViewFactory.vertical(this);
        LinearLayout categoryColumn = ViewFactory.vertical(this);
        // The job and category columns split the row 2:3 by weight.
        LinearLayout.LayoutParams jobParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0F);
        jobParams.rightMargin = ViewFactory.dp(this, 8);
        jobRow.addView(jobColumn, jobParams);
        jobRow.addView(categoryColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0F));
        loadingRow = ViewFactory.horizontal(this);
        container.addView(loadingRow);
        loadingText = ViewFactory.text(this, "正在加载工作类型…", 11, -7431766);
        loadingRow.addView(loadingText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        retryButton = ViewFactory.text(this, "重新加载", 12, -12022790);
        loadingRow.addView(retryButton);
        retryButton.setOnClickListener(this::onRetryJobsClicked);
        // The loading row appears only when no categories are cached. Otherwise the cached list is
        // shown and any refresh happens silently.
        loadingRow.setVisibility(jobsCached ? View.GONE : View.VISIBLE);
        List<TraceModels.Job> jobs = draft.context.jobs;
        jobSpinner = ViewFactory.spinner(jobColumn, "工作岗位", jobs);
        // The draft's own job wins over the intent extra. The loop has no break, so if codes
        // repeated, the last match would be selected.
        String selectedJob = draft.jobCode == null ? getIntent().getStringExtra("jobCode") : draft.jobCode;
        for (int index = 0; index < jobs.size(); index++)
        {
            if (jobs.get(index).code.equals(selectedJob))
            {
                jobSpinner.setSelection(index);
            }
        }
        // The list starts empty. onJobSelected fills it at the end of this method and again after
        // each job change.
        categorySpinner = ViewFactory.spinner(categoryColumn, "工作类型", new ArrayList<>());
        placeInput = ViewFactory.input(container, "区域 / 点位（选填）",
                draft.placeName, 160, false);
        placeInput.setHint("填写区域或点位（选填）");

        // 水印效果示意图，高度按约 1.42 的宽高比计算，至少 200dp。
        FrameLayout watermarkPreview = new FrameLayout(this);
        watermarkPreview.setBackground(ViewFactory.rounded(-14469555, 12, this));
        watermarkPreview.setClipToOutline(true);
        ImageView watermarkSample = new ImageView(this);
        watermarkSample.setImageResource(R.drawable.ic_watermark_sample);
        watermarkSample.setScaleType(ImageView.ScaleType.CENTER_CROP);
        watermarkPreview.addView(watermarkSample, new FrameLayout.LayoutParams(-1, -1));
        watermarkPreview.setContentDescription("水印效果示意图");
        // The preview width is the screen width in dp minus the 30 dp of side padding. On a 360 dp
        // screen that gives 330 / 1.42 ≈ 232 dp of height. On a 300 dp screen 270 / 1.42 ≈ 190, so
        // the 200 dp floor applies.
        int previewWidthDp = (int) (getResources().getDisplayMetrics().widthPixels
                / getResources().getDisplayMetrics().density) - 30;
        int watermarkPreviewHeight = ViewFactory.dp(this, Math.max(200, (int) (previewWidthDp / 1.42F)));
        LinearLayout.LayoutParams watermarkParams = new LinearLayout.LayoutParams(-1, watermarkPreviewHeight);
        watermarkParams.topMargin = ViewFactory.dp(this, 12);
        container.addView(watermarkPreview, watermarkParams);
        TextView fixedTag = ViewFactory.text(this, "固定水印", 10, -1);
        ViewFactory.padding(fixedTag, 7, 4, 7, 4);
        fixedTag.setBackground(ViewFactory.rounded(-1726268577, 4, this));
        FrameLayout.LayoutParams fixedTagParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        fixedTagParams.setMargins(ViewFactory.dp(this, 12), ViewFactory.dp(this, 12), 0, 0);
        watermarkPreview.addView(fixedTag, fixedTagParams);
        TextView sampleTag = ViewFactory.text(this, "示意图", 12, -1);
        sampleTag.setGravity(Gravity.CENTER);
        sampleTag.setBackground(ViewFactory.rounded(-2012339147, 4, this));
        ViewFactory.padding(sampleTag, 8, 5, 8, 5);
        FrameLayout.LayoutParams tagParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        tagParams.setMargins(0, ViewFactory.dp(this, 12), ViewFactory.dp(this, 12), 0);
        watermarkPreview.addView(sampleTag, tagParams);
        // refreshWatermarkPreview fills this text with the same lines WatermarkRenderer draws on
        // captures. Anything past eight lines is ellipsized.
        watermarkText = ViewFactory.text(this, "", 10, -1);
        watermarkText.setMaxLines(8);
        watermarkText.setEllipsize(TextUtils.TruncateAt.END);
        watermarkText.setBackground(ViewFactory.rounded(-1727392224, 8, this));
        ViewFactory.padding(watermarkText, 10, 8, 10, 8);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        textParams.setMargins(ViewFactory.dp(this, 10), 0,
                ViewFactory.dp(this, 10), ViewFactory.dp(this, 10));
        watermarkPreview.addView(watermarkText, textParams);
        LinearLayout gpsRow = ViewFactory.horizontal(this);
        ViewFactory.padding(gpsRow, 0, 8, 0, 4);
        container.addView(gpsRow);
        gpsIndicator = new View(this);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                ViewFactory.dp(this, 8), ViewFactory.dp(this, 8));
        dotParams.rightMargin = ViewFactory.dp(this, 6);
        gpsRow.addView(gpsIndicator, dotParams);
        gpsStatusText = ViewFactory.text(this, "GPS 定位中…", 11, -2913756);
        gpsRow.addView(gpsStatusText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        TextView locateButton = ViewFactory.text(this, "重新定位", 11, -12022790);
        ViewFactory.padding(locateButton, 8, 12, 0, 12);
        gpsRow.addView(locateButton);
        locateButton.setOnClickListener(this::onRelocateClicked);
        statusText = ViewFactory.text(this, "", 11, -7431766);
        container.addView(statusText);
        TextView stageLabel = ViewFactory.text(this, "采集阶段", 12, -7431766);
        container.addView(stageLabel);
        // Chip and ChipGroup need a MaterialComponents theme, so they are created from a wrapper
        // context that carries one, whatever the activity theme is.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this,
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        stageChipGroup = new ChipGroup(wrapper);
        stageChipGroup.setSingleSelection(true);
        stageChipGroup.setChipSpacingHorizontal(ViewFactory.dp(this, 6));
        container.addView(stageChipGroup, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buildStageChips();

        LinearLayout captureRow = ViewFactory.horizontal(this);
        captureRow.setGravity(Gravity.CENTER);
        ViewFactory.padding(captureRow, 0, 12, 0, 12);
        container.addView(captureRow);
        addPhotoButton = ViewFactory.button(captureRow, "添加照片", this::onAddPhotoClicked);
        recordVideoButton = ViewFactory.button(captureRow, "录制视频", this::onRecordVideoClicked);
        // Both capture buttons get the same size and text style. styleCaptureButton then gives
        // each its own colors and icon.
        for (Button button : new Button[]{addPhotoButton, recordVideoButton})
        {
            ViewFactory.weighted(button);
            button.getLayoutParams().height = ViewFactory.dp(this, 56);
            button.setBackgroundTintList(null);
            button.setTextSize(15.0F);
            button.setTypeface(null, Typeface.BOLD);
            button.setCompoundDrawablePadding(ViewFactory.dp(this, 8));
            styleCaptureButton(button, button == addPhotoButton ? "camera" : "video");
        }

        ViewFactory.section(container, "已添加影像", "照片、视频一起归档", null);
        assetSummaryText = ViewFactory.text(this, "", 11, -7431766);
        HorizontalScrollView assetScroll = new HorizontalScrollView(this);
        assetScroll.setHorizontalScrollBarEnabled(false);
        assetScroll.addView(assetStrip = ViewFactory.horizontal(this));
        container.addView(assetScroll);
        ViewFactory.padding(assetSummaryText, 0, 8, 0, 0);
        container.addView(assetSummaryText);

        // The description allows up to 1000 characters over several lines. The place allows 160
        // characters and the trace object 120.
        descriptionInput = ViewFactory.input(container, "工作说明（选填）", draft.description, 1000, true);

        // 可展开的更多现场信息。
        LinearLayout extraBody = ViewFactory.vertical(this);
        extraBody.setVisibility(extraInfoExpanded ? View.VISIBLE : View.GONE);
        LinearLayout extraToggle = ViewFactory.horizontal(this);
        extraToggle.setMinimumHeight(ViewFactory.dp(this, 56));
        extraToggle.setBaselineAligned(false);
        extraToggle.setFocusable(true);
        extraToggle.setSelected(extraInfoExpanded);
        ViewFactory.padding(extraToggle, 12, 10, 12, 10);
        extraToggle.setBackground(new RippleDrawable(
                ColorStateList.valueOf(-1182465), ViewFactory.rounded(-1, 10, this), null));
        LinearLayout.LayoutParams extraLabelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        extraLabelParams.topMargin = ViewFactory.dp(this, 12);
        extraLabelParams.bottomMargin = ViewFactory.dp(this, 8);
        container.addView(extraToggle, extraLabelParams);
        TextView extraTitle = ViewFactory.text(this, "更多现场信息（选填）", 13, -10127988);
        extraToggle.addView(extraTitle, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        TextView extraState = ViewFactory.text(this, extraInfoExpanded ? "收起" : "展开", 12, -12022790);
        extraToggle.addView(extraState);
        ImageView extraArrow = ViewFactory.icon(this, "down", -12022790, 18);
        extraArrow.setRotation(extraInfoExpanded ? 180.0F : 0.0F);
        LinearLayout.LayoutParams extraArrowParams = new LinearLayout.LayoutParams(
                ViewFactory.dp(this, 18), ViewFactory.dp(this, 18));
        extraArrowParams.leftMargin = ViewFactory.dp(this, 6);
        extraToggle.addView(extraArrow, extraArrowParams);
        // The children are hidden from accessibility, so the toggle is read as one item through
        // its own content description, which states the expanded state.
        for (View child : new View[]{extraTitle, extraState, extraArrow})
        {
            child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        extraToggle.setContentDescription("更多现场信息（选填），"
                + (extraInfoExpanded ? "已展开，点击收起" : "已收起，点击展开"));
        container.addView(extraBody);
        extraToggle.setOnClickListener(view -> onExtraInfoToggled(extraBody, extraState, extraArrow, extraToggle, view));
        pointSpinner = ViewFactory.optionalSpinner(extraBody, "预设点位（选填）", new ArrayList<>());
        traceObjectInput = ViewFactory.input(extraBody, "作业对象（选填）",
                draft.traceObject, 120, false);
        noteInput = ViewFactory.input(extraBody, "单份影像说明（选填，采集时写入水印）", "", 500, true);
        // The stock action bar is hidden. The save and submit buttons go into the saveActions bar
        // at the bottom instead.
        binding.actionBar.setVisibility(View.GONE);
        ViewFactory.padding(binding.saveActions, 11, 4, 11, 4);
        binding.saveActions.setElevation(ViewFactory.dp(this, 8));
        saveDraftButton = ViewFactory.button(binding.saveActions, "保存待上传", this::saveDraftAndExit);
        submitArchiveButton = ViewFactory.primaryButton(binding.saveActions, "提交归档（0）", this::submitArchive);
        for (Button button : new Button[]{saveDraftButton, submitArchiveButton})
        {
            // Save and submit share the bar 3:5 by weight, giving submit the larger target.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
                    ViewFactory.dp(this, 48), button == saveDraftButton ? 3.0F : 5.0F);
            buttonParams.setMargins(ViewFactory.dp(this, 4), ViewFactory.dp(this, 8),
                    ViewFactory.dp(this, 4), ViewFactory.dp(this, 8));
            button.setLayoutParams(buttonParams);
            button.setBackgroundTintList(null);
        }

        // Listeners are attached after the spinners are first filled. Later changes made in code
        // raise suppressSelectionEvents to silence them.
        jobSpinner.setOnItemSelectedListener(new SelectionListener()
        {
            @Override
            public void onSelected()
            {
                if (!suppressSelectionEvents)
                {
                    onJobSelected();
                }
            }
        });
        // A category change is written to the draft and stored at once, then the buttons and
        // preview are refreshed.
        categorySpinner.setOnItemSelectedListener(new SelectionListener()
        {
            @Override
            public void onSelected()
            {
                if (!suppressSelectionEvents)
                {
                    syncDraftFromForm();
                    saveDraftLocally();
                    refreshActionButtons();
                }
            }
        });
        pointSpinner.setOnItemSelectedListener(new SelectionListener()
        {
            @Override
            public void onSelected()
            {
                if (suppressSelectionEvents)
                {
                    return;
                }
                // The placeholder point "不选择点位" has no id, so choosing it clears pointId.
                TraceModels.Point point = (TraceModels.Point) pointSpinner.getSelectedItem();
                draft.pointId = point == null ? null : point.id;
                saveDraftLocally();
            }
        });
        TextWatcher changed = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Edits are ignored while busy, so text cleared or restored during a capture does
                // not save a half-built state.
                if (suppressSelectionEvents || busy)
                {
                    return;
                }
                // Each keystroke syncs, saves and redraws the watermark preview, so the preview
                // and the stored draft follow the inputs.
                syncDraftFromForm();
                saveDraftLocally();
                refreshWatermarkPreview();
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        };
        placeInput.addTextChangedListener(changed);
        traceObjectInput.addTextChangedListener(changed);
        descriptionInput.addTextChangedListener(changed);
        noteInput.addTextChangedListener(changed);
        // Called once here to fill the category and point spinners for the selected job. It also
        // saves the draft and refreshes the buttons.
        onJobSelected();
        refreshAssetStrip();
        refreshActionButtons();
    }

    private void loadCaptureContext()
    {
        // Nothing loads when a load is already running, a capture is active, or assets exist. With
        // assets the job and category are locked, so a new list would not change the form.
        if (loadingContext || busy || !draft.assets.isEmpty())
        {
            return;
        }
        loadingContext = true;
        if (!jobsCached)
        {
            loadingText.setText("正在加载工作类型…");
            retryButton.setVisibility(View.GONE);
            loadingRow.setVisibility(View.VISIBLE);
        }
        // The fetch runs off the UI thread. The success or failure handler then runs with the
        // result or the error.
        runAsyncWithErrorHandler(cancelToken -> fetchCaptureContext(cancelToken),
                context -> onCaptureContextLoaded(context), error -> onCaptureContextFailed(error));
    }

    private TraceModels.CaptureContext fetchCaptureContext(TraceApi.CancelToken cancelToken) throws Exception
    {
        return TraceCaptureCatalog.loadContext(api, draft.villageId, cancelToken);
    }

    private void onCaptureContextLoaded(TraceModels.CaptureContext context)
    {
        loadingContext = false;
        contextReady = true;
        // The fresh context is cached even when the form ignores it below, so later drafts for the
        // same village start from it.
        sessionHelper.saveCaptureContext(context);
        // A capture that started or an asset added during the load keeps the old context in the
        // draft.
        if (busy || !draft.assets.isEmpty())
        {
            return;
        }
        // Current selections are copied into the draft before its context is replaced, so the
        // previous job can be selected again in the new list.
        syncDraftFromForm();
        String selectedCode = draft.jobCode;
        draft.context = context;
        jobsCached = true;
        suppressSelectionEvents = true;
        // The job list is refilled with events silenced. onJobSelected then runs once, explicitly,
        // for the restored job.
        ViewFactory.setItems(jobSpinner, context.jobs);
        for (int index = 0; index < context.jobs.size(); index++)
        {
            if (context.jobs.get(index).code.equals(selectedCode))
            {
                jobSpinner.setSelection(index);
            }
        }
        suppressSelectionEvents = false;
        onJobSelected();
        refreshActionButtons();
    }

    private void onCaptureContextFailed(Exception error)
    {
        loadingContext = false;
        // 接口或数据错误时不再视为已缓存。
        if (error instanceof TraceApi.ApiException || error instanceof TraceCaptureCatalog.DataException)
        {
            jobsCached = false;
        }
        // After an API or data error jobsCached was just cleared, so the failure text shows. A
        // network-style failure with a cached list says capture can continue offline.
        loadingText.setText(jobsCached ? "当前使用已缓存的工作类型，可离线拍摄"
                : "工作类型加载失败：" + error.getMessage());
        retryButton.setVisibility(View.VISIBLE);
        loadingRow.setVisibility(View.VISIBLE);
        loadingRow.setContentDescription(loadingText.getText() + "：" + error.getMessage());
        refreshActionButtons();
    }

    private void buildStageChips()
    {
        // Labels and tags must stay index-aligned. Each tag is what captureStage stores and what
        // buildMetadata sends.
        String[] labels = {"作业前", "现场", "作业中", "作业后"};
        String[] values = {"BEFORE", "SCENE", "DURING", "AFTER"};
        // The checked state comes first because a ColorStateList uses the first matching entry.
        // The empty set matches every other state.
        int[][] states = {new int[]{android.R.attr.state_checked}, new int[0]};
        for (int index = 0; index < 4; index++)
        {
            Chip chip = new Chip(stageChipGroup.getContext());
            chip.setId(View.generateViewId());
            chip.setTag(values[index]);
            chip.setText(labels[index]);
            chip.setTextSize(12.0F);
            chip.setCheckable(true);
            chip.setCheckedIconVisible(false);
            chip.setChipCornerRadius(ViewFactory.dp(this, 20));
            chip.setChipBackgroundColor(new ColorStateList(states, new int[]{-12022790, -1314569}));
            chip.setTextColor(new ColorStateList(states, new int[]{-1, -7431766}));
            stageChipGroup.addView(chip);
            if (values[index].equals(captureStage))
            {
                chip.setChecked(true);
            }
        }
        // Listening starts only after the initial check, so the restored stage does not trigger a
        // watermark refresh during construction.
        stageChipGroup.setOnCheckedChangeListener((group, checkedId) -> onStageChecked(group, checkedId));
    }

    private void onJobSelected()
    {
        // Returns when the spinner has no selection, for example while its list is empty.
        TraceModels.Job job = (TraceModels.Job) jobSpinner.getSelectedItem();
        if (job == null)
        {
            return;
        }
        // A different job clears the category because categories belong to a single job.
        if (!job.code.equals(draft.jobCode))
        {
            draft.categoryId = null;
        }
        suppressSelectionEvents = true;
        List<TraceModels.Category> categories = new ArrayList<>();
        for (TraceModels.Category category : draft.context.categories)
        {
            // An enabled value of null counts as disabled. Only categories tagged with the chosen
            // job code are listed.
            if (Boolean.TRUE.equals(category.enabled) && job.code.equals(category.jobCode))
            {
                categories.add(category);
            }
        }
        // Once the server context is known, an empty list clears the category. Before that, a
        // stale categoryId is kept so a cached choice can be selected again after the load.
        if (contextReady && categories.isEmpty())
        {
            draft.categoryId = null;
        }
        ViewFactory.setItems(categorySpinner, categories);
        for (int index = 0; index < categories.size(); index++)
        {
            if (categories.get(index).id.equals(draft.categoryId))
            {
                categorySpinner.setSelection(index);
            }
        }
        // The placeholder always sits at index 0. The selection loop starts at 1, so its missing
        // id is never compared.
        TraceModels.Point none = new TraceModels.Point();
        none.pointName = "不选择点位";
        List<TraceModels.Point> points = new ArrayList<>();
        points.add(none);
        for (TraceModels.Point point : draft.context.points)
        {
            // Points without a job code are offered for every job.
            if (Boolean.TRUE.equals(point.enabled)
                    && (point.jobCode == null || point.jobCode.equals(job.code)))
            {
                points.add(point);
            }
        }
        ViewFactory.setItems(pointSpinner, points);
        for (int index = 1; index < points.size(); index++)
        {
            if (points.get(index).id.equals(draft.pointId))
            {
                pointSpinner.setSelection(index);
            }
        }
        suppressSelectionEvents = false;
        // Syncs and saves after events are restored, so the category and point chosen above reach
        // the stored draft.
        syncDraftFromForm();
        saveDraftLocally();
        // Job and category are locked once any asset exists, because each asset's metadata already
        // records them.
        jobSpinner.setEnabled(draft.assets.isEmpty());
        categorySpinner.setEnabled(draft.assets.isEmpty());
        // The empty-category message shows only after a real list is available and no load is
        // running. Otherwise the loading text stays.
        if (jobsCached && !loadingContext)
        {
            loadingRow.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
            if (categories.isEmpty())
            {
                loadingText.setText("该岗位暂无可用工作类型，请切换岗位");
                retryButton.setVisibility(View.VISIBLE);
            }
        }
        refreshActionButtons();
    }

    private void onRetryJobsClicked(View view)
    {
        loadCaptureContext();
    }

    private void onRelocateClicked(View view)
    {
        relocate();
    }

    private void relocate()
    {
        if (busy)
        {
            return;
        }
        // Permission is requested only when fine location is missing. If it is granted, the helper
        // is stopped and started to force a fresh fix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0)
        {
            locationPermissionAsked = true;
            requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"}, LOCATION_PERMISSION_CODE);
        }
        else
        {
            locationHelper.stop();
            locationHelper.start();
        }
    }

    private void onAddPhotoClicked()
    {
        startCaptureFlow(false);
    }

    private void onRecordVideoClicked()
    {
        startCaptureFlow(true);
    }

    private void startCaptureFlow(boolean video)
    {
        // Does nothing while busy or while the overlay is already open. Otherwise it picks the
        // mode first, so the overlay's shutter and permission checks follow it.
        if (!busy && cameraOverlay == null)
        {
            videoMode = video;
            refreshActionButtons();
            buildCameraOverlay();
        }
    }

    private void onExtraInfoToggled(LinearLayout body, TextView toggleText,
                                    ImageView toggleIcon, LinearLayout toggleRow, View view)
    {
        extraInfoExpanded = !extraInfoExpanded;
        // Collapsing the section while one of its inputs has focus moves focus to the root and
        // hides the keyboard, so typing does not go into a hidden field.
        if (!extraInfoExpanded && body.hasFocus())
        {
            body.clearFocus();
            binding.getRoot().requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(body.getWindowToken(), 0);
        }
        body.setVisibility(extraInfoExpanded ? View.VISIBLE : View.GONE);
        toggleText.setText(extraInfoExpanded ? "收起" : "展开");
        toggleIcon.animate().rotation(extraInfoExpanded ? 180.0F : 0.0F).setDuration(160L).start();
        toggleRow.setSelected(extraInfoExpanded);
        toggleRow.setContentDescription("更多现场信息（选填），"
                + (extraInfoExpanded ? "已展开，点击收起" : "已收起，点击展开"));
        // Uses the same 24/88 dp bottom-padding rule as buildFormViews.
        ViewFactory.padding(container, 15, 4, 15, extraInfoExpanded ? 24 : 88);
    }

    private void onStageChecked(ChipGroup group, int checkedId)
    {
        // Single selection still lets a checked chip be tapped off, which reports NO_ID. Checking
        // the matching chip again fires this listener once more with its id, which sets the same
        // stage.
        if (checkedId == View.NO_ID)
        {
            // 取消选中时恢复当前阶段的选中。
            for (int index = 0; index < group.getChildCount(); index++)
            {
                View child = group.getChildAt(index);
                if (captureStage.equals(child.getTag()))
                {
                    group.check(child.getId());
                    return;
                }
            }
            return;
        }
        // The stage is taken from the chip's tag. The preview is not redrawn while busy, so a
        // capture's watermark stays unchanged.
        captureStage = (String) group.findViewById(checkedId).getTag();
        if (!busy)
        {
            refreshWatermarkPreview();
        }
    }

    private boolean hasMicPermission()
    {
        return ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0;
    }

    private void buildCameraOverlay()
    {
        if (busy || cameraOverlay != null)
        {
            return;
        }
        // Nine photos and videos together are the limit. The same cap is checked in capturePhoto,
        // addAssetToDraft and refreshActionButtons.
        if (draft.assets.size() >= 9)
        {
            showToast("现场照片和视频合计最多9份");
            return;
        }
        boolean cameraGranted = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0;
        // micReady is false only in video mode without microphone access.
        boolean micReady = !(videoMode && !hasMicPermission());
        boolean locationGranted = ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") == 0;
        // 定位权限只主动申请一次，相机和麦克风缺失时每次都申请。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!cameraGranted || !micReady || !locationGranted && !locationPermissionAsked))
        {
            // All permissions are requested together under the camera code. For example, in photo
            // mode with the camera allowed, location denied and already asked once, no request is
            // made and the overlay opens.
            locationPermissionAsked = true;
            List<String> permissions = new ArrayList<>();
            permissions.add("android.permission.CAMERA");
            permissions.add("android.permission.ACCESS_COARSE_LOCATION");
            permissions.add("android.permission.ACCESS_FINE_LOCATION");
            if (videoMode)
            {
                permissions.add("android.permission.RECORD_AUDIO");
            }
            requestPermissions(permissions.toArray(new String[0]), CAMERA_PERMISSION_CODE);
            return;
        }
        // The soft keyboard is hidden before the overlay covers the form.
        if (getCurrentFocus() != null)
        {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // Records whether full screen was already on, then forces it on for the camera.
        wasFullscreen = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        cameraOverlay = new FrameLayout(this);
        cameraOverlay.setBackgroundColor(Color.BLACK);
        cameraOverlay.setFocusableInTouchMode(true);
        // The overlay sits on top of the existing content, so the form keeps its state underneath
        // and reappears when the overlay is removed.
        getWindow().addContentView(cameraOverlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cameraOverlay.requestFocus();
        previewContainer = ViewFactory.vertical(this);
        FrameLayout.LayoutParams previewParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 145 dp bottom margin keeps the preview clear of the bottom control bar.
        previewParams.bottomMargin = ViewFactory.dp(this, 145);
        cameraOverlay.addView(previewContainer, previewParams);
        // 顶部工具条：返回在左，功能按钮居右。
        LinearLayout topBar = ViewFactory.horizontal(this);
        topBar.setBackgroundColor(-1441455053);
        ViewFactory.padding(topBar, 0, 8, 12, 8);
        cameraOverlay.addView(topBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView backButton = new ImageView(this);
        backButton.setImageResource(R.drawable.ic_iv_user_type_6);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setContentDescription("返回");
        topBar.addView(backButton, new LinearLayout.LayoutParams(
                ViewFactory.dp(this, 52), ViewFactory.dp(this, 42)));
        backButton.setOnClickListener(this::onCloseCameraClicked);
        topBar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1.0F));
        TextView switchCamera = ViewFactory.text(this, "切换镜头", 12, -1);
        ViewFactory.padding(switchCamera, 10, 8, 10, 8);
        topBar.addView(switchCamera);
        switchCamera.setOnClickListener(this::onSwitchCameraClicked);
        TextView torchButton = ViewFactory.text(this, "闪光灯", 12, -1);
        ViewFactory.padding(torchButton, 10, 8, 10, 8);
        topBar.addView(torchButton);
        torchButton.setOnClickListener(this::onToggleFlash);
        // 相机状态行在工具条下方横跨全宽。
        cameraStatusRow = ViewFactory.horizontal(this);
        cameraStatusRow.setBackgroundColor(-1156242381);
        ViewFactory.padding(cameraStatusRow, 16, 4, 16, 4);
        FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // The 58 dp top margin places the status row below the top bar. The review layer uses the
        // same 58 dp offset.
        statusParams.topMargin = ViewFactory.dp(this, 58);
        cameraOverlay.addView(cameraStatusRow, statusParams);
        cameraStatusText = ViewFactory.text(this, "相机准备中…", 12, -1);
        cameraStatusRow.addView(cameraStatusText, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        restartCameraButton = ViewFactory.text(this, "重开相机", 12, -1);
        ViewFactory.padding(restartCameraButton, 8, 8, 0, 8);
        cameraStatusRow.addView(restartCameraButton);
        restartCameraButton.setOnClickListener(this::onRestartCamera);
        // 底部控制区：状态文字、快门和提示。
        LinearLayout bottomBar = ViewFactory.vertical(this);
        bottomBar.setGravity(Gravity.CENTER);
        bottomBar.setBackgroundColor(-1441455053);
        ViewFactory.padding(bottomBar, 16, 10, 16, 18);
        cameraOverlay.addView(bottomBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        overlayStatusText = ViewFactory.text(this, "固定水印", 12, -1);
        overlayStatusText.setGravity(Gravity.CENTER);
        bottomBar.addView(overlayStatusText);
        // The shutter drives all three actions: take a photo, start a recording, or stop a running
        // recording, as decided in capturePhoto.
        shutterButton = ViewFactory.button(bottomBar, "", this::capturePhoto);
        shutterButton.setBackgroundTintList(null);
        shutterButton.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams shutterParams = new LinearLayout.LayoutParams(
                ViewFactory.dp(this, 68), ViewFactory.dp(this, 68));
        shutterParams.topMargin = ViewFactory.dp(this, 10);
        shutterButton.setLayoutParams(shutterParams);
        shutterHintText = ViewFactory.text(this, "", 12, -1);
        shutterHintText.setGravity(Gravity.CENTER);
        ViewFactory.padding(shutterHintText, 0, 9, 0, 0);
        bottomBar.addView(shutterHintText);
        openCameraPreview();
        refreshActionButtons();
    }

    private void openCameraPreview()
    {
        // A camera view is created only when none exists, so calling this again after a retake or
        // restart reuses it. Location is started on every call.
        if (cameraView == null)
        {
            cameraView = new TraceCameraView(this);
            cameraStatusRow.setVisibility(View.VISIBLE);
            cameraStatusText.setText("相机准备中…");
            cameraView.setErrorListener(message -> onCameraError(message));
            cameraView.setReadyListener(() -> onCameraReady());
            previewContainer.addView(cameraView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // When the activity is not resumed, for example while a permission result is being
            // handled, the camera stays paused until onResume starts it.
            boolean active = resumed;
            cameraPaused = !active;
            if (active)
            {
                cameraView.onResume();
            }
            refreshWatermarkPreview();
        }
        locationHelper.start();
    }

    private void onCameraError(String message)
    {
        cameraStatusText.setText(message);
        cameraStatusRow.setVisibility(View.VISIBLE);
    }

    private void onCameraReady()
    {
        cameraStatusRow.setVisibility(View.GONE);
    }

    private void onCloseCameraClicked(View view)
    {
        closeCameraOverlay();
    }

    private void onSwitchCameraClicked(View view)
    {
        if (!busy && cameraView != null)
        {
            cameraView.switchCamera();
        }
    }

    private void onToggleFlash(View view)
    {
        if (!busy && cameraView != null)
        {
            cameraView.toggleTorch();
        }
    }

    private void onRestartCamera(View view)
    {
        restartCamera();
    }

    private void restartCamera()
    {
        if (busy)
        {
            return;
        }
        releaseCameraView();
        openCameraPreview();
    }

    private void onDiscardClicked(View view)
    {
        closeCameraOverlay();
    }

    private void closeCameraOverlay()
    {
        if (cameraOverlay == null)
        {
            return;
        }
        // A pending review is discarded first, deleting its files and clearing busy, so the close
        // can go ahead. A capture still in progress keeps busy set and blocks closing.
        if (pendingAsset != null)
        {
            releasePreviewViews(true);
            busy = false;
            setFormEnabled(true);
            refreshActionButtons();
        }
        if (busy)
        {
            showToast(recording ? "请先停止录像" : "正在保存，请稍候");
            return;
        }
        // Every overlay view reference is cleared, so later refreshActionButtons and status
        // updates skip the camera controls.
        releaseCameraView();
        ((ViewGroup) cameraOverlay.getParent()).removeView(cameraOverlay);
        cameraOverlay = null;
        previewContainer = null;
        shutterButton = null;
        overlayStatusText = null;
        shutterHintText = null;
        cameraStatusRow = null;
        if (!wasFullscreen)
        {
            // 进入相机前不是全屏时恢复原状态。
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void releaseCameraView()
    {
        if (cameraView != null)
        {
            // Listeners are detached before shutdown, so late callbacks do not touch views of an
            // overlay being removed. onPause is skipped when the camera is already paused.
            cameraView.setErrorListener(null);
            cameraView.setReadyListener(null);
            cameraView.shutdown();
            if (!cameraPaused)
            {
                cameraView.onPause();
            }
            // A live camera view always sits in previewContainer, so removing it here is paired
            // with the add in openCameraPreview.
            previewContainer.removeView(cameraView);
            cameraView = null;
        }
    }

    private void capturePhoto()
    {
        // A press during recording only stops it. The result then arrives through the callback
        // passed to recordVideo.
        if (recording)
        {
            cameraView.stopRecording();
            return;
        }
        if (busy)
        {
            return;
        }
        if (cameraView == null)
        {
            showToast("请先授权并打开相机");
            return;
        }
        // In video mode without the microphone, only the audio permission is requested. The user
        // presses the shutter again after granting it.
        if (videoMode && !hasMicPermission())
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                requestPermissions(new String[]{"android.permission.RECORD_AUDIO"},
                        RECORD_AUDIO_PERMISSION_CODE);
            }
            else
            {
                showToast("录像需要麦克风权限，请在系统设置中开启");
            }
            return;
        }
        // No capture is allowed without a loaded category list and a selected category. The toast
        // shows why, and a load is started if none is cached.
        if (!jobsCached || categorySpinner.getSelectedItem() == null)
        {
            showToast(loadingContext ? "正在加载工作类型，请稍候拍摄"
                    : loadingText.getText().toString());
            if (!jobsCached)
            {
                loadCaptureContext();
            }
            return;
        }
        try
        {
            // verifySession and the text validation throw to the catch below, which shows the
            // message as a toast.
            api.session.verifySession();
            syncDraftFromForm();
            TraceLabels.validateText(draft.placeName, draft.description, draft.traceObject,
                    noteInput.getText().toString());
            TraceModels.Category category = (TraceModels.Category) categorySpinner.getSelectedItem();
            if (category == null)
            {
                throw new IllegalArgumentException("当前岗位没有启用的工作类型");
            }
            if (draft.assets.size() >= 9)
            {
                throw new IllegalArgumentException("现场照片和视频合计最多9份");
            }
            // true makes LocationHelper fill the capture-time location, unlike the preview
            // refresh. The watermark drawn below uses this same metadata, so the visible mark
            // matches what is stored.
            TraceModels.Metadata metadata = buildMetadata(true);
            TraceModels.Asset asset = new TraceModels.Asset();
            asset.metadata = metadata;
            asset.mediaType = videoMode ? "VIDEO" : "IMAGE";
            File mediaDir = sessionHelper.mediaDir(draft.userId);
            // Temporary names are "<clientPhotoNo>.pending.jpg" or ".pending.mp4". A video cover
            // goes to "<clientPhotoNo>-cover.pending.jpg".
            final File target = new File(mediaDir,
                    metadata.clientPhotoNo + (videoMode ? ".pending.mp4" : ".pending.jpg"));
            final File cover = videoMode
                    ? new File(mediaDir, metadata.clientPhotoNo + "-cover.pending.jpg")
                    : null;
            // busy is set before the camera call, so a second shutter press returns early.
            // recording is set only for video, which keeps the shutter enabled so it can stop.
            busy = true;
            recording = videoMode;
            statusText.setText(recording ? "正在开始录像…" : "正在生成水印照片…");
            if (overlayStatusText != null)
            {
                overlayStatusText.setText(statusText.getText());
            }
            setFormEnabled(false);
            cameraView.setWatermark(WatermarkRenderer.build(draft.context, metadata));
            TraceCameraView.RecordCallback callback = new TraceCameraView.RecordCallback()
            {
                @Override
                public void onFailure(String message)
                {
                    // A failed capture unlocks the form and stays in the camera for another try.
                    // The same clientPhotoNo and uploadKey are kept for the retry.
                    busy = false;
                    recording = false;
                    mainHandler.removeCallbacks(recordTimerRunnable);
                    setFormEnabled(true);
                    refreshActionButtons();
                    statusText.setText("拍摄失败，请重试");
                    if (overlayStatusText != null)
                    {
                        overlayStatusText.setText(statusText.getText());
                    }
                    showToast(message);
                }

                @Override
                public void onSuccess(File file, File coverFile, long durationMillis)
                {
                    asset.filePath = file.getAbsolutePath();
                    asset.coverPath = coverFile == null ? null : coverFile.getAbsolutePath();
                    asset.byteSize = file.length();
                    asset.durationMillis = durationMillis;
                    try
                    {
                        // A file that breaks the media rules is deleted, including its cover.
                        // finishCaptureCycle(false) then unlocks the form but keeps the camera
                        // open.
                        TraceLabels.validateMedia(asset.mediaType, asset.byteSize, durationMillis);
                    }
                    catch (Exception error)
                    {
                        sessionHelper.deleteFile(asset.filePath);
                        sessionHelper.deleteFile(asset.coverPath);
                        showToast(error.getMessage());
                        finishCaptureCycle(false);
                        return;
                    }
                    recording = false;
                    mainHandler.removeCallbacks(recordTimerRunnable);
                    // The review opens only if the overlay is still attached and the activity is
                    // alive. Otherwise the capture is thrown away, as the existing comment notes.
                    if (!isFinishing() && !isDestroyed() && cameraOverlay != null)
                    {
                        showCaptureReview(asset);
                        return;
                    }
                    // 相机界面已关闭时丢弃这次拍摄的文件。
                    sessionHelper.deleteFile(asset.filePath);
                    sessionHelper.deleteFile(asset.coverPath);
                    busy = false;
                }
            };
            if (videoMode)
            {
                // The start time is set before recording begins, so the counter starts at 0. The
                // counter runnable is posted right after.
                recordStartMillis = System.currentTimeMillis();
                cameraView.recordVideo(target, cover, callback);
                mainHandler.post(recordTimerRunnable);
            }
            else
            {
                cameraView.takePhoto(target, callback);
            }
            refreshActionButtons();
        }
        catch (Exception error)
        {
            showToast(error.getMessage());
        }
    }

    /**
     * Builds metadata from the synced draft plus the current note, stage, clock and network state.
     * forCapture picks LocationHelper.fillForCapture; otherwise fillForPreview is used for the
     * form preview.
     */
    private TraceModels.Metadata buildMetadata(boolean forCapture)
    {
        TraceModels.Category category = (TraceModels.Category) categorySpinner.getSelectedItem();
        TraceModels.Metadata metadata = new TraceModels.Metadata();
        metadata.villageId = draft.villageId;
        metadata.jobCode = draft.jobCode;
        metadata.categoryId = draft.categoryId;
        // When no category is selected, a placeholder name is used so the preview can still be
        // drawn.
        metadata.typeName = category == null ? "工作类型待选择" : category.typeName;
        metadata.clientPhotoNo = clientPhotoNo;
        metadata.uploadKey = uploadKey;
        metadata.placeName = draft.placeName;
        metadata.traceObject = draft.traceObject;
        metadata.photoNote = TraceLabels.trimToEmpty(noteInput.getText().toString());
        metadata.stage = captureStage;
        long now = System.currentTimeMillis();
        metadata.deviceTime = TraceLabels.formatTime(now);
        // No active network, or one that is not connected, marks the capture as offline.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        metadata.offline = networkInfo == null || !networkInfo.isConnected();
        if (forCapture)
        {
            locationHelper.fillForCapture(metadata, now);
        }
        else
        {
            locationHelper.fillForPreview(metadata, now);
        }
        return metadata;
    }

    private void showCaptureReview(TraceModels.Asset asset)
    {
        pendingAsset = asset;
        final boolean videoAsset = "VIDEO".equals(asset.mediaType);
        // Videos start in the playing state, so onVideoPrepared begins playback at once. Photos
        // leave the flag false.
        videoPlaying = videoAsset;
        videoPrepared = false;
        videoResumePosition = 0;
        // The camera is released before the review is shown, and retakeAsset reopens it. The
        // review layer is added inside cameraOverlay, so closing the overlay removes it too.
        releaseCameraView();
        reviewOverlay = new FrameLayout(this);
        reviewOverlay.setBackgroundColor(Color.BLACK);
        reviewOverlay.setClickable(true);
        cameraOverlay.addView(reviewOverlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaParams.topMargin = ViewFactory.dp(this, 58);
        mediaParams.bottomMargin = ViewFactory.dp(this, 96);
        if (videoAsset)
        {
            FrameLayout videoFrame = new FrameLayout(this);
            reviewOverlay.addView(videoFrame, mediaParams);
            videoView = new VideoView(this);
            videoView.setContentDescription("待确认水印视频");
            videoFrame.addView(videoView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        }
        else
        {
            reviewImage = ViewFactory.previewImage(this);
            reviewImage.setContentDescription("待确认水印照片");
            reviewOverlay.addView(reviewImage, mediaParams);
            // Both Glide caches are skipped, so the image is read from the file just written.
            Glide.with(this).load(new File(asset.filePath)).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(reviewImage);
        }
        LinearLayout previewBar = ViewFactory.horizontal(this);
        ViewFactory.padding(previewBar, 0, 8, 0, 8);
        reviewOverlay.addView(previewBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        ImageView close = new ImageView(this);
        close.setImageResource(R.drawable.ic_iv_user_type_6);
        close.setScaleType(ImageView.ScaleType.CENTER);
        close.setContentDescription(videoAsset ? "放弃这段视频并返回表单" : "放弃这张照片并返回表单");
        previewBar.addView(close, new LinearLayout.LayoutParams(
                ViewFactory.dp(this, 52), ViewFactory.dp(this, 42)));
        close.setOnClickListener(this::onDiscardClicked);
        // The title shows the duration with one decimal. For example, 12000 ms gives "确认视频 ·
        // 12.0秒".
        TextView preview = ViewFactory.text(this, videoAsset ? String.format(Locale.CHINA,
                "确认视频 · %.1f秒", asset.durationMillis / 1000.0) : "确认照片", 17, -1);
        preview.setGravity(Gravity.CENTER);
        previewBar.addView(preview, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        previewBar.addView(new View(this), new LinearLayout.LayoutParams(
                ViewFactory.dp(this, 52), 1));
        LinearLayout actions = ViewFactory.horizontal(this);
        ViewFactory.padding(actions, 12, 12, 12, 20);
        reviewOverlay.addView(actions, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ViewFactory.button(actions, videoAsset ? "重录" : "重拍", this::retakeAsset);
        if (videoAsset)
        {
            playButton = ViewFactory.button(actions, "播放", this::toggleVideoPlayback);
        }
        useButton = ViewFactory.primaryButton(actions, videoAsset ? "使用视频" : "使用照片", this::confirmCapturedAsset);
        // For video, use and play stay disabled until onVideoPrepared enables them. onVideoError
        // disables them again.
        useButton.setEnabled(!videoAsset);
        if (videoAsset)
        {
            playButton.setEnabled(false);
        }
        // Every child of actions is a Button, because it holds only the buttons created just
        // above.
        for (int index = 0; index < actions.getChildCount(); index++)
        {
            Button action = (Button) actions.getChildAt(index);
            ViewFactory.weighted(action);
            action.getLayoutParams().height = ViewFactory.dp(this, 48);
            action.setTextSize(15.0F);
            action.setBackgroundTintList(null);
        }
        if (videoAsset)
        {
            // The callbacks capture this view and this asset, so a preparation or error from an
            // earlier review is ignored after a retake.
            VideoView view = videoView;
            view.setOnPreparedListener(player -> onVideoPrepared(view, asset, player));
            view.setOnErrorListener((player, what, extra) -> onVideoError(view, player, what, extra));
            view.setVideoPath(asset.filePath);
        }
    }

    private void onVideoPrepared(VideoView view, TraceModels.Asset expectedAsset, MediaPlayer player)
    {
        // Stale callbacks from a released VideoView or an older pending asset are dropped.
        if (videoView != view || pendingAsset != expectedAsset)
        {
            return;
        }
        videoPrepared = true;
        useButton.setEnabled(true);
        playButton.setEnabled(true);
        // Looping keeps the review video repeating until it is paused or confirmed.
        player.setLooping(true);
        view.seekTo(videoResumePosition);
        if (foreground && videoPlaying)
        {
            view.start();
        }
        playButton.setText(videoPlaying ? "暂停" : "播放");
    }

    private boolean onVideoError(VideoView view, MediaPlayer player, int what, int extra)
    {
        if (videoView != view)
        {
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            return true;
        }
        videoPrepared = false;
        useButton.setEnabled(false);
        playButton.setEnabled(false);
        showToast("视频预览失败，请重新录制");
        return true;
    }

    private void toggleVideoPlayback()
    {
        if (videoView == null || !videoPrepared)
        {
            return;
        }
        // Play and pause flip on each tap, and the label tracks the new state. Nothing happens
        // before preparation.
        videoPlaying = !videoPlaying;
        if (videoPlaying)
        {
            videoView.start();
        }
        else
        {
            videoView.pause();
        }
        playButton.setText(videoPlaying ? "暂停" : "播放");
    }

    private void retakeAsset()
    {
        if (pendingAsset == null)
        {
            return;
        }
        // The mode is taken from the pending asset, so a retake reopens the camera in the same
        // mode even if another button was used before.
        videoMode = "VIDEO".equals(pendingAsset.mediaType);
        // true deletes the rejected files and renews the identifiers, so the next capture gets new
        // file names.
        releasePreviewViews(true);
        busy = false;
        setFormEnabled(true);
        statusText.setText("");
        if (overlayStatusText != null)
        {
            overlayStatusText.setText("固定水印");
        }
        openCameraPreview();
        refreshActionButtons();
    }

    private void confirmCapturedAsset()
    {
        if (pendingAsset == null || isFinishing() || isDestroyed())
        {
            return;
        }
        // A video that is not prepared cannot be confirmed, which matches the disabled use button.
        if ("VIDEO".equals(pendingAsset.mediaType) && !videoPrepared)
        {
            return;
        }
        TraceModels.Asset asset = pendingAsset;
        AssetWriter.Pending pending;
        try
        {
            // Playback stops before the asset is committed, and the position is kept in case the
            // commit fails and the review stays open.
            if (videoView != null)
            {
                videoResumePosition = videoView.getCurrentPosition();
                videoView.pause();
                videoPlaying = false;
                playButton.setText("播放");
            }
            pending = AssetWriter.begin(asset);
        }
        catch (Exception error)
        {
            showToast(error.getMessage());
            return;
        }
        // 加入草稿失败时撤销文件写入。
        if (!addAssetToDraft(asset))
        {
            // If the draft refuses the asset, the file step started by AssetWriter.begin is rolled
            // back.
            pending.rollback();
            return;
        }
        // false keeps the files, because they now belong to the draft.
        releasePreviewViews(false);
        finishCaptureCycle(true);
    }

    private void finishCaptureCycle(boolean accepted)
    {
        // Shared ending for an accepted or failed capture. It unlocks the form, renews the
        // identifiers and clears the note, because the note is written into only one capture's
        // watermark. Only an accepted capture closes the camera.
        busy = false;
        recording = false;
        mainHandler.removeCallbacks(recordTimerRunnable);
        setFormEnabled(true);
        refreshAssetStrip();
        refreshActionButtons();
        statusText.setText(accepted ? "已添加水印成品" : "保存失败，请重新拍摄");
        clientPhotoNo = TraceLabels.newId();
        uploadKey = TraceLabels.newId();
        noteInput.setText("");
        if (accepted)
        {
            closeCameraOverlay();
        }
    }

    private void refreshAssetStrip()
    {
        // The strip is rebuilt from scratch each time. With three assets the summary ends in " ·
        // 合计 3/9 份".
        assetStrip.removeAllViews();
        assetSummaryText.setText(TraceLabels.summarize(draft.assets)
                + " · 合计 " + draft.assets.size() + "/9 份");
        if (draft.assets.isEmpty())
        {
            TextView empty = ViewFactory.text(this, "拍摄后将在这里显示照片和视频", 11, -5524545);
            ViewFactory.padding(empty, 14, 17, 14, 17);
            empty.setBackground(ViewFactory.outlined(this, -1183241, -2366481, 6));
            assetStrip.addView(empty);
            return;
        }
        // The loop walks a copy, so a removal triggered from a cell cannot change the list being
        // iterated.
        List<TraceModels.Asset> snapshot = new ArrayList<>(draft.assets);
        for (TraceModels.Asset asset : snapshot)
        {
            LinearLayout cell = ViewFactory.vertical(this);
            int thumbWidth = ViewFactory.dp(this, 100);
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                    thumbWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            cellParams.rightMargin = ViewFactory.dp(this, 8);
            assetStrip.addView(cell, cellParams);
            // 缩略图与删除按钮叠放在同一个 FrameLayout 中。
            FrameLayout photoBox = new FrameLayout(this);
            int thumbHeight = ViewFactory.dp(this, 100);
            cell.addView(photoBox, new LinearLayout.LayoutParams(-1, thumbHeight));
            ImageView thumbnail = new ImageView(this);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setBackground(ViewFactory.rounded(-1708811, 6, this));
            thumbnail.setClipToOutline(true);
            FrameLayout.LayoutParams thumbParams = new FrameLayout.LayoutParams(-1, -1);
            thumbParams.setMargins(0, ViewFactory.dp(this, 8),
                    ViewFactory.dp(this, 8), 0);
            photoBox.addView(thumbnail, thumbParams);
            thumbnail.setContentDescription("预览" + ("VIDEO".equals(asset.mediaType)
                    ? "视频" : "照片"));
            // 优先读取本机文件，远程影像回退缩略图接口。
            final Object thumbnailSource;
            // The order is: local cover, local file, then the server thumbnail. A video's cover is
            // preferred so a still image is shown.
            if (asset.coverPath != null)
            {
                thumbnailSource = new File(asset.coverPath);
            }
            else if (asset.filePath != null)
            {
                thumbnailSource = new File(asset.filePath);
            }
            else if (asset.remote == null)
            {
                thumbnailSource = null;
            }
            else
            {
                // Remote thumbnails need the session token. Glide sends it in a tokenId header on
                // the request.
                String url = api.buildUrl("/media", JsonBuilder.of(asset.remote.id, "thumbnail"));
                LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                headersBuilder.addHeader("tokenId", api.session.tokenId);
                LazyHeaders headers = headersBuilder.build();
                thumbnailSource = new GlideUrl(url, headers);
            }
            Glide.with(this).load(thumbnailSource)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(thumbnail);
            thumbnail.setOnClickListener(view -> openPhotoPreview(asset, view));
            if ("VIDEO".equals(asset.mediaType))
            {
                // Durations are shown as minutes and seconds. 75000 ms becomes "▶ 01:15". A
                // negative duration is clamped to 0.
                long seconds = Math.max(0L, asset.durationMillis / 1000L);
                TextView duration = ViewFactory.text(this, String.format(Locale.CHINA,
                        "▶ %02d:%02d", seconds / 60L, seconds % 60L), 10, -1);
                ViewFactory.padding(duration, 5, 3, 5, 3);
                duration.setBackground(ViewFactory.rounded(-1156242381, 4, this));
                FrameLayout.LayoutParams durationParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.START);
                durationParams.setMargins(ViewFactory.dp(this, 4), 0, 0,
                        ViewFactory.dp(this, 4));
                photoBox.addView(duration, durationParams);
                duration.setOnClickListener(view -> openVideoPreview(asset, view));
            }
            cell.addView(ViewFactory.text(this,
                    ("VIDEO".equals(asset.mediaType) ? "视频" : "照片")
                            + " · " + TraceLabels.stageLabel(asset.metadata.stage),
                    10, -7431766));
            TextView delete = ViewFactory.text(this, "×", 22, -1);
            delete.setGravity(Gravity.CENTER);
            delete.setPadding(0, 0, 0, 0);
            delete.setContentDescription("删除这份"
                    + ("VIDEO".equals(asset.mediaType) ? "视频" : "照片"));
            // The 5 dp inset draws a 30 dp circle inside a 40 dp touch target.
            Drawable[] layers = {ViewFactory.rounded(-1813420, 18, this)};
            LayerDrawable deleteBackground = new LayerDrawable(layers);
            int inset = ViewFactory.dp(this, 5);
            deleteBackground.setLayerInset(0, inset, inset, inset, inset);
            delete.setBackground(deleteBackground);
            int deleteSize = ViewFactory.dp(this, 40);
            FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(
                    deleteSize, deleteSize, Gravity.TOP | Gravity.END);
            photoBox.addView(delete, deleteParams);
            delete.setOnClickListener(view -> confirmRemoveAsset(asset, view));
        }
    }

    private void openPhotoPreview(TraceModels.Asset asset, View anchor)
    {
        TraceMediaActivity.openAsset(this, asset);
    }

    private void openVideoPreview(TraceModels.Asset asset, View anchor)
    {
        TraceMediaActivity.openAsset(this, asset);
    }

    private void confirmRemoveAsset(TraceModels.Asset asset, View anchor)
    {
        // Removal is refused while busy or once the draft has a submit payload. The same check
        // runs again when confirmed, because state may change while the dialog is open.
        if (busy || draft.submitJson != null)
        {
            return;
        }
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle("移除这份已拍素材？");
        builder.setMessage("移除后无法恢复，需要重新拍摄。其他已添加影像不受影响。");
        builder.setDestructive();
        builder.setPositiveButton("确认移除", (dialogInterface, which) -> onRemoveConfirmed(asset, dialogInterface, which));
        builder.setNegativeButton("保留", null);
        builder.show();
    }

    private void onRemoveConfirmed(TraceModels.Asset asset, DialogInterface dialogInterface, int which)
    {
        if (busy || draft.submitJson != null)
        {
            return;
        }
        // A server-side asset is discarded on the server first. It leaves the draft only in the
        // success callback.
        if (asset.remote != null)
        {
            runAsync(cancelToken -> discardRemotePhoto(asset, cancelToken),
                    result -> onRemoteDiscarded(asset, result));
        }
        else
        {
            removeAssetFromDraft(asset);
        }
    }

    private Object discardRemotePhoto(TraceModels.Asset asset, TraceApi.CancelToken cancelToken) throws Exception
    {
        return api.post("/photos/discard", null,
                TraceApi.buildQuery("photoId", asset.remote.id), Void.class, cancelToken);
    }

    private void onRemoteDiscarded(TraceModels.Asset asset, Object result)
    {
        removeAssetFromDraft(asset);
    }

    private void removeAssetFromDraft(TraceModels.Asset asset)
    {
        // The index is kept so a failed save can put the asset back in the same place. Files are
        // deleted only after the save succeeds.
        int removedIndex = draft.assets.indexOf(asset);
        if (removedIndex < 0)
        {
            return;
        }
        draft.assets.remove(removedIndex);
        if (!saveDraftLocally())
        {
            draft.assets.add(removedIndex, asset);
            return;
        }
        sessionHelper.deleteFile(asset.filePath);
        sessionHelper.deleteFile(asset.coverPath);
        // Refreshing the form after removal unlocks job and category again once the last asset is
        // gone.
        setFormEnabled(true);
        refreshAssetStrip();
        refreshActionButtons();
    }

    private void styleCaptureButton(Button button, String iconKind)
    {
        button.setTextColor(Color.WHITE);
        boolean camera = "camera".equals(iconKind);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed},
                ViewFactory.rounded(camera ? -14391609 : -3654578, 10, this));
        background.addState(new int[0],
                ViewFactory.rounded(camera ? -12022790 : -1814173, 10, this));
        button.setBackground(background);
        Drawable icon = ViewFactory.icon(this, iconKind, Color.WHITE, 22).getDrawable().mutate();
        icon.setTint(Color.WHITE);
        icon.setBounds(0, 0, ViewFactory.dp(this, 22), ViewFactory.dp(this, 22));
        button.setCompoundDrawables(icon, null, null, null);
    }

    private void updateUploadProgressText()
    {
        if (uploadProgressText == null || uploadProgressBar == null)
        {
            return;
        }
        // Uploader messages such as "素材 2 上传 45%" become, with three assets, "正在上传第 2 / 3 份影像 ·
        // 45%" and a bar at 45. Any other message is shown as is with an indeterminate bar.
        Matcher progress = Pattern.compile("素材 (\\d+) 上传 (\\d+)%").matcher(uploadMessage);
        if (progress.matches())
        {
            uploadProgressText.setText("正在上传第 " + progress.group(1) + " / "
                    + draft.assets.size() + " 份影像 · " + progress.group(2) + "%");
            uploadProgressBar.setIndeterminate(false);
            uploadProgressBar.setProgress(Integer.parseInt(progress.group(2)));
        }
        else
        {
            uploadProgressText.setText(uploadMessage);
            uploadProgressBar.setIndeterminate(true);
        }
    }

    private void refreshWatermarkPreview()
    {
        // Nothing is drawn before the form exists or while busy, so the camera's watermark stays
        // fixed during a capture.
        if (draft == null || noteInput == null || busy)
        {
            return;
        }
        syncDraftFromForm();
        TraceModels.Metadata metadata = buildMetadata(false);
        watermarkText.setText(TextUtils.join("\n", WatermarkRenderer.lines(draft.context, metadata)));
        if (cameraView != null)
        {
            cameraView.setWatermark(WatermarkRenderer.build(draft.context, metadata));
        }
        // Only status "OK" counts as located. Accuracy 12.4 m then shows "GPS 已定位 · 精度 ±12米". The
        // same accuracy with another status shows the low-accuracy text. Without accuracy, DENIED
        // and the searching text are told apart.
        boolean located = "OK".equals(metadata.gpsStatus);
        int color = located ? -14378906 : -2913756;
        Double accuracy = metadata.accuracy;
        String gpsText = accuracy != null
                ? String.format(Locale.CHINA,
                located ? "GPS 已定位 · 精度 ±%.0f米" : "GPS 精度较低 · ±%.0f米", accuracy)
                : "DENIED".equals(metadata.gpsStatus) ? "GPS 未授权"
                : "GPS 定位中 / 暂不可用";
        gpsStatusText.setText(gpsText);
        gpsStatusText.setTextColor(color);
        gpsIndicator.setBackground(ViewFactory.rounded(color, 4, this));
    }

    private void refreshActionButtons()
    {
        // New captures need no active work, no submit payload and fewer than nine assets. Save and
        // submit both need at least one asset.
        boolean canAdd = !busy
                && draft.submitJson == null
                && draft.assets.size() < 9;
        for (Button button : new Button[]{addPhotoButton, recordVideoButton})
        {
            button.setEnabled(canAdd);
            button.setAlpha(canAdd ? 1.0F : 0.45F);
        }
        submitArchiveButton.setEnabled(!busy && !draft.assets.isEmpty());
        submitArchiveButton.setText("提交归档（" + draft.assets.size() + "）");
        submitArchiveButton.setAlpha(submitArchiveButton.isEnabled() ? 1.0F : 0.45F);
        saveDraftButton.setEnabled(!busy && !draft.assets.isEmpty());
        saveDraftButton.setAlpha(saveDraftButton.isEnabled() ? 1.0F : 0.45F);
        if (shutterButton != null)
        {
            // While recording the shutter stays enabled so it can stop. Its background is rebuilt
            // because the mode and recording state change its shape and colors.
            shutterButton.setEnabled(recording || !busy);
            shutterButton.setContentDescription(recording ? "停止录像"
                    : videoMode ? "开始录像，最长15秒" : "拍摄照片");
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, buildRecordButtonBackground(true));
            background.addState(new int[0], buildRecordButtonBackground(false));
            shutterButton.setBackground(background);
            shutterHintText.setText(recording ? "点击停止录像"
                    : busy ? "正在保存，请稍候"
                    : videoMode ? "点击开始录像，最长15秒" : "点击拍摄照片");
        }
        // Every button refresh also redraws the watermark preview, which does nothing while busy.
        refreshWatermarkPreview();
    }

    /**
     * The ring is always white with a mode-colored stroke. The inner core is inset 7 dp, or 9 dp
     * when pressed, or 17 dp at top and left and 18 dp at right and bottom while recording. That
     * turns the circle into a small rounded square.
     */
    private Drawable buildRecordButtonBackground(boolean pressed)
    {
        GradientDrawable base = new GradientDrawable();
        base.setShape(GradientDrawable.OVAL);
        // 外圈白色，内圈颜色按照片/视频模式区分。
        base.setColor(Color.WHITE);
        base.setStroke(ViewFactory.dp(this, 2), videoMode ? -1067846 : -4992769);
        GradientDrawable core = new GradientDrawable();
        core.setColor(videoMode ? pressed ? -2536618 : -959130
                : pressed ? -13273121 : -12022790);
        if (recording)
        {
            // 录制中内圈变成圆角方块。
            core.setCornerRadius(ViewFactory.dp(this, 5));
        }
        else
        {
            core.setShape(GradientDrawable.OVAL);
        }
        LayerDrawable layered = new LayerDrawable(new Drawable[]{base, core});
        int inset = ViewFactory.dp(this, recording ? 17 : pressed ? 9 : 7);
        int endInset = recording ? ViewFactory.dp(this, 18) : inset;
        layered.setLayerInset(1, inset, inset, endInset, endInset);
        return layered;
    }

    private void releasePreviewViews(boolean deleteTemporaryFiles)
    {
        // Listeners are removed before playback stops, so no late callback reaches a review that
        // is gone.
        if (videoView != null)
        {
            videoView.setOnPreparedListener(null);
            videoView.setOnErrorListener(null);
            videoView.stopPlayback();
        }
        if (reviewImage != null)
        {
            Glide.with(getApplicationContext()).clear(reviewImage);
        }
        if (reviewOverlay != null && reviewOverlay.getParent() != null)
        {
            ((ViewGroup) reviewOverlay.getParent()).removeView(reviewOverlay);
        }
        // With true, the pending asset's files are deleted. After a confirm, false is passed
        // because the draft now owns them.
        if (deleteTemporaryFiles && pendingAsset != null)
        {
            sessionHelper.deleteFile(pendingAsset.filePath);
            sessionHelper.deleteFile(pendingAsset.coverPath);
        }
        pendingAsset = null;
        reviewImage = null;
        videoView = null;
        playButton = null;
        useButton = null;
        videoPrepared = false;
        videoPlaying = false;
        videoResumePosition = 0;
        reviewOverlay = null;
        // New identifiers are issued, so the next capture never reuses the file names or upload
        // key of one just released.
        clientPhotoNo = TraceLabels.newId();
        uploadKey = TraceLabels.newId();
    }

    private void syncDraftFromForm()
    {
        // Does nothing before the spinners exist. When nothing is selected, the draft's previous
        // job or category is kept rather than cleared.
        if (draft == null || jobSpinner == null)
        {
            return;
        }
        TraceModels.Job job = (TraceModels.Job) jobSpinner.getSelectedItem();
        TraceModels.Category category = (TraceModels.Category) categorySpinner.getSelectedItem();
        if (job != null)
        {
            draft.jobCode = job.code;
        }
        if (category != null)
        {
            draft.categoryId = category.id;
        }
        draft.placeName = TraceLabels.trimToEmpty(placeInput.getText().toString());
        // The description field is read only once it exists. Text fields are trimmed, with null
        // becoming empty.
        draft.description = descriptionInput == null ? draft.description
                : TraceLabels.trimToEmpty(descriptionInput.getText().toString());
        draft.traceObject = TraceLabels.trimToEmpty(traceObjectInput.getText().toString());
    }

    private void setFormEnabled(boolean enabled)
    {
        // Job and category can be enabled only while the draft has no assets, whatever is passed
        // in.
        jobSpinner.setEnabled(enabled && draft.assets.isEmpty());
        categorySpinner.setEnabled(enabled && draft.assets.isEmpty());
        placeInput.setEnabled(enabled);
        traceObjectInput.setEnabled(enabled);
        noteInput.setEnabled(enabled);
        for (int index = 0; index < stageChipGroup.getChildCount(); index++)
        {
            stageChipGroup.getChildAt(index).setEnabled(enabled);
        }
        pointSpinner.setEnabled(enabled);
        descriptionInput.setEnabled(enabled);
        recordVideoButton.setEnabled(enabled);
        addPhotoButton.setEnabled(enabled);
        stageChipGroup.setAlpha(enabled ? 1.0F : 0.5F);
    }

    private boolean saveDraftLocally()
    {
        // While submitting, local saves are skipped and report success. An empty draft is deleted
        // rather than stored, so a screen left without assets leaves no pending entry.
        if (submitting)
        {
            return true;
        }
        try
        {
            if (draft.assets.isEmpty())
            {
                sessionHelper.deleteDraft(draft);
            }
            else
            {
                sessionHelper.saveDraft(draft);
            }
            return true;
        }
        catch (RuntimeException error)
        {
            showToast("未能保存草稿，请检查设备存储空间");
            return false;
        }
    }

    private boolean addAssetToDraft(TraceModels.Asset asset)
    {
        try
        {
            api.session.verifySession();
            // The asset is added and the draft saved. If verifySession, the cap or the save
            // throws, the asset is taken back out so memory matches storage.
            if (draft.assets.size() >= 9)
            {
                throw new IllegalArgumentException("现场照片和视频合计最多9份");
            }
            draft.assets.add(asset);
            sessionHelper.saveDraft(draft);
            return true;
        }
        catch (Exception error)
        {
            draft.assets.remove(asset);
            showToast(error.getMessage());
            return false;
        }
    }

    private void startNewRecordDraft()
    {
        dismissDialog();
        // TraceLabels.nextDraft builds the follow-up draft from the current one. The success
        // dialog says other filled content is kept. The submit state and identifiers are reset for
        // the new record.
        draft = TraceLabels.nextDraft(draft);
        submitting = false;
        busy = false;
        uploadOutcome = 0;
        clientPhotoNo = TraceLabels.newId();
        uploadKey = TraceLabels.newId();
        setFormEnabled(true);
        refreshAssetStrip();
        refreshActionButtons();
        statusText.setText("可继续新增留痕");
    }

    private void saveDraftAndExit()
    {
        if (busy)
        {
            return;
        }
        // An empty draft cannot be saved for upload. The screen closes only if the local save
        // succeeded.
        if (draft.assets.isEmpty())
        {
            showToast("请先添加至少一张照片或一段视频");
            return;
        }
        syncDraftFromForm();
        if (saveDraftLocally())
        {
            showToast("已保存待上传");
            finish();
        }
    }

    private void submitArchive()
    {
        if (busy || submitting)
        {
            return;
        }
        try
        {
            // Order matters: the form is synced and validated, then saved, before startUpload is
            // given only the draft id. submitting is set after the save, because saveDraftLocally
            // skips writes while it is set.
            syncDraftFromForm();
            TraceLabels.validateForSubmit(draft);
            sessionHelper.saveDraft(draft);
            submitting = true;
            busy = true;
            uploadOutcome = 0;
            uploadMessage = "正在准备上传…";
            setFormEnabled(false);
            refreshActionButtons();
            showUploadingDialog();
            TraceUploader.getInstance(this).startUpload(api, draft.id);
        }
        catch (Exception error)
        {
            // Any failure before the upload starts returns the screen to editing. The form unlocks
            // only when the draft has no submit payload.
            dismissDialog();
            submitting = false;
            busy = false;
            setFormEnabled(draft.submitJson == null);
            refreshActionButtons();
            showToast(error.getMessage());
        }
    }

    private void resumeUploadCheck()
    {
        // The checks run from most to least certain: a known outcome shows its dialog, a running
        // upload shows progress, a queue result or a stored draft ends the submission, and only
        // then is the server asked.
        if (!submitting || !resumed || isFinishing() || isDestroyed())
        {
            return;
        }
        if (uploadOutcome != 0)
        {
            showUploadFailedDialog();
            return;
        }
        TraceUploader uploader = TraceUploader.getInstance(this);
        if (uploader.isUploading(draft.id))
        {
            showUploadingDialog();
            return;
        }
        TraceUploader.UploadOutcome queueOutcome = uploader.getResult(draft.id);
        if (queueOutcome != null)
        {
            finishUploadWithResult(queueOutcome.success, queueOutcome.message);
            return;
        }
        TraceModels.Draft stored = sessionHelper.getDraft(api.session.userId, draft.id);
        if (stored != null)
        {
            // A stored draft counts as success only if TraceLabels.isArchived accepts it.
            // Otherwise its saved error, or a default interruption message, becomes the failure
            // text.
            finishUploadWithResult(TraceLabels.isArchived(stored),
                    stored.error.isEmpty() ? "上传已中断，可稍后继续上传" : stored.error);
            return;
        }
        if (awaitingSubmitResult)
        {
            return;
        }
        // 本机没有记录时按请求键向服务端确认提交结果。
        awaitingSubmitResult = true;
        // The progress dialog shows the lookup message while the request by villageId and
        // requestKey runs.
        uploadMessage = "正在确认提交结果…";
        showUploadingDialog();
        runAsyncWithErrorHandler(cancelToken -> fetchRecordByRequest(cancelToken),
                record -> onSubmitRecordFetched(record), error -> onSubmitLookupFailed(error));
    }

    private TraceModels.Record fetchRecordByRequest(TraceApi.CancelToken cancelToken) throws Exception
    {
        return (TraceModels.Record) api.get("/records/by-request",
                TraceApi.buildQuery("villageId", draft.villageId, "requestKey", draft.requestKey),
                TraceModels.Record.class, cancelToken);
    }

    private void onSubmitRecordFetched(TraceModels.Record stored)
    {
        awaitingSubmitResult = false;
        // A missing record or an empty id is treated as unknown, and the draft is marked FAILED
        // for later recovery.
        if (stored == null || TraceLabels.trimToEmpty(stored.id).isEmpty())
        {
            markSubmitFailed("提交结果待确认，请在待上传中继续恢复");
            return;
        }
        draft.recordId = stored.id;
        draft.state = "ARCHIVED";
        try
        {
            // A failure to save the last selection is only logged. It does not change the
            // successful outcome.
            sessionHelper.rememberSelection(draft);
        }
        catch (RuntimeException error)
        {
            TraceLog.warn("TraceCaptureActivity", "最近提交选择保存失败：" + error.getMessage());
        }
        finishUploadWithResult(true, "提交成功");
    }

    private void onSubmitLookupFailed(Exception error)
    {
        awaitingSubmitResult = false;
        markSubmitFailed("提交结果待确认，请在待上传中继续恢复");
    }

    private void markSubmitFailed(String message)
    {
        try
        {
            // The failed state is stored only if the session still checks out. If that or the save
            // fails, the screen closes, because the local record cannot be kept.
            api.session.verifySession();
            draft.state = "FAILED";
            draft.error = message;
            sessionHelper.saveDraft(draft);
            finishUploadWithResult(false, message);
        }
        catch (Exception outerError)
        {
            dismissDialog();
            showToast("无法恢复本地记录，请重新进入工作留痕");
            finish();
        }
    }

    private void showUploadingDialog()
    {
        // Nothing is shown when the screen is not resumed or a result is already known. The dialog
        // is built once, and later calls only update its progress text.
        if (!resumed || isFinishing() || isDestroyed() || uploadOutcome != 0)
        {
            return;
        }
        if (dialog == null)
        {
            LinearLayout message = ViewFactory.vertical(this);
            message.addView(ViewFactory.title(this, "正在提交留痕"));
            message.addView(ViewFactory.text(this,
                    TraceLabels.summarize(draft.assets), 12, -7431766));
            uploadProgressText = ViewFactory.text(this, "", 13, -13617081);
            ViewFactory.padding(uploadProgressText, 0, 16, 0, 10);
            message.addView(uploadProgressText);
            uploadProgressBar = new ProgressBar(this, null,
                    android.R.attr.progressBarStyleHorizontal);
            uploadProgressBar.setMax(100);
            uploadProgressBar.setProgressTintList(ColorStateList.valueOf(-12022790));
            uploadProgressBar.setIndeterminateTintList(ColorStateList.valueOf(-12022790));
            message.addView(uploadProgressBar, new LinearLayout.LayoutParams(
                    -1, ViewFactory.dp(this, 6)));
            message.addView(ViewFactory.text(this,
                    "请稍候，提交期间请勿重复操作", 11, -7431766));
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.setView(message);
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        updateUploadProgressText();
    }

    private void finishUploadWithResult(boolean success, String message)
    {
        // Stores 1 or 2 and the message, then replaces the progress dialog with the result dialog.
        // If the screen is not resumed, the result waits for the next resumeUploadCheck.
        uploadOutcome = success ? 1 : 2;
        uploadMessage = message;
        dismissDialog();
        showUploadFailedDialog();
    }

    private void showUploadFailedDialog()
    {
        // Despite its name, this shows both outcomes: success goes to showUploadSuccessDialog,
        // failure to the dialog below. dismissDialog runs before the guard is set, because it also
        // clears that guard.
        if (!resumed || isFinishing() || isDestroyed() || uploadDialogHandled)
        {
            return;
        }
        dismissDialog();
        uploadDialogHandled = true;
        if (uploadOutcome == 1)
        {
            showUploadSuccessDialog();
            return;
        }
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("上传失败，已保存到待上传");
        builder.setMessage(uploadMessage + "\n可在待上传页面继续上传，原照片、视频及提交信息已保留。");
        builder.setPositiveButton("知道了", (dialogInterface, which) -> onFailureAcknowledged(dialogInterface, which));
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onFailureAcknowledged(DialogInterface dialogInterface, int which)
    {
        // Acknowledging a failure reloads the stored draft and returns the form to editing.
        reloadDraftFromStore();
    }

    private void showUploadSuccessDialog()
    {
        LinearLayout content = ViewFactory.vertical(this);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewFactory.padding(content, 24, 26, 24, 20);
        ImageView success = new ImageView(this);
        success.setImageResource(R.drawable.ic_success);
        success.setImageTintList(ColorStateList.valueOf(-14374795));
        success.setScaleType(ImageView.ScaleType.FIT_CENTER);
        success.setBackground(ViewFactory.rounded(-1443600, 36, this));
        success.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewFactory.padding(success, 18, 18, 18, 18);
        content.addView(success, new LinearLayout.LayoutParams(
                ViewFactory.dp(this, 72), ViewFactory.dp(this, 72)));
        TextView title = ViewFactory.title(this, "提交成功");
        title.setTextSize(20.0F);
        title.setGravity(Gravity.CENTER);
        ViewFactory.padding(title, 0, 18, 0, 6);
        content.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView desc = ViewFactory.text(this,
                "留痕已上传归档\n可在我的记录中查看", 13, -7431766);
        desc.setGravity(Gravity.CENTER);
        ViewFactory.padding(desc, 0, 2, 0, 16);
        content.addView(desc, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView counts = ViewFactory.text(this,
                TraceLabels.summarize(draft.assets), 12, -10127989);
        counts.setGravity(Gravity.CENTER);
        counts.setBackground(ViewFactory.rounded(-657414, 8, this));
        ViewFactory.padding(counts, 10, 10, 10, 10);
        content.addView(counts, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tip = ViewFactory.text(this,
                "继续新增将保留其他已填写内容", 11, -7431766);
        tip.setGravity(Gravity.CENTER);
        ViewFactory.padding(tip, 0, 12, 0, 10);
        content.addView(tip, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout actions = ViewFactory.horizontal(this);
        actions.setBaselineAligned(false);
        ViewFactory.padding(actions, 0, 6, 0, 6);
        content.addView(actions, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Exit closes the screen. Continue starts a follow-up draft through startNewRecordDraft.
        Button exit = ViewFactory.button(actions, "退出", this::finish);
        Button addNext = ViewFactory.primaryButton(actions, "继续新增", this::startNewRecordDraft);
        exit.setTextColor(-10127989);
        exit.setBackground(ViewFactory.rounded(-986121, 10, this));
        addNext.setBackground(ViewFactory.rounded(-12022790, 10, this));
        for (Button button : new Button[]{exit, addNext})
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewFactory.dp(this, 48), button == addNext ? 3.0F : 2.0F);
            if (button == exit)
            {
                params.rightMargin = ViewFactory.dp(this, 10);
            }
            button.setLayoutParams(params);
            button.setTextSize(14.0F);
            button.setBackgroundTintList(null);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.setVerticalScrollBarEnabled(false);
        scroll.setBackground(ViewFactory.rounded(Color.WHITE, 20, this));
        scroll.setClipToOutline(true);
        scroll.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(scroll);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null)
        {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.CENTER);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // The width is the screen width minus 48 dp, capped at 360 dp. A 400 dp screen gives
            // 352 dp; a 420 dp screen gives 360 dp.
            int dialogWidth = Math.min(screenWidth - ViewFactory.dp(this, 48),
                    ViewFactory.dp(this, 360));
            window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.4F;
            window.setAttributes(params);
        }
    }

    private void reloadDraftFromStore()
    {
        dismissDialog();
        // The stored copy replaces the in-memory draft when it exists, so state the uploader
        // saved, such as a submit payload, is shown. The form stays locked if that payload is
        // present.
        TraceModels.Draft stored = sessionHelper.getDraft(api.session.userId, draft.id);
        if (stored != null)
        {
            draft = stored;
        }
        submitting = false;
        busy = false;
        uploadOutcome = 0;
        setFormEnabled(draft.submitJson == null);
        refreshAssetStrip();
        refreshActionButtons();
        statusText.setText("已保存到待上传，可继续恢复提交");
    }

    private void dismissDialog()
    {
        // Releases the dialog and the progress views inside it, and clears the guard so a result
        // dialog may be shown again.
        if (dialog != null)
        {
            dialog.dismiss();
        }
        dialog = null;
        uploadProgressText = null;
        uploadProgressBar = null;
        uploadDialogHandled = false;
    }

    @Override
    public void onStatus(String draftId, String message)
    {
        // Callbacks for other drafts, or arriving when no submission is active or the screen is
        // not resumed, are ignored.
        if (!submitting || draft == null || !draft.id.equals(draftId) || !resumed)
        {
            return;
        }
        // A queue update makes resumeUploadCheck run again to find the outcome. Any other message
        // is progress text and is shown only while the outcome is pending.
        if ("队列已更新".equals(message))
        {
            resumeUploadCheck();
        }
        else if (uploadOutcome == 0)
        {
            uploadMessage = message;
            updateUploadProgressText();
        }
    }

    /**
     * Reduces the spinner callback to a single onSelected hook and ignores the nothing-selected
     * event.
     */
    private abstract static class SelectionListener implements AdapterView.OnItemSelectedListener
    {
        public abstract void onSelected();

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int index, long id)
        {
            onSelected();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
        }
    }
}
