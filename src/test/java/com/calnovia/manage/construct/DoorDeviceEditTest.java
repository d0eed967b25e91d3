/*
 * Robolectric tests that open each door-device screen with the extras it reads and drive it
 * through taps, dialogs, popup menus and EventBus posts. Each test then checks the parameters that
 * a ManageServer, started at the app's configured API address, recorded, along with the toasts and
 * finishing that follow. Every screen goes through start and is kept in started, so tearDown can
 * take it down before the server stops. sent picks the latest request for a path. click and
 * clickRow tap and then advance the main looper a second, and two subscribers collect what screens
 * post while a test has registered this instance.
 */
package com.calnovia.manage.construct;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.result.DoorDeviceListResult;
import com.calnovia.manage._comm.entity.bean.HouseListBean;
import com.calnovia.manage._comm.event.HouseEvent;
import com.calnovia.manage._comm.event.RefreshNotifier;
import com.calnovia.manage.construct.activity.*;
import com.calnovia.manage.standin.ManageServer;
import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.durban.DurbanActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Door devices: a device's details and their edit, its door opened, cards and settings sent to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DoorDeviceEditTest {
    /**
     * Created in setUp for each test and stopped in tearDown; its requests() list is what every
     * assertion about sent parameters reads.
     */
    private ManageServer server;
    /**
     * Every screen these tests open goes through start and is added here, in the order it was
     * opened.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server listens at the base URL the app takes from its manageApiUrl string resource,
        // the address the screens' requests are expected to use.
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        // Resets the tap timing that ScreenTests keeps, so the first tap of this test is not
        // measured against a tap from an earlier test.
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed before the server goes down.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Gson's fromJson reads leniently, so the unquoted keys and single-quoted strings used
     * throughout the tests parse; fields the JSON leaves out stay at their defaults in the bean.
     */
    private static DoorDeviceListResult.DoorDeviceBean device(String json) {
        return new Gson().fromJson(json, DoorDeviceListResult.DoorDeviceBean.class);
    }

    /** The last request sent to the path (screens of earlier tests may still answer events). */
    private ManageServer.Request sent(String path) {
        // The loop keeps overwriting found, so the result is the latest request for the path; if
        // none was sent, assertNotNull fails with the path as its message.
        ManageServer.Request found = null;
        for (ManageServer.Request r : server.requests()) if (r.path.equals(path)) found = r;
        assertNotNull(path, found);
        return found;
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // views exist and any loads it begins at start are already under way.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Recorded so tearDown can destroy it.
        started.add(controller);
        return controller.get();
    }

    /** A tap, then a second (the screens drop taps that follow another within half a second). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // A one-second advance runs what the tap posted and also moves the clock past the
        // half-second window, so the next tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the list row that shows the text (the nearest view around it that listens for taps). */
    private static void clickRow(Activity screen, String text) throws Exception {
        View root = screen.getWindow().getDecorView();
        // Rows are filled in only after the list request is answered, so the text is waited for
        // before it is looked up.
        waitFor(() -> findText(root, text) != null);
        View v = findText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void a5DetailShowsTheDeviceAndOpensItsDoor() throws Exception {
        // The screen gets only the id d1 and loads the rest itself, so the name, the kind and the
        // "longitude,latitude newline address" line all come from the server's answer.
        Activity screen = start(A5DetailActivity.class, new Intent().putExtra("doorId", "d1"));
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, "东门人脸机") != null);
        assertNotNull(findText(root, "楼栋型"));
        assertNotNull(findText(root, "120.1,30.2\n东门口"));

        // The entry is one a user can see and tap: 48dp high, named by its label.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // Heights mean something only after the fixed 720 by 1280 measure and layout above; 48dp
        // is converted to pixels through the display density before comparing.
        View open = screen.findViewById(R.id.layout_open_net);
        assertTrue(open.getHeight() >= 48 * open.getResources().getDisplayMetrics().density);
        // The label's direct parent must be the tappable entry, so the tap target is the view that
        // carries the label's text.
        assertEquals(open, findText(root, "联网开门").getParent());
        click(screen, R.id.layout_open_net);
        waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        // This detail screen sends doorType 14 together with the doorId it was opened with.
        assertEquals("14", sent("/aboapi/vDoor/openDoor").params.get("doorType"));
        assertEquals("d1", sent("/aboapi/vDoor/openDoor").params.get("doorId"));
    }

    @Test
    public void a5DetailSendsThePickedCards() throws Exception {
        Activity screen = start(A5DetailActivity.class, new Intent().putExtra("doorId", "d1"));
        waitFor(() -> findText(screen.getWindow().getDecorView(), "东门人脸机") != null);
        // The tap only records the start of ChooseCardActivity, because Robolectric does not
        // launch it; the test builds that screen from the recorded intent itself.
        click(screen, R.id.layout_issue_card);
        Activity choose = start(ChooseCardActivity.class, shadowOf(screen).getNextStartedActivity());
        clickRow(choose, "0033334444");
        // No result intent is passed back by hand here; the request is still expected to carry the
        // picked card number and the device code A5-0001 from the loaded detail.
        click(choose, R.id.tvSubmit);

        waitFor(() -> "卡号下发成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0033334444", sent("/aboapi/vDoor/distTemporaryCard").params.get("cardIds"));
        assertEquals("A5-0001", sent("/aboapi/vDoor/distTemporaryCard").params.get("code"));
    }

    @Test
    public void a5DetailSendsTheCroppedFace() throws Exception {
        Activity screen = start(A5DetailActivity.class, new Intent().putExtra("doorId", "d1"));
        waitFor(() -> findText(screen.getWindow().getDecorView(), "东门人脸机") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the gallery drops taps in its first moments
        click(screen, R.id.layout_issue_face);
        // A three-byte file in the cache gives the media a real path; calling the selector
        // config's result listener directly acts as the gallery returning that one picture.
        File face = new File(screen.getCacheDir(), "face.jpg");
        Files.write(face.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(face.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        // Other activities may have been started for result before the cropper, so the queue is
        // read until the DurbanActivity intent comes up.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        while (!DurbanActivity.class.getName().equals(crop.intent.getComponent().getClassName()))
            crop = shadowOf(screen).getNextStartedActivityForResult();
        Activity durban = start(DurbanActivity.class, crop.intent);
        // The cropper runs on that intent, and its result code and data are handed back to the
        // detail screen by hand; that is what triggers the face upload.
        shadowOf(screen).receiveResult(crop.intent, shadowOf(durban).getResultCode(), shadowOf(durban).getResultIntent());

        waitFor(() -> "人脸下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // The image part is asserted as the text (file), which is how the server records a file
        // field, while code comes from the loaded detail.
        assertEquals("(file)", sent("/aboapi/vDoor/distTemporaryFace").params.get("image"));
        assertEquals("A5-0001", sent("/aboapi/vDoor/distTemporaryFace").params.get("code"));
    }

    @Test
    public void a5EditSendsTheNewName() throws Exception {
        // Edit screens receive the whole device as the commBean extra; only the name is changed,
        // so the longitude asserted below must come through from the extra unchanged.
        Activity screen = start(A5EditActivity.class, new Intent().putExtra("commBean",
                device("{id:'d1',name:'东门人脸机',code:'A5-0001',type:'1',longitude:'120.1',latitude:'30.2',address:'东门口'}")));
        ((EditText) screen.findViewById(R.id.et_device_name)).setText("东门A5");
        click(screen, R.id.bt_confirm);

        // The screen finishes once the update has been answered, so waiting on isFinishing means
        // the request has already been recorded.
        waitFor(screen::isFinishing);
        assertEquals("东门A5", sent("/managerClient/hqDevice/update").params.get("name"));
        assertEquals("120.1", sent("/managerClient/hqDevice/update").params.get("longitude"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e3DetailDeletesTheDeviceFromItsMenu() throws Exception {
        Activity screen = start(E3DetailActivity.class, new Intent().putExtra("doorId", "d3"));
        waitFor(() -> findText(screen.getWindow().getDecorView(), "西门一体机") != null);
        // The right-hand title layout opens a popup window; its list lives in the popup's content
        // view, not in the screen.
        click(screen, R.id.rightLayout);
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.vspp_listview);
        // Item index 2, the third entry, is taken as delete, and the confirm dialog's right button
        // accepts it.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        waitFor(screen::isFinishing);
        // This screen sends doorType 17, while the A5 detail sends 14; each detail screen sends
        // its own value with the doorId it was opened with.
        assertEquals("17", sent("/aboapi/vDoor/delDoor").params.get("doorType"));
        assertEquals("d3", sent("/aboapi/vDoor/delDoor").params.get("doorId"));
    }

    @Test
    public void e3EditSendsTheNewName() throws Exception {
        Activity screen = start(E3EditActivity.class, new Intent().putExtra("commBean",
                device("{id:'d3',name:'西门一体机',code:'E3-0003',type:'1'}")));
        ((EditText) screen.findViewById(R.id.et_device_name)).setText("西门E3");
        click(screen, R.id.bt_confirm);

        waitFor(screen::isFinishing);
        // E3 devices are updated through the xmDevice path, while A5 devices go through hqDevice;
        // the id comes from the bean in the extra.
        assertEquals("d3", sent("/managerClient/xmDevice/update").params.get("id"));
        assertEquals("西门E3", sent("/managerClient/xmDevice/update").params.get("name"));
    }

    @Test
    public void cloudBoxEditSendsTheChosenKindAndAddress() throws Exception {
        Activity screen = start(YHEditActivity.class, new Intent().putExtra("commBean", device(YH)));
        click(screen, R.id.layout_device_type);
        ListView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The kind dialog's entry at index 1 is picked; the request then carries isLightBox 1
        // while YH starts at 0, and address and id are kept from the extra.
        kinds.performItemClick(kinds.getAdapter().getView(1, null, kinds), 1, 1);
        click(screen, R.id.bt_confirm);

        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/aboapi/vDoor/updateYH");
        assertEquals("1", request.params.get("isLightBox"));
        assertEquals("北门口", request.params.get("address"));
        assertEquals("d2", request.params.get("id"));
    }

    @Test
    public void cloudBoxWithNoKindCodeOpensAsACloudBox() throws Exception {
        // Removing isLightBox from YH leaves the field unset; the kind label must still show the
        // cloud-box text rather than stay blank.
        Activity screen = start(YHEditActivity.class, new Intent().putExtra("commBean", device(YH.replace("isLightBox:'0',", ""))));
        assertEquals("云盒", ((TextView) screen.findViewById(R.id.tv_device_type)).getText().toString());
    }

    @Test
    public void faceDeviceEditSendsTheRecordIdAndName() throws Exception {
        // This screen takes doorType as its own extra next to the bean, and sends id and code from
        // the bean along with the typed name.
        Activity screen = start(DoorDeviceEditActivity.class, new Intent().putExtra("doorType", "2")
                .putExtra("commBean", device("{id:'d7',name:'一体机',code:'AIO-7',type:'1',address:'南门'}")));
        ((EditText) screen.findViewById(R.id.et_device_name)).setText("南门一体机");
        click(screen, R.id.btn_submit);

        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/aboapi/vDoor/updateFaceDevice");
        assertEquals("d7", request.params.get("id"));
        assertEquals("南门一体机", request.params.get("name"));
        assertEquals("AIO-7", request.params.get("code"));
    }

    @Test
    public void buildingDeviceNeedsItsBuilding() throws Exception {
        Activity screen = start(DoorDeviceEditActivity.class, new Intent().putExtra("doorType", "2")
                .putExtra("commBean", device("{id:'d7',name:'一体机',type:'2'}")));
        // Device type 2 with no building chosen fails locally.
        click(screen, R.id.btn_submit);

        assertEquals("请选择楼栋", ShadowToast.getTextOfLatestToast());
        // The check stops the save before any request is made, so the server's list stays empty.
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void cloudBoxSettingsNeedTheBluetoothDeviceThenSendIt() throws Exception {
        Activity screen = start(CloudBoxSettingActivity.class, new Intent().putExtra("commBean", device(YH)));
        ((RadioButton) screen.findViewById(R.id.rb_bluetooth)).setChecked(true);
        click(screen, R.id.btn_submit);
        assertEquals("请选择蓝牙设备", ShadowToast.getTextOfLatestToast());

        RefreshNotifier.post("BUOY7"); // what NewChooseBleActivity posts for the device picked
        ((EditText) screen.findViewById(R.id.open_delay)).setText("5");
        // With the name posted and a delay of 5 entered, the request carries openType 3 for the
        // Bluetooth choice, the posted name, the delay and the box's existing isLightBox 0.
        click(screen, R.id.btn_submit);
        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/aboapi/vDoor/updateYH");
        assertEquals("3", request.params.get("openType"));
        assertEquals("BUOY7", request.params.get("bluetoothName"));
        assertEquals("5", request.params.get("delayTime"));
        assertEquals("0", request.params.get("isLightBox"));
    }

    @Test
    public void lightBoxTimesAreSetForTheBoxesChosen() throws Exception {
        Activity light = start(LightBoxSettingActivity.class, new Intent().putExtra("commBean", device(YH)));
        // The settings screen shows the box's current time range; the batch screen opened from its
        // intent must show the same range.
        waitFor(() -> findText(light.getWindow().getDecorView(), "07:30-22:15") != null);
        click(light, R.id.tv_batch_setting);
        Activity screen = start(BatchSettingActivity.class, shadowOf(light).getNextStartedActivity());
        assertNotNull(findText(screen.getWindow().getDecorView(), "07:30-22:15"));

        click(screen, R.id.tv_select_light_box);
        // The chooser is opened for result, so its intent is read from the for-result queue and
        // started by hand.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Activity choose = start(ChooseLightBoxActivity.class, pick.intent);
        View root = choose.getWindow().getDecorView();
        waitFor(() -> findText(root, "南门灯箱") != null);
        View row = findText(root, "南门灯箱");
        while (row.findViewById(R.id.select_light) == null) row = (View) row.getParent();
        row.findViewById(R.id.select_light).performClick();
        click(choose, R.id.ok);
        // The chooser's result is passed back to the batch screen by hand; after that, the count
        // shows two, box d2 from the extra plus the ticked d5.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertNotNull(findText(screen.getWindow().getDecorView(), "已选择(2)个门"));

        click(screen, R.id.layout_set_time);
        // Confirming the time dialog without changing it keeps 07:30 to 22:15; the idle then runs
        // what the confirm posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.btn_submit);
        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/aboapi/bCons/setLightTimeSync");
        assertEquals("d2,d5", request.params.get("doorIds"));
        assertEquals("07:30", request.params.get("startTime"));
        assertEquals("22:15", request.params.get("endTime"));
    }

    @Test
    public void lightBoxChooserKeepsAPreselectedBoxBelowTheScreen() throws Exception {
        // L20 is preselected by extra, but its row lies below the visible list, so no view is ever
        // made for it.
        Activity choose = start(ChooseLightBoxActivity.class, new Intent().putExtra("doorId", "L20"));
        View root = choose.getWindow().getDecorView();
        waitFor(() -> findText(root, "11号灯箱") != null);
        // Only rows that are laid out exist as views, so the eleventh box's text is found and the
        // twentieth's is not.
        assertTrue(findText(root, "20号灯箱") == null);
        click(choose, R.id.ok);
        Intent result = shadowOf(choose).getResultIntent();
        assertNotNull("no box was chosen", result);
        // Even though its row was never drawn, the preselected box must still be the one handed
        // back as lightIds.
        assertEquals("L20", result.getStringExtra("lightIds"));
    }

    @Test
    public void bindDoorHandsBackTheDoorsTicked() throws Exception {
        // Registering puts onDoors and onHouse on the default bus for this test only; the test
        // unregisters before it asserts.
        EventBus.getDefault().register(this);
        // Door 41 comes in already bound; ticking the west door adds 42, and the posted array
        // holds the ids and then the names, each joined with commas.
        Activity screen = start(BindDoorActivity.class, new Intent().putExtra("id", "301").putExtra("doorIds", "41"));
        clickRow(screen, "西门");
        click(screen, R.id.btn_confirm);
        EventBus.getDefault().unregister(this);

        assertEquals("41,42", doors[0]);
        assertEquals("东门,西门", doors[1]);
        assertEquals("301", sent("/aboapi/vdFace/getDoor").params.get("id"));
    }

    @Test
    public void doorsBoundBeforeASearchStayBoundAfterIt() throws Exception {
        EventBus.getDefault().register(this);
        Activity screen = start(BindDoorActivity.class, new Intent().putExtra("id", "301").putExtra("doorIds", "41"));
        waitFor(() -> findText(screen.getWindow().getDecorView(), "东门") != null);
        EditText search = screen.findViewById(R.id.tv_title);
        search.setText("西");
        // The title field doubles as the search box; the IME search action filters the list until
        // the east door's row is gone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> findText(screen.getWindow().getDecorView(), "东门") == null);
        clickRow(screen, "西门");
        click(screen, R.id.btn_confirm);
        EventBus.getDefault().unregister(this);

        // Door 41 was bound before the search hid its row, and it must still be in the result,
        // ahead of the 42 ticked afterwards.
        assertEquals("41,42", doors[0]);
    }

    @Test
    public void deviceOpenRecordsOpenTheirDetail() throws Exception {
        Activity screen = start(DeviceOpenRecordActivity.class, new Intent().putExtra("doorId", "d1"));
        // The record list is loaded for the device's doorId; tapping the visitor's row starts the
        // detail with the record id R6 from the list answer.
        clickRow(screen, "孔访客");
        assertEquals("d1", sent("/aboapi/bdoor/getODRecord").params.get("doorId"));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("R6", detail.getStringExtra("id"));

        Activity record = start(OpenDoorRecordDetail.class, detail);
        waitFor(() -> findText(record.getWindow().getDecorView(), "13900000000") != null);
        // The detail screen loads the record by that id and shows the phone number from the
        // answer.
        assertEquals("R6", sent("/aboapi/bdoor/getODRecordInfo").params.get("id"));
    }

    @Test
    public void unitDeviceIsPlacedInTheBuildingAndUnitChosen() throws Exception {
        Activity screen = start(Add1403A5Activity.class, new Intent().putExtra("addType", "0"));
        ((EditText) screen.findViewById(R.id.et_door_device_name)).setText("1单元门");
        ((EditText) screen.findViewById(R.id.et_door_device_code)).setText("HQ-A5-0043");
        // Choosing the unit radio makes both a building and a unit required, and the unit picker
        // refuses to open until a building is set.
        click(screen, R.id.rb_unit);
        click(screen, R.id.layout_choose_unit);
        assertEquals("请先选择楼栋", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.layout_choose_building);
        // Each picker is built from the intent the form started; picking building B1 is what the
        // unit list is then loaded by, as the getUnit assertion checks.
        clickRow(start(ChooseBuildingActivity.class, shadowOf(screen).getNextStartedActivity()), "1栋");
        click(screen, R.id.layout_choose_unit);
        clickRow(start(ChooseUnitActivity.class, shadowOf(screen).getNextStartedActivity()), "2单元");
        click(screen, R.id.btn_submit);

        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/managerClient/hqDevice/add");
        // The unit radio sends type 3, where DoorDeviceTest's village radio sends type 1, and
        // unitId is U2, the unit tapped.
        assertEquals("3", request.params.get("type"));
        assertEquals("U2", request.params.get("unitId"));
        assertEquals("B1", sent("/aboapi/bhouse/getUnit").params.get("buildingId"));
    }

    @Test
    public void unitChooserKeepsItsFilterOnRefresh() throws Exception {
        ChooseUnitActivity screen = start(ChooseUnitActivity.class, new Intent().putExtra("buildingId", "B1"));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Two units load for building B1; typing 2 narrows the adapter to one row.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((EditText) screen.findViewById(R.id.edt_search)).setText("2");
        assertEquals(1, list.getAdapter().getItemCount());
        // refreshUnits is called directly rather than through a swipe; the wait for the spinner to
        // stop marks the end of the reload.
        screen.refreshUnits();
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefreshLayout);
        waitFor(() -> !swipe.isRefreshing());
        // The reloaded list still applies the typed filter, so the count stays 1 rather than going
        // back to 2.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void houseChoosersHandBackTheRoomTapped() throws Exception {
        EventBus.getDefault().register(this);
        Activity screen = start(ChooseHouseUserActivity.class, new Intent().putExtra("unitId", "U1"));
        // Both choosers post a HouseEvent for the tapped room and then finish; the row showing 201
        // carries the id 301.
        clickRow(screen, "201");
        Activity house = start(ChooseHouseActivity.class, new Intent().putExtra("unitId", "U1"));
        clickRow(house, "201");
        EventBus.getDefault().unregister(this);

        assertEquals(2, houses.size());
        assertEquals("301", houses.get(1).getId());
        assertEquals("U1", sent("/aboapi/buserV2/getHouse").params.get("unitId"));
        assertTrue(screen.isFinishing() && house.isFinishing());
    }

    @Test
    public void cloudBox20NeedsItsChannel() throws Exception {
        // A cloud box with isLightBox 0 is added; picking index 2 in the version dialog sends
        // style 2 and makes a channel number required.
        Activity screen = start(AddCloudBoxActivity.class, new Intent().putExtra("isLightBox", "0").putExtra("addType", "0"));
        ((EditText) screen.findViewById(R.id.et_door_device_name)).setText("西门云盒");
        ((EditText) screen.findViewById(R.id.et_door_device_code)).setText("YH000009");
        click(screen, R.id.layout_style);
        ListView versions = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        versions.performItemClick(versions.getAdapter().getView(2, null, versions), 2, 2);
        click(screen, R.id.btn_submit);
        assertEquals("请填写通道编号", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.layout_channel);
        ListView channels = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The channel dialog's entry at index 1 is sent as chanNo 2.
        channels.performItemClick(channels.getAdapter().getView(1, null, channels), 1, 1);
        click(screen, R.id.btn_submit);
        waitFor(screen::isFinishing);
        ManageServer.Request request = sent("/aboapi/vDoor/addYH");
        assertEquals("YH000009", request.params.get("serial"));
        assertEquals("2", request.params.get("style"));
        assertEquals("2", request.params.get("chanNo"));
    }

    /**
     * The cloud-box device shared by several tests; variants are made by editing this string, for
     * example by removing isLightBox.
     */
    private static final String YH = "{id:'d2',name:'北门云盒',serial:'SN0002',doorType:'1',type:'1',style:'1',isLightBox:'0',"
            + "openType:'1',signalInt:'1',address:'北门口',longitude:'120.1',latitude:'30.2',villageId:'v9',macAddress:'AA:BB'}";
    /**
     * Filled by onDoors: per the assertions, index 0 holds the comma-joined door ids and index 1
     * the names.
     */
    private String[] doors;
    /**
     * Collects every HouseEvent received while registered, in arrival order.
     */
    private final List<HouseListBean> houses = new ArrayList<>();

    /**
     * EventBus delivers by parameter type, so any String[] posted while this test is registered
     * lands here, and the last one wins.
     */
    @Subscribe
    public void onDoors(String[] picked) {
        doors = picked;
    }

    @Subscribe
    public void onHouse(HouseEvent event) {
        houses.add(event.getHouse());
    }
}
