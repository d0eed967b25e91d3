/*
 * Fills in and submits the add forms of several door-device kinds under Robolectric and checks the
 * parameters that a ManageServer on the app's manageApiUrl records. start builds each activity
 * through setup and keeps its controller, so tearDown can pause, stop and destroy every screen a
 * test opened before the server stops. Pickers are followed across screens: a form tap starts a
 * chooser Intent, the test builds the chooser from it with start, and clickRow taps the wanted
 * row; the later request then carries that choice, such as buildingId B1 for 1栋. photo taps a
 * row's last tile and hands back a small picture through handPicture, and the image param is then
 * checked as (file).
 */
package com.calnovia.manage.construct;

import static com.calnovia.manage.ScreenTests.handPicture;
import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage.construct.activity.*;
import com.calnovia.manage.standin.ManageServer;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowToast;

/** Door devices: the add forms of the other device kinds (1403-A, 1403-H, EHome, 2102-E3, H2600, elder box). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeviceAddFormsTest {
    private ManageServer server;
    /**
     * Holds every controller built by start, in order, so tearDown can take each screen down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Returns the latest request to the path. If none was recorded, the test fails with the path
     * as its message, so later params reads never see null.
     */
    private ManageServer.Request sent(String path) {
        ManageServer.Request found = server.last(path);
        assertNotNull(path, found);
        return found;
    }

    /**
     * setup runs the activity through create, start and resume, and the controller is kept for
     * tearDown.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Clicks with no idle beforehand. The one-second idle afterwards runs the posted work and
     * moves the clock, so the next click comes at least a second after this one.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Searches the screen's whole window for the row text.
     */
    private static void clickRow(Activity screen, String text) throws Exception {
        clickRow(screen.getWindow().getDecorView(), text);
    }

    /** Taps the clickable view around the text, once the root shows it. */
    private static void clickRow(View root, String text) throws Exception {
        // Chooser rows fill in after loading, so the text is waited for before it is looked up
        // again.
        waitFor(() -> findText(root, text) != null);
        View v = findText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The form as ChooseDeviceTypeActivity opens it for the device kind tapped (changeType as a device's menu gives it). */
    private Intent chosen(String kind, String changeType, String device) throws Exception {
        // Gson parses the single-quoted JSON into the device passed as commBean, along with
        // changeType. Tapping the kind's row makes the chooser start its form, and the Intent for
        // that form is returned.
        Activity choose = start(ChooseDeviceTypeActivity.class, new Intent().putExtra("changeType", changeType)
                .putExtra("commBean", new Gson().fromJson(device, DoorDeviceListResult.DoorDeviceBean.class)));
        clickRow(choose, kind);
        return shadowOf(choose).getNextStartedActivity();
    }

    /** Taps the form's add-photo tile (the last in its row) and hands back a picked photo as the gallery does. */
    private static void photo(Activity screen, int row) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the gallery drops taps in its first moments
        ViewGroup photos = screen.findViewById(row);
        // The add tile is the row's last child, at index count minus one; with a single tile that
        // is index 0.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        // handPicture gives the screen door.jpg, 8 by 8 pixels, as the picked photo.
        handPicture(screen, "door.jpg", 8, 8);
    }

    @Test
    public void face1403ANeedsItsPhotoThenReplacesTheDevice() throws Exception {
        // changeType 1 with device d1 makes this a replacement. The request carries addType 1 and
        // oldDoorId d1, and the name and building come from the old device, not from typing.
        Activity screen = start(Add1403AActivity.class, chosen("人脸门禁1403-A", "1",
                "{id:'d1',doorType:'14',name:'东门人脸机',type:'2',buildingId:'B1',buildingName:'1栋'}"));
        type(screen, R.id.et_door_device_code, "FA-0101");
        // Submitting before a photo is picked only shows the 请选择门照片 toast.
        click(screen, R.id.btn_submit);
        assertEquals("请选择门照片", ShadowToast.getTextOfLatestToast());

        photo(screen, R.id.layout_id_img);
        click(screen, R.id.btn_submit);
        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/aboapi/vDoor/addFaceDevice");
        assertEquals("东门人脸机", request.params.get("name"));
        assertEquals("FA-0101", request.params.get("code"));
        assertEquals("B1", request.params.get("buildingId"));
        assertEquals("1", request.params.get("addType"));
        assertEquals("d1", request.params.get("oldDoorId"));
        assertEquals("(file)", request.params.get("image"));
        assertEquals("添加1403-A成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ehomeDeviceIsAddedInTheBuildingChosenWithItsMac() throws Exception {
        // addType 0 opens the form for a new device.
        Activity screen = start(Add1403ISUPActivity.class, new Intent().putExtra("addType", "0"));
        type(screen, R.id.et_door_device_name, "2栋门口");
        type(screen, R.id.et_door_device_code, "EH-0202");
        type(screen, R.id.et_mac, "AA:BB:CC");
        // rb_building scopes the device to a building; it gives type 2 and leads to the building
        // picked next.
        click(screen, R.id.rb_building);
        click(screen, R.id.layout_choose_building);
        // The form's next started Intent is the building chooser; choosing 1栋 there gives
        // buildingId B1.
        clickRow(start(ChooseBuildingActivity.class, shadowOf(screen).getNextStartedActivity()), "1栋");
        photo(screen, R.id.layout_id_img);
        click(screen, R.id.btn_submit);

        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/aboapi/vDoor/addEhomeDevice");
        assertEquals("2栋门口", request.params.get("name"));
        assertEquals("EH-0202", request.params.get("deviceCode"));
        assertEquals("AA:BB:CC", request.params.get("macAddress"));
        assertEquals("2", request.params.get("type"));
        assertEquals("B1", request.params.get("buildingId"));
        assertEquals("(file)", request.params.get("image"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e3ReplacementKeepsTheOldDevicesPhoto() throws Exception {
        // Only the code is typed. The name, old door type 17 and old image URL all come from the
        // replaced device d3, which is passed through the chooser.
        Activity screen = start(Add2102E3Activity.class, chosen("一体机2102-E3", "1",
                "{id:'d3',doorType:'17',name:'西门一体机',type:'1',image:'http://127.0.0.1/d3.jpg'}"));
        type(screen, R.id.et_door_device_code, "E3-0303");
        // No photo is picked; the old device's image URL is sent as oldImageUrl.
        click(screen, R.id.btn_commit);

        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/managerClient/xmDevice/add");
        assertEquals("西门一体机", request.params.get("name"));
        assertEquals("E3-0303", request.params.get("deviceCode"));
        assertEquals("17", request.params.get("oldDoorType"));
        assertEquals("http://127.0.0.1/d3.jpg", request.params.get("oldImageUrl"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void face1403HSendsItsSerialAndMac() throws Exception {
        Activity screen = start(Add1403HActivity.class, new Intent().putExtra("addType", "0"));
        type(screen, R.id.et_doorDeviceName, "北门ISC");
        type(screen, R.id.et_door_device_code, "H-0404");
        type(screen, R.id.et_mac, "DD:EE:FF");
        // rb_village gives type 1 in the request.
        click(screen, R.id.rb_village);
        photo(screen, R.id.layout_img);
        click(screen, R.id.btn_add);

        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/aboapi/vDoor/addIscFaceDevice");
        assertEquals("北门ISC", request.params.get("name"));
        // This form sends the code as equipCode, where the other forms use code or deviceCode.
        assertEquals("H-0404", request.params.get("equipCode"));
        assertEquals("DD:EE:FF", request.params.get("macAddress"));
        assertEquals("1", request.params.get("type"));
        assertEquals("0", request.params.get("addType"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void face1403HDropsTheUnitWhenAnotherBuildingIsChosen() throws Exception {
        Activity screen = start(Add1403HActivity.class, new Intent().putExtra("addType", "0"));
        type(screen, R.id.et_doorDeviceName, "北门ISC");
        type(screen, R.id.et_door_device_code, "H-0404");
        type(screen, R.id.et_mac, "DD:EE:FF");
        // rb_unit uses both a building and a unit; unit 2单元 is first picked under the first 1栋,
        // B1.
        click(screen, R.id.rb_unit);
        click(screen, R.id.layout_choose_building);
        clickRow(start(ChooseBuildingActivity.class, shadowOf(screen).getNextStartedActivity()), "1栋");
        click(screen, R.id.layout_choose_unit);
        clickRow(start(ChooseUnitActivity.class, shadowOf(screen).getNextStartedActivity()), "2单元");
        // The stand-in has two buildings named 1栋 (B1 and B1-2): this time the second is tapped.
        click(screen, R.id.layout_choose_building);
        // A new chooser is built, and the test waits for at least two rows so it can tap the
        // second.
        RecyclerView buildings = start(ChooseBuildingActivity.class, shadowOf(screen).getNextStartedActivity()).findViewById(R.id.recycleView);
        waitFor(() -> buildings.getChildCount() > 1);
        // clickRow gets the second row as its root, so the search for 1栋 and the click stay inside
        // that row.
        clickRow(buildings.getChildAt(1), "1栋");
        photo(screen, R.id.layout_img);
        click(screen, R.id.btn_add);

        // Changing the building dropped the unit picked under B1, so submit only asks for a unit
        // and no addIscFaceDevice request is recorded.
        assertEquals("请选择单元", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/aboapi/vDoor/addIscFaceDevice"));
    }

    @Test
    public void lightBoxSendsTheSignalChosenLast() throws Exception {
        // isLightBox 1 opens the cloud-box form as a light box; its code goes out as serial.
        Activity screen = start(AddCloudBoxActivity.class, new Intent().putExtra("addType", "0").putExtra("isLightBox", "1"));
        type(screen, R.id.et_door_device_name, "东门灯箱");
        type(screen, R.id.et_door_device_code, "YH000707");
        // rb_signal_2 is the signal picked last and gives signalInt 2.
        click(screen, R.id.rb_signal_2);
        click(screen, R.id.btn_submit);

        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/aboapi/vDoor/addYH");
        assertEquals("YH000707", request.params.get("serial"));
        assertEquals("2", request.params.get("signalInt"));
    }

    @Test
    public void h2600IsAddedInTheUnitChosen() throws Exception {
        // With rb_unit, the building 1栋 and then the unit 2单元 give type 3 and unitId U2.
        Activity screen = start(AddH2600Activity.class, new Intent().putExtra("addType", "0"));
        type(screen, R.id.et_door_device_name, "2单元门");
        type(screen, R.id.et_door_device_code, "H26-0505");
        click(screen, R.id.rb_unit);
        click(screen, R.id.layout_choose_building);
        clickRow(start(ChooseBuildingActivity.class, shadowOf(screen).getNextStartedActivity()), "1栋");
        click(screen, R.id.layout_choose_unit);
        clickRow(start(ChooseUnitActivity.class, shadowOf(screen).getNextStartedActivity()), "2单元");
        photo(screen, R.id.layout_id_img);
        click(screen, R.id.btn_submit);

        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/aboapi/vDoor/addAioFaceDevice");
        assertEquals("H26-0505", request.params.get("code"));
        assertEquals("3", request.params.get("type"));
        assertEquals("U2", request.params.get("unitId"));
        assertEquals("(file)", request.params.get("image"));
        assertEquals("添加H2600成功", ShadowToast.getTextOfLatestToast());
    }

    /** The elder box's submit ends at the wait dialog (no request in the first commit) and nothing sets the door of button 1. */
    @Test
    public void elderBoxTakesTheRoomChosenButAsksForTheDoorOfButton1() throws Exception {
        // Opened with an empty Intent, so no addType or changeType is given.
        Activity screen = start(AddClickActivity.class, new Intent());
        type(screen, R.id.et_door_device_name, "孙老人云盒");
        type(screen, R.id.et_door_device_code, "EB-0606");
        click(screen, R.id.layout_choose_building);
        clickRow(start(ChooseBuildingActivity.class, shadowOf(screen).getNextStartedActivity()), "1栋");
        click(screen, R.id.layout_choose_unit);
        clickRow(start(ChooseUnitActivity.class, shadowOf(screen).getNextStartedActivity()), "2单元");
        // add_click_click_4 opens the house chooser, and picking 201 puts that room on the form.
        click(screen, R.id.add_click_click_4);
        clickRow(start(ChooseHouseActivity.class, shadowOf(screen).getNextStartedActivity()), "201");
        // No door was picked for button 1. The checks below expect room 201 still shown, the toast
        // asking for that door, and submit still enabled.
        click(screen, R.id.btn_submit);

        assertNotNull(findText(screen.getWindow().getDecorView(), "201"));
        assertEquals("请选择按钮1绑定的门禁", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
    }
}
