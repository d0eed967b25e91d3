/*
 * Builds an AlertDialog that holds one button per mode; a tap dismisses the dialog and then passes
 * that button's mode string to the listener, while the cancel button only closes it.
 */
package com.calnovia.manage.property.trace.widget;

import android.app.Activity;
import android.app.AlertDialog;

/** "More" menu of the trace home for users with view-all: opens the management lists by mode. */
public final class TraceFilterDialog extends AlertDialog {
    public interface OnModeSelected { void onModeSelected(String mode); }

    private static final String[] LABELS = {"工作统计", "岗位/类型分布", "人员日明细", "现场影像", "工作分类", "预设点位", "本人导出记录", "操作审计"};
    /**
     * MODES is read at the same index as LABELS, so both arrays must keep the same length and
     * order; LABELS.length decides how many buttons appear.
     */
    private static final String[] MODES = {"stats", "distribution", "people", "photos", "categories", "points", "exports", "audits"};

    public TraceFilterDialog(Activity activity, OnModeSelected listener) {
        super(activity);
        setTitle("更多工作管理功能");
        android.widget.LinearLayout list = ViewFactory.vertical(activity);
        ViewFactory.setPaddingDp(list, 8, 4, 8, 4);
        for (int i = 0; i < LABELS.length; i++) {
            String mode = MODES[i];
            ViewFactory.button(list, LABELS[i], () -> { dismiss(); listener.onModeSelected(mode); });
        }
        setView(list);
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> { });
    }
}
