/*
 * Robolectric tests for the monitor edit, recorder add and edit, and NVR camera-linkage screens.
 * Each test starts its screen with the needed extras and first shows that a blank or missing field
 * stops at a toast. It then fills the field and asserts on the request that server.last returns
 * for the path, and on the toast shown afterwards. tap waits two seconds before every click so the
 * screen accepts it, then idles the looper to run what the click posted.
 */
package com.calnovia.manage.construct;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.bean.MonitorBean;
import com.calnovia.manage.construct.activity.AddVideoActivity;
import com.calnovia.manage.construct.activity.EditMonitorActivity;
import com.calnovia.manage.construct.activity.EditVideoActivity;
import com.calnovia.manage.construct.activity.NVRLinkageActivity;
import com.calnovia.manage.standin.ManageServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Monitors, video recorders and their camera linkage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VideoScreensTest {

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

    private static void tap(View view) {
        // The wait comes before the click, covering both the time since the screen started and the
        // time since the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds an explicit intent for the class; the tests add extras to it and then start the
     * screen with buildActivity.
     */
    private static Intent start(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void editMonitorSendsNameAndOpenStatus() throws Exception {
        MonitorBean monitor = new Gson().fromJson("{\"id\":\"61\",\"name\":\"1号楼摄像头\",\"openStatus\":\"1\"}", MonitorBean.class);
        Activity edit = Robolectric.buildActivity(EditMonitorActivity.class, start(EditMonitorActivity.class).putExtra("commBean", monitor)).setup().get();
        EditText name = edit.findViewById(R.id.tv_monitor_name);
        assertEquals("1号楼摄像头", name.getText().toString());
        ToggleButton open = edit.findViewById(R.id.tb_open_status);
        // openStatus 1 in the bean shows as the toggle turned on.
        assertTrue(open.isChecked());
        // A single space is treated as no name, so the name is trimmed before the empty check.
        name.setText(" ");
        tap(edit.findViewById(R.id.btn_submit));
        assertEquals("请输入监控名称", ShadowToast.getTextOfLatestToast());
        name.setText("北门监控");
        tap(open);
        tap(edit.findViewById(R.id.btn_submit));
        waitFor(edit::isFinishing);
        ManageServer.Request sent = server.last("/aboapi/vdFace/updateDevice");
        assertEquals("61", sent.params.get("id"));
        // Turning the toggle off is sent as isLook 0.
        assertEquals("0", sent.params.get("isLook"));
        assertEquals("北门监控", sent.params.get("name"));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addVideoSendsTheRecorderCode() throws Exception {
        Activity add = Robolectric.buildActivity(AddVideoActivity.class, start(AddVideoActivity.class)).setup().get();
        assertTrue(((TextView) add.findViewById(R.id.tv_village)).getText().toString().startsWith("当前小区："));
        tap(add.findViewById(R.id.btn_submit));
        assertEquals("请输入录像机编码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_video_code)).setText(" NVR-8 ");
        tap(add.findViewById(R.id.btn_submit));
        waitFor(add::isFinishing);
        // The spaces typed around the code are trimmed, so NVR-8 is sent.
        assertEquals("NVR-8", server.last("/aboapi/vdFace/addNvr").params.get("deviceCode"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editVideoSendsTheNewCode() throws Exception {
        // The recorder arrives as plain id and code extras rather than as a bean, and the code
        // field starts filled in from them.
        Intent intent = start(EditVideoActivity.class).putExtra("id", "81").putExtra("code", "NVR-1");
        Activity edit = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        EditText code = edit.findViewById(R.id.et_video_code);
        assertEquals("NVR-1", code.getText().toString());
        code.setText("NVR-2");
        tap(edit.findViewById(R.id.btn_submit));
        waitFor(edit::isFinishing);
        ManageServer.Request sent = server.last("/aboapi/vdFace/updateNvr");
        assertEquals("81", sent.params.get("id"));
        assertEquals("NVR-2", sent.params.get("deviceCode"));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nvrLinkageShowsItsSettingsAndSavesAddedCamera() throws Exception {
        Activity linkage = Robolectric.buildActivity(NVRLinkageActivity.class, start(NVRLinkageActivity.class).putExtra("id", "71")).setup().get();
        TextView cameras = linkage.findViewById(R.id.tv_camera_name);
        // The linkage settings load for id 71; the camera names, a screenshot count of 3 and the
        // snapshot radio all come from that answer.
        waitFor(() -> cameras.getText().length() > 0);
        assertEquals("1号楼摄像头", cameras.getText().toString());
        assertEquals("3", ((EditText) linkage.findViewById(R.id.screenshot_count)).getText().toString());
        assertTrue(((RadioButton) linkage.findViewById(R.id.rb_snapshot)).isChecked());
        tap(linkage.findViewById(R.id.fl_camera));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recycleView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycleView);
        // The dialog's RecyclerView is measured and laid out by hand so that view holders exist;
        // position 1, the second camera, is then ticked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_content));
        tap(dialog.findViewById(R.id.bt_right));
        // Confirming joins the camera names with commas, keeping the one already linked first.
        assertEquals("1号楼摄像头,2号楼摄像头", cameras.getText().toString());
        tap(linkage.findViewById(R.id.rb_all));
        tap(linkage.findViewById(R.id.btn_save));
        // Choosing rb_all makes a video duration required, so saving stops at a toast until 15 is
        // entered.
        assertEquals("请输入录像时长", ShadowToast.getTextOfLatestToast());
        ((EditText) linkage.findViewById(R.id.video_duration)).setText("15");
        tap(linkage.findViewById(R.id.btn_save));
        waitFor(linkage::isFinishing);
        ManageServer.Request sent = server.last("/aboapi/bCons/setLinkage");
        assertEquals("71", sent.params.get("id"));
        // The rb_all choice is sent as style 3, and both cameras go out as ids 61 and 62.
        assertEquals("3", sent.params.get("style"));
        assertEquals("61,62", sent.params.get("deviceIds"));
        assertEquals("15", sent.params.get("videoDura"));
        assertEquals("编辑摄像头联动成功", ShadowToast.getTextOfLatestToast());
    }
}
