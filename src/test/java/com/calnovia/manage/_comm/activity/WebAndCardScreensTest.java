/*
 * Robolectric screen tests that drive real activities against a local ManageServer, with the
 * session signed in and a fixed user id and client id stored in AppPrefs before each test. Each
 * test builds an activity and triggers it the way a user or the platform would: a menu tap, a
 * JavaScript bridge call, an NFC intent, a reader-mode dispatch, a list tap, a switch change or a
 * dialog button. It then checks the next started intent, the loaded URL, the text on screen or the
 * requests the server recorded. The helpers web, card, nfcHardware and row prepare the views and
 * the fake NFC hardware these steps need.
 */
package com.calnovia.manage._comm.activity;

import static com.calnovia.manage._comm.activity.StartScreensTest.next;
import static com.calnovia.manage._comm.activity.StartScreensTest.signedIn;
import static com.calnovia.manage._comm.activity.StartScreensTest.tap;
import static com.calnovia.manage._comm.activity.StartScreensTest.waitFor;
import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.tapMenuEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.standin.ManageServer;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.URI;

/** Web pages with the token, NFC card reading, merchants' points and the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WebAndCardScreensTest {

    /**
     * Started in setUp on the address held in R.string.manageApiUrl so that the screens' API calls
     * reach it, and stopped in tearDown so the next test can start its own server.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        signedIn();
        // These two ids come back in the report center query checked below as userId=7001 and
        // clientId=c-1001.
        AppPrefs.setUserId("7001");
        AppPrefs.setClientId("c-1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks the WebView up through StartScreensTest.find, starting from the decor view so that the
     * whole window content is searched.
     */
    private static WebView web(Activity screen) {
        return StartScreensTest.find(screen.getWindow().getDecorView(), WebView.class);
    }

    @Test
    public void theReportCenterOpensFromHomeAtAWellFormedAddress() throws Exception {
        Activity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        tapMenuEntry(home, 2, "报表中心");
        // Started through the application's context.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The wait above only peeks at the queue, while getNextStartedActivity also removes the
        // intent, so this reads the same intent the wait saw.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5DataCenterActivity.class.getName(), opened.getComponent().getClassName());

        // Rebuilding the screen from the captured intent reproduces the real start; parsing the
        // URL with URI lets path and query be compared without depending on the server's host or
        // port.
        Activity screen = Robolectric.buildActivity(H5DataCenterActivity.class, opened).setup().get();
        URI loaded = new URI(shadowOf(web(screen)).getLastLoadedUrl());
        assertEquals("/h5/report_center/manage", loaded.getPath());
        // An exact string match fixes the order of the parameters as well as their values.
        assertEquals("tokenId=h5-1&villageId=12&userId=7001&clientId=c-1001", loaded.getQuery());
    }

    @Test
    public void aPageAsksForAScanAndGetsTheCodeBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity screen = Robolectric.buildActivity(H5ContainerActivity.class,
                new Intent().putExtra("urlData", "http://127.0.0.1/h5/door?tokenId=t-7001")).setup().get();
        WebView web = web(screen);
        assertEquals("http://127.0.0.1/h5/door?tokenId=t-7001", shadowOf(web).getLastLoadedUrl());
        // The object that page JavaScript reaches as AndroidBridge; androidAction is invoked by
        // reflection because the test knows only its name and its single String parameter.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidBridge");
        // The type 4 message is what makes this screen start CaptureActivity for a result, as
        // asserted below.
        bridge.getClass().getMethod("androidAction", String.class).invoke(bridge, "{\"type\":4}");
        // Runs anything the bridge call queued on the main thread before the started activity is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Hands back a scanner result of type 1 with D-42 as the decoded text, as CaptureActivity
        // would.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "D-42"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The code goes back to the page as JSON quoted inside a JavaScript string, so its quotes
        // arrive escaped with backslashes in the evaluated script.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\\\"code\\\":\\\"D-42\\\""));
    }

    /**
     * Both switches are needed: the adapter shadow must report hardware, and the package manager
     * must list FEATURE_NFC.
     */
    private static void nfcHardware() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /** A card with an NfcA id, as the NFC service hands it to the app (its tag service answers every call). */
    private static Tag card() throws Exception {
        // INfcTag is a hidden interface, so it is loaded by name; the proxy answers 0 for int
        // calls, true for boolean calls and null for the rest.
        Class<?> service = Class.forName("android.nfc.INfcTag");
        Object answers = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (p, m, a) ->
                m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? (Object) true : null);
        // NfcA reads sak and atqa from the tag's extras bundle for its technology, so these two
        // keys let the NfcA view of the tag be built.
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 8);
        nfcA.putByteArray("atqa", new byte[]{4, 0});
        // The id bytes 04 A1 B2 C3 are what the screens must print; technology 1 pairs with the
        // single NfcA extras bundle, and the proxy acts as the tag service.
        Tag tag = Tag.class.getConstructor(byte[].class, int[].class, Bundle[].class, int.class, long.class, service)
                .newInstance(new byte[]{4, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3}, new int[]{1}, new Bundle[]{nfcA}, 1, 0L, answers);
        // Robolectric's connect() only flags the technology object; the tag learns it as the service would tell it.
        Tag.class.getMethod("setConnectedTechnology", int.class).invoke(tag, 1);
        return tag;
    }

    @Test
    public void aTappedCardShowsItsId() throws Exception {
        // Set before the screen is built, so the NFC adapter is present when the screen sets
        // itself up.
        nfcHardware();
        ActivityController<NfcActivity> controller = Robolectric.buildActivity(NfcActivity.class).setup();
        Activity screen = controller.get();
        Tag tag = card();
        // Delivered as a new intent to the running screen, carrying the tag and its id the way tag
        // discovery hands them to an activity.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, tag.getId()));
        // The four id bytes appear as space-separated upper-case hex pairs after "ID: ".
        assertTrue(((TextView) screen.findViewById(R.id.result_text_view)).getText().toString().contains("ID: 04 A1 B2 C3"));
        assertTrue(((TextView) screen.findViewById(R.id.status_text_view)).getText().toString().endsWith("读取成功"));
    }

    @Test
    public void aCardReadInReaderModeShowsItsId() throws Exception {
        nfcHardware();
        Activity screen = Robolectric.buildActivity(Nfc2Activity.class).setup().get();
        // Calls the reader-mode callback the screen registered on its adapter; the idle that
        // follows runs the text update it posts to the main thread.
        shadowOf(NfcAdapter.getDefaultAdapter(screen)).dispatchTagDiscovered(card());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((TextView) screen.findViewById(R.id.result_text)).getText().toString().contains("ID: 04 A1 B2 C3"));
    }

    /**
     * Waits until the adapter holds exactly the two rows the server returns, then measures and
     * lays the list out at 1080 by 1920, since without a layout pass
     * findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView list) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aHousesPointsOpenItsRecords() throws Exception {
        Activity screen = Robolectric.buildActivity(MerchantBonusPointsActivity.class).setup().get();
        View house = row(screen.findViewById(R.id.recycleView));
        assertNotNull(findText(house, "120积分"));
        // Tapping the first house row starts the records screen with that house's id 301.
        tap(house);
        Intent records = shadowOf(screen).getNextStartedActivity();
        assertEquals("301", records.getStringExtra("houseId"));
        Activity list = Robolectric.buildActivity(MerchantBonusPointsRecordActivity.class, records).setup().get();
        assertNotNull(findText(row(list.findViewById(R.id.recycleView)), "湖畔超市"));
        // Reducing to the last element picks the most recent request, which is the records
        // screen's list call.
        ManageServer.Request sent = server.requests().stream().reduce((a, b) -> b).get();
        assertEquals("301", sent.params.get("houseId"));
        assertEquals("1", sent.params.get("searchModel"));
    }

    @Test
    public void settingsShowTheManagerAndSwitchNotices() throws Exception {
        Activity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The village QR text only appears once the screen's data call has been answered, so the
        // checks wait for it.
        waitFor(() -> "QR-12".equals(((TextView) screen.findViewById(R.id.tv_village_QR)).getText().toString()));
        assertEquals("物业小张", ((TextView) screen.findViewById(R.id.tv_user)).getText().toString());
        ((CompoundButton) screen.findViewById(R.id.switch_notify)).setChecked(false);
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/aboapi/buser/updateHUser")
                && "0".equals(r.params.get("isNotice"))));
    }

    @Test
    public void theVersionCheckShowsTheServersAnswer() throws Exception {
        Activity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Waits for the loaded user name so the screen's own data call has finished before the
        // version check is tapped.
        waitFor(() -> "物业小张".equals(((TextView) screen.findViewById(R.id.tv_user)).getText().toString()));
        tap(screen.findViewById(R.id.layout_check_version));
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggingOutFromSettingsOpensLogin() throws Exception {
        Activity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> "物业小张".equals(((TextView) screen.findViewById(R.id.tv_user)).getText().toString()));
        tap(screen.findViewById(R.id.tv_btn_logout));
        // The right button of the confirmation dialog accepts the logout.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn));
        // The token is cleared to an empty string, not removed to null.
        assertEquals("", AppPrefs.getTokenId());
        assertEquals(LoginActivity.class, next(screen));
        assertTrue(screen.isFinishing());
    }
}
