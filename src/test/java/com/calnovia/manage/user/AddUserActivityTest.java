/*
 * Tests AddUserActivity against a ManageServer started per test, reading the requests it recorded
 * in order. fillAndSave builds the screen and fills name, ID number, mobile and password, save
 * presses the top-right button, and addUser waits for the success toast and takes the newest
 * recorded request as the add. The photo tests write a small JPEG to a temporary folder and hand
 * it back as the gallery's result, so photo uploads can be found and counted in the server's log
 * alongside the add.
 */
package com.calnovia.manage.user;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.standin.ManageServer;
import com.calnovia.manage.user.activity.AddUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/** The older add-a-resident form: the resident sent by addUser, his ID photo uploaded first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AddUserActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so requests() holds only this test's calls, oldest
     * first.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only builds the screen and fills its four fields; nothing is sent until save is called,
     * which lets a test add photos in between.
     */
    private static Activity fillAndSave(String idCard) {
        Activity screen = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_name)).setText("王五");
        ((EditText) screen.findViewById(R.id.edit_id)).setText(idCard);
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13800138000");
        ((EditText) screen.findViewById(R.id.edit_pwd)).setText("abc123");
        return screen;
    }

    private static void save(Activity screen) {
        // Idling runs the work the click posted, such as the check that refuses a bad ID number at
        // once.
        screen.findViewById(R.id.layout_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ManageServer.Request addUser() throws InterruptedException {
        // Waits for the success toast, then requires the newest recorded request to be the addUser
        // call, so any request made after the add fails this check.
        waitFor(() -> "添加用户成功".equals(ShadowToast.getTextOfLatestToast()));
        List<ManageServer.Request> sent = server.requests();
        ManageServer.Request add = sent.get(sent.size() - 1);
        assertEquals("/aboapi/buserV2/addUser", add.path);
        return add;
    }

    @Test
    public void savingSendsTheResident() throws Exception {
        save(fillAndSave("110101199003074514"));
        ManageServer.Request add = addUser();
        assertEquals("王五", add.params.get("name"));
        assertEquals("110101199003074514", add.params.get("identity"));
        assertEquals("13800138000", add.params.get("mobile"));
        // This form sends addType 1.
        assertEquals("1", add.params.get("addType"));
    }

    @Test
    public void aPickedPhotoIsUploadedBeforeTheResident() throws Exception {
        // A blank 64 by 48 JPEG in a fresh temporary folder gives the screen a real file to read.
        File jpeg = new File(Files.createTempDirectory("adduser").toFile(), "id.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Activity screen = fillAndSave("110101199003074514");
        ViewGroup photos = screen.findViewById(R.id.layout_id_img);
        // Child 0 is the add slot while no photo is picked; it opens a chooser whose album entry
        // starts the pick intent.
        photos.getChildAt(0).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // No gallery runs under Robolectric, so the test returns the file's uri itself as an OK
        // result.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        // Two children now: the picked photo and the add slot.
        assertEquals(2, photos.getChildCount());

        save(screen);
        addUser();
        // The upload is the first request recorded, ahead of the add.
        ManageServer.Request upload = server.requests().get(0);
        assertEquals("/aboapi/buserV2/uploadOther", upload.path);
        assertEquals("1", upload.params.get("userType"));
        assertEquals("(file)", upload.params.get("image"));
        // The upload already carries a non-empty userId.
        assertTrue(upload.params.get("userId").length() > 0);
    }

    private static void pick(Activity screen, String name) throws Exception {
        File jpeg = new File(Files.createTempDirectory("adduser").toFile(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        ViewGroup photos = screen.findViewById(R.id.layout_id_img);
        // The last child is the add slot, so each pick lands after the photos already there.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
    }

    /**
     * Counts the uploadOther requests recorded so far.
     */
    private long uploads() {
        return server.requests().stream().filter(r -> r.path.equals("/aboapi/buserV2/uploadOther")).count();
    }

    @Test
    public void afterEveryPhotoFailedALaterSaveStartsAgainFromTheFirst() throws Exception {
        // Every upload is answered with a 500 error.
        server.fail("/aboapi/buserV2/uploadOther", "500", "上传失败");
        Activity screen = fillAndSave("110101199003074514");
        pick(screen, "a.jpg");
        pick(screen, "b.jpg");
        save(screen);
        // With both photos failing, the first save is expected to make four upload requests before
        // its wait dialog closes.
        waitFor(() -> uploads() == 4 && !ShadowDialog.getLatestDialog().isShowing());
        ((ViewGroup) screen.findViewById(R.id.layout_id_img)).getChildAt(0).findViewById(R.id.iv_del).performClick();
        save(screen);
        // The second save adds two more uploads, four to six, so it starts again with the
        // remaining photo instead of carrying on from the failed run.
        waitFor(() -> uploads() == 6);
    }

    @Test
    public void aWrongIdNumberIsRefused() {
        // The number differs from the accepted one only in its last character; it is refused by
        // toast before any request is made.
        save(fillAndSave("110101199003074515"));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }
}
