/*
 * A single screen that browses many kinds of trace data, chosen by a mode string from the intent.
 * The mode picks the endpoint, the result type, the title, the header widgets and how each
 * returned item is drawn. A JSON query holds the filters: it starts from defaults, saved state or
 * intent extras, is normalized, and is rewritten by the filter dialog, the chips and the album
 * cells before loadPage turns it into page parameters. Modes that need permissions read them
 * first, and applyPermissions then starts the list load. Sequence numbers and cancel tokens
 * discard stale results, pending exports are polled every ten seconds, and report mode collects up
 * to six photos for a server-generated image.
 */
package com.calnovia.manage.property.trace.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnovia.manage._comm.util.UserSession;
import com.calnovia.manage.property.trace.api.JsonBuilder;
import com.calnovia.manage.property.trace.api.TraceApi;
import com.calnovia.manage.property.trace.model.PhotoPager;
import com.calnovia.manage.property.trace.model.TraceLabels;
import com.calnovia.manage.property.trace.model.TraceModels.Album;
import com.calnovia.manage.property.trace.model.TraceModels.Audit;
import com.calnovia.manage.property.trace.model.TraceModels.Category;
import com.calnovia.manage.property.trace.model.TraceModels.Distribution;
import com.calnovia.manage.property.trace.model.TraceModels.Export;
import com.calnovia.manage.property.trace.model.TraceModels.Page;
import com.calnovia.manage.property.trace.model.TraceModels.PersonStats;
import com.calnovia.manage.property.trace.model.TraceModels.Photo;
import com.calnovia.manage.property.trace.model.TraceModels.Point;
import com.calnovia.manage.property.trace.model.TraceModels.Record;
import com.calnovia.manage.property.trace.model.TraceModels.Stats;
import com.calnovia.manage.property.trace.widget.ConfirmDialog;
import com.calnovia.manage.property.trace.widget.PhotoCards;
import com.calnovia.manage.property.trace.widget.ViewFactory;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Relies on TraceActivity for binding, container, api, resumed, sessionHelper and the runAsync
 * helpers that run work off the main thread and deliver results back to these callbacks.
 */
public final class TraceBrowserActivity extends TraceActivity {
    /**
     * Intent and saved-state keys shared by onCreate, onSaveInstanceState, openAlbum and
     * openBrowser, so a child browser reads the same keys its parent writes.
     */
    private static final String EXTRA_MODE = "mode", EXTRA_VILLAGE = "villageId", EXTRA_QUERY = "query";
    /**
     * Parallel to JOB_CODES: chip index i shows JOB_LABELS[i] and filters on JOB_CODES[i].
     */
    private static final String[] JOB_LABELS = {"全部", "保安", "保洁", "保绿", "保修", "物业客服"};
    /**
     * The empty first code means "no job filter"; putQueryValue removes jobCode from the query
     * when it receives it.
     */
    private static final String[] JOB_CODES = {"", "SECURITY", "CLEANING", "GREENING", "REPAIR", "CUSTOMER_SERVICE"};
    /**
     * The two request codes route results in onActivityResult; POLL_MS is the 10-second delay
     * between export status polls.
     */
    private static final int EXPORT_DOCUMENT_CODE = 221, DETAIL_CODE = 223, POLL_MS = 10_000;

    /**
     * Layout state for the two-column photo grid: currentRow is the row being filled and count is
     * the number of cards placed so far. An even count means the next card starts a new row.
     */
    private static final class PhotoGrid { LinearLayout currentRow; int count; void reset() { currentRow = null; count = 0; } }

    /**
     * Grid state for photos in the main list; loadPage resets it when page 1 is requested.
     */
    private final PhotoGrid photoGridState = new PhotoGrid();
    /**
     * A separate grid state for the album photo section, so its row parity does not depend on the
     * main list; clearAlbumPhotos resets it.
     */
    private final PhotoGrid photoGridState2 = new PhotoGrid();

    /**
     * Pages the album photo section: loadMorePhotos asks it for the current request, onAlbumPage
     * hands it each result and handleLoadError reports failures, so out-of-date pages can be
     * ignored.
     */
    private final PhotoPager photoPager = new PhotoPager();
    /**
     * Maps an export id to the row that shows it. A detail fetch updates a row only if this map
     * still holds that exact view, so results that arrive after the list was rebuilt are dropped.
     */
    private final Map<String, LinearLayout> exportViews = new LinkedHashMap<>();
    /**
     * Ids of exports whose last known status was PENDING; pollExports fetches each of them, and
     * the set keeps insertion order.
     */
    private final Set<String> pendingExports = new LinkedHashSet<>();
    /**
     * Ids with a detail request in flight; fetchExport uses it so the same export is never fetched
     * twice at once.
     */
    private final Set<String> loadingExports = new HashSet<>();
    /**
     * Insertion order is kept, so the photoIds sent for a report follow the order in which the
     * photos were ticked.
     */
    private final LinkedHashMap<String, Photo> selectedPhotos = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so schedulePoll's removeCallbacks can cancel an earlier post
     * before adding a new one.
     */
    private final Runnable refreshRunnable = this::pollExports;
    private String mode, villageId;
    private JsonObject query;
    private TraceApi.CancelToken photoRequest, listRequest;
    /**
     * Increased for each list request and on stop or permission reload; a list callback whose
     * captured number differs from this value is ignored.
     */
    private int requestSeq;
    private LinearLayout listContainer, photoContainer;
    private Button loadMoreButton, previewButton;
    private TextView permissionHint, selectionHint;
    private EditText titleEdit, descriptionEdit;
    private int page;
    /**
     * loading blocks overlapping list loads, and filled marks that the list holds a result that
     * can be kept on resume. exporting is also set while permissions are being read, which makes
     * the chips ignore taps and loadPermissions refuse re-entry.
     */
    private boolean filled, loading, exporting, permissionsLoaded, canViewAll, deleting, generating;
    private long total;
    private ConfirmDialog dialog, progressDialog, savingDialog;
    private FilterDialog activeTask;
    private Spinner layoutSpinner;
    private String downloadId, downloadFormat;
    /**
     * The scroll offset saved in onPause and restored by refreshOrLoad when the list is kept.
     */
    private int scrollY;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getStringExtra(EXTRA_MODE);
        // A missing mode falls back to the records browser, which is also the default branch of
        // every mode switch below.
        if (mode == null) mode = "records";
        // "ledger" is accepted as another name for feed, so every later check only needs to test
        // for "feed".
        if ("ledger".equals(mode)) mode = "feed";
        villageId = getIntent().getStringExtra(EXTRA_VILLAGE);
        if (villageId == null) villageId = UserSession.currentVillageId();
        // After recreation the saved query wins; on a fresh start the defaults for this mode and
        // village are used, and an intent query may then replace them.
        query = savedInstanceState == null ? JsonBuilder.defaults(mode, villageId) :
            TraceApi.gson.fromJson(savedInstanceState.getString(EXTRA_QUERY), JsonObject.class);
        // An intent query, such as the one from openAlbum or openBrowser, replaces the defaults
        // only on a fresh start, so a restored query is not overwritten.
        if (savedInstanceState == null && getIntent().getStringExtra(EXTRA_QUERY) != null)
            query = TraceApi.gson.fromJson(getIntent().getStringExtra(EXTRA_QUERY), JsonObject.class);
        // Report and album screens start with the all flag set and no userId on a fresh start, so
        // they do not begin limited to one user.
        if (savedInstanceState == null && ("report".equals(mode) || "albums".equals(mode))) {
            query.addProperty("all", true); query.remove("userId");
        }
        // The categoryId and jobCode extras are applied even after recreation, so they override
        // any saved values for those keys.
        String category = getIntent().getStringExtra("categoryId");
        if (category != null) query.addProperty("categoryId", category);
        String jobCode = getIntent().getStringExtra("jobCode");
        if (jobCode != null) query.addProperty("jobCode", jobCode);
        // Normalizing last means every source above (defaults, saved state, intent query and
        // single extras) passes through the same rules.
        query = JsonBuilder.normalize(mode, query);
        if (savedInstanceState != null) {
            downloadId = savedInstanceState.getString("downloadId");
            downloadFormat = savedInstanceState.getString("downloadFormat");
        }
        setScreenTitle(modeTitle(mode)); binding.filterButton.setText("exports".equals(mode) ? "导出范围" : "筛选");
        binding.filterButton.setVisibility(View.VISIBLE);
        // For modes that need permissions, the first tap only starts loading them; while a list
        // load runs the tap is refused with a toast. Otherwise any open filter dialog is dismissed
        // first, so only one exists at a time.
        binding.filterButton.setOnClickListener(v -> { if (JsonBuilder.requiresPermissions(mode) && !permissionsLoaded) loadPermissions();
            else if (loading) showToast("正在加载，请稍后筛选"); else {
                if (activeTask != null) activeTask.dismiss();
                activeTask = new FilterDialog(this, villageId, mode,
                    "exports".equals(mode) ? "设置导出范围" : "筛选" + modeTitle(mode), query, useLocalData(),
                    filter -> { query = JsonBuilder.withFilters(mode, filter, useLocalData()); refreshFilters();
                        loadPage(1); });
                activeTask.show();
            }
        });
        // Runs after the query is final, because refreshFilters inside it reads the current
        // jobCode and mediaType to pick the selected chips.
        buildHeader();
    }
    /**
     * onStop clears permissionsLoaded, so permission modes read permissions again on every resume;
     * applyPermissions then calls refreshOrLoad, just as the other modes do directly.
     */
    @Override protected void onResume() { super.onResume(); if (isFinishing()) return;
        if (JsonBuilder.requiresPermissions(mode)) loadPermissions(); else refreshOrLoad(); }
    /**
     * The offset is taken before super.onPause so it reflects the list as the user last saw it.
     */
    @Override protected void onPause() { scrollY = binding.scroll.getScrollY(); super.onPause(); }
    @Override protected void onSaveInstanceState(Bundle outState) {
        // The download id and format are saved as well, because the document picker result for
        // downloadExport can arrive after the activity is recreated.
        outState.putString(EXTRA_QUERY, TraceApi.gson.toJson(query));
        outState.putString("downloadId", downloadId); outState.putString("downloadFormat", downloadFormat);
        super.onSaveInstanceState(outState);
    }
    /**
     * Tears down everything in flight: dialogs close, album photo loading is cancelled, the export
     * poll is removed and the list request is cancelled. Increasing requestSeq makes any list
     * callback still queued fail its sequence check.
     */
    @Override protected void onStop() { closeProgress(); if (activeTask != null) activeTask.dismiss(); if (dialog != null) dialog.dismiss();
        dialog = null; deleting = false; clearAlbumPhotos(); handler.removeCallbacksAndMessages(null); loadingExports.clear(); loading = false; if (listRequest != null) listRequest.cancel(); requestSeq++; exporting = false;
        // permissionsLoaded is cleared so onResume reads permissions again. The preview and save
        // buttons are enabled again so they are not left disabled after a request whose result is
        // being dropped.
        permissionsLoaded = false; if (previewButton != null) previewButton.setEnabled(true);
        if (savingDialog != null) savingDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true); super.onStop(); }

    private void buildHeader() {
        // Album mode shows a profile block inside the filter area; refreshFilters returns early in
        // this mode, so the block is never removed.
        if ("albums".equals(mode)) {
            LinearLayout profile = ViewFactory.row(this); ViewFactory.setPaddingDp(profile, 17, 14, 17, 12);
            binding.filters.addView(profile); profile.addView(ViewFactory.heading(this, UserSession.displayName()));
            profile.addView(ViewFactory.label(this, "照片与视频按岗位归集，保留原始留痕信息", 11, 0xff8e99aa));
        }
        if ("report".equals(mode)) {
            // The default title combines the user's display name with a fixed suffix; input is
            // limited to 40 characters.
            titleEdit = ViewFactory.inputField(container, "汇报标题", UserSession.displayName()+" · 四保一服工作留痕", 40, false);
            layoutSpinner = ViewFactory.spinner(container, "图片排版", Arrays.asList("两列汇报", "两图对比"));
            // The description field sits in a section that starts hidden; tapping the toggle label
            // switches it between GONE and VISIBLE.
            LinearLayout advanced = ViewFactory.row(this); advanced.setVisibility(View.GONE);
            TextView toggle = ViewFactory.label(this, "添加汇报说明（选填）  ⌄", 11, 0xff8e99aa); ViewFactory.setPaddingDp(toggle, 0, 12, 0, 4);
            container.addView(toggle); container.addView(advanced);
            descriptionEdit = ViewFactory.inputField(advanced, "汇报说明（选填）", "", 500, true);
            toggle.setOnClickListener(v -> advanced.setVisibility(advanced.getVisibility() == View.VISIBLE ?
                View.GONE : View.VISIBLE));
            TextView note = ViewFactory.label(this, "最多选择6张现场照片，保留原水印与实际阶段；两图对比恰好选择2张。视频不参与照片汇报。", 11, 0xff7c99bf);
            note.setBackground(ViewFactory.roundedBackground(0xffedf4ff, 8, this)); ViewFactory.setPaddingDp(note, 11, 11, 11, 11);
            LinearLayout.LayoutParams noteParams = new LinearLayout.LayoutParams(-1, -2); noteParams.topMargin = ViewFactory.dp(this, 12);
            container.addView(note, noteParams); ViewFactory.setPaddingDp(binding.footer, 12, 0, 12, 6);
            // The button label shows the selection count out of six; onPhotoChecked and
            // applyPermissions keep it current.
            previewButton = ViewFactory.bottomButton(binding.footer, "预览照片汇报（0/6）", this::submitReportDialog);
        }
        // Plain listing modes have no footer action, so the footer is hidden.
        if (Arrays.asList("records", "feed", "albums", "photos").contains(mode)) binding.footer.setVisibility(View.GONE);
        refreshFilters();
        if ("categories".equals(mode) || "points".equals(mode)) ViewFactory.actionButton(container, "新增" + ("categories".equals(mode) ? "工作分类" : "点位"), () -> showConfigDialog(null));
        if ("exports".equals(mode)) {
            ViewFactory.actionButton(container, "按当前筛选申请CSV / ZIP导出", this::showExportDialog);
            addTextRow("下载与导出由服务器核对权限；来源记录作废或到期后旧导出也会失效。");
        }
        if ("stats".equals(mode)) {
            ViewFactory.actionButton(container, "查看岗位/类型分布", () -> openBrowser("distribution"));
            ViewFactory.actionButton(container, "查看人员按提交日明细", () -> openBrowser("people"));
        }
        // permissionHint exists only in modes that need permissions. loadPermissions and
        // applyPermissions are reached only from those modes, so they can use it without a null
        // check.
        if (JsonBuilder.requiresPermissions(mode)) {
            permissionHint = ViewFactory.label(this, "正在读取查询权限…", 12, 0xff8e99aa);
            ViewFactory.setPaddingDp(permissionHint, 0, 12, 0, 12); container.addView(permissionHint);
        }
        // In report mode the hint shows the selection count; in other modes onPageLoaded fills it
        // with the result total.
        selectionHint = ViewFactory.label(this, "report".equals(mode) ? "选择现场照片" : "", 12, 0xff8e99aa); container.addView(selectionHint);
        if ("albums".equals(mode)) selectionHint.setVisibility(View.GONE);
        // listContainer is added last, so loaded items always appear below the header controls
        // built above.
        listContainer = ViewFactory.row(this); container.addView(listContainer);
    }
    /**
     * Item 0 requests a CSV export and any other item a ZIP export, as createExport decides from
     * the index.
     */
    private void showExportDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this); builder.setTitle("导出当前筛选范围");
        builder.setItems(new String[] {"CSV清单（最多10000条）", "ZIP水印影像（100条记录/100份/100MB）"}, (d, i) -> {
            // The query is deep-copied at click time, so filter changes made while the request
            // runs cannot alter what is sent.
            JsonObject value = query.deepCopy(); runAsync(t -> createExport(i, value, t), this::onExportRequested); });
        builder.setNegativeButton("取消", null); builder.show();
    }
    /**
     * Absent means false. The value decides whether record and photo cards and detail screens show
     * voided entries.
     */
    private boolean includeVoided() { return query.has("includeVoided") && query.get("includeVoided").getAsBoolean(); }
    /**
     * True for modes that do not need permissions, and otherwise only after permissions have
     * loaded with view-all granted. Until then withFilters is told the user may see only their own
     * data.
     */
    private boolean useLocalData() { return !JsonBuilder.requiresPermissions(mode) || permissionsLoaded && canViewAll; }
    /**
     * Album mode keeps the profile block in the filter area, so it returns before clearing. Only
     * records, feed and photos get job and media chips; other modes end up with an empty filter
     * area.
     */
    private void refreshFilters() {
        if ("albums".equals(mode)) return; binding.filters.removeAllViews();
        if (!Arrays.asList("records", "feed", "photos").contains(mode)) return;
        // Picks the chip whose code equals the current jobCode, with index 0 (all jobs) as the
        // fallback. For example, jobCode "CLEANING" selects index 2, and an unknown code leaves
        // chip 0 selected.
        int job = 0; for (int i = 0; i < JOB_CODES.length; i++) if (JOB_CODES[i].equals(queryParam("jobCode"))) job = i;
        ViewFactory.chipGroup(binding.filters, Arrays.copyOfRange(JOB_LABELS, 0, 6), job, j -> {
            // Taps are ignored during a list load or a permission read. Switching to a different
            // job drops categoryId and pointId, because those filters belong to the previous job;
            // tapping the already selected job keeps them.
            if (loading || exporting) return; if (!JOB_CODES[j].equals(queryParam("jobCode"))) { query.remove("categoryId"); query.remove("pointId"); }
            putQueryValue("jobCode", JOB_CODES[j]); refreshFilters(); loadPage(1); });
        // Same pattern as the job chips: "" means any media type, and the selected chip is found
        // by matching the current mediaType, falling back to 0.
        String[] mediaCodes = {"", "IMAGE", "VIDEO"}; int media = 0;
        for (int i = 0; i < mediaCodes.length; i++) if (mediaCodes[i].equals(queryParam("mediaType"))) media = i;
        ViewFactory.chipGroup(binding.filters, new String[] {"全部影像", "照片", "视频"}, media, m -> {
            if (loading || exporting) return; putQueryValue("mediaType", mediaCodes[m]); refreshFilters(); loadPage(1); });
    }
    /**
     * Trims the value and removes the key when nothing remains. For example, "  " or the "" code
     * removes the filter, while "IMAGE" sets it.
     */
    private void putQueryValue(String key, String value) { value = value.trim(); if (value.isEmpty()) query.remove(key); else query.addProperty(key, value); }
    /**
     * Returns "" for an absent key, so an unset filter matches the "" code at index 0 in the chip
     * and spinner lookups.
     */
    private String queryParam(String key) { return query.has(key) ? query.get(key).getAsString() : ""; }

    // Reads the query permissions; list loading waits until they are known.
    private void loadPermissions() {
        // The exporting flag doubles as the "permissions loading" marker, so a second call during
        // a read does nothing.
        if (exporting) return;
        if (activeTask != null) activeTask.dismiss();
        // Any list request is cancelled and requestSeq is increased, so no list result from before
        // the permission check can be drawn.
        exporting = true; permissionsLoaded = false;
        if (listRequest != null) listRequest.cancel();
        requestSeq++; loading = false; clearAlbumPhotos();
        binding.filterButton.setEnabled(false); if (previewButton != null) previewButton.setEnabled(false);
        // The list is hidden rather than cleared, so a kept list can reappear once permissions
        // arrive.
        listContainer.setVisibility(View.INVISIBLE);
        permissionHint.setVisibility(View.VISIBLE); permissionHint.setText("正在读取查询权限…");
        permissionHint.setTextColor(0xff8e99aa); permissionHint.setOnClickListener(null);
        // A failed read is handled as "no view-all" with the error kept, so the screen falls back
        // to the user's own records and shows a retry hint.
        runAsyncWithErrorHandler(t -> api.currentPermissions(t),
            permissions -> applyPermissions(permissions.canViewAll(), null),
            error -> applyPermissions(false, error));
    }
    private void applyPermissions(boolean viewAll, Exception error) {
        // The query text before re-filtering and the change in view-all are captured so the code
        // can tell whether the existing list still matches.
        String previous = query.toString(); boolean changed = canViewAll != viewAll;
        canViewAll = viewAll; exporting = false; permissionsLoaded = true;
        query = JsonBuilder.withFilters(mode, query, viewAll);
        // Clearing filled forces refreshOrLoad to reload page 1. Without it a list fetched under
        // the old permission or filters would be kept.
        if (changed || !previous.equals(query.toString())) filled = false;
        if (!canViewAll) {
            // Without the view-all permission only the user's own photos may stay selected.
            Iterator<Map.Entry<String, Photo>> iterator = selectedPhotos.entrySet().iterator();
            while (iterator.hasNext()) if (!api.session.userId.equals(iterator.next().getValue().userId)) iterator.remove();
        }
        // The label is refreshed because the filter above may have removed selected photos.
        if (previewButton != null) { previewButton.setText("预览照片汇报（" + selectedPhotos.size() + "/6）"); previewButton.setEnabled(true); }
        binding.filterButton.setEnabled(true); listContainer.setVisibility(View.VISIBLE);
        // On success the hint disappears. On failure it stays visible, turns into a tappable retry
        // that starts loadPermissions again, and the own-records list is still loaded.
        permissionHint.setVisibility(error == null ? View.GONE : View.VISIBLE);
        if (error != null) {
            permissionHint.setText("权限暂未获取，仅显示本人记录 · 点击重试"); permissionHint.setTextColor(0xff488bfa);
            permissionHint.setOnClickListener(v -> loadPermissions());
        }
        refreshOrLoad();
    }

    /**
     * Only feed, records and photos keep a filled list on resume; the scroll is restored in a
     * posted Runnable so it runs after layout. Every other mode reloads page 1.
     */
    private void refreshOrLoad() {
        if (filled && Arrays.asList("feed", "records", "photos").contains(mode)) binding.scroll.post(this::restoreScroll);
        else loadPage(1);
    }
    private void restoreScroll() { binding.scroll.scrollTo(0, scrollY); }
    private void loadPage(int target) {
        // Without known permissions the load is turned into a permission read, which later reloads
        // through applyPermissions. A load already in progress makes this call a no-op.
        if (JsonBuilder.requiresPermissions(mode) && !permissionsLoaded) { loadPermissions(); return; } if (loading) return;
        // Filters are re-applied with the current data scope before every request, so the query
        // always matches what the user may see.
        query = JsonBuilder.withFilters(mode, query, useLocalData());
        loading = true;
        // A first-page load clears the list, the export row maps, the pending export ids, the main
        // grid state and the album photo section, and shows a loading placeholder.
        if (target == 1) { filled = false; clearAlbumPhotos(); listContainer.removeAllViews(); exportViews.clear(); pendingExports.clear(); photoGridState.reset();
            ViewFactory.emptyState(listContainer, "正在查询…"); }
        // Each request asks for 20 items of the target page.
        JsonObject params = JsonBuilder.pageParams(endpointForMode(), query, target, 20);
        // Album groups are requested without a job filter, so renderAlbums can count media for
        // every job; the job filter still applies to the album photo requests.
        if ("albums".equals(mode)) params.remove("jobCode");
        // Stats expects a single Stats object, list modes a plain List of the mode's class (for
        // example List<Point> for "points"), and all other modes a paged type of that class.
        Type pageType = "stats".equals(mode) ? Stats.class : isListMode() ? TypeToken.getParameterized(List.class, currentModelClass()).getType() : TraceApi.pageTypeOf(currentModelClass());
        // The token and sequence number are captured in the callbacks; onPageLoaded and
        // onLoadError act only if the token is not paused and the number is still the latest.
        TraceApi.CancelToken token = new TraceApi.CancelToken(); listRequest = token; int seq = ++requestSeq;
        runAsyncWithErrorHandler(t -> fetchPage(params, pageType, token, t),
            result -> onPageLoaded(token, seq, target, result),
            error -> onLoadError(token, seq, target, error));
    }
    /**
     * The list token is passed to the request so that cancel() in onStop or loadPermissions
     * reaches it.
     */
    private Object fetchPage(JsonObject params, Type type, TraceApi.CancelToken token, TraceApi.CancelToken task) throws Exception {
        return api.get(endpointForMode(), params, type, token); }
    /**
     * Records and feed both fall into the default /records branch, and report mode reads the same
     * /photos endpoint as photos.
     */
    private String endpointForMode() {
        return switch (mode) { case "distribution" -> "/statistics/distribution"; case "people" -> "/statistics/people";
            case "categories" -> "/categories"; case "points" -> "/points"; case "audits" -> "/audits";
            case "exports" -> "/exports"; case "stats" -> "/statistics"; case "albums" -> "/albums";
            case "photos", "report" -> "/photos"; default -> "/records"; };
    }
    /**
     * These endpoints return a whole list with no paging, so no "load more" button is added for
     * them.
     */
    private boolean isListMode() { return Arrays.asList("albums", "distribution", "categories", "points").contains(mode); }
    /**
     * Must stay in step with endpointForMode, because loadPage builds the expected response type
     * from this class.
     */
    private Class<?> currentModelClass() { return switch (mode) { case "distribution" -> Distribution.class; case "people" -> PersonStats.class;
        case "categories" -> Category.class; case "points" -> Point.class; case "audits" -> Audit.class; case "exports" -> Export.class;
        case "stats" -> Stats.class; case "albums" -> Album.class; case "photos", "report" -> Photo.class; default -> Record.class;
    }; }
    private void onPageLoaded(TraceApi.CancelToken token, int seq, int target, Object result) {
        // Stale or paused results are ignored. Otherwise the loading flag clears and page records
        // which page is now shown.
        if (token.paused || seq != requestSeq) return; loading = false; filled = true; page = target;
        // Page 1 replaces the placeholder; later pages only remove the old "more" button so the
        // new items are appended below the existing ones.
        if (target == 1) listContainer.removeAllViews();
        else { View old = listContainer.findViewWithTag("more"); if (old != null) listContainer.removeView(old); }
        if ("stats".equals(mode)) { renderStats((Stats) result); return; }
        List<?> records; if (isListMode()) { records = (List<?>) result;
            // Categories and points are filtered in the app by keyword, job and enabled state, so
            // total counts only the matching items, not what the server returned.
            if ("categories".equals(mode) || "points".equals(mode)) { List<Object> filtered = new ArrayList<>();
                if (records != null) for (Object item : records) if (TraceLabels.matchesFilter(item, queryParam("keyword"), queryParam("jobCode"), queryParam("enabled"))) filtered.add(item); records = filtered; }
            total = records != null ? records.size() : 0;
        } else { Page pageResult = (Page) result; records = pageResult == null ? null : pageResult.records; total = pageResult != null ? pageResult.total : 0; }
        // Albums with no groups still draw the job grid with zero counts, so the photo section
        // below still loads.
        if ("albums".equals(mode) && (records == null || records.isEmpty())) {
            selectionHint.setText("岗位相册"); renderAlbums(records == null ? Collections.emptyList() : records); return; }
        selectionHint.setText("report".equals(mode) ? "选择现场照片 · 已选 "+selectedPhotos.size()+" / 6" :
            "albums".equals(mode) ? "岗位相册" :
            "共 "+total+" 条"+("photos".equals(mode) ? "现场影像" : "categories".equals(mode) ? "工作分类" :
                "points".equals(mode) ? "点位" : "audits".equals(mode) ? "操作记录" :
                "exports".equals(mode) ? "导出记录" : "工作记录"));
        if (records != null && !records.isEmpty()) {
            if ("albums".equals(mode)) { renderAlbums(records); return; }
            for (Object item : records) addItem(item);
            // The button appears while page × 20 is below total: with total 45, page 2 shows it
            // (40 < 45) and page 3 does not (60). The cast makes the multiplication use long, like
            // total.
            if (!isListMode() && (long) page * 20 < total) ViewFactory.actionButton(listContainer, "加载更多（共" + total + "条）", () -> loadPage(page + 1)).setTag("more");
            // Starts the export poll, which schedulePoll limits to export mode with pending rows.
            schedulePoll(); return;
        }
        // The empty message is shown only for page 1, so an empty later page leaves the earlier
        // items untouched.
        if (target == 1) ViewFactory.emptyState(listContainer, "当前范围没有记录");
    }
    private void onLoadError(TraceApi.CancelToken token, int seq, int target, Exception error) {
        // Same stale check as onPageLoaded. A page-1 error replaces the list; a later-page error
        // is added below the items already shown.
        if (token.paused || seq != requestSeq) return; loading = false; if (target == 1) listContainer.removeAllViews();
        // The retry button reloads the same page that failed.
        ViewFactory.emptyState(listContainer, error.getMessage()); ViewFactory.actionButton(listContainer, "重试查询", () -> loadPage(target)); }

    /**
     * Draws four tiles in two rows of two: the inner loop runs col from row to row + 1, giving
     * indices 0,1 then 2,3, and the first tile of each row gets a right margin. A null count is
     * shown as a dash.
     */
    private void renderStats(Stats stats) {
        if (stats == null) { ViewFactory.emptyState(listContainer, "暂无统计"); return; }
        String[] labels = {"有效记录", "现场照片", "现场视频", "记录人员"};
        Long[] values = {stats.recordCount, stats.photoCount, stats.videoCount, stats.personCount};
        for (int row = 0; row < 4; row += 2) { LinearLayout rowView = ViewFactory.grid(this); listContainer.addView(rowView);
            for (int col = row; col < row + 2; col++) { LinearLayout item = ViewFactory.row(this); ViewFactory.setPaddingDp(item, 16,17,16,17);
                item.setBackground(ViewFactory.roundedBackground(-1, 12, this));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1); params.bottomMargin = ViewFactory.dp(this, 10);
                if (col == row) params.rightMargin = ViewFactory.dp(this, 10); rowView.addView(item, params);
                item.addView(ViewFactory.label(this, labels[col], 12, 0xff8e99aa));
                item.addView(ViewFactory.label(this, values[col] == null ? "—" : String.valueOf(values[col]), 29, 0xff303847)); }
        }
        LinearLayout capture = ViewFactory.card(listContainer); capture.addView(ViewFactory.heading(this, "采集情况"));
        capture.addView(ViewFactory.label(this, "离线记录 " + stats.offlineCount + " 条     定位缺失 " + stats.gpsMissingCount + " 条", 13, 0xff8e99aa));
    }

    /**
     * Dispatches on the runtime class of each item. Records and photos use their own renderers;
     * every other type is drawn into a fresh card.
     */
    private void addItem(Object item) {
        if (item instanceof Record) addRecord((Record) item);
        else if (item instanceof Photo) addPhoto((Photo) item);
        else {
            LinearLayout card = ViewFactory.card(listContainer);
            if (item instanceof Album) { Album album = (Album) item; card.addView(ViewFactory.heading(this, TraceLabels.jobLabel(album.jobCode) + " · " + album.typeName));
                card.addView(ViewFactory.label(this, "记录 " + album.recordCount + " · 照片 " + album.photoCount + " · 视频 " + album.videoCount, 14, 0xff8e99aa));
                ViewFactory.actionButton(card, "查看全部影像", () -> openAlbum(album)); }
            else if (item instanceof Export) bindExportRow(card, (Export) item);
            else if (item instanceof Category) { Category category = (Category) item; addStatusBadge(card, TraceLabels.jobLabel(category.jobCode) + " · " + category.typeName, category.enabled);
                card.addView(ViewFactory.label(this, "排序 " + category.sortOrder, 13, 0xff8e99aa)); addEditDeleteButtons(card, category); }
            else if (item instanceof Point) { Point point = (Point) item; addStatusBadge(card, point.pointName, point.enabled);
                card.addView(ViewFactory.label(this, point.jobCode == null ? "全部岗位" : TraceLabels.jobLabel(point.jobCode), 13, 0xff8e99aa));
                addEditDeleteButtons(card, point); }
            else if (item instanceof Distribution) {
                Distribution value = (Distribution) item; card.addView(ViewFactory.heading(this, TraceLabels.jobLabel(value.jobCode) + " · " + value.typeName));
                card.addView(ViewFactory.label(this, "记录 " + value.recordCount + " · 照片 " + value.photoCount + " · 视频 " + value.videoCount, 15, 0xff488bfa));
            }
            else if (item instanceof PersonStats) { PersonStats person = (PersonStats) item; card.addView(ViewFactory.heading(this, person.userName + " · " + person.submitDate));
                card.addView(ViewFactory.label(this, "人员 " + person.userId + "\n记录 " + person.recordCount + " · 照片 " + person.photoCount + " · 视频 " + person.videoCount, 14, 0xff8e99aa)); }
            else if (item instanceof Audit) { Audit audit = (Audit) item; card.addView(ViewFactory.heading(this, audit.action + " · " + audit.addTime));
                card.addView(ViewFactory.label(this, "人员 " + audit.userId + "\n记录 " + audit.recordId + "\n" + (audit.detail == null ? "" : audit.detail), 13, 0xff8e99aa)); }
        }
    }
    /**
     * The deleting flag blocks a second tap and also blocks confirmDeleteConfig. While the request
     * runs the dialog cannot be cancelled and both buttons are disabled. Success closes the dialog
     * and reloads page 1, and an error restores the dialog so the user can try again.
     */
    private View.OnClickListener deleteAction(boolean category, String id, String typeName, ConfirmDialog dialog) {
        return v -> { if (deleting) return; deleting = true; dialog.setCancelable(false); dialog.setCanceledOnTouchOutside(false); dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("正在删除…");
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
            runAsyncWithErrorHandler(t -> api.delete(category, villageId, id, t),
                result -> { deleting = false; dialog.dismiss(); this.dialog = null; showToast(typeName + "已删除"); loadPage(1); },
                error -> { deleting = false; dialog.setCancelable(true); dialog.setCanceledOnTouchOutside(true); dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("确认删除"); dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true); showToast(error.getMessage()); });
        };
    }
    private void confirmDeleteConfig(Object item) {
        // Only one delete dialog at a time; it is refused while a list load runs, because the
        // reload after deletion would be skipped.
        if (deleting || dialog != null && dialog.isShowing()) return; if (loading) { showToast("正在加载，请稍后操作"); return; }
        // The item must be a Category or a Point; anything that is not a Category is cast to
        // Point.
        boolean category = item instanceof Category; String id = category ? ((Category) item).id : ((Point) item).id;
        String name = category ? ((Category) item).typeName : ((Point) item).pointName;
        String typeName = category ? "分类" : "点位";
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this); builder.setTitle("删除这个" + typeName + "？");
        builder.setMessage("确定删除“" + TraceLabels.placeLabel(name) + "”？\n删除后不再用于新增留痕，已有留痕记录和影像仍保留。");
        builder.setDestructive(); builder.setPositiveButton("确认删除", null); builder.setNegativeButton("取消", null);
        ConfirmDialog confirm = builder.create(); dialog = confirm;
        // The delete handler is attached after the dialog is shown, so the dialog stays open
        // during the request and deleteAction closes it itself.
        confirm.setOnShowListener(d -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(deleteAction(category, id, typeName, confirm)));
        confirm.show();
    }
    private void addEditDeleteButtons(LinearLayout card, Object item) {
        // Both buttons get the same styling in the loop below; the delete button then gets red
        // text and a red outline.
        String typeName = item instanceof Category ? "分类" : "点位"; LinearLayout actions = ViewFactory.grid(this);
        actions.setBaselineAligned(false); card.addView(actions, new LinearLayout.LayoutParams(-1, -2));
        Button edit = ViewFactory.actionButton(actions, "编辑"+typeName, () -> showConfigDialog(item));
        Button delete = ViewFactory.actionButton(actions, "删除"+typeName, () -> confirmDeleteConfig(item));
        for (Button button : new Button[] {edit, delete}) { ViewFactory.styleButton(button); button.getLayoutParams().height = -2;
            button.setMinimumHeight(ViewFactory.dp(this, 48)); button.setBackgroundTintList(null);
            ViewFactory.setPaddingDp(button, 10, 12, 10, 12); }
        delete.setTextColor(0xffd74747); delete.setBackground(ViewFactory.outlinedBackground(this, 0xfffff6f6, 0xfff0cccc, 8));
    }
    /**
     * A null enabled value is shown as disabled, because only Boolean.TRUE counts as on.
     */
    private void addStatusBadge(LinearLayout card, String title, Boolean enabled) {
        LinearLayout header = ViewFactory.grid(this); header.setGravity(Gravity.CENTER_VERTICAL); header.setBaselineAligned(false);
        card.addView(header, new LinearLayout.LayoutParams(-1, -2)); header.addView(ViewFactory.heading(this, title), new LinearLayout.LayoutParams(0, -2, 1));
        boolean on = Boolean.TRUE.equals(enabled); TextView badge = ViewFactory.badge(this, on ? "已启用" : "已停用"); badge.setTextSize(12);
        badge.setTextColor(on ? 0xff15804b : 0xffb65d0a); badge.setBackground(ViewFactory.roundedBackground(on ? 0xffe8f6ee : 0xfffff1e1, 6, this));
        ViewFactory.setPaddingDp(badge, 9, 5, 9, 5); LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = ViewFactory.dp(this, 8); header.addView(badge, params);
    }
    /**
     * The detail screen is started with DETAIL_CODE so onActivityResult can remove a record that
     * was voided there.
     */
    private void addRecord(Record record) {
        PhotoCards.addRecordCard(this, listContainer, record, api, "feed".equals(mode), includeVoided(),
            () -> startActivityForResult(new Intent(this, TraceDetailActivity.class)
                .putExtra("recordId", record.id)
                .putExtra("includeVoided", includeVoided()), DETAIL_CODE));
    }
    private void addPhoto(Photo photo) { addPhotoCard(photo, listContainer, photoGridState); }
    /**
     * Items that PhotoCards.canShow rejects are skipped. Report mode draws selectable rows instead
     * of grid cards.
     */
    private void addPhotoCard(Photo photo, LinearLayout parent, PhotoGrid gridState) {
        if (!PhotoCards.canShow(photo)) return;
        // In report mode each row goes into listContainer whatever parent was passed, and the grid
        // state is not touched.
        if ("report".equals(mode)) { LinearLayout card = ViewFactory.card(listContainer); card.setOrientation(LinearLayout.HORIZONTAL); card.setGravity(Gravity.CENTER_VERTICAL);
            CheckBox check = new CheckBox(this); check.setButtonTintList(ColorStateList.valueOf(0xff488bfa));
            // Only bound images can be ticked. The tick state is read from selectedPhotos, so a
            // selection survives the list being redrawn.
            check.setEnabled("IMAGE".equals(photo.mediaType) && "BOUND".equals(photo.status)); check.setChecked(selectedPhotos.containsKey(photo.id));
            card.addView(check); card.addView(PhotoCards.create(this, photo, api, includeVoided(), 57, 57));
            LinearLayout information = ViewFactory.row(this); ViewFactory.setPaddingDp(information, 10, 0, 0, 0); card.addView(information, new LinearLayout.LayoutParams(0, -2, 1));
            information.addView(ViewFactory.label(this, photo.typeName, 12, 0xff303847)); information.addView(ViewFactory.label(this, TraceLabels.placeLabel(photo.placeName), 10, 0xff8e99aa));
            // Videos show their duration and images their stage, followed by the first up to ten
            // characters of the capture time.
            information.addView(ViewFactory.label(this, ("VIDEO".equals(photo.mediaType) ? "视频 · "+PhotoCards.formatDuration(photo.durationMillis) : TraceLabels.stageLabel(photo.stage)) + " · " + (photo.captureTime == null ? "" : photo.captureTime.substring(0, Math.min(10, photo.captureTime.length()))), 10, 0xff8e99aa));
            if (!"IMAGE".equals(photo.mediaType) || !"BOUND".equals(photo.status)) { card.setAlpha(.65f); information.addView(ViewFactory.label(this, "视频不能用于照片汇报", 10, 0xffad967c)); }
            check.setOnCheckedChangeListener((button, enabled) -> onPhotoChecked(check, photo, button, enabled)); return;
        }
        // An even count starts a new row. For example, count 0 creates a row and gives the card a
        // right margin; count 1 adds to the same row.
        if (gridState.count % 2 == 0) { gridState.currentRow = ViewFactory.grid(this); gridState.currentRow.setGravity(Gravity.TOP); parent.addView(gridState.currentRow); }
        LinearLayout card = ViewFactory.row(this);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(0, -2, 1); cardParams.bottomMargin = ViewFactory.dp(this, 14);
        if (gridState.count % 2 == 0) cardParams.rightMargin = ViewFactory.dp(this, 8); gridState.currentRow.addView(card, cardParams);
        gridState.count++;
        card.addView(PhotoCards.create(this, photo, api, includeVoided(), -1, 132)); card.addView(ViewFactory.label(this, photo.typeName, 12, 0xff303847));
        card.addView(ViewFactory.label(this, ("VIDEO".equals(photo.mediaType) ? "视频 · "+PhotoCards.formatDuration(photo.durationMillis) : TraceLabels.stageLabel(photo.stage)) + " · " + (photo.captureTime == null ? "" : photo.captureTime.substring(0, Math.min(10, photo.captureTime.length()))), 10, 0xff8e99aa));
        if (photo.recordId != null) { TextView detail = ViewFactory.label(this, "回溯原记录 ›", 10, 0xff488bfa); card.addView(detail);
            detail.setOnClickListener(v -> startActivity(new Intent(this, TraceDetailActivity.class).putExtra("recordId", photo.recordId).putExtra("includeVoided", includeVoided()))); }
        // After an odd count a spacer fills the empty half, so a single card keeps half the width.
        // When the second card arrives the spacer is removed, leaving the two cards side by side.
        if (gridState.count % 2 == 1) { View spacer = new View(this); spacer.setTag("grid-spacer"); gridState.currentRow.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1)); }
        else { View spacer = gridState.currentRow.findViewWithTag("grid-spacer"); if (spacer != null) gridState.currentRow.removeView(spacer); }
    }

    /**
     * Draws one cell per job code. Its count sums photos and videos over the album groups of that
     * job, with null counted as 0: for example, two CLEANING groups with 3 photos and 1 video and
     * with 2 photos give 6.
     */
    private void renderAlbums(List<?> albumObjects) {
        LinearLayout grid = ViewFactory.grid(this); ViewFactory.setPaddingDp(grid, 0, 0, 0, 12); listContainer.addView(grid);
        for (int i = 0; i < ViewFactory.ALBUM_JOB_CODES.length; i++) {
            final String code = ViewFactory.ALBUM_JOB_CODES[i]; long count = 0; for (Object value : albumObjects) { Album album = (Album) value;
                if (code.equals(album.jobCode)) count += (album.photoCount == null ? 0 : album.photoCount) + (album.videoCount == null ? 0 : album.videoCount); }
            boolean selected = code.equals(queryParam("jobCode")); LinearLayout cell = ViewFactory.row(this); cell.setGravity(Gravity.CENTER);
            ViewFactory.setPaddingDp(cell, 3, 12, 3, 10); cell.setBackground(ViewFactory.outlinedBackground(this, selected ? 0xffedf4ff : 0xffffffff, selected ? 0xff9fc2ff : 0xffffffff, 9));
            // Cells before index 4 get a right margin, and icon i is taken from the same index as
            // code i.
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, -2, 1); if (i < 4) cellParams.rightMargin = ViewFactory.dp(this, 5); grid.addView(cell, cellParams);
            cell.addView(ViewFactory.iconView(this, ViewFactory.CATEGORY_ICONS_10[i], selected ? 0xff488bfa : 0xff7f9ac1, 22));
            TextView title = ViewFactory.label(this, TraceLabels.jobLabel(code), 10, 0xff303847); title.setGravity(Gravity.CENTER);
            ViewFactory.setPaddingDp(title, 0, 7, 0, 3); cell.addView(title); TextView count2 = ViewFactory.label(this, count + "份影像", 9, 0xff8e99aa); count2.setGravity(Gravity.CENTER); cell.addView(count2);
            // Tapping the selected job again clears the job filter.
            cell.setOnClickListener(v -> { if (loading) return; query.remove("categoryId"); query.remove("pointId"); putQueryValue("jobCode", code.equals(queryParam("jobCode")) ? "" : code); loadPage(1); });
        }
        String[] mediaCodes = {"", "IMAGE", "VIDEO"}; int media = 0; for (int i = 0; i < mediaCodes.length; i++) if (mediaCodes[i].equals(queryParam("mediaType"))) media = i;
        ViewFactory.chipGroup(listContainer, new String[] {"全部影像", "照片", "视频"}, media, value -> onMediaSelected(mediaCodes, value));
        ViewFactory.sectionHeader(listContainer, !queryParam("jobCode").isEmpty() ? TraceLabels.jobLabel(queryParam("jobCode"))+"影像" : "全部影像", "制作照片汇报 ›", () -> openBrowser("report"));
        // The photo section and its button are created here and the first photo page is requested
        // at once; clearAlbumPhotos drops both references when the list is rebuilt.
        photoContainer = ViewFactory.row(this); listContainer.addView(photoContainer); loadMoreButton = ViewFactory.actionButton(listContainer, "加载更多", this::loadMorePhotos); loadMorePhotos();
    }
    private void loadMorePhotos() {
        // Does nothing until permissions are known in permission modes, or when the album section
        // is not on screen.
        if (JsonBuilder.requiresPermissions(mode) && !permissionsLoaded || photoContainer == null || loadMoreButton == null) return;
        // The pager decides which page to fetch; null means there is nothing to request.
        PhotoPager.PageRequest request = photoPager.currentRequest(); if (request == null) return;
        TraceApi.CancelToken token = new TraceApi.CancelToken(); photoRequest = token; loadMoreButton.setText("正在加载影像…"); loadMoreButton.setEnabled(false);
        // Album photos come 12 per page with the filters re-applied for the current data scope.
        JsonObject params = JsonBuilder.pageParams("/photos", JsonBuilder.withFilters(mode, query, useLocalData()), request.page, 12);
        runAsyncWithErrorHandler(t -> fetchPhotoPage(params, token, t),
            result -> onAlbumPage(token, request, result), error -> handlePhotoError(token, request, error));
    }
    private Page fetchPhotoPage(JsonObject params, TraceApi.CancelToken token, TraceApi.CancelToken task) throws Exception {
        return (Page) api.get("/photos", params, TraceApi.pageTypeOf(Photo.class), token); }
    private void onAlbumPage(TraceApi.CancelToken token, PhotoPager.PageRequest request, Page pageResult) {
        // A paused token or a request the pager no longer treats as current means the result
        // belongs to an old section and is ignored.
        if (token.paused || !photoPager.isCurrent(request)) return;
        List<Photo> result;
        // The pager may reject a page with IllegalArgumentException; that is reported like a
        // network failure.
        try { result = photoPager.accept(request, pageResult); } catch (IllegalArgumentException error) { handleLoadError(request, error); return; }
        if (request.page == 1) photoContainer.removeAllViews(); for (Photo photo : result) addPhotoCard(photo, photoContainer, photoGridState2);
        // The empty message appears only when no card was placed and the pager expects no further
        // pages.
        if (photoGridState2.count == 0 && !photoPager.hasMore()) ViewFactory.emptyState(photoContainer, "还没有已归档影像");
        loadMoreButton.setEnabled(true); loadMoreButton.setText("加载更多（共" + photoPager.total() + "份影像）"); loadMoreButton.setVisibility(photoPager.hasMore() ? View.VISIBLE : View.GONE);
    }
    /**
     * markFailed returning false marks a stale request, which is ignored. The retry button reuses
     * loadMorePhotos, which asks the pager for the request to repeat.
     */
    private void handleLoadError(PhotoPager.PageRequest request, Exception error) {
        if (!photoPager.markFailed(request)) return;
        if (request.page == 1) { photoContainer.removeAllViews(); ViewFactory.emptyState(photoContainer, "影像加载失败，请重试"); }
        loadMoreButton.setEnabled(true); loadMoreButton.setText("重试加载"); showToast(error.getMessage()); }
    private void handlePhotoError(TraceApi.CancelToken token, PhotoPager.PageRequest request, Exception error) {
        if (!token.paused) handleLoadError(request, error);
    }
    /**
     * Cancels the album photo request and resets paging and grid state. Nulling the section
     * references makes loadMorePhotos return until renderAlbums builds a new section.
     */
    private void clearAlbumPhotos() {
        if (photoRequest != null) photoRequest.cancel(); photoRequest = null; photoPager.reset(); photoGridState2.reset();
        photoContainer = null; loadMoreButton = null;
    }

    /**
     * A refresh started by the user shows error toasts; pollExports passes false instead.
     */
    private void refreshExport(String id, LinearLayout view) { fetchExport(id, view, true); }
    private void fetchExport(String id, LinearLayout view, boolean toast) {
        // A missing row, or an id whose fetch is already in flight (add returns false), skips the
        // request.
        if (view == null || !loadingExports.add(id)) return;
        runAsyncWithErrorHandler(t -> fetchExportDetail(id, t),
            result -> fetchExportDetailView(id, view, result),
            error -> onExportPollError(id, view, toast, error));
    }
    private Export fetchExportDetail(String id, TraceApi.CancelToken token) throws Exception {
        return (Export) api.get("/exports/detail", TraceApi.buildQuery("id", id), Export.class, token); }
    private void fetchExportDetailView(String id, LinearLayout view, Export result) {
        // The fetch guard is released first. If the row was replaced by a list reload since the
        // request began, the result is dropped.
        loadingExports.remove(id); if (exportViews.get(id) != view) return;
        // A null result or one with a different id means the task is gone, so it leaves the
        // pending set and its row shows an invalid message.
        if (result == null || !id.equals(result.id)) { pendingExports.remove(id); view.removeAllViews();
            ViewFactory.emptyState(view, "该导出任务已失效，请刷新列表"); }
        else bindExportRow(view, result); schedulePoll();
    }
    private void onExportPollError(String id, LinearLayout view, boolean toast, Exception error) {
        loadingExports.remove(id); if (exportViews.get(id) != view) return;
        if (toast) showToast(error.getMessage());
        // An API error stops polling for that export and shows a retry button; any other error
        // leaves it pending, so the next poll tries again.
        if (error instanceof TraceApi.ApiException) { pendingExports.remove(id); view.removeAllViews();
            ViewFactory.emptyState(view, error.getMessage()); ViewFactory.actionButton(view, "重试查询", () -> refreshExport(id, view)); }
        schedulePoll();
    }
    /**
     * Registers the row for later updates and rebuilds its contents. The id is first removed from
     * the pending set and added back only for PENDING, which is the only status polled, although
     * every status other than READY or FAILED is labeled as in progress.
     */
    private void bindExportRow(LinearLayout view, Export item) {
        exportViews.put(item.id, view); view.removeAllViews(); String status = "READY".equals(item.status) ? "已完成" :
            "FAILED".equals(item.status) ? "失败" : "生成中"; view.addView(ViewFactory.heading(this, item.format + " · " + status));
        view.addView(ViewFactory.label(this, "申请：" + item.addTime + "\n到期：" + item.expiresAt +
            (item.errorMessage == null ? "" : "\n" + item.errorMessage), 13, 0xff8e99aa)); pendingExports.remove(item.id);
        if ("READY".equals(item.status)) ViewFactory.actionButton(view, "下载导出文件", () -> downloadExport(item));
        if ("PENDING".equals(item.status)) { pendingExports.add(item.id); ViewFactory.actionButton(view, "刷新任务", () -> refreshExport(item.id, view)); }
    }
    /**
     * Keeps at most one poll queued, and queues one only while resumed, in export mode and with
     * pending exports.
     */
    private void schedulePoll() { handler.removeCallbacks(refreshRunnable);
        if (resumed && "exports".equals(mode) && !pendingExports.isEmpty()) handler.postDelayed(refreshRunnable, POLL_MS); }
    private void pollExports() { if (!resumed || !"exports".equals(mode)) return;
        // Iterates over a copy because the fetch callbacks change pendingExports; polling is
        // skipped during a list load and rescheduled either way.
        if (!loading) for (String id : new ArrayList<>(pendingExports)) fetchExport(id, exportViews.get(id), false); schedulePoll(); }
    private void downloadExport(Export item) {
        // Kept in fields, and in the saved state, because the chosen file location arrives later
        // in onActivityResult.
        downloadId = item.id; downloadFormat = item.format;
        // MIME type and file extension follow the format: ZIP exports get application/zip and
        // .zip, all others text/csv and .csv.
        startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("ZIP".equals(item.format) ? "application/zip" : "text/csv")
            .putExtra(Intent.EXTRA_TITLE, "工作留痕-" + item.id + ("ZIP".equals(item.format) ? ".zip" : ".csv")), EXPORT_DOCUMENT_CODE);
    }

    private void showConfigDialog(Object item) {
        // A null item means create and an existing Category or Point means edit; whether a
        // category or a point is edited is decided by the mode.
        boolean category = "categories".equals(mode); Category source = item instanceof Category ? (Category) item : null; Point sourcePoint = item instanceof Point ? (Point) item : null;
        LinearLayout content = ViewFactory.row(this); ViewFactory.setPaddingDp(content, 0, 0, 0, 4); ScrollView scrollView = new ScrollView(this); scrollView.addView(content);
        EditText name = ViewFactory.inputField(content, category ? "工作类型名称（必填）" : "点位名称（必填）", category ? source == null ? "" : source.typeName : sourcePoint == null ? "" : sourcePoint.pointName, category ? 80 : 160, false);
        // Points offer an extra "" choice meaning any job; categories must name a job.
        String[] codes = category ? new String[] {"SECURITY", "CLEANING", "GREENING", "REPAIR", "CUSTOMER_SERVICE"} : new String[] {"", "SECURITY", "CLEANING", "GREENING", "REPAIR", "CUSTOMER_SERVICE"};
        List<String> jobLabels = new ArrayList<>(); for (String code : codes) jobLabels.add(code.isEmpty() ? "不限岗位" : TraceLabels.jobLabel(code));
        // The job of an existing category cannot be changed. A new category passes null, which
        // matches no code and leaves the first job selected.
        Spinner job = ViewFactory.spinner(content, "岗位", jobLabels); selectSpinnerItem(job, codes, category ? source == null ? null : source.jobCode : sourcePoint == null ? "" : sourcePoint.jobCode);
        if (source != null) job.setEnabled(false); EditText sort = category ? ViewFactory.inputField(content, "排序（必填，0～10000）", source == null ? "0" : String.valueOf(source.sortOrder), 5, false) : null;
        EditText building = category ? null : ViewFactory.inputField(content, "楼栋（选填）", sourcePoint == null ? "" : sourcePoint.buildingName, 80, false);
        EditText area = category ? null : ViewFactory.inputField(content, "所属区域（选填）", sourcePoint == null ? "" : sourcePoint.areaName, 120, false);
        EditText device = category ? null : ViewFactory.inputField(content, "设备编号（选填）", sourcePoint == null ? "" : sourcePoint.deviceNo, 120, false);
        // New items start enabled; existing ones are ticked only when their enabled value is
        // Boolean.TRUE.
        CheckBox enabled = new CheckBox(this); enabled.setText("启用"); enabled.setChecked(item == null || Boolean.TRUE.equals(category ? source.enabled : sourcePoint.enabled));
        content.addView(enabled); ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this); builder.setTitle(item == null ? "新增配置" : "编辑配置");
        builder.setView(scrollView); builder.setPositiveButton("保存", null); builder.setNegativeButton("取消", null);
        ConfirmDialog configDialog = builder.create();
        configDialog.setOnShowListener(d -> configDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // A blank name keeps the dialog open with an error on the field.
            String value = name.getText().toString().trim(); if (value.isEmpty()) { name.setError("请填写名称"); return; }
            JsonObject params = TraceApi.buildQuery("villageId", villageId, category ? "typeName" : "pointName", value);
            String selectedJob = codes[job.getSelectedItemPosition()]; if (!selectedJob.isEmpty()) params.addProperty("jobCode", selectedJob);
            // When editing, the id is parsed by JsonBuilder.parseId before it is sent, so the
            // request updates the existing item.
            params.addProperty("enabled", enabled.isChecked()); if (item != null) params.addProperty("id", JsonBuilder.parseId(category ? source.id : sourcePoint.id));
            if (category) {
                // The sort order must parse as an integer from 0 to 10000: "12000" and "abc" both
                // end in the catch block and keep the dialog open.
                try { int sortValue = Integer.parseInt(sort.getText().toString());
                    if (sortValue < 0 || sortValue > 10_000) throw new NumberFormatException(); params.addProperty("sortOrder", sortValue);
                } catch (NumberFormatException error) { sort.setError("排序须为0至10000整数"); return; }
            } else { params.addProperty("buildingName", building.getText().toString().trim()); params.addProperty("areaName", area.getText().toString().trim()); params.addProperty("deviceNo", device.getText().toString().trim()); }
            // Save is disabled while the request runs, which blocks double submits. It is
            // re-enabled on error, and by onStop, which drops the result.
            configDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false); savingDialog = configDialog;
            // Success closes the dialog and reloads page 1 so the saved item appears.
            runAsyncWithErrorHandler(t -> saveConfig(category, params, t),
                result -> { configDialog.dismiss(); loadPage(1); },
                error -> { configDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true); showToast(error.getMessage()); });
        })); configDialog.show();
    }
    /**
     * Selects the last index whose value equals the given one; with no match the spinner keeps its
     * current selection.
     */
    private void selectSpinnerItem(Spinner spinner, String[] values, String value) { for (int i = 0; i < values.length; i++) if (values[i].equals(value)) spinner.setSelection(i); }

    private void submitReportDialog() {
        // The generating flag prevents a second report while one is in progress.
        if (generating) return; if (JsonBuilder.requiresPermissions(mode) && !permissionsLoaded) { showToast("正在读取查询权限，请稍候"); return; }
        // Between one and six photos are required, and the two-photo comparison layout (spinner
        // index 1) needs exactly two.
        if (selectedPhotos.isEmpty() || selectedPhotos.size() > 6) { showToast("请选择1至6张已归档的现场照片"); return; }
        boolean compare = layoutSpinner.getSelectedItemPosition() == 1;
        if (compare && selectedPhotos.size() != 2) { showToast("两图对比必须恰好选择2张照片"); return; }
        String title = titleEdit.getText().toString().trim(); if (title.isEmpty()) { titleEdit.setError("请填写汇报标题"); return; }
        // Photo ids are sent in selection order, taken from the map's key order.
        JsonObject report = TraceApi.buildQuery("villageId", villageId, "title", title, "layout", compare ? "COMPARE" : "GRID",
            "description", descriptionEdit.getText().toString()); report.add("photoIds", JsonBuilder.toJsonArray(selectedPhotos.keySet()));
        // The preview button stays disabled until closeProgress runs on success, on error or in
        // onStop.
        showReportProgress(); previewButton.setEnabled(false);
        runAsyncWithErrorHandler(t -> downloadReportImage(report, t),
            result -> openMediaPreview(result), error -> onReportError(error));
    }
    private File downloadReportImage(JsonObject params, TraceApi.CancelToken token) throws Exception {
        // The image is written to a timestamped file in the current user's directory; on failure
        // the partial file is deleted and the error is thrown again.
        File file = new File(sessionHelper.dirFor(api.session.userId), "report-"+TraceLabels.timestamp()+".jpg");
        try (FileOutputStream output = new FileOutputStream(file)) { api.download("POST", "/reports/image", null, params, output, "image/jpeg", token); return file; }
        catch (Exception e) { file.delete(); throw e; }
    }
    /**
     * The progress dialog is closed before the preview opens the local file with saving allowed.
     */
    private void openMediaPreview(File file) { closeProgress(); startActivity(new Intent(this, TraceMediaActivity.class)
            .putExtra("local", file.getAbsolutePath())
            .putExtra("mediaType", "IMAGE").putExtra("saveLocal", true));
        }
    private void showReportProgress() {
        generating = true; LinearLayout content = ViewFactory.row(this); content.setGravity(Gravity.CENTER_HORIZONTAL); ViewFactory.setPaddingDp(content, 0, 8, 0, 4);
        ProgressBar bar = new ProgressBar(this); bar.setIndeterminate(true); bar.setIndeterminateTintList(ColorStateList.valueOf(0xff488bfa));
        content.addView(bar, new LinearLayout.LayoutParams(ViewFactory.dp(this, 40), ViewFactory.dp(this, 40)));
        TextView title = ViewFactory.heading(this, "正在生成照片汇报"); title.setGravity(Gravity.CENTER); ViewFactory.setPaddingDp(title, 0, 16, 0, 6);
        content.addView(title, new LinearLayout.LayoutParams(-1, -2));
        TextView hint = ViewFactory.label(this, "正在处理所选照片并加载预览，请稍候…", 12, 0xff8e99aa); hint.setGravity(Gravity.CENTER);
        content.addView(hint, new LinearLayout.LayoutParams(-1, -2));
        // The dialog cannot be dismissed by the back key or by tapping outside; only closeProgress
        // closes it.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this); builder.setView(content); builder.setCancelable(false); progressDialog = builder.create();
        progressDialog.setCanceledOnTouchOutside(false); progressDialog.show();
    }
    private void onReportError(Exception error) { closeProgress(); showToast(error.getMessage()); }
    /**
     * Also clears generating and enables the preview button again, so another report can be
     * requested.
     */
    private void closeProgress() { if (progressDialog != null) progressDialog.dismiss(); progressDialog = null; generating = false;
        if (previewButton != null) previewButton.setEnabled(true); }
    private void onPhotoChecked(CheckBox check, Photo photo, CompoundButton button, boolean enabled) {
        if (enabled) {
            // A seventh tick is undone right away. Unticking fires this listener again with false,
            // which refreshes both labels before the toast appears.
            if (selectedPhotos.size() >= 6) { check.setChecked(false); showToast("最多选择6张照片"); return; }
            selectedPhotos.put(photo.id, photo);
        } else selectedPhotos.remove(photo.id);
        previewButton.setText("预览照片汇报（" + selectedPhotos.size() + "/6）");
        selectionHint.setText("选择现场照片 · 已选 " + selectedPhotos.size() + " / 6");
    }

    /**
     * Reloads page 1 so the new task appears in the list and, while pending, is polled.
     */
    private void onExportRequested(Export result) { showToast("已申请导出，可在任务列表查看"); loadPage(1); }
    private Export createExport(int type, JsonObject params, TraceApi.CancelToken token) throws Exception {
        // The all flag goes in the URL query as "true" or "false" and the format comes from the
        // dialog index; the filters are sent as a form body.
        return (Export) api.post("/exports/create", TraceApi.buildQuery("all", String.valueOf(params.has("all") && params.get("all").getAsBoolean()),
            "format", type == 0 ? "CSV" : "ZIP"), JsonBuilder.toForm(params), Export.class, token); }
    /**
     * The request path and the response type both follow the category flag.
     */
    private Object saveConfig(boolean category, JsonObject params, TraceApi.CancelToken token) throws Exception {
        return api.post(category ? "/categories/save" : "/points/save", null, params,
            category ? Category.class : Point.class, token); }
    /**
     * The album media chips ignore taps while loading and restart at page 1.
     */
    private void onMediaSelected(String[] types, int which) { if (loading) return; putQueryValue("mediaType", types[which]); loadPage(1); }
    private void openAlbum(Album album) {
        // The child photos browser gets a copy of the current filters narrowed to this album's job
        // and category.
        JsonObject value = query.deepCopy(); value.addProperty("jobCode", album.jobCode); value.addProperty("categoryId", album.categoryId);
        startActivity(new Intent(this, TraceBrowserActivity.class).putExtra(EXTRA_MODE, "photos").putExtra(EXTRA_VILLAGE, villageId).putExtra(EXTRA_QUERY, TraceApi.gson.toJson(value)));
    }
    private void openBrowser(String value) {
        // The child browser receives the current query as JSON and normalizes it for its own mode
        // in onCreate.
        startActivity(new Intent(this, TraceBrowserActivity.class).putExtra(EXTRA_MODE, value).putExtra(EXTRA_VILLAGE, villageId).putExtra(EXTRA_QUERY, TraceApi.gson.toJson(query)));
    }
    @Override protected void onActivityResult(int code, int result, Intent data) { super.onActivityResult(code, result, data);
        // The record is removed only when voided records are hidden; when they are shown it stays
        // in the list.
        if (code == DETAIL_CODE && result == RESULT_OK && data != null && !includeVoided()) {
            View view = listContainer.findViewWithTag("trace-record:" + data.getStringExtra("voidedRecordId"));
            // The total drops by one without going below zero, and the hint and the "more" button
            // text are rewritten to match.
            if (view != null) { listContainer.removeView(view); total = Math.max(0, total - 1); selectionHint.setText("共 " + total + " 条工作记录");
                View more = listContainer.findViewWithTag("more"); if (more instanceof Button) ((Button) more).setText("加载更多（共" + total + "条）");
                if (listContainer.getChildCount() == 0) ViewFactory.emptyState(listContainer, "当前范围没有记录"); }
        }
        if (code == EXPORT_DOCUMENT_CODE && result == RESULT_OK && data != null && data.getData() != null) {
            // downloadId is read now, because a later download could change the field while the
            // file is being written.
            Uri uri = data.getData(); String id = downloadId; runAsync(t -> writeExportFile(uri, id, t), r -> onExportSaved(r));
        } }
    private void onExportSaved(Boolean result) { showToast("导出文件已保存"); }
    /**
     * The target is opened in "w" mode. On any failure the partly written document is deleted,
     * with errors from that delete ignored, and the original error is thrown again.
     */
    private Boolean writeExportFile(Uri uri, String id, TraceApi.CancelToken token) throws Exception {
        try (OutputStream output = getContentResolver().openOutputStream(uri, "w")) { if (output == null) throw new IOException("无法打开保存位置");
            api.download("GET", "/exports/download", TraceApi.buildQuery("id", id), null, output, null, token); }
        catch (Exception e) { try { getContentResolver().delete(uri, null, null); } catch (Exception ignored) {}
            throw e; } return true;
    }

    /**
     * The default title covers "records" and any unrecognized mode, matching the default branches
     * of the other mode switches.
     */
    private String modeTitle(String value) { return switch (value) { case "feed" -> "工作动态"; case "albums" -> "分类相册";
        case "stats" -> "工作统计"; case "distribution" -> "岗位/类型分布"; case "people" -> "人员日明细";
        case "photos" -> "现场影像"; case "report" -> "制作照片汇报"; case "points" -> "预设点位";
        case "categories" -> "工作分类"; case "exports" -> "本人导出记录"; case "audits" -> "操作审计";
        default -> "我的记录"; }; }
}
