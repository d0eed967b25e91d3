/*
 * Builds each picker or form screen directly with Robolectric, gives it the extras it reads, and
 * checks what it hands back: an event on the default EventBus, a result code and intent, a toast,
 * a request recorded by the local server, or the next started screen. Before every test, setUp
 * starts the server, clears earlier taps and signs in; tearDown stops the server afterwards. The
 * Picked subscriber collects bus events, and picked unregisters it and reads the first event's
 * name. A test therefore registers before building the screen and calls picked once.
 */
package com.calnovia.manage._comm.activity;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;

import static com.calnovia.manage._comm.activity.StartScreensTest.find;
import static com.calnovia.manage._comm.activity.StartScreensTest.next;
import static com.calnovia.manage._comm.activity.StartScreensTest.signedIn;
import static com.calnovia.manage._comm.activity.StartScreensTest.tap;
import static com.calnovia.manage._comm.activity.StartScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.bean.CommNameCodeBean;
import com.calnovia.manage._comm.entity.ImageItemBean;
import com.calnovia.manage._comm.entity.request.RegisterRequest;
import com.calnovia.manage._comm.event.IdentityEvent;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.standin.ManageServer;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The pickers and forms other screens open: city, police area, user, text, phone, address code, ID photos, image pager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PickerScreensTest {

    private ManageServer server;

    /** What a picker posts on the event bus. */
    public static class Picked {
        /**
         * Holds events in arrival order; only CommNameCodeBean posts arrive, since that is the one
         * type subscribed.
         */
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(CommNameCodeBean choice) {
            events.add(choice);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        signedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ManageServer.Request sent(String path) {
        // reduce((a, b) -> b) keeps the last matching request, so repeated calls to one path check
        // the newest; get() fails the test when none matched.
        return server.requests().stream().filter(r -> r.path.equals(path)).reduce((a, b) -> b).get();
    }

    private static String picked(Picked picked) {
        // Unregisters first so the subscriber does not stay on the shared default bus; get(0)
        // throws when nothing was posted.
        EventBus.getDefault().unregister(picked);
        return ((CommNameCodeBean) picked.events.get(0)).getName();
    }

    @Test
    public void aPickedCityIsPosted() throws Exception {
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // The screen is built with a city extra; its grid is expected to hold two cities, and the
        // second one is clicked.
        Activity screen = Robolectric.buildActivity(SwitchCityActivity.class, new Intent().putExtra("city", "杭州市")).setup().get();
        AdapterView<?> grid = screen.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        assertEquals("宁波市", picked(picked));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPickedPoliceStationIsPosted() throws Exception {
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        Activity screen = Robolectric.buildActivity(SwitchPoliceStationActivity.class).setup().get();
        AdapterView<?> districts = screen.findViewById(R.id.lvDistrict);
        waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 2);
        // The stored police name is checked once the districts have loaded and before any pick.
        assertEquals("全区域", AppPrefs.getPoliceName());
        // Clicking district 1 fills the station list at once: its count of two is asserted with no
        // wait.
        districts.performItemClick(null, 1, 1);
        AdapterView<?> stations = screen.findViewById(R.id.lvPolice);
        assertEquals(2, stations.getAdapter().getCount());
        stations.performItemClick(null, 1, 1);
        assertEquals("西湖派出所", picked(picked));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aChosenUserIsHandedBack() throws Exception {
        Activity screen = Robolectric.buildActivity(ChooseUserActivity.class).setup().get();
        RecyclerView list = find(screen.findViewById(R.id.contentView), RecyclerView.class);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The RecyclerView is measured and laid out by hand so its view holders exist; without
        // this, findViewHolderForAdapterPosition has no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // The picker returns result code 2 with the chosen bean under CommBean.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getSerializableExtra("CommBean").toString().length() > 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAmountIsHandedBackWithinItsLimit() {
        Activity screen = Robolectric.buildActivity(ChangeTextActivity.class,
                new Intent().putExtra("UpdateInfoType", "price").putExtra("content", "50")).setup().get();
        EditText amount = screen.findViewById(R.id.editContent);
        // 20000 is rejected with the out-of-range amount toast.
        amount.setText("20000");
        tap(screen.findViewById(R.id.tvSave));
        assertEquals("金额超出数字范围", ShadowToast.getTextOfLatestToast());
        amount.setText("88.5");
        // Two seconds of idle let the save button take a second tap so soon after the first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tap(screen.findViewById(R.id.tvSave));
        // Result code 1 comes with the text under ChangeText, handed back as typed: 88.5, not
        // reformatted.
        assertEquals(1, shadowOf(screen).getResultCode());
        assertEquals("88.5", shadowOf(screen).getResultIntent().getStringExtra("ChangeText"));
    }

    @Test
    public void aChangedPhoneIsSaved() throws Exception {
        Activity screen = Robolectric.buildActivity(UpdateInfoActivity.class,
                new Intent().putExtra("UpdateInfoType", "phone").putExtra("content", "13800000000")).setup().get();
        // Saving the unchanged number only shows the toast saying nothing was changed.
        tap(screen.findViewById(R.id.rightLayout));
        assertEquals("当前信息未做更改", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.editContent)).setText("13900000001");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tap(screen.findViewById(R.id.rightLayout));
        waitFor(screen::isFinishing);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        // The new number goes out in the phone param of the user-update call.
        assertEquals("13900000001", sent("/aboapi/buser/updateHUser").params.get("phone"));
    }

    @Test
    public void aScannedAddressCodeIsSavedForTheVillage() throws Exception {
        Activity screen = Robolectric.buildActivity(UpdateAddressQRActivity.class,
                new Intent().putExtra("isVillage", true).putExtra("id", "12")).setup().get();
        // Building the screen already starts the scanner for a result, so that intent is read
        // before any tap.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The result is a URL ending in ?id=QR-99, and the screen keeps only the id value, QR-99,
        // in its field.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "http://qr.example/a?id=QR-99"));
        assertEquals("QR-99", ((TextView) screen.findViewById(R.id.editContent)).getText().toString());
        tap(screen.findViewById(R.id.rightLayout));
        waitFor(screen::isFinishing);
        assertEquals("标准编码地址信息编辑成功", ShadowToast.getTextOfLatestToast());
        ManageServer.Request save = sent("/aboapi/buser/updateHUser");
        assertEquals("QR-99", save.params.get("qrCodeId"));
        // villageId comes from the id extra given when the screen was built.
        assertEquals("12", save.params.get("villageId"));
    }

    /**
     * Writes an 8 by 8 bitmap as a JPEG at quality 80 into the cache dir and returns its absolute
     * path, so the screen gets a real image file.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void recognisedIdPhotosGoOnWithTheRequest() throws Exception {
        Activity screen = Robolectric.buildActivity(AddIdentityPhotoActivity.class,
                new Intent().putExtra("commBean", new RegisterRequest())).setup().get();
        // The screen takes the recognised name, number and both photo paths from an IdentityEvent
        // posted on the default bus; the last argument is null here.
        EventBus.getDefault().post(new IdentityEvent("王五", "110101199001011234", photo("front.jpg"), photo("back.jpg"), null));
        tap(screen.findViewById(R.id.btn_commit));
        // peekNextStartedActivity leaves the intent in place for next(screen) on the following
        // line.
        RegisterRequest request = (RegisterRequest) shadowOf(screen).peekNextStartedActivity().getSerializableExtra("commBean");
        assertEquals(AddIdentityInfoActivity.class, next(screen));
        assertEquals("王五", request.getName());
        assertEquals("110101199001011234", request.getIdentity());
        // Only checks that the face image path names an existing file, not which photo it is.
        assertTrue(new File(request.getFaceImagePath()).isFile());
    }

    @Test
    public void theImagePagerOpensAtTheTappedImage() {
        ArrayList<ImageItemBean> images = new ArrayList<>();
        images.add(new ImageItemBean("a.jpg", "a.jpg"));
        images.add(new ImageItemBean("b.jpg", "b.jpg"));
        Activity screen = Robolectric.buildActivity(ImagePreviewActivity.class,
                new Intent().putExtra("Index", 1).putExtra("ImageList", images)).setup().get();
        // The Index extra is zero-based and the counter one-based: with two images and index 1 it
        // reads "2 / 2", and the pager sits on item 1.
        assertEquals("2 / 2", ((TextView) screen.findViewById(R.id.tv_index)).getText().toString());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
    }
}
