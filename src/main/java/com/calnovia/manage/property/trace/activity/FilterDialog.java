/*
 * Builds a form from the current query and, on confirm, returns an edited copy of it. Categories
 * and points (the config modes) get a keyword field and a state spinner, and every other mode gets
 * two date fields. All modes get the job spinner, and the check boxes are added only for the modes
 * and rights tested below. Each field is filled from the query through value(), and on confirm
 * each value is written back under the same key, with the village id set again.
 */
package com.calnovia.manage.property.trace.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.calnovia.manage.property.trace.model.TraceLabels;
import com.calnovia.manage.property.trace.widget.ViewFactory;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Filter form of the trace browser. Lists of categories and points filter by keyword, job and
 * state; the other modes by date range and job, records also by voided ones, and with view-all
 * by all users. The changed copy of the query goes to the listener.
 */
final class FilterDialog extends AlertDialog {
    interface OnFilter { void onFilter(JsonObject filter); }

    /**
     * Positions match the job spinner: position 0, the empty code, is shown as all jobs, and a
     * chosen position is read back through this array.
     */
    private static final String[] JOB_CODES = {"", "SECURITY", "CLEANING", "GREENING", "REPAIR", "CUSTOMER_SERVICE"};
    /**
     * Positions match the state spinner entries, so position 1 writes "true" and position 2 writes
     * "false"; the empty string means no state filter.
     */
    private static final String[] STATES = {"", "true", "false"};

    FilterDialog(Activity activity, String villageId, String mode, String title, JsonObject query, boolean viewAll, OnFilter listener) {
        super(activity);
        setTitle(title);
        boolean config = "categories".equals(mode) || "points".equals(mode);
        LinearLayout form = ViewFactory.createFormPanel(activity);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(form);
        EditText keyword = config ? ViewFactory.inputField(form, "名称关键字", value(query, "keyword"), 40, false) : null;
        EditText start = config ? null : ViewFactory.inputField(form, "开始日期（yyyy-MM-dd）", value(query, "startDate"), 10, false);
        EditText end = config ? null : ViewFactory.inputField(form, "结束日期（yyyy-MM-dd）", value(query, "endDate"), 10, false);
        List<String> jobs = new ArrayList<>();
        for (String code : JOB_CODES) jobs.add(code.isEmpty() ? "全部岗位" : TraceLabels.jobLabel(code));
        Spinner job = ViewFactory.spinner(form, "岗位", jobs);
        // An unknown or absent job code gives indexOf -1, which max turns into position 0, all
        // jobs.
        job.setSelection(Math.max(0, Arrays.asList(JOB_CODES).indexOf(value(query, "jobCode"))));
        Spinner state = config ? ViewFactory.spinner(form, "状态", Arrays.asList("全部", "已启用", "已停用")) : null;
        if (state != null) state.setSelection(Math.max(0, Arrays.asList(STATES).indexOf(value(query, "enabled"))));
        CheckBox voided = null, all = null;
        if (Arrays.asList("records", "feed", "photos").contains(mode)) {
            voided = new CheckBox(activity); voided.setText("包含已删除记录"); voided.setChecked(flag(query, "includeVoided")); form.addView(voided);
        }
        // Only a query that already carries "all" gets the box, so a mode whose defaults lack that
        // key never shows it.
        if (viewAll && query.has("all") && !"records".equals(mode)) {
            all = new CheckBox(activity); all.setText("查看全部人员"); all.setChecked(flag(query, "all")); form.addView(all);
        }
        setView(scroll);
        // The empty handlers make the dialog create both buttons, and getButton in the show
        // listener needs them to exist.
        setButton(BUTTON_POSITIVE, "确定", (d, w) -> { });
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> { });
        CheckBox voidedBox = voided, allBox = all;
        // The confirm button is rebound once shown, so a wrong date keeps the form open.
        setOnShowListener(d -> getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
            // A deep copy keeps the keys the form does not touch and leaves the caller's query
            // unchanged.
            JsonObject filter = query.deepCopy();
            filter.addProperty("villageId", villageId);
            if (config) {
                filter.addProperty("keyword", keyword.getText().toString().trim());
                filter.addProperty("enabled", STATES[state.getSelectedItemPosition()]);
            } else {
                String from = start.getText().toString().trim(), to = end.getText().toString().trim();
                if (!from.isEmpty() && !from.matches("\\d{4}-\\d{2}-\\d{2}")) { start.setError("日期格式为yyyy-MM-dd"); return; }
                if (!to.isEmpty() && !to.matches("\\d{4}-\\d{2}-\\d{2}")) { end.setError("日期格式为yyyy-MM-dd"); return; }
                // Plain string order equals date order here because both values passed the
                // fixed-width, zero-padded pattern above.
                if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) > 0) { end.setError("结束日期不能早于开始日期"); return; }
                filter.addProperty("startDate", from);
                filter.addProperty("endDate", to);
            }
            String code = JOB_CODES[job.getSelectedItemPosition()];
            // A changed job drops the category and point chosen for the old one.
            if (!code.equals(value(query, "jobCode"))) { filter.remove("categoryId"); filter.remove("pointId"); }
            filter.addProperty("jobCode", code);
            if (voidedBox != null) filter.addProperty("includeVoided", voidedBox.isChecked());
            if (allBox != null) filter.addProperty("all", allBox.isChecked());
            dismiss();
            listener.onFilter(filter);
        }));
    }

    /**
     * Gives "" for a missing key or JSON null and the text of any other primitive, so a boolean
     * true reads as "true" for flag().
     */
    private static String value(JsonObject query, String key) { return query.has(key) && !query.get(key).isJsonNull() ? query.get(key).getAsString() : ""; }

    private static boolean flag(JsonObject query, String key) { return "true".equals(value(query, key)); }
}
