package com.calnovia.manage.property.trace.model;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/** Display labels, ids and the rules a draft and its media must meet. */
public final class TraceLabels {
    private static final String[] JOB_CODES = {"SECURITY", "CLEANING", "GREENING", "REPAIR", "CUSTOMER_SERVICE"};
    private static final String[] JOB_LABELS = {"保安", "保洁", "保绿", "保修", "物业客服"};
    private static final String[] STAGES = {"BEFORE", "SCENE", "DURING", "AFTER"};
    private static final String[] STAGE_LABELS = {"作业前", "现场", "作业中", "作业后"};
    /** A photo is at most 20 MB; a video at most 15 s (the recorder stops at 14.8 s) and 100 MB. */
    private static final long MAX_PHOTO_BYTES = 20L << 20, MAX_VIDEO_BYTES = 100L << 20, MAX_VIDEO_MS = 15_000L;

    private static String lookup(String[] codes, String[] labels, String code) {
        for (int i = 0; i < codes.length; i++) if (codes[i].equals(code)) return labels[i];
        return code == null ? "" : code;
    }

    public static String jobLabel(String code) { return lookup(JOB_CODES, JOB_LABELS, code); }

    public static String jobName(String code) { return jobLabel(code); }

    public static String categoryLabel(String code) { return jobLabel(code); }

    public static String stageLabel(String stage) { return lookup(STAGES, STAGE_LABELS, stage); }

    public static String stageName(String stage) { return stageLabel(stage); }

    public static String placeLabel(String place) { return place == null || place.trim().isEmpty() ? "未填写区域" : place.trim(); }

    public static String nullToEmpty(String value) { return value == null ? "" : value; }

    public static String trimToEmpty(String value) { return value == null ? "" : value.trim(); }

    public static String newId() { return UUID.randomUUID().toString(); }

    public static String formatTime(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis)); }

    public static String timestamp() { return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()); }

    public static String summarize(List<TraceModels.Asset> assets) {
        int videos = 0;
        for (TraceModels.Asset asset : assets) if ("VIDEO".equals(asset.mediaType)) videos++;
        return "照片 " + (assets.size() - videos) + " 张 · 视频 " + videos + " 段";
    }

    public static String assetSummary(List<TraceModels.Asset> assets) { return summarize(assets); }

    /** The record time is that of the first capture, else the last change of the draft. */
    public static String recordTimeText(TraceModels.Draft draft) {
        if (draft.recordTime != null && !draft.recordTime.isEmpty()) return draft.recordTime;
        if (!draft.assets.isEmpty() && draft.assets.get(0).metadata != null) return nullToEmpty(draft.assets.get(0).metadata.deviceTime);
        return draft.updatedAt > 0 ? formatTime(draft.updatedAt) : "";
    }

    public static boolean isArchived(TraceModels.Draft draft) { return "ARCHIVED".equals(draft.state); }

    /** Archived, or the server already holds its record. */
    public static boolean isSubmitted(TraceModels.Draft draft) { return isArchived(draft) || !nullToEmpty(draft.recordId).isEmpty(); }

    /**
     * A submitted draft may not be edited, submitted or cleared again; an interrupted upload
     * (UPLOADING, SUBMITTING) stays open so it can be resumed.
     */
    public static boolean isLocked(TraceModels.Draft draft) { return isSubmitted(draft); }

    /** Job from the caller, else the last selection; the category only while it belongs to that job. */
    public static void applyDefaults(TraceModels.Draft draft, TraceModels.SubmittedSelection last, String jobCode) {
        draft.jobCode = jobCode != null ? jobCode : last == null ? null : last.jobCode;
        if (last != null && draft.jobCode != null && draft.jobCode.equals(last.jobCode)) draft.categoryId = last.categoryId;
    }

    /** A new draft for the next record, under the same account, village, context and job. */
    public static TraceModels.Draft nextDraft(TraceModels.Draft previous) {
        TraceModels.Draft draft = new TraceModels.Draft();
        draft.id = newId();
        draft.requestKey = newId();
        draft.userId = previous.userId;
        draft.villageId = previous.villageId;
        draft.context = previous.context;
        draft.jobCode = previous.jobCode;
        draft.categoryId = previous.categoryId;
        draft.pointId = previous.pointId;
        draft.placeName = previous.placeName;
        return draft;
    }

    public static void validateText(String place, String description, String traceObject, String note) {
        if (trimToEmpty(place).length() > 160) throw new IllegalArgumentException("区域 / 点位不能超过160字");
        if (trimToEmpty(description).length() > 1000) throw new IllegalArgumentException("工作说明不能超过1000字");
        if (trimToEmpty(traceObject).length() > 120) throw new IllegalArgumentException("作业对象不能超过120字");
        if (trimToEmpty(note).length() > 500) throw new IllegalArgumentException("单份影像说明不能超过500字");
    }

    public static void validateForSubmit(TraceModels.Draft draft) {
        if (isLocked(draft)) throw new IllegalStateException("该记录已提交归档");
        checkContent(draft);
    }

    private static void checkContent(TraceModels.Draft draft) {
        if (draft.jobCode == null || draft.categoryId == null) throw new IllegalArgumentException("请选择工作岗位和工作类型");
        if (draft.assets.isEmpty()) throw new IllegalArgumentException("请至少拍摄1张照片或1段视频");
        if (draft.assets.size() > 9) throw new IllegalArgumentException("现场照片和视频合计最多9份");
        validateText(draft.placeName, draft.description, draft.traceObject, "");
        for (TraceModels.Asset asset : draft.assets)
            if (asset.metadata == null || asset.metadata.uploadKey == null) throw new IllegalArgumentException("缺少采集快照，请核对草稿");
    }

    public static void validateMedia(String mediaType, long bytes, long durationMillis) {
        if (bytes <= 0) throw new IllegalArgumentException("拍摄文件为空，请重新拍摄");
        boolean video = "VIDEO".equals(mediaType);
        if (bytes > (video ? MAX_VIDEO_BYTES : MAX_PHOTO_BYTES)) throw new IllegalArgumentException("拍摄文件过大，请重新拍摄");
        if (video && (durationMillis <= 0 || durationMillis > MAX_VIDEO_MS)) throw new IllegalArgumentException("视频时长须在15秒以内");
    }

    /** A finished recording must hold a picture track and sound. */
    public static void verifyVideo(long bytes, long durationMillis, boolean hasVideo, boolean hasAudio) throws IOException {
        if (!hasVideo || !hasAudio) throw new IOException("录像缺少画面或声音，请重新录制");
        try { validateMedia("VIDEO", bytes, durationMillis); } catch (IllegalArgumentException e) { throw new IOException(e.getMessage()); }
    }

    /** Checks the draft again (it may be resumed from any state) and resets the files not yet received. */
    public static void prepareUpload(TraceModels.Draft draft) {
        checkContent(draft);
        for (TraceModels.Asset asset : draft.assets) if (asset.remote == null) asset.status = "待上传";
    }

    /** Device-side filter of categories and points: keyword, job and enabled ("" matches all). */
    public static boolean matchesFilter(Object item, String keyword, String jobCode, String enabled) {
        String name, job;
        Boolean on;
        if (item instanceof TraceModels.Category) {
            TraceModels.Category c = (TraceModels.Category) item; name = c.typeName; job = c.jobCode; on = c.enabled;
        } else if (item instanceof TraceModels.Point) {
            TraceModels.Point p = (TraceModels.Point) item; name = p.pointName; job = p.jobCode; on = p.enabled;
        } else return true;
        return (keyword.isEmpty() || nullToEmpty(name).contains(keyword))
                && (jobCode.isEmpty() || jobCode.equals(job))
                && (enabled.isEmpty() || enabled.equals(String.valueOf(Boolean.TRUE.equals(on))));
    }
}
