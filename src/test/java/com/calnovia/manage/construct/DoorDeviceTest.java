/*
 * Robolectric tests for the village's door-device list, for adding a 1403-A5 through the scanner,
 * for an A5 detail whose load fails, and for picking a Bluetooth device from a fed scan result.
 * Each test builds its screen directly, lets it talk to a ManageServer started at the app's API
 * URL, and checks recorded requests, toasts, started intents and finishing. tearDown stops the
 * server and clears the scanner's static nextResult, which would otherwise carry over into the
 * next test.
 */
package com.calnovia.manage.construct;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static com.calnovia.manage.ScreenTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.construct.activity.A5DetailActivity;
import com.calnovia.manage.construct.activity.Add1403A5Activity;
import com.calnovia.manage.construct.activity.DoorDeviceManageActivity;
import com.calnovia.manage.construct.activity.NewChooseBleActivity;
import com.calnovia.manage.standin.ManageServer;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Door devices: the village's devices are listed; a 1403-A5 is added with its scanned serial; a
 * Bluetooth device is picked by the name in its advertisement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DoorDeviceTest {
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        server.stop();
        CaptureActivity.nextResult = null;
    }

    @Test
    public void doorDevicesOfTheVillageAreListed() throws Exception {
        // No extra is given, and the list is fetched from getAllDoorList, which must be the first
        // request the server records.
        Activity screen = Robolectric.buildActivity(DoorDeviceManageActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();

        waitFor(() -> findText(root, "东门人脸机") != null);
        assertNotNull(findText(root, "A5-0001(人脸门禁A5)"));
        // Each tab label holds its name and count on two lines: two devices in all, one of each
        // kind.
        assertNotNull(findText(root, "全部\n2"));
        assertNotNull(findText(root, "人脸门禁机\n1"));
        assertNotNull(findText(root, "普通门禁\n1"));
        assertEquals("/aboapi/vDoor/getAllDoorList", server.requests().get(0).path);

        // The row's body is a tap target a user can reach, and it opens the device's detail.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View row = findText(root, "东门人脸机");
        while (row.getId() != R.id.layout_content) row = (View) row.getParent();
        assertTrue(row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // The started intent targets the A5 detail and carries the device id d1 from the list
        // answer.
        assertEquals(A5DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d1", detail.getStringExtra("doorId"));
    }

    @Test
    public void a5DetailWhoseLoadWasRefusedIgnoresATapOnItsPhoto() throws Exception {
        // The detail request is made to fail with code 500 and a message, and the screen shows
        // that message as a toast.
        server.fail("/aboapi/vDoor/getDoorDetail", "500", "门禁不存在");
        Activity screen = Robolectric.buildActivity(A5DetailActivity.class, new Intent().putExtra("doorId", "d9")).setup().get();
        waitFor(() -> "门禁不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Two seconds pass first, so a tap dropped as too early cannot be why nothing starts
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        screen.findViewById(R.id.iv_door).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void a5FormSendsTheScannedSerial() throws Exception {
        // The camera permission is granted ahead of time so the scan icon goes straight to
        // CaptureActivity, which hands back nextResult as the scanned code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity.nextResult = "HQ-A5-0042";
        Activity screen = Robolectric.buildActivity(Add1403A5Activity.class,
                new Intent().putExtra("addType", "0")).setup().get();

        screen.findViewById(R.id.iv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // Passing the capture result back fills in the device code, which is later sent as
        // deviceCode.
        shadowOf(screen).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        ((EditText) screen.findViewById(R.id.et_door_device_name)).setText("南门A5");
        screen.findViewById(R.id.rb_village).performClick();
        // A second passes between the radio tap and the submit, so the submit is not dropped for
        // following too soon; the village radio gives type 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_submit).performClick();

        waitFor(screen::isFinishing);
        ManageServer.Request request = server.requests().get(0);
        assertEquals("/managerClient/hqDevice/add", request.path);
        assertEquals("HQ-A5-0042", request.params.get("deviceCode"));
        assertEquals("南门A5", request.params.get("name"));
        assertEquals("1", request.params.get("type"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothDeviceIsPickedByTheNameItAdvertises() throws Exception {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        // flags, then the complete local name (type 0x09) "BUOY7"
        byte[] advertisement = {2, 0x01, 0x06, 6, 0x09, 'B', 'U', 'O', 'Y', '7'};
        // parseFromBytes is hidden from the public API, so it is reached by reflection and invoked
        // as a static method.
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) advertisement);
        // The shadow scanner reports this result, with RSSI -60 and timestamp 0, once the screen
        // starts its scan.
        shadowOf(bluetooth.getBluetoothLeScanner()).addScanResult(
                new ScanResult(bluetooth.getRemoteDevice("11:22:33:44:55:66"), record, -60, 0));
        Activity screen = Robolectric.buildActivity(NewChooseBleActivity.class).setup().get();
        // Idling lets the scan callback run and fill the list before its first row is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("BUOY7", ((TextView) row.findViewById(R.id.tv_name_buoy)).getText().toString());
        list.performItemClick(row, 0, 0);
        // Tapping the row finishes the screen at once.
        assertTrue(screen.isFinishing());
    }
}
