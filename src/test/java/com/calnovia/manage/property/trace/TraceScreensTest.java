/*
 * Drives the photo-trace screens under Robolectric against a local HTTP server that is started
 * before each test and stopped after it, and checks both what each screen shows and which requests
 * it sends. Every test shares the login preferences for user "7" in village "12" written in setUp,
 * and the draft store is emptied first, so no test starts with pending drafts. The capture flow
 * uses a shadow of the camera view that writes a small image and reports success on the main
 * looper. The pending-list tests seed one draft through storedDraft and read sent requests through
 * last.
 */
package com.calnovia.manage.property.trace;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static com.calnovia.manage.ScreenTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.property.trace.activity.TraceBrowserActivity;
import com.calnovia.manage.property.trace.activity.TraceCaptureActivity;
import com.calnovia.manage.property.trace.activity.TraceHomeActivity;
import com.calnovia.manage.property.trace.activity.TracePendingActivity;
import com.calnovia.manage.property.trace.capture.TraceCameraView;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.standin.ManageServer;
import data.app.local.store.state.helper.AppStateHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Photo trace: home statistics, capture kept locally, pending upload and removal, browser filter and export. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = TraceScreensTest.CameraStandIn.class,
        instrumentedPackages = "com.calnovia.manage.property.trace.capture")
public class TraceScreensTest {
    /** The camera device: the shutter hands back a small JPEG, as the GL camera would. */
    @Implements(TraceCameraView.class)
    public static class CameraStandIn extends org.robolectric.shadows.ShadowGLSurfaceView {
        /**
         * Robolectric applies this shadow to TraceCameraView only because that package is listed
         * in instrumentedPackages; the empty constructor and lifecycle methods mean none of the
         * real view's camera setup runs.
         */
        @Implementation @Override protected void __constructor__(android.content.Context context) { }
        @Implementation @Override protected void onResume() { }
        @Implementation @Override protected void onPause() { }
        @Implementation protected void shutdown() { }
        @Implementation protected void setWatermark(Bitmap bitmap) { }
        /**
         * Writes an 8×8 bitmap compressed as a JPEG at quality 80 into the requested file, so the
         * draft saved afterwards points at a real, non-empty photo file.
         */
        @Implementation protected void takePhoto(File output, TraceCameraView.RecordCallback callback) throws Exception {
            try (FileOutputStream out = new FileOutputStream(output)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            // The success callback is posted rather than called directly, so it runs on the main
            // thread the next time the main looper is idled, as click does right after the shutter
            // tap.
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(output, null, 0));
        }
    }

    /**
     * Started fresh in setUp at the API address from R.string.manageApiUrl and stopped in
     * tearDown; tests read what the screens sent through requests().
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        // The user id "7" and village id "12" set here match the ids used by the seeded draft, the
        // intents, listDrafts and the request assertions.
        AppPrefs.setUserId("7");
        AppPrefs.setTokenId("t7");
        AppPrefs.setUserName("张保安");
        AppPrefs.setGroupType("5");
        AppPrefs.setVillageId("12");
        AppPrefs.setVillageName("湖畔花园");
        // The store is a process-wide singleton: drafts of an earlier test are cleared.
        AppStateHelper store = AppStateHelper.getInstance(RuntimeEnvironment.getApplication());
        for (TraceModels.Draft draft : store.listDrafts("7")) store.deleteDraft(draft);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, such as the camera
     * callback or a dialog, before the test inspects the views.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans from the newest request backwards and returns the first whose path ends with the
     * suffix, or null if none has been sent yet. Because matching is by suffix, last("/exports")
     * does not match a path ending in "/exports/create", so the export test can look up the list
     * reload and the create call separately.
     */
    private ManageServer.Request last(String path) {
        List<ManageServer.Request> requests = server.requests();
        for (int i = requests.size() - 1; i >= 0; i--) if (requests.get(i).path.endsWith(path)) return requests.get(i);
        return null;
    }

    /** A stored draft of one photo, as the capture screen leaves it. */
    private TraceModels.Draft storedDraft() throws Exception {
        // Writes through the same store the screens read, with ids the upload tests later look
        // for: requestKey "rk1" in the submit call and uploadKey "uk1" in the upload metadata.
        AppStateHelper store = AppStateHelper.getInstance(RuntimeEnvironment.getApplication());
        TraceModels.Draft draft = new TraceModels.Draft();
        draft.id = "d1";
        draft.requestKey = "rk1";
        draft.userId = "7";
        draft.villageId = "12";
        draft.jobCode = "SECURITY";
        draft.categoryId = "31";
        draft.context = new TraceModels.CaptureContext();
        draft.context.userId = "7";
        draft.context.villageId = "12";
        draft.context.villageName = "湖畔花园";
        TraceModels.Asset asset = new TraceModels.Asset();
        asset.mediaType = "IMAGE";
        // The photo goes into the store's media directory for user "7", so the removal test can
        // check that deleting the draft also deletes this file; the bytes only need to make the
        // file exist and be non-empty.
        File file = new File(store.mediaDir("7"), "p1.jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        asset.filePath = file.getAbsolutePath();
        asset.metadata = new TraceModels.Metadata();
        asset.metadata.uploadKey = "uk1";
        asset.metadata.typeName = "夜间巡逻";
        draft.assets.add(asset);
        // Saved before any screen is built, so the pending list shows the draft on its first load.
        store.saveDraft(draft);
        return draft;
    }

    @Test
    public void homeShowsTodaysVillageStatistics() throws Exception {
        // setup() takes the activity through create, start and resume, so the home screen sends
        // its requests as it opens.
        Activity screen = Robolectric.buildActivity(TraceHomeActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        // The statistics and the records come in two answers, in either order.
        waitFor(() -> findText(root, "小区今日工作") != null && findText(root, "12") != null
                && findText(root, "保安 · 夜间巡逻") != null);
        // The statistics request must carry the village id from the preferences and ask for all of
        // the village's records.
        ManageServer.Request stats = last("/statistics");
        assertEquals("12", stats.params.get("villageId"));
        assertEquals("true", stats.params.get("all"));
    }

    @Test
    public void captureKeepsTheTakenPhotoLocally() throws Exception {
        // Granting camera and location permissions up front lets the capture screen's permission
        // checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Activity screen = Robolectric.buildActivity(TraceCaptureActivity.class,
                new Intent().putExtra("villageId", "12").putExtra("jobCode", "SECURITY")).setup().get();
        View root = screen.getWindow().getDecorView();
        // Capture starts only after the capture context request has been sent and the screen shows
        // "夜间巡逻".
        waitFor(() -> last("/capture/context") != null && findText(root, "夜间巡逻") != null);

        click(findText(root, "添加照片"));
        // The shutter tap reaches the shadowed takePhoto; "使用照片" appears only after its posted
        // callback has run.
        click(findShutter(root));
        waitFor(() -> findText(root, "使用照片") != null);
        click(findText(root, "使用照片"));
        click(findText(root, "保存待上传"));

        assertEquals("已保存待上传", ShadowToast.getTextOfLatestToast());
        List<TraceModels.Draft> drafts = AppStateHelper.getInstance(screen).listDrafts("7");
        assertEquals(1, drafts.size());
        // The intent carries only villageId and jobCode, so category "31" must come from what the
        // screen loaded from the server.
        assertEquals("31", drafts.get(0).categoryId);
        // A non-zero length shows that the draft points at the file takePhoto wrote.
        assertTrue(new File(drafts.get(0).assets.get(0).filePath).length() > 0);
    }

    /** The shutter: the round button right after the camera's status line. */
    private static View findShutter(View v) {
        // Depth-first search: a child matches when it is a Button whose previous sibling is a
        // TextView reading "固定水印". The i > 0 test keeps the sibling lookup from reading index -1,
        // and null comes back when no such pair exists anywhere under v.
        if (!(v instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) v;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (i > 0 && child instanceof android.widget.Button && group.getChildAt(i - 1) instanceof TextView
                    && "固定水印".contentEquals(((TextView) group.getChildAt(i - 1)).getText())) return child;
            View found = findShutter(child);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void pendingDraftIsUploadedAndArchived() throws Exception {
        storedDraft();
        Activity screen = Robolectric.buildActivity(TracePendingActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        // A single submit tap must lead to both the photo upload and the record submit, after
        // which the list shows its empty text.
        click(findText(root, "提交"));
        waitFor(() -> findText(root, "暂无待上传记录") != null);
        // The upload metadata must carry the asset's uploadKey and the submit call the draft's
        // requestKey, both set in storedDraft.
        assertTrue(last("/photos/upload").params.get("metadata").contains("uk1"));
        assertTrue(last("/records/submit").params.toString().contains("rk1"));
    }

    @Test
    public void aDraftSubmittedBeforeThePageStopsIsStillUploaded() throws Exception {
        storedDraft();
        ActivityController<TracePendingActivity> page = Robolectric.buildActivity(TracePendingActivity.class).setup();

        // The stand-in answers only once its lock is free: the page stops while the upload runs.
        synchronized (server) {
            click(findText(page.get().getWindow().getDecorView(), "提交"));
            // Pause and stop run while the server still cannot answer, so the upload is still in
            // flight when the activity leaves the foreground.
            page.pause().stop();
        }
        // An empty draft list shows that the upload finished and the draft was deleted even though
        // the page had already stopped.
        waitFor(() -> AppStateHelper.getInstance(page.get()).listDrafts("7").isEmpty());
    }

    @Test
    public void pendingDraftIsRemovedWithItsPhoto() throws Exception {
        TraceModels.Draft draft = storedDraft();
        Activity screen = Robolectric.buildActivity(TracePendingActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        click(findText(root, "移出列表"));
        // Removal waits for a confirmation dialog; its positive button confirms.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        assertEquals("已移出本地列表", ShadowToast.getTextOfLatestToast());
        assertNotNull(findText(root, "暂无待上传记录"));
        // The draft's photo file must be deleted along with the draft.
        assertFalse(new File(draft.assets.get(0).filePath).exists());
        // No request at all: removal stays local, and opening the pending page sent nothing
        // either.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void browserExportsTheFilteredRange() throws Exception {
        // The "exports" mode opens the browser on the export task list, which the wait below
        // recognises by a finished CSV task.
        Activity screen = Robolectric.buildActivity(TraceBrowserActivity.class,
                new Intent().putExtra("mode", "exports").putExtra("villageId", "12")).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "CSV · 已完成") != null);

        click(screen.findViewById(R.id.filter_button));
        Dialog filter = ShadowDialog.getLatestDialog();
        View form = filter.getWindow().getDecorView();
        // Indexes 0 and 1 are the first and second EditText of the dialog in depth-first order,
        // used here as the start and end date fields.
        setInput(form, 0, "2026-12-01");
        setInput(form, 1, "2026-12-15");
        click(((AlertDialog) filter).getButton(AlertDialog.BUTTON_POSITIVE));
        // Applying the filter must reload the export list with the new start date.
        waitFor(() -> "2026-12-01".equals(last("/exports").params.get("startDate")));

        click(findText(root, "按当前筛选申请CSV"));
        // The format is picked in a second dialog, here the entry "CSV清单".
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "CSV清单"));
        waitFor(() -> last("/exports/create") != null);
        ManageServer.Request create = last("/exports/create");
        assertEquals("CSV", create.params.get("format"));
        // The create request keeps the end date set in the filter, so the export covers the
        // filtered range.
        assertEquals("2026-12-15", create.params.get("endDate"));
        waitFor(() -> "已申请导出，可在任务列表查看".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void setInput(View form, int index, String text) {
        // A one-element array lets the recursive findEdit share and advance a single counter
        // across calls, which a plain int parameter could not do.
        int[] seen = {0};
        EditText found = findEdit(form, index, seen);
        found.setText(text);
    }

    private static EditText findEdit(View v, int index, int[] seen) {
        // Every EditText that is visited advances the counter, whether or not it matches. With
        // index 1, the first EditText moves seen to 1 and returns null, and the second one returns
        // itself. Other view groups recurse into their children in order and stop at the first
        // hit.
        if (v instanceof EditText) return seen[0]++ == index ? (EditText) v : null;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = findEdit(((ViewGroup) v).getChildAt(i), index, seen);
            if (e != null) return e;
        }
        return null;
    }
}
