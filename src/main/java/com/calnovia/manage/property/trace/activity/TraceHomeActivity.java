/*
 * Builds the work-trace home screen for the session's current village, then fills it in
 * asynchronously. Each onResume rebuilds the whole view tree and calls refreshContent, which bumps
 * requestToken and starts a permissions request and a recent-records request; the permissions
 * outcome then starts a statistics request. Every callback drops its result unless its captured
 * token still equals requestToken, so responses from an earlier refresh, or ones arriving after
 * onStop, never touch the rebuilt views. The top action button and the filter dialog unlock only
 * once permissions report canViewAll, while the tiles and cards open capture, pending, detail or
 * browser screens.
 */
package com.calnovia.manage.property.trace.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovia.manage._comm.activity.SwitchVillageFilterActivity;
import com.calnovia.manage._comm.util.UserSession;
import com.calnovia.manage.property.trace.api.TraceApi;
import com.calnovia.manage.property.trace.api.TraceQueries;
import com.calnovia.manage.property.trace.model.TraceLabels;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.widget.ViewFactory;
import com.calnovia.manage.property.trace.widget.PhotoCards;
import com.calnovia.manage.property.trace.widget.TraceFilterDialog;
import com.google.gson.JsonObject;

public final class TraceHomeActivity extends TraceActivity {
    private TextView titleText;
    private TextView statusText;
    private LinearLayout statsContainer;
    private LinearLayout recordsContainer;
    /**
     * Reread from UserSession on every resume; null or empty skips the records and stats requests,
     * but permissions still load.
     */
    private String villageId;
    /**
     * True only after a permissions response for the current token grants it; gates the action
     * button and showFilterDialog.
     */
    private boolean canViewAll;
    /**
     * Selects four stat cells (adding the person count) instead of three; set by loadStats and
     * reset to false by buildContent and loadPermissions.
     */
    private boolean villageMode;
    /**
     * True from loadPermissions until its callback runs; showFilterDialog refuses to open while it
     * is set.
     */
    private boolean permissionsLoading;
    /** Incremented on every refresh and on stop; stale async callbacks compare against it. */
    private int requestToken;
    /**
     * At most one dialog is kept; onStop dismisses it and drops the reference.
     */
    private TraceFilterDialog filterDialog;

    /**
     * The action button starts invisible and disabled and only onPermissionsLoaded can enable it;
     * its click opens the filter dialog.
     */
    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        binding.secondaryAction.setVisibility(View.GONE);
        setScreenTitle("工作留痕");
        binding.actionButton.setText("•••");
        binding.actionButton.setContentDescription("更多工作管理功能");
        binding.actionButton.setVisibility(View.INVISIBLE);
        binding.actionButton.setEnabled(false);
        binding.actionButton.setOnClickListener(this::onBackClicked);
    }

    @Override protected void onResume() {
        super.onResume();
        // Skips building views and starting requests for an activity that is already finishing.
        if (isFinishing()) return;
        villageId = UserSession.getVillageId();
        buildContent();
        refreshContent();
    }

    @Override protected void onStop() {
        // Invalidates every in-flight callback, so responses that arrive while stopped are
        // ignored; the permission state is reset so the button and dialog stay locked until the
        // next resume reloads permissions.
        requestToken++;
        canViewAll = false;
        permissionsLoading = false;
        binding.actionButton.setVisibility(View.INVISIBLE);
        binding.actionButton.setEnabled(false);
        if (filterDialog != null) {
            filterDialog.dismiss();
            filterDialog = null;
        }
        super.onStop();
    }

    private void buildContent() {
        // Clearing first keeps repeated resumes from stacking duplicate views. Group type "5" gets
        // the category grid, the add-record entry and the workbench; "0" gets the workbench only;
        // any other type gets a hint and returns early.
        container.removeAllViews();
        container.setPadding(0, 0, 0, 0);

        LinearLayout header = ViewFactory.verticalLayout(this);
        header.setBackgroundColor(0xFF317FF0);
        ViewFactory.setPaddingDp(header, 16, 13, 16, 16);
        container.addView(header);
        LinearLayout village = ViewFactory.horizontalLayout(this);
        header.addView(village);
        village.addView(ViewFactory.icon(this, "pin", 0xFFFFFFFF, 17));
        village.addView(ViewFactory.text(this, " " + UserSession.getVillageName() + "  ›", 14, 0xFFFFFFFF),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        village.setOnClickListener(this::openVillageFilter);
        village.addView(ViewFactory.text(this,
                "5".equals(UserSession.getGroupType()) ? "小区管理组" : "系统管理组", 10, 0xFFD7E7FF));

        LinearLayout card = ViewFactory.verticalLayout(this);
        card.setBackground(ViewFactory.roundedBackground(0xFFFFFFFF, 13, this));
        ViewFactory.setPaddingDp(card, 4, 12, 4, 9);
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardLp.topMargin = ViewFactory.dp(this, 12);
        header.addView(card, cardLp);
        // Reset before renderStats(null) so the placeholder shows three cells until permissions
        // decide the scope.
        villageMode = false;
        titleText = ViewFactory.sectionTitle(this, "今日工作");
        ViewFactory.setPaddingDp(titleText, 12, 0, 12, 5);
        card.addView(titleText);
        statsContainer = ViewFactory.verticalLayout(this);
        ViewFactory.setPaddingDp(statsContainer, 0, 5, 0, 0);
        card.addView(statsContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        renderStats(null);

        LinearLayout body = ViewFactory.verticalLayout(this);
        ViewFactory.setPaddingDp(body, 16, 0, 16, 12);
        container.addView(body);
        if ("5".equals(UserSession.getGroupType())) {
            ViewFactory.sectionHeader(body, "选择工作岗位", "直接记录现场", null);
            LinearLayout grid = ViewFactory.horizontalLayout(this);
            body.addView(grid);
            String[] hints = {"巡逻·秩序", "清扫·清运", "绿化·养护",
                    "巡检·维修", "服务·沟通"};
            // The loop indexes ViewFactory.categoryIcons, categoryColors and the local hints array
            // by category index, so each must have an entry for every category.
            for (int i = 0; i < ViewFactory.categories.length; i++) {
                String category = ViewFactory.categories[i];
                LinearLayout module = ViewFactory.verticalLayout(this);
                module.setGravity(Gravity.CENTER);
                grid.addView(module, new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                ImageView icon = ViewFactory.icon(this, ViewFactory.categoryIcons[i], 0xFFFFFFFF, 49);
                ViewFactory.setPaddingDp(icon, 12, 12, 12, 12);
                icon.setBackground(ViewFactory.gradientBackground(this, ViewFactory.categoryColors[i],
                        i == 0 ? 0xFF318CFA : ViewFactory.categoryColors[i], 28));
                module.addView(icon);
                TextView label = ViewFactory.text(this, TraceLabels.categoryLabel(category), 12, 0xFF303847);
                ViewFactory.setPaddingDp(label, 0, 9, 0, 4);
                label.setGravity(Gravity.CENTER);
                module.addView(label);
                TextView hint = ViewFactory.text(this, hints[i], 9, 0xFF8E99AA);
                hint.setGravity(Gravity.CENTER);
                module.addView(hint);
                // category is a per-iteration local, so each tile opens capture for its own
                // category.
                module.setOnClickListener(view -> openFeature(category, view));
            }
            LinearLayout quick = ViewFactory.horizontalLayout(this);
            ViewFactory.setPaddingDp(quick, 0, 18, 0, 14);
            body.addView(quick);
            addRecordEntry(quick);
        } else if (!"0".equals(UserSession.getGroupType())) {
            ViewFactory.emptyHint(body, "当前管理组不支持工作留痕");
            // Returns before statusText and recordsContainer are created; on a first build they
            // stay null and refreshContent then does nothing.
            return;
        }

        LinearLayout workbench = ViewFactory.horizontalLayout(this);
        ViewFactory.setPaddingDp(workbench, 0, 13, 0, 13);
        workbench.setBackground(ViewFactory.roundedBackground(0xFFFFFFFF, 12, this));
        body.addView(workbench);
        String[] labels = {"工作动态", "分类相册", "照片汇报", "待上传"};
        String[] icons = {"message", "image", "chart", "cloud"};
        // Counts the current user's drafts not in ARCHIVED state; for example, 2 such drafts label
        // the fourth tile "待上传 2", while 0 adds no number.
        long activeDrafts = 0;
        for (TraceModels.Draft draft : sessionHelper.listDrafts(api.session.userId)) {
            if (!"ARCHIVED".equals(draft.state)) activeDrafts++;
        }
        for (int i = 0; i < labels.length; i++) {
            LinearLayout tile = ViewFactory.verticalLayout(this);
            tile.setGravity(Gravity.CENTER);
            workbench.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            tile.addView(ViewFactory.icon(this, icons[i], 0xFF6D8FC3, 22));
            TextView text = ViewFactory.text(this,
                    labels[i] + (i == 3 && activeDrafts > 0 ? " " + activeDrafts : ""),
                    11, 0xFF303847);
            text.setGravity(Gravity.CENTER);
            tile.addView(text);
            // Copied into a local so each click lambda keeps its own tile's label.
            String label = labels[i];
            tile.setOnClickListener(v -> onQuickActionClick(label));
        }

        ViewFactory.sectionHeader(body, "最近留痕", "我的记录 ›", this::openRecords);
        recordsContainer = ViewFactory.verticalLayout(this);
        body.addView(recordsContainer);
        // Placeholder until onRecentLoaded or onRecentFailed replaces the container's contents.
        ViewFactory.emptyHint(recordsContainer, "正在加载最近记录…");
        TextView note = ViewFactory.text(this, "图片、视频与记录从提交成功起保留1年", 10, 0xFF8E99AA);
        note.setGravity(Gravity.CENTER);
        ViewFactory.setPaddingDp(note, 0, 15, 0, 8);
        body.addView(note);
        // Created last; refreshContent checks it for null before loading.
        statusText = ViewFactory.text(this, "", 11, 0xFF8E99AA);
        body.addView(statusText);
    }

    /**
     * Wired to the top action button; showFilterDialog applies the permission and resume guards.
     */
    private void onBackClicked(View view) {
        showFilterDialog();
    }

    private void openVillageFilter(View view) {
        startActivity(new Intent(this, SwitchVillageFilterActivity.class));
    }

    private void openFeature(String category, View view) {
        startCapture(category);
    }

    private void onAddRecordClick(View view) {
        // Passes null in place of a category, unlike the category tiles.
        startCapture(null);
    }

    /**
     * The pending tile opens TracePendingActivity; the other labels map to browser modes "feed"
     * and "albums", and any remaining label, including the photo-report tile, falls through to
     * "report".
     */
    private void onQuickActionClick(String label) {
        if ("待上传".equals(label)) {
            startActivity(new Intent(this, TracePendingActivity.class));
            return;
        }
        openBrowser("工作动态".equals(label) ? "feed"
                : "分类相册".equals(label) ? "albums" : "report");
    }

    private void openRecords() { openBrowser("records"); }

    private void showFilterDialog() {
        // Opens only while resumed, with permissions loaded and granting view-all; a dialog that
        // is already showing is not duplicated.
        if (!resumed || !canViewAll || permissionsLoading) return;
        if (filterDialog != null && filterDialog.isShowing()) return;
        // The dialog's callback is openBrowser, so a filter choice opens the browser in the chosen
        // mode for the current village.
        filterDialog = new TraceFilterDialog(this, this::openBrowser);
        filterDialog.show();
    }

    private void refreshContent() {
        if (statusText == null || recordsContainer == null) return;
        // The token and village id are captured once, so both the permission chain and the records
        // request are judged against this refresh and use the same village.
        int token = ++requestToken;
        String selectedVillageId = villageId;
        statusText.setText("");
        // Permissions load even without a village so the button state is settled; the records
        // request below needs a village.
        loadPermissions(selectedVillageId, token);
        if (selectedVillageId == null || selectedVillageId.isEmpty()) {
            statusText.setText("请先选择有权访问的小区");
            return;
        }
        // Asks for the first page of three realtime records with all=false.
        runAsyncWithErrorHandler(cancel -> api.<TraceModels.Page<TraceModels.Record>>get("/records", TraceApi.buildQuery(
                        "villageId", selectedVillageId, "source", "REALTIME", "all", "false",
                        "page", "1", "pageSize", "3"),
                TraceApi.pageTypeOf(TraceModels.Record.class), cancel),
                page -> onRecentLoaded(token, page),
                error -> onRecentFailed(token, error));
    }

    private void loadPermissions(String selectedVillageId, int token) {
        // Resets to the locked defaults and dismisses any open dialog before the request, so
        // rights granted under an earlier refresh do not carry over while the new answer is
        // pending.
        permissionsLoading = true;
        canViewAll = false;
        villageMode = false;
        titleText.setText("今日工作");
        renderStats(null);
        binding.actionButton.setVisibility(View.INVISIBLE);
        binding.actionButton.setEnabled(false);
        // Dismissed but not cleared; showFilterDialog checks isShowing and builds a new dialog
        // next time.
        if (filterDialog != null) filterDialog.dismiss();
        runAsyncWithErrorHandler(cancel -> api.currentPermissions(cancel),
                permissions -> onPermissionsLoaded(token, selectedVillageId, permissions),
                error -> onPermissionsFailed(token, selectedVillageId, error));
    }

    private void onPermissionsLoaded(int token, String selectedVillageId,
            TraceModels.Permissions permissions) {
        if (token != requestToken) return;
        permissionsLoading = false;
        canViewAll = permissions.canViewAll();
        binding.actionButton.setVisibility(canViewAll ? View.VISIBLE : View.INVISIBLE);
        binding.actionButton.setEnabled(canViewAll);
        // Stats are scoped to the whole village only when canViewAll is granted; otherwise they
        // cover the user's own work.
        loadStats(selectedVillageId, canViewAll, token);
    }

    private void onPermissionsFailed(int token, String selectedVillageId, Exception error) {
        if (token != requestToken) return;
        permissionsLoading = false;
        canViewAll = false;
        binding.actionButton.setVisibility(View.INVISIBLE);
        binding.actionButton.setEnabled(false);
        // On failure the screen falls back to personal stats rather than leaving the card blank.
        statusText.setText("权限暂未获取，显示本人今日工作");
        loadStats(selectedVillageId, false, token);
    }

    private void loadStats(String selectedVillageId, boolean canViewVillage, int token) {
        // Set before renderStats(null) so the placeholder already shows the right number of cells.
        villageMode = canViewVillage;
        titleText.setText(canViewVillage ? "小区今日工作" : "我的今日工作");
        renderStats(null);
        if (selectedVillageId == null || selectedVillageId.isEmpty()) {
            statusText.setText("请先选择有权访问的小区");
            return;
        }
        // Builds the statistics query from the village, the scope flag and the current time.
        JsonObject query = TraceQueries.statistics(
                selectedVillageId, canViewVillage, System.currentTimeMillis());
        runAsyncWithErrorHandler(cancel -> (TraceModels.Stats) api.get("/statistics", query,
                        TraceModels.Stats.class, cancel),
                stats -> onStatsLoaded(token, stats),
                error -> onStatsFailed(token, error));
    }

    private void onStatsLoaded(int token, TraceModels.Stats stats) {
        if (token != requestToken) return;
        renderStats(stats);
    }

    private void onStatsFailed(int token, Exception error) {
        if (token != requestToken) return;
        // Only the status line changes; the card keeps its dash placeholders.
        statusText.setText("今日统计加载失败：" + error.getMessage());
    }

    private void onRecentLoaded(int token, TraceModels.Page<TraceModels.Record> page) {
        if (token != requestToken) return;
        recordsContainer.removeAllViews();
        // A null page, null list or empty list all show the same empty hint.
        if (page == null || page.records == null || page.records.isEmpty()) {
            ViewFactory.emptyHint(recordsContainer, "还没有留痕，记录今天的现场工作");
            return;
        }
        for (TraceModels.Record record : page.records) {
            // Each card's click lambda captures its own record and opens its detail screen.
            PhotoCards.addRecordCard(this, recordsContainer, record, api,
                    false, false, () -> openRecordDetail(record));
        }
    }

    private void onRecentFailed(int token, Exception error) {
        if (token != requestToken) return;
        recordsContainer.removeAllViews();
        ViewFactory.emptyHint(recordsContainer, "最近记录加载失败：" + error.getMessage());
        // Retry calls refreshContent, which issues a new token and reloads permissions, stats and
        // records.
        ViewFactory.linkButton(recordsContainer, "重新加载", this::refreshContent);
    }

    /**
     * Null stats render a dash in each cell. With three cells and fontScale 1.3, columns is 2: i=0
     * and i=2 start rows, remaining = 3 % 2 = 1, so one weighted spacer pads the last row to keep
     * cell widths equal; four cells give remaining 0, and at normal scale columns equals count,
     * giving one row.
     */
    private void renderStats(TraceModels.Stats stats) {
        statsContainer.removeAllViews();
        String[] labels = {"今日记录", "现场照片", "现场视频", "记录人员"};
        String[] units = {"条", "张", "段", "人"};
        Long[] values = stats == null ? new Long[]{null, null, null, null}
                : new Long[]{stats.recordCount, stats.photoCount,
                stats.videoCount, stats.personCount};
        int count = villageMode ? 4 : 3;
        // Large font scales wrap the stats into rows of two.
        int columns = getResources().getConfiguration().fontScale > 1.2f ? 2 : count;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % columns == 0) {
                row = ViewFactory.horizontalLayout(this);
                statsContainer.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // row is never null here because i=0 always satisfies i % columns == 0.
            ViewFactory.statCell(row, labels[i], values[i] == null ? "—" : String.valueOf(values[i]), units[i]);
        }
        int remaining = count % columns;
        if (remaining != 0) {
            for (int i = remaining; i < columns; i++) {
                row.addView(new View(this), new LinearLayout.LayoutParams(
                        0, 1, 1f));
            }
        }
    }

    private void addRecordEntry(LinearLayout grid) {
        LinearLayout button = ViewFactory.verticalLayout(this);
        ViewFactory.setPaddingDp(button, 13, 15, 10, 15);
        button.setBackground(ViewFactory.gradientBackground(this, 0xFFE9F2FF, 0xFFFAFBFF, 14));
        // Weight 1 with zero width makes the single entry fill the quick row.
        grid.addView(button, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView camera = ViewFactory.icon(this, "camera", 0xFFFFFFFF, 34);
        ViewFactory.setPaddingDp(camera, 7, 7, 7, 7);
        camera.setBackground(ViewFactory.roundedBackground(0xFF488BFA, 10, this));
        button.addView(camera);
        TextView label = ViewFactory.text(this, "新增留痕", 15, 0xFF3567B4);
        ViewFactory.setPaddingDp(label, 0, 9, 0, 5);
        button.addView(label);
        button.addView(ViewFactory.text(this, "照片、视频可混合添加，一次提交一条记录", 11, 0xFF8599BA));
        button.setContentDescription("新增留痕");
        button.setOnClickListener(this::onAddRecordClick);
    }

    private void openRecordDetail(TraceModels.Record record) {
        // The detail screen receives only the record's id, under the extra "recordId".
        startActivity(new Intent(this, TraceDetailActivity.class)
                .putExtra("recordId", record.id));
    }

    /**
     * Shared by the workbench tiles, the records link and the filter dialog; passes the mode and
     * the village id read at the last resume.
     */
    private void openBrowser(String mode) {
        startActivity(new Intent(this, TraceBrowserActivity.class)
                .putExtra("mode", mode)
                .putExtra("villageId", villageId));
    }
}
