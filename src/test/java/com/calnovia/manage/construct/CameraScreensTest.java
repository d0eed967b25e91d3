/*
 * Drives the camera (bolt) screens, the monitor form and snap linkage under Robolectric, with a
 * ManageServer on the app's manageApiUrl recording each request the screens send. Most taps go
 * through tap, which idles the main looper before and after the click. To follow one screen to the
 * next, a test reads the Intent it started from its shadow and builds that activity, as the
 * detail-to-edit test does. server.last(path) gives the latest request to a path, and the
 * assertions read its params.
 */
package com.calnovia.manage.construct;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.construct.activity.AddBoltActivity;
import com.calnovia.manage.construct.activity.AddMonitorActivity;
import com.calnovia.manage.construct.activity.BoltDetailActivity;
import com.calnovia.manage.construct.activity.BoltEditActivity;
import com.calnovia.manage.construct.activity.BoltManageActivity;
import com.calnovia.manage.construct.activity.SnapLinkageActivity;
import com.calnovia.manage.standin.ManageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CameraScreensTest {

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

    /** A tap after the screens' fast-click window has passed. */
    private static void tap(View view) {
        // The two seconds move the looper's clock before the click; the idle after it runs
        // whatever the click posted, such as toasts or sent requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds an explicit Intent for the screen from the application context; tests add their
     * extras to it.
     */
    private static Intent start(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void boltListShowsCountsByTypeAndOpensADetail() throws Exception {
        Activity manage = Robolectric.buildActivity(BoltManageActivity.class, start(BoltManageActivity.class)).setup().get();
        ViewGroup tabs = manage.findViewById(R.id.indicator_bar);
        // The three tabs appear once the counts load. Each tab's text is the type name, a newline
        // and its count, so 全部\n2 means two cameras in all.
        waitFor(() -> tabs.getChildCount() == 3);
        assertEquals("全部\n2", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("车辆枪机\n1", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Takes the first recycleView found under the view pager.
        RecyclerView rv = ((ViewGroup) manage.findViewById(R.id.viewpager)).findViewById(R.id.recycleView);
        // The two cameras are in the list, and it shows them (the first, at least, on this small screen).
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() > 0);
        // The latest list request carries type 1.
        assertEquals("1", server.last("/aboapi/vdFace/getDoorFaceList").params.get("type"));
        tap(rv.getChildAt(0).findViewById(R.id.layout_content));
        // The row tap starts BoltDetailActivity with id 301 as an extra; the shadow hands back
        // that Intent without launching it.
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(BoltDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("id"));
    }

    @Test
    public void boltDetailShowsTheCameraAndItsEditSaves() throws Exception {
        Activity detail = Robolectric.buildActivity(BoltDetailActivity.class, start(BoltDetailActivity.class).putExtra("id", "301")).setup().get();
        TextView name = detail.findViewById(R.id.tv_bolt_name);
        // Detail fields fill in after the server replies, and a non-empty name marks that point.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("东门人脸枪机", name.getText().toString());
        assertEquals("海康", ((TextView) detail.findViewById(R.id.tv_bolt_manufacture)).getText().toString());
        assertEquals("120.1,30.2", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("暂无图片", ((TextView) detail.findViewById(R.id.tv_time_two)).getText().toString());
        tap(detail.findViewById(R.id.iv_edit_2));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(BoltEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is built from the exact Intent the detail started, so it gets what the detail
        // put in it; the next check shows the name pre-filled from it.
        Activity editor = Robolectric.buildActivity(BoltEditActivity.class, edit).setup().get();
        assertEquals("东门人脸枪机", ((EditText) editor.findViewById(R.id.et_bolt_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_bolt_name)).setText("东门枪机A");
        // Choosing rb_not_in is what makes direction 1 in the bindDoor request checked below.
        tap(editor.findViewById(R.id.rb_not_in));
        tap(editor.findViewById(R.id.tv_commit));
        waitFor(() -> editor.isFinishing());
        ManageServer.Request sent = server.last("/aboapi/vdFace/bindDoor");
        assertEquals("301", sent.params.get("id"));
        assertEquals("东门枪机A", sent.params.get("address"));
        assertEquals("1", sent.params.get("direction"));
        // doorIds 41 is never entered in the test, so it comes from data the edit screen already
        // held.
        assertEquals("41", sent.params.get("doorIds"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addVehicleBoltSendsItsForm() throws Exception {
        // Opened with type 7, which the addDoorFace request must carry back.
        Activity add = Robolectric.buildActivity(AddBoltActivity.class, start(AddBoltActivity.class).putExtra("type", "7")).setup().get();
        ((EditText) add.findViewById(R.id.et_bolt_name)).setText("南门枪机");
        // The form demands a code: this first submit, with only a name, ends at the 请填写枪机编号 toast.
        tap(add.findViewById(R.id.tv_commit));
        assertEquals("请填写枪机编号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_bolt_code)).setText("HK-9");
        tap(add.findViewById(R.id.tv_commit));
        // The request is sent asynchronously, so the test waits for it, and later waits separately
        // for the success toast.
        waitFor(() -> server.last("/aboapi/vdFace/addDoorFace") != null);
        ManageServer.Request sent = server.last("/aboapi/vdFace/addDoorFace");
        assertEquals("南门枪机", sent.params.get("address"));
        assertEquals("HK-9", sent.params.get("code"));
        assertEquals("7", sent.params.get("type"));
        // direction is 0 here because no direction was chosen on this form.
        assertEquals("0", sent.params.get("direction"));
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addMonitorSendsItsForm() throws Exception {
        // The code extra NVR-7 becomes deviceCode, and the channel typed as 3 goes out as remark.
        Activity add = Robolectric.buildActivity(AddMonitorActivity.class, start(AddMonitorActivity.class).putExtra("code", "NVR-7")).setup().get();
        ((EditText) add.findViewById(R.id.et_monitor_name)).setText("大门监控");
        ((EditText) add.findViewById(R.id.et_channel)).setText("3");
        tap(add.findViewById(R.id.btn_submit));
        // Without an install type the form stops at a toast; choosing rb_village then gives type 1
        // in the addDevice request.
        assertEquals("请选择安装类型", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.rb_village));
        tap(add.findViewById(R.id.btn_submit));
        waitFor(() -> add.isFinishing());
        ManageServer.Request sent = server.last("/aboapi/vdFace/addDevice");
        assertEquals("大门监控", sent.params.get("name"));
        assertEquals("NVR-7", sent.params.get("deviceCode"));
        assertEquals("3", sent.params.get("remark"));
        assertEquals("1", sent.params.get("type"));
    }

    @Test
    public void snapLinkageSavesTheBoundBoltsAndInterval() throws Exception {
        // villageId 12, door id 41 and doorType 1 come in the Intent; the bound cameras load from
        // the server and show by name.
        Intent intent = start(SnapLinkageActivity.class).putExtra("villageId", "12").putExtra("id", "41").putExtra("doorType", "1");
        Activity snap = Robolectric.buildActivity(SnapLinkageActivity.class, intent).setup().get();
        TextView bolts = snap.findViewById(R.id.tv_bolt_name);
        waitFor(() -> bolts.getText().length() > 0);
        assertEquals("东门人脸枪机", bolts.getText().toString());
        EditText interval = snap.findViewById(R.id.linkage_time_difference);
        // 12 is outside the allowed 1 to 10 seconds, so the first submit only shows a toast; 5
        // passes and is sent as timeInterval.
        interval.setText("12");
        tap(snap.findViewById(R.id.btn_submit));
        assertEquals("联动时差必须是1-10秒", ShadowToast.getTextOfLatestToast());
        interval.setText("5");
        tap(snap.findViewById(R.id.btn_submit));
        waitFor(() -> snap.isFinishing());
        ManageServer.Request sent = server.last("/aboapi/vDoor/setDoorFace");
        assertEquals("41", sent.params.get("doorId"));
        // deviceIds 301 is the camera that was already bound when the screen loaded; the test
        // never picks it.
        assertEquals("301", sent.params.get("deviceIds"));
        assertEquals("5", sent.params.get("timeInterval"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
