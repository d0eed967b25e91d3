/*
 * lines() composes the watermark text from the capture context and metadata, and build() paints
 * those lines onto a bitmap sized to their count.
 */
package com.calnovia.manage.property.trace.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.calnovia.manage.property.trace.model.TraceLabels;
import com.calnovia.manage.property.trace.model.TraceModels;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The fixed watermark burnt into every photo and video: who, where, when, what. */
public final class WatermarkRenderer {
    /**
     * Bitmap height is 2*PAD plus LINE per line: the six fixed lines give 236 px, and with both
     * optional lines it is 304 px. The width stays 640.
     */
    private static final int WIDTH = 640, TEXT_SIZE = 24, LINE = 34, PAD = 16;

    public static List<String> lines(TraceModels.CaptureContext context, TraceModels.Metadata metadata) {
        List<String> lines = new ArrayList<>();
        // A job or stage code without a label is shown as it is.
        lines.add(TraceLabels.jobLabel(metadata.jobCode) + " · " + metadata.typeName + " · " + TraceLabels.stageLabel(metadata.stage));
        lines.add("时间：" + metadata.deviceTime);
        lines.add("小区：" + TraceLabels.nullToEmpty(context.villageName)
                + (TraceLabels.trimToEmpty(metadata.placeName).isEmpty() ? "" : " · " + metadata.placeName.trim()));
        lines.add("记录人：" + TraceLabels.nullToEmpty(context.userName));
        // A position needs both coordinates, and six decimal places are printed.
        lines.add(metadata.latitude == null || metadata.longitude == null ? "位置：未定位"
                : String.format(Locale.CHINA, "位置：%.6f, %.6f", metadata.latitude, metadata.longitude));
        if (!TraceLabels.trimToEmpty(metadata.traceObject).isEmpty()) lines.add("对象：" + metadata.traceObject.trim());
        if (!TraceLabels.trimToEmpty(metadata.photoNote).isEmpty()) lines.add("备注：" + metadata.photoNote.trim());
        // The offline flag adds a suffix after the client number.
        lines.add("编号：" + metadata.clientPhotoNo + (metadata.offline ? " · 离线" : ""));
        return lines;
    }

    /** White text on a rounded translucent panel, one line per entry of lines(). */
    public static Bitmap build(TraceModels.CaptureContext context, TraceModels.Metadata metadata) {
        List<String> lines = lines(context, metadata);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, PAD * 2 + LINE * lines.size(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint panel = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 0x99 is about 60% opacity of black.
        panel.setColor(0x99000000);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), 12, 12, panel);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(0xFFFFFFFF);
        text.setTextSize(TEXT_SIZE);
        // drawText takes the baseline, so each line adds TEXT_SIZE: the first baseline is at 40
        // and the second at 74.
        for (int i = 0; i < lines.size(); i++) canvas.drawText(lines.get(i), PAD, PAD + LINE * i + TEXT_SIZE, text);
        return bitmap;
    }
}
