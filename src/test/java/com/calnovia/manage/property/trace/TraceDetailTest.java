/*
 * Checks the photo-trace screens under Robolectric. It covers a record's detail and voiding it
 * with a required reason, saving a photo or video into the device album through MediaStore, and
 * downloading a ready export into a document the user picks. setUp stores a user, token, group and
 * village in AppPrefs and starts a ManageServer. Each test reads back recorded requests by path
 * suffix with last. Writes to the album and to the picked document are caught by registering
 * ByteArrayOutputStreams with the shadow ContentResolver before the save is triggered, so the test
 * can inspect the bytes. One test holds the server's monitor to keep a request pending while the
 * screen is stopped and restarted.
 */
package com.calnovia.manage.property.trace;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static com.calnovia.manage.property.trace.TraceScreensTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.property.trace.activity.TraceBrowserActivity;
import com.calnovia.manage.property.trace.activity.TraceDetailActivity;
import com.calnovia.manage.property.trace.activity.TraceMediaActivity;
import com.calnovia.manage.property.trace.activity.TracePhotoPreviewActivity;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** Photo trace: record detail and its voiding, photo preview, media screen, export download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TraceDetailTest {

    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        // These values are set before any screen is built, so whichever of them the trace screens
        // read is already present.
        AppPrefs.setUserId("7");
        AppPrefs.setTokenId("t7");
        AppPrefs.setUserName("张保安");
        AppPrefs.setGroupType("5");
        AppPrefs.setVillageId("12");
        AppPrefs.setVillageName("湖畔花园");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Matches by path suffix, unlike last in PropertyWorkersTest, and returns null instead of
     * throwing when no request matched.
     */
    private ManageServer.Request last(String path) {
        return server.requests().stream().filter(r -> r.path.endsWith(path)).reduce((a, b) -> b).orElse(null);
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /**
     * Dialog views live in the dialog's own window, not in the activity's tree, so lookups inside
     * a dialog start here.
     */
    private static View dialogRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private Activity detail() throws Exception {
        Activity screen = Robolectric.buildActivity(TraceDetailActivity.class,
                new Intent().putExtra("recordId", "501").putExtra("includeVoided", false)).setup().get();
        // Waits for the record's location text, which shows that record 501 has loaded.
        waitFor(() -> findText(root(screen), "东门岗亭") != null);
        return screen;
    }

    @Test
    public void aRecordIsShownAndVoidedWithAReason() throws Exception {
        Activity screen = detail();
        // The summary line counts one photo and no videos for this record.
        assertNotNull(findText(root(screen), "照片 1 张 · 视频 0 段 · 已归档"));
        click(screen.findViewById(R.id.action_button));
        // The action button opens a menu dialog, and its delete entry opens an AlertDialog that
        // asks for a reason.
        click(findText(dialogRoot(), "删除记录"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // find walks the confirm dialog's views and returns its first EditText.
        EditText reason = find(confirm.getWindow().getDecorView(), EditText.class);
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming with an empty reason sets an error on the field instead of sending.
        // String.valueOf turns the error CharSequence into text, or "null" if no error was set.
        assertEquals("请填写删除原因", String.valueOf(reason.getError()));
        reason.setText("拍错了");
        // With a reason given, the void request is sent, and the screen finishes with
        // voidedRecordId 501 in its result.
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(screen::isFinishing);
        assertEquals("记录已删除", ShadowToast.getTextOfLatestToast());
        assertEquals("501", shadowOf(screen).getResultIntent().getStringExtra("voidedRecordId"));
        assertEquals("拍错了", last("/records/void").params.get("reason"));
    }

    @Test
    public void aVoidConfirmedBeforeTheScreenStopsEndsOnReturn() throws Exception {
        // The controller is kept so the lifecycle can be driven by hand after setup.
        ActivityController<TraceDetailActivity> controller = Robolectric.buildActivity(TraceDetailActivity.class,
                new Intent().putExtra("recordId", "501")).setup();
        Activity screen = controller.get();
        waitFor(() -> findText(root(screen), "东门岗亭") != null);
        click(screen.findViewById(R.id.action_button));
        click(findText(dialogRoot(), "删除记录"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        find(confirm.getWindow().getDecorView(), EditText.class).setText("拍错了");
        // The stand-in answers only once its lock is free: the screen stops while the void is sent.
        synchronized (server) {
            click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
            // Pause and stop run while the lock is still held, so the void's answer can only
            // arrive after the screen has stopped.
            controller.pause().stop();
        }
        // After the lock is released the screen comes back. The finish caused by the answer must
        // still take effect, which isFinishing then shows.
        controller.restart().resume();
        waitFor(screen::isFinishing);
        assertEquals("501", shadowOf(screen).getResultIntent().getStringExtra("voidedRecordId"));
    }

    /** The MediaStore entry AlbumSaver writes into: the album of this machine. */
    private static ByteArrayOutputStream album(Activity screen, Uri collection) {
        ContentResolver resolver = screen.getContentResolver();
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // The screen's first insert into the collection gets id 1.
        shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(collection, "1"), album);
        return album;
    }

    private static void saved() throws Exception {
        // Waits until the progress toast has been replaced, then requires the success toast; any
        // other toast fails here.
        waitFor(() -> !"正在保存到相册…".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRecordsPhotoOpensInThePreviewAndIsSavedToTheAlbum() throws Exception {
        Activity screen = detail();
        // The first FrameLayout found under content_layout is the photo card.
        FrameLayout card = find(screen.findViewById(R.id.content_layout), FrameLayout.class);
        // The card's thumbnail is the server's picture, decoded.
        waitFor(() -> find(card, ImageView.class).getDrawable() != null);
        // The thumbnail is requested from /media with variant "thumbnail", not as the full photo.
        assertEquals("thumbnail", last("/media").params.get("variant"));
        click(card);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(TracePhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity pager = Robolectric.buildActivity(TracePhotoPreviewActivity.class, preview).setup().get();
        // The stream is registered on the preview screen's resolver, before saving starts.
        ByteArrayOutputStream album = album(pager, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The pager shows position 1 of 1 for the record's single photo.
        assertNotNull(findText(root(pager), "1 / 1"));
        // The ••• text opens the menu dialog that holds the save entry.
        click(findText(root(pager), "•••"));
        click(findText(dialogRoot(), "保存到相册"));
        saved();
        assertEquals("9001", last("/photos/download").params.get("id"));
        // Decoding relies on the NATIVE graphics mode set on this test, and a non-null bitmap
        // proves real image bytes reached the album.
        assertNotNull(BitmapFactory.decodeByteArray(album.toByteArray(), 0, album.size()));
    }

    @Test
    public void aVideoIsSavedToTheAlbum() throws Exception {
        TraceModels.Photo video = new TraceModels.Photo();
        video.id = "9003";
        video.mediaType = "VIDEO";
        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity only supplies a context; openPhoto builds the Intent for a VIDEO item,
        // and the media screen is then built from it.
        TraceMediaActivity.openPhoto(browser, video, false);
        Intent open = shadowOf(browser).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(TraceMediaActivity.class, open).setup().get();
        // The video goes into the video collection, where the screen's first insert also gets id
        // 1.
        ByteArrayOutputStream album = album(screen, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        click(findText(root(screen), "•••"));
        click(findText(dialogRoot(), "保存到相册"));
        saved();
        assertEquals("9003", last("/videos/download").params.get("id"));
        // For video only a non-empty write is checked.
        assertTrue(album.size() > 0);
    }

    @Test
    public void aReadyExportIsDownloadedToTheChosenFile() throws Exception {
        // Mode "exports" makes the browser list exports for village 12.
        Activity screen = Robolectric.buildActivity(TraceBrowserActivity.class,
                new Intent().putExtra("mode", "exports").putExtra("villageId", "12")).setup().get();
        waitFor(() -> findText(root(screen), "下载导出文件") != null);
        click(findText(root(screen), "下载导出文件"));
        // The download asks the document picker for a result, so the Intent is read with
        // getNextStartedActivityForResult.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        // The document the system picker hands back; its provider is stood in for by a registered stream.
        Uri chosen = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Aexport.csv");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(screen.getContentResolver()).registerOutputStream(chosen, file);
        // Clearing old toasts makes the wait below stop at the first toast the download shows.
        ShadowToast.reset();
        // Returning the chosen Uri with RESULT_OK starts the download into that document.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("导出文件已保存", ShadowToast.getTextOfLatestToast());
        assertEquals("71", last("/exports/download").params.get("id"));
        // The written file must begin with the CSV header row, decoded as UTF-8.
        assertTrue(file.toString("UTF-8").startsWith("记录编号,岗位,地点"));
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * view of the given type, or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
