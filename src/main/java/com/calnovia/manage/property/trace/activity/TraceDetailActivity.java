/*
 * Shows one record fetched by the intent's recordId and lets the user void it with a required
 * reason. loadRecord fetches through runAsyncWithErrorHandler and renders either the record
 * (media, description and info cards) or an error with a retry button. The loading and loaded
 * flags keep fetches from overlapping and make onResume reload until a record has been shown. A
 * void request is kept as pendingVoid so onResume can send it again after a stop. Success returns
 * the voided id to the caller and closes the screen.
 */
package com.calnovia.manage.property.trace.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovia.manage.property.trace.api.JsonBuilder;
import com.calnovia.manage.property.trace.api.TraceApi;
import com.calnovia.manage.property.trace.model.PhotoListUtils;
import com.calnovia.manage.property.trace.model.TraceLabels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.widget.ActionMenuDialog;
import com.calnovia.manage.property.trace.widget.ConfirmDialog;
import com.calnovia.manage.property.trace.widget.PhotoCards;
import com.calnovia.manage.property.trace.widget.ViewFactory;
import com.google.gson.JsonObject;

import java.util.List;

public final class TraceDetailActivity extends TraceActivity {
    private String recordId;
    /**
     * Sent as the detail query's includeVoided parameter and passed on to every media view and to
     * the photo preview.
     */
    private boolean includeVoided;
    /**
     * True while a fetch is in flight; a second loadRecord call returns at once.
     */
    private boolean loading;
    /**
     * Set only by renderRecord; onResume fetches while it is false.
     */
    private boolean loaded;
    private Dialog confirmDialog;
    // The void request in flight, kept so it can be sent again if its result was dropped while
    // stopped.
    private Runnable pendingVoid;
    /**
     * Set by onStop while a void is in flight, since its result may then be dropped; cleared
     * before the request is sent again.
     */
    private boolean voidDropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle("记录详情");
        recordId = getIntent().getStringExtra("recordId");
        includeVoided = getIntent().getBooleanExtra("includeVoided", false);
        binding.actionButton.setText("•••");
        binding.actionButton.setContentDescription("记录操作");
        // Hidden until a record whose status is not VOID has been rendered.
        binding.actionButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show, and again after a load whose result was dropped while stopped,
        // because loaded is still false then.
        if (!isFinishing() && !loaded) loadRecord();
        if (!isFinishing() && pendingVoid != null && voidDropped) {
            voidDropped = false;
            pendingVoid.run();
        }
    }

    @Override
    protected void onStop() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        // A result arriving while stopped is dropped and never clears loading, so it is reset here
        // to let onResume fetch again.
        loading = false;
        if (pendingVoid != null) voidDropped = true;
        super.onStop();
    }

    private void loadRecord() {
        if (loading) return;
        loading = true;
        // Hiding the action button and clearing the container keeps a stale record's menu out of
        // reach during a reload.
        loaded = false;
        binding.actionButton.setVisibility(View.GONE);
        container.removeAllViews();
        addTextRow("正在读取记录…");
        runAsyncWithErrorHandler(this::fetchRecord, this::renderRecord, this::showLoadError);
    }

    private TraceModels.Record fetchRecord(TraceApi.CancelToken cancelToken) throws Exception {
        // includeVoided is sent as the text "true" or "false"; the response is cast to a Record.
        return (TraceModels.Record) api.get("/records/detail", TraceApi.buildQuery("id", recordId,
                "includeVoided", String.valueOf(includeVoided)), TraceModels.Record.class, cancelToken);
    }

    private void renderRecord(TraceModels.Record record) {
        loading = false;
        loaded = true;
        container.removeAllViews();
        // A null record shows a not-found-or-expired message and leaves the action button hidden.
        if (record == null) { ViewFactory.addMessage(container, "记录不存在或已到期"); return; }

        LinearLayout header = ViewFactory.createRow(this);
        container.addView(header);
        header.addView(ViewFactory.createTitle(this, record.typeName), new LinearLayout.LayoutParams(0, -2, 1));
        header.addView(ViewFactory.createTag(this, TraceLabels.jobName(record.jobCode)));
        // Status "VOID" is labelled deleted; any other status is labelled archived.
        addTextRow("照片 " + record.photoCount + " 张 · 视频 " + record.videoCount + " 段"
                + ("VOID".equals(record.status) ? " · 已删除" : " · 已归档"));

        // Built once and shared by every image's click handler, so the preview gets the whole
        // previewable list plus the tapped photo's id.
        List<TraceModels.Photo> playable = PhotoListUtils.previewablePhotos(record.photos);
        if (record.photos != null) {
            for (TraceModels.Photo p : record.photos) {
                // Items rejected by PhotoCards get neither a media view nor a caption.
                if (!PhotoCards.isDisplayable(p)) continue;
                FrameLayout frame = PhotoCards.createMediaView(this, p, api, includeVoided, -1, 230);
                container.addView(frame);
                // Only IMAGE items open the preview; videos get no click handler here.
                if ("IMAGE".equals(p.mediaType)) frame.setOnClickListener(v -> openPhotoPreview(playable, p, v));
                LinearLayout caption = ViewFactory.createRow(this);
                container.addView(caption);
                // The caption pairs the stage name with "video" or "on-site photo", with the
                // capture time on the right.
                caption.addView(ViewFactory.createText(this, TraceLabels.stageName(p.stage) + " · "
                        + ("VIDEO".equals(p.mediaType) ? "视频" : "现场照片"), 11, 0xFF8E99AA), new LinearLayout.LayoutParams(0, -2, 1));
                caption.addView(ViewFactory.createText(this, p.captureTime, 10, 0xFF8E99AA));
            }
        }

        LinearLayout workCard = ViewFactory.addCard(container);
        workCard.addView(ViewFactory.createTitle(this, "工作说明"));
        workCard.addView(ViewFactory.createText(this, valueOrDash(record.description), 13, 0xFF78879B));
        LinearLayout tracking = ViewFactory.addCard(container);
        tracking.addView(ViewFactory.createTitle(this, "留痕信息"));
        addInfoRow(tracking, "工作岗位", TraceLabels.jobName(record.jobCode));
        addInfoRow(tracking, "工作类型", record.typeName);
        addInfoRow(tracking, "所属小区", record.villageName);
        addInfoRow(tracking, "区域 / 点位", valueOrDash(record.placeName));
        addInfoRow(tracking, "记录人员", record.userName);
        addInfoRow(tracking, "提交时间", record.addTime);
        addInfoRow(tracking, "保留至", record.expiresAt);
        addInfoRow(tracking, "记录编号", record.id);
        // Only voided records get the void reason and time rows, and only records that are not
        // voided get the action menu.
        if ("VOID".equals(record.status)) {
            addInfoRow(tracking, "删除原因", record.voidReason);
            addInfoRow(tracking, "删除时间", record.voidTime);
        }
        if (!"VOID".equals(record.status)) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setOnClickListener(anchor -> showDeleteOption(record, anchor));
        }
        TextView note = ViewFactory.createText(this, "图片、视频与记录从提交成功起保留1年", 10, 0xFF8E99AA);
        note.setGravity(Gravity.CENTER);
        container.addView(note);
    }

    private void openPhotoPreview(List<TraceModels.Photo> photos, TraceModels.Photo current, View ignored) {
        TracePhotoPreviewActivity.start(this, photos, current.id, includeVoided);
    }

    /**
     * Null, empty or blank text becomes an em dash; for example "  " shows as "—".
     */
    private static String valueOrDash(String value) { return value == null || value.trim().isEmpty() ? "—" : value; }

    private void addInfoRow(LinearLayout parent, String label, String value) {
        LinearLayout row = ViewFactory.createRow(this);
        row.setGravity(Gravity.TOP);
        parent.addView(row);
        // Labels take a fixed 90 dp column; the value fills the remaining width, right-aligned and
        // selectable for copying.
        row.addView(ViewFactory.createText(this, label, 12, 0xFF8E99AA), new LinearLayout.LayoutParams(ViewFactory.dp(this, 90), -2));
        TextView text = ViewFactory.createText(this, value, 12, 0xFF303847);
        text.setGravity(Gravity.RIGHT);
        text.setTextIsSelectable(true);
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
    }

    private void showDeleteOption(TraceModels.Record record, View anchor) {
        // A second tap while the menu is still open is ignored.
        if (confirmDialog != null && confirmDialog.isShowing()) return;
        confirmDialog = new ActionMenuDialog(this, "删除记录", true, () -> onDeleteRequested(record));
        confirmDialog.show();
    }

    private void onDeleteRequested(TraceModels.Record record) { showVoidDialog(record); }

    private void showVoidDialog(TraceModels.Record record) {
        LinearLayout panel = ViewFactory.createFormPanel(this);
        EditText reason = ViewFactory.addInputField(panel, "删除原因（必填，最多200字）", "",
                200, true);
        reason.setHint("请简要说明删除原因");

        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.title("删除这条记录？");
        builder.message("确认后，该记录将不再出现在默认查询结果中。请填写删除原因后确认。");
        builder.destructive();
        builder.content(panel);
        builder.positiveButton("确认删除", null);
        builder.negativeButton("暂不删除", null);
        ConfirmDialog dialog = builder.build();
        // The positive button's handler is attached in the show listener.
        dialog.setOnShowListener(d -> bindConfirmButton(dialog, reason, record, d));
        dialog.show();
    }

    // The confirm button is rebound after showing so an empty reason keeps the dialog open.
    private void bindConfirmButton(ConfirmDialog dialog, EditText reason, TraceModels.Record record,
                                   DialogInterface ignoredDialog) {
        dialog.getActionButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> submitVoid(reason, dialog, record, v));
    }

    private void submitVoid(EditText reason, ConfirmDialog dialog, TraceModels.Record record, View ignored) {
        String value = reason.getText().toString().trim();
        // The reason is trimmed, so whitespace-only input counts as empty and shows a field error
        // while the dialog stays open.
        if (value.isEmpty()) { reason.setError("请填写删除原因"); return; }

        // Disabled while the request runs to block repeat submits; onVoidError enables it again.
        dialog.getActionButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        // The runnable captures the record, the trimmed reason and the dialog, so a re-run from
        // onResume sends an identical request.
        pendingVoid = () -> runAsyncWithErrorHandler(token -> requestVoid(record, value, token),
                res -> onVoidSuccess(dialog, record, res),
                ex -> onVoidError(dialog, ex));
        // A fresh submit starts as not dropped.
        voidDropped = false;
        pendingVoid.run();
    }

    private Object requestVoid(TraceModels.Record record, String reason, TraceApi.CancelToken cancelToken)
            throws Exception {
        // Posts the JSON body with no query parameters; the returned value is not read by
        // onVoidSuccess.
        return api.post("/records/void", null, buildVoidRequest(record.id, reason), Void.class, cancelToken);
    }

    private void onVoidSuccess(ConfirmDialog dialog, TraceModels.Record record, Object res) {
        // Clearing pendingVoid stops onResume from sending the request again.
        pendingVoid = null;
        dialog.dismiss();
        showToast("记录已删除");
        // The caller receives RESULT_OK with the voided record's id under "voidedRecordId".
        setResult(RESULT_OK, new Intent().putExtra("voidedRecordId", record.id));
        finish();
    }

    private void onVoidError(ConfirmDialog dialog, Exception ex) {
        // After an error the request is not re-sent on resume; the user can press confirm again.
        pendingVoid = null;
        dialog.getActionButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        showToast(ex.getMessage());
    }

    private static JsonObject buildVoidRequest(String recordId, String reason) {
        // Builds a body with recordId and reason properties.
        JsonObject body = JsonBuilder.withProperty("recordId", recordId);
        body.addProperty("reason", reason);
        return body;
    }

    private void showLoadError(Exception error) {
        // loaded stays false, so the retry button or the next onResume fetches again.
        loading = false;
        container.removeAllViews();
        ViewFactory.addMessage(container, error.getMessage());
        ViewFactory.addButton(container, "重新加载", this::loadRecord);
    }
}
