/*
 * Shows the signed-in user's local drafts as cards, each with asset thumbnails, per-asset progress
 * bars and submit, continue-capture and remove buttons, and keeps them in step with the shared
 * TraceUploader. refreshDrafts rebuilds every card from sessionHelper and records each card's
 * status view and progress bars by draft id. onStatus then updates those views from uploader
 * messages while the page is between onResume and onStop. pendingDraftIds marks drafts being
 * removed or cleared; each action re-checks it along with uploader.isUploading, and such drafts
 * get disabled buttons. Bulk clearing goes through two bottom sheets, then deletes in a background
 * task that re-reads each draft and skips locked or uploading ones.
 */
package com.calnovia.manage.property.trace.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnovia.manage.property.trace.api.TraceApi;
import com.calnovia.manage.property.trace.api.JsonBuilder;
import com.calnovia.manage.property.trace.model.TraceLabels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.upload.TraceUploader;
import com.calnovia.manage.property.trace.widget.ViewFactory;
import com.calnovia.manage.property.trace.widget.ConfirmDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists local drafts waiting for upload and lets the user submit, continue or clear them.
 */
public final class TracePendingActivity extends TraceActivity implements TraceUploader.StatusListener {

    /**
     * Status line of each draft card, keyed by draft id; emptied and refilled by every
     * refreshDrafts, so onStatus only writes to views currently on screen.
     */
    private final Map<String, TextView> statusViews = new HashMap<>();
    /**
     * One progress bar per asset of each draft, in the order of draft.assets, so the 1-based asset
     * number in an upload status maps to list index number minus one.
     */
    private final Map<String, List<ProgressBar>> progressBars = new HashMap<>();
    /**
     * Ids of drafts being removed or cleared. While the set is non-empty a new bulk clear is
     * refused; while a draft's id is in it the card shows the removing text and its buttons are
     * disabled.
     */
    private final Set<String> pendingDraftIds = new HashSet<>();
    private TraceUploader uploader;

    /**
     * Gives the file only when the path names an existing regular file; a null path, a missing
     * file or a directory all give null, which makes the thumbnail fall through to the next
     * source.
     */
    private static File toExistingFile(String path) {
        if (path == null) return null;
        File file = new File(path);
        return file.isFile() ? file : null;
    }

    /**
     * When fewer drafts were deleted than were asked for, for example 3 of 5 because two became
     * locked or started uploading, the toast adds that those records were kept.
     */
    private void showClearedCount(List<String> ids, Integer cleared) {
        showToast("已清空 " + cleared + " 条本地记录"
                + (cleared < ids.size() ? "，状态变化或正在上传的记录已保留" : ""));
    }

    /**
     * The ids are released and the list redrawn so the cards get their buttons back before the
     * error is reported; a null message is replaced by a retry hint.
     */
    private void showClearError(List<String> ids, Exception error) {
        pendingDraftIds.removeAll(ids);
        refreshDrafts();
        showToast("清理未完成：" + (error.getMessage() == null ? "请稍后重试" : error.getMessage()));
    }

    private void dismissAndConfirmClear(Dialog dialog, View ignored) {
        // The first sheet is dismissed before the confirmation sheet opens, so the two are not
        // stacked.
        dialog.dismiss();
        showClearUnuploadedDialog();
    }

    private void dismissAndClearDrafts(Dialog dialog, List<String> ids) {
        dialog.dismiss();
        clearDrafts(ids);
    }

    /**
     * Runs on the UI thread when the confirm dialog's positive button is pressed. Set.add returns
     * false when the id is already pending, so a repeated tap does nothing. The draft is re-read
     * so the stored copy is deleted rather than the one the card was built from; if it is already
     * gone, nothing is deleted and the success toast still shows.
     */
    private void removeDraftFromList(TraceModels.Draft draft, DialogInterface dialog, int which) {
        if (uploader.isUploading(draft.id) || !pendingDraftIds.add(draft.id)) return;
        try {
            TraceModels.Draft latest = sessionHelper.getDraft(api.session.userId, draft.id);
            if (latest != null) sessionHelper.deleteDraft(latest);
            showToast("已移出本地列表");
        } catch (RuntimeException error) {
            showToast("移出失败：" + (error.getMessage() == null ? "请稍后重试" : error.getMessage()));
        } finally {
            // The id is released and the list redrawn whether the delete succeeded or threw.
            pendingDraftIds.remove(draft.id);
            refreshDrafts();
        }
    }

    /**
     * Posted from the background clear. The list is redrawn only while the page is resumed and
     * alive; otherwise the next onResume redraws it.
     */
    private void onClearFinished(List<String> ids) {
        pendingDraftIds.removeAll(ids);
        if (resumed && !isFinishing() && !isDestroyed()) refreshDrafts();
    }

    /**
     * localFile is the asset's own file, not its cover. Without a local file a remote asset is
     * opened as a photo from the server; with one the asset itself is opened; with neither the
     * user is told to restore the upload result.
     */
    private void openAssetMedia(File localFile, TraceModels.Asset asset, View ignored) {
        if (localFile == null && asset.remote != null) {
            TraceMediaActivity.openPhoto(this, asset.remote, false);
        } else if (localFile != null) {
            TraceMediaActivity.openAsset(this, asset);
        } else {
            showToast("本地影像不存在，请先恢复上传结果");
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setScreenTitle("待上传");
        // uploader must be set here, because onResume, onStop, onDestroy and every card build call
        // it.
        uploader = TraceUploader.getInstance(this);
        binding.menuButton.setText("•••");
        binding.menuButton.setContentDescription("清理本地列表");
        // The menu button opens the clear-local sheet through onBackClicked.
        binding.menuButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening starts before the list is drawn; onStatus skips draft ids that have no card
        // yet.
        uploader.addListener(this);
        refreshDrafts();
    }

    /**
     * The listener is removed whenever the page stops. Uploads are cancelled only when the page is
     * destroyed.
     */
    @Override
    protected void onStop() {
        uploader.removeListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        uploader.cancelAll();
        super.onDestroy();
    }

    /**
     * Rebuilds the whole list from storage on each call. Both maps are cleared first so entries
     * for drafts that no longer exist do not linger.
     */
    private void refreshDrafts() {
        container.removeAllViews();
        statusViews.clear();
        progressBars.clear();
        List<TraceModels.Draft> drafts = sessionHelper.listDrafts(api.session.userId);
        if (drafts.isEmpty()) ViewFactory.addEmptyText(container, "暂无待上传记录");
        for (TraceModels.Draft draft : drafts) {
            LinearLayout card = ViewFactory.createCard(container);
            // A draft without a capture context falls back to its raw village id in the title.
            card.addView(ViewFactory.createTitle(this,
                    (draft.context == null ? draft.villageId : draft.context.villageName) + " · "
                            + TraceLabels.jobLabel(draft.jobCode)));
            // The type line uses the first asset's metadata; a draft with no assets shows a
            // no-images label instead.
            card.addView(ViewFactory.createText(this,
                    draft.assets.isEmpty() ? "未采集影像" : draft.assets.get(0).metadata.typeName,
                    14, 0xFF303847));
            String recordTime = TraceLabels.recordTimeText(draft);
            card.addView(ViewFactory.createText(this,
                    "记录时间：" + (recordTime.isEmpty() ? "—" : recordTime),
                    12, 0xFF8E99AA));
            card.addView(ViewFactory.createText(this,
                    TraceLabels.assetSummary(draft.assets), 12, 0xFF8E99AA));
            // A pending draft shows the removing text in place of its state; otherwise the state
            // label, plus the stored error on a second line when it is non-empty.
            TextView status = ViewFactory.createText(this,
                    pendingDraftIds.contains(draft.id)
                            ? "正在移出本地列表…"
                            : stateLabel(draft.state)
                            + (draft.error.isEmpty() ? "" : "\n" + draft.error),
                    13, 0xFF8E99AA);
            card.addView(status);
            statusViews.put(draft.id, status);
            // The list is put in the map before the asset loop, so bars are appended in asset
            // order.
            List<ProgressBar> current = new ArrayList<>();
            progressBars.put(draft.id, current);
            for (TraceModels.Asset asset : draft.assets) {
                LinearLayout assetRow = ViewFactory.createRow(this);
                card.addView(assetRow);

                // 优先显示本地封面或文件；本地文件不存在时显示服务端缩略图。
                ImageView thumb = new ImageView(this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumb.setBackground(ViewFactory.roundedBackground(0xFFE5ECF5, 6, this));
                thumb.setClipToOutline(true);
                LinearLayout.LayoutParams thumbLp =
                        new LinearLayout.LayoutParams(ViewFactory.dp(this, 58), ViewFactory.dp(this, 54));
                assetRow.addView(thumb, thumbLp);
                File localCover = toExistingFile(asset.coverPath);
                File localFile = toExistingFile(asset.filePath);
                // Source order is local cover, then local file, then server thumbnail; with none
                // of these the source stays null and Glide shows no image.
                Object thumbSource;
                if (localCover != null) {
                    thumbSource = localCover;
                } else if (localFile != null) {
                    thumbSource = localFile;
                } else if (asset.remote != null) {
                    // 服务端缩略图需要在请求头中携带 token。
                    String url = api.buildUrl("/media", JsonBuilder.buildQuery(asset.remote.id, "thumbnail"));
                    LazyHeaders headers =
                            new LazyHeaders.Builder().addHeader("tokenId", api.session.tokenId).build();
                    thumbSource = new GlideUrl(url, headers);
                } else {
                    thumbSource = null;
                }
                // The image is sized to 160 by 200 pixels, and with disk and memory caching off
                // each refresh decodes the source again, so a file rewritten at the same path is
                // read afresh.
                Glide.with(this)
                        .load(thumbSource)
                        .override(160, 200)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(thumb);
                // localFile is captured per asset, so each thumbnail opens its own asset's media.
                thumb.setOnClickListener(ignored -> openAssetMedia(localFile, asset, ignored));

                LinearLayout assetInfo = ViewFactory.createColumn(this);
                ViewFactory.setPadding(assetInfo, 10, 5, 0, 5);
                assetRow.addView(assetInfo, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                // Duration is shown in seconds with decimals, e.g. 12500 ms gives 12.5 seconds;
                // size is in MB to two places, e.g. 3145728 bytes gives 3.00 MB.
                String play = "VIDEO".equals(asset.mediaType)
                        ? "▶ 视频 · " + asset.durationMillis / 1000.0 + "秒" : "现场照片";
                assetInfo.addView(ViewFactory.createText(this,
                        play + " · " + String.format(Locale.CHINA, "%.2f MB", asset.byteSize / 1024.0 / 1024.0),
                        11, 0xFF303847));
                ProgressBar progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
                progress.setMax(100);
                // Bars start at 100 for assets the server already holds and at 0 otherwise;
                // onStatus moves them during upload.
                progress.setProgress(asset.remote == null ? 0 : 100);
                progress.setProgressTintList(
                        android.content.res.ColorStateList.valueOf(0xFF72A7FF));
                progress.setProgressBackgroundTintList(
                        android.content.res.ColorStateList.valueOf(0xFFEDF2F9));
                assetInfo.addView(progress, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewFactory.dp(this, 4)));
                current.add(progress);
                assetInfo.addView(ViewFactory.createText(this,
                        asset.remote == null ? "等待上传" : "已接收 · 等待归档", 10, 0xFF8E99AA));
            }
            addDraftActions(card, draft);
        }
    }

    /**
     * Wraps content in a scroll view inside a padded column so a tall sheet can scroll. Callers
     * keep adding views to content after this returns, as both clear sheets do with their buttons.
     */
    private Dialog createSheetDialog(LinearLayout content) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        content.setBackground(ViewFactory.roundedBackground(0xFFFFFFFF, 20, this));
        LinearLayout layer = ViewFactory.createColumn(this);
        ViewFactory.setPadding(layer, 12, 0, 12, 12);
        android.widget.ScrollView scroller = new android.widget.ScrollView(this);
        scroller.setVerticalScrollBarEnabled(false);
        scroller.addView(content, new android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layer.addView(scroller, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(layer);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * A bulk clear cannot start while a removal or clear is still pending. The count shown covers
     * every draft, uploading ones included; the next sheet works out which can be cleared.
     */
    private void showClearLocalDialog() {
        if (!pendingDraftIds.isEmpty()) {
            showToast("正在清理，请稍候");
            return;
        }
        List<TraceModels.Draft> drafts = sessionHelper.listDrafts(api.session.userId);
        LinearLayout content = ViewFactory.createColumn(this);
        ViewFactory.setPadding(content, 20, 20, 20, 12);
        content.addView(ViewFactory.createTitle(this, "清理本地列表"));
        content.addView(ViewFactory.createText(this, "仅清理本机记录，服务端内容不受影响", 12, 0xFF8E99AA));
        // The dialog is created before the header because the header's click handler dismisses it.
        Dialog dialog = createSheetDialog(content);
        addClearHeader(content, dialog, drafts.size());
        content.addView(ViewFactory.createText(this, "正在上传或提交的记录会保留", 11, 0xFF8E99AA));
        ViewFactory.createButton(content, "取消", dialog::dismiss);
        showBottomSheet(dialog);
    }

    /**
     * Window attributes are applied after show(), and only when a window exists: full width,
     * anchored at the bottom, with the content behind dimmed to 40 percent.
     */
    private void showBottomSheet(Dialog dialog) {
        dialog.show();
        android.view.Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.dimAmount = 0.4f;
            window.setAttributes(attrs);
        }
    }

    /**
     * state must be non-null, as a switch on a null String throws NullPointerException; any
     * unlisted value, the empty string included, reads as a local draft.
     */
    private String stateLabel(String state) {
        switch (state) {
            case "UPLOADING": return "素材上传中 / 可继续恢复";
            case "SUBMITTING": return "提交结果待确认";
            case "ARCHIVED": return "已归档";
            case "FAILED": return "上传失败，可恢复重试";
            case "PAUSED": return "已暂停";
            default: return "本地草稿";
        }
    }

    /**
     * The draft is read again from storage so a card built before the draft was deleted or locked
     * is not submitted; in that case the list is only redrawn. Validation errors and failures to
     * start the upload are shown by their message.
     */
    private void submitDraft(TraceModels.Draft draft) {
        if (uploader.isUploading(draft.id) || pendingDraftIds.contains(draft.id)) return;
        TraceModels.Draft freshDraft = sessionHelper.getDraft(api.session.userId, draft.id);
        if (freshDraft == null || TraceLabels.isLocked(freshDraft)) {
            refreshDrafts();
            return;
        }
        try {
            // 提交前从草稿仓库重新读取并验证。
            TraceLabels.validateForSubmit(freshDraft);
            uploader.startUpload(api, freshDraft.id);
            refreshDrafts();
        } catch (Exception error) {
            showToast(error.getMessage());
        }
    }

    private void onBackClicked(View ignored) {
        showClearLocalDialog();
    }

    private void addDraftActions(LinearLayout card, TraceModels.Draft draft) {
        LinearLayout actions = ViewFactory.createRow(this);
        card.addView(actions);

        // busy is read once when the card is built, so the buttons change only on the next
        // refresh.
        boolean busy = uploader.isUploading(draft.id) || pendingDraftIds.contains(draft.id);
        List<Button> buttons = new ArrayList<>();
        Button submit = ViewFactory.createPrimaryButton(actions, "提交",
                () -> onSubmitClicked(draft));
        // Submitting also needs at least one captured asset.
        submit.setEnabled(!busy && !draft.assets.isEmpty());
        Button addAddress = ViewFactory.createButton(actions, "继续采集",
                () -> continueCapture(draft));
        // 尚未提交且有采集上下文时才允许继续采集。
        addAddress.setEnabled(!busy && draft.submitJson == null && draft.context != null);
        buttons.add(submit); buttons.add(addAddress);
        Button remove = ViewFactory.createButton(actions, "移出列表", () -> promptRemoveDraft(draft));
        remove.setEnabled(!busy);
        remove.setTextColor(0xFFFFFFFF);
        remove.setBackground(ViewFactory.roundedBackground(0xFFE45454, 8, this));
        buttons.add(remove);
        // Clearing the tint lets the custom rounded backgrounds show; disabled buttons are drawn
        // at 45 percent opacity.
        for (Button button : buttons) {
            ViewFactory.styleButton(button);
            button.setBackgroundTintList(null);
            button.setAlpha(button.isEnabled() ? 1f : 0.45f);
        }
    }

    /**
     * The ids are marked pending and the list redrawn before the background work starts, so the
     * affected cards show the removing text and lose their buttons at once. The finally block of
     * clearDraftsInBackground and showClearError each release the ids.
     */
    private void clearDrafts(List<String> ids) {
        if (!pendingDraftIds.isEmpty()) {
            showToast("正在清理，请稍候");
            return;
        }

        pendingDraftIds.addAll(ids);
        refreshDrafts();
        runAsyncWithErrorHandler(
                cancelToken -> clearDraftsInBackground(ids, cancelToken),
                cleared -> showClearedCount(ids, cleared),
                error -> showClearError(ids, error));
    }

    /**
     * The header acts as the button leading to the confirmation sheet. With zero drafts it is
     * disabled and dimmed to 45 percent, and its content description joins title, count and
     * warning for screen readers.
     */
    private void addClearHeader(LinearLayout content, Dialog dialog, int count) {
        LinearLayout header = ViewFactory.createRow(this);
        ViewFactory.setPadding(header, 14, 14, 14, 14);
        header.setBackground(ViewFactory.roundedBackground(0xFFFFF1F1, 10, this));
        LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLp.topMargin = ViewFactory.dp(this, 12);
        content.addView(header, headerLp);
        header.addView(ViewFactory.createIcon(this, "record", 0xFFE45454, 24));
        LinearLayout text = ViewFactory.createColumn(this);
        ViewFactory.setPadding(text, 12, 0, 10, 0);
        header.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView title = ViewFactory.createTitle(this, "清空未上传");
        title.setTextColor(0xFFE45454);
        text.addView(title);
        text.addView(ViewFactory.createText(this,
                "清理本机草稿及未上传影像，请谨慎操作", 11, 0xFF8E99AA));
        TextView countView = ViewFactory.createCountLabel(this, count + " 条");
        countView.setTextColor(0xFFE45454);
        countView.setBackground(ViewFactory.roundedBackground(0xFFFFE2E2, 6, this));
        header.addView(countView);
        header.setEnabled(count > 0);
        header.setAlpha(count > 0 ? 1f : .45f);
        header.setFocusable(true);
        header.setContentDescription(title.getText() + "，" + count
                + "条记录，清理本机草稿及未上传影像，请谨慎操作");
        header.setOnClickListener(view -> dismissAndConfirmClear(dialog, view));
    }

    /**
     * Takes a snapshot of drafts that are neither uploading nor pending; this list is what the
     * confirm button passes on. The background task checks each id again, since state can change
     * while the sheet is open.
     */
    private void showClearUnuploadedDialog() {
        List<String> clearableIds = new ArrayList<>();
        for (TraceModels.Draft draft : sessionHelper.listDrafts(api.session.userId)) {
            if (!uploader.isUploading(draft.id) && !pendingDraftIds.contains(draft.id)) {
                clearableIds.add(draft.id);
            }
        }
        if (clearableIds.isEmpty()) {
            showToast("没有可清空的记录，上传或提交中的记录会保留");
            return;
        }

        LinearLayout content = ViewFactory.createColumn(this);
        ViewFactory.setPadding(content, 20, 20, 20, 12);
        content.addView(ViewFactory.createTitle(this, "清空未上传记录？"));
        TextView count = ViewFactory.createText(this,
                "本次将清理 " + clearableIds.size() + " 条本地记录", 14, 0xFF303847);
        ViewFactory.setPadding(count, 0, 12, 0, 8);
        content.addView(count);
        content.addView(ViewFactory.createText(this,
                "清理本机草稿及照片、视频，未上传内容将无法从本机恢复。已上传到服务端的内容不受影响。",
                13, 0xFFCC4D4D));

        Dialog dialog = createSheetDialog(content);
        LinearLayout actions = ViewFactory.createRow(this);
        content.addView(actions);
        Button cancel = ViewFactory.createButton(actions, "取消", dialog::dismiss);
        Button confirm = ViewFactory.createPrimaryButton(actions, "确认清空",
                () -> dismissAndClearDrafts(dialog, clearableIds));
        confirm.setBackground(ViewFactory.roundedBackground(0xFFE45454, 8, this));
        for (Button button : new Button[]{cancel, confirm}) {
            ViewFactory.styleButton(button);
            button.getLayoutParams().height = ViewFactory.dp(this, 48);
            button.setBackgroundTintList(null);
        }
        showBottomSheet(dialog);
    }

    /**
     * The positive button hands over to removeDraftFromList, which checks again because state can
     * change while the dialog is open.
     */
    private void promptRemoveDraft(TraceModels.Draft draft) {
        if (uploader.isUploading(draft.id) || pendingDraftIds.contains(draft.id)) return;
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle("移出本地列表？");
        builder.setCancelable();
        builder.setMessage("将清理本机草稿及照片、视频，未上传内容将无法从本机恢复。已上传到服务端的内容不受影响。");
        builder.setPositiveButton("移出列表", (dialog, which) -> removeDraftFromList(draft, dialog, which));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * For each id the cancel token and the session are checked before the draft is re-read. Drafts
     * that are gone, locked or uploading are skipped and not counted, so the result can be less
     * than ids.size().
     */
    private Integer clearDraftsInBackground(List<String> ids, TraceApi.CancelToken cancelToken) throws Exception {
        int cleared = 0;
        try {
            for (String id : ids) {
                cancelToken.throwIfPaused();
                api.session.verifySession();
                TraceModels.Draft draft = sessionHelper.getDraft(api.session.userId, id);
                if (draft == null || TraceLabels.isLocked(draft) || uploader.isUploading(id)) continue;
                sessionHelper.deleteDraft(draft);
                cleared++;
            }
            return cleared;
        } finally {
            // Whether the loop finishes or throws, onClearFinished is posted through runOnUiThread
            // so the shared set and the views are changed on the UI thread.
            runOnUiThread(() -> onClearFinished(ids));
        }
    }

    private void continueCapture(TraceModels.Draft draft) {
        if (uploader.isUploading(draft.id) || pendingDraftIds.contains(draft.id)) return;
        // 草稿可能已被上传队列开始处理，打开采集页前再检查一次。
        TraceModels.Draft freshDraft = sessionHelper.getDraft(api.session.userId, draft.id);
        if (freshDraft == null || TraceLabels.isLocked(freshDraft)) {
            refreshDrafts();
            return;
        }
        // Only the draft id is handed to the capture page.
        startActivity(new Intent(this, TraceCaptureActivity.class).putExtra("draftId", draft.id));
    }

    private void onSubmitClicked(TraceModels.Draft draft) {
        submitDraft(draft);
    }

    /**
     * The text replaces the card's status line. A message of the form asset N uploaded P percent
     * also moves the Nth bar, e.g. "素材 2 上传 45%" sets index 1 to 45; numbers outside the draft's
     * bar list are ignored. The queue-updated message redraws the list only while the page is
     * resumed.
     */
    @Override
    public void onStatus(String draftId, String status) {
        TextView status_tv = statusViews.get(draftId);
        if (status_tv != null) status_tv.setText(status);
        // matches() needs the whole string to fit, so any extra text around the percentage leaves
        // the bars unchanged.
        Matcher matcher = Pattern.compile("素材 (\\d+) 上传 (\\d+)%").matcher(status);
        List<ProgressBar> assets = progressBars.get(draftId);
        if (matcher.matches() && assets != null) {
            int index = Integer.parseInt(matcher.group(1)) - 1;
            if (index >= 0 && index < assets.size())
                assets.get(index).setProgress(Integer.parseInt(matcher.group(2)));
        }
        if ("队列已更新".equals(status) && resumed) refreshDrafts();
    }
}
