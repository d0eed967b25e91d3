/*
 * Fills and saves each house-warning form against a ManageServer started per test, and checks the
 * fields each form sends. setUp stores the user id, name and types that the forms send with their
 * requests. The photo step runs the gallery flow and hands a picture back to the screen, and
 * choose picks a result from a field's popup. saved taps save, waits for the screen to close, and
 * checks that an uploadImg request was sent before returning the form's own request. A processId
 * of P1 appears in each form request that had a photo and is missing after the photo is removed.
 * Two further tests check that a form refuses to save with a required value missing.
 */
package com.calnovia.manage.housewarning;

import static com.calnovia.manage.ScreenTests.handPicture;
import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.bean.HwEventDetailBean;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.housewarning.activity.HwAddCheckResultActivity;
import com.calnovia.manage.housewarning.activity.HwAddHouseEventActivity;
import com.calnovia.manage.housewarning.activity.HwAddNoteActivity;
import com.calnovia.manage.housewarning.activity.HwAddTroubleShootResultActivity;
import com.calnovia.manage.housewarning.activity.TaskHandleResultActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The house-warning forms: a house event, a note, a troubleshooting result (new and edited), a check result, a task's handling. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WarningFormsTest {
    /**
     * A new server is started in each setUp and stopped in tearDown.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        AppPrefs.setUserId("7");
        // The stored name is sent as name with new house events and check results.
        AppPrefs.setSysUserName("物业小王");
        AppPrefs.setSysUserType("1");
        AppPrefs.setUserType("g");
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the text directly, with no key events, which is enough for the forms that read the
     * field on save.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the add-photo tile (the last in its row) and hands back a picked photo as the gallery does. */
    static void photo(Activity screen, int row) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the gallery drops taps in its first moments
        // The add tile is the only child at first; after one photo is picked the row holds the
        // photo and the tile, which gives the count of 2.
        ViewGroup photos = screen.findViewById(row);
        click(photos.getChildAt(photos.getChildCount() - 1));
        handPicture(screen, "event.jpg", 8, 8);
        assertEquals(2, photos.getChildCount());
    }

    /** Opens the result popup of the field and picks the row at the position (0 正常, 1 异常, 2 待观察). */
    static void choose(Activity screen, int field, int position) {
        // The popup's content view is walked down through first children until its ListView is
        // found; the picked position becomes the detail value sent.
        click(screen.findViewById(field));
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(list instanceof ListView)) list = ((ViewGroup) list).getChildAt(0);
        ((ListView) list).performItemClick(null, position, position);
    }

    /** Saves, waits for the screen to close and checks the photo went up first. */
    private ManageServer.Request saved(Activity screen, int save, String path) throws Exception {
        click(screen.findViewById(save));
        waitFor(screen::isFinishing);
        // Checked only after the screen has closed, so these reads see the upload made during this
        // save.
        assertEquals("(file)", server.last("/sysFault/uploadImg").params.get("photoSrc"));
        assertEquals("7", server.last("/sysFault/uploadImg").params.get("sysUserId"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Returns the latest request on the form's path, or null if none was sent.
        return server.last(path);
    }

    @Test
    public void houseEventIsAddedWithItsPhoto() throws Exception {
        Activity screen = Robolectric.buildActivity(HwAddHouseEventActivity.class, new Intent().putExtra("houseId", "H1")).setup().get();
        type(screen, R.id.tv_event_name, "楼道堆放杂物");
        type(screen, R.id.et_note_content, "三楼楼道堆满纸箱");
        photo(screen, R.id.layout_id_img);

        ManageServer.Request sent = saved(screen, R.id.btn_save, "/sysFault/addFault");
        assertEquals("楼道堆放杂物", sent.params.get("eventName"));
        assertEquals("三楼楼道堆满纸箱", sent.params.get("eventReason"));
        assertEquals("H1", sent.params.get("houseId"));
        // P1 is tied to the picked photo: the test that removes the photo before saving again
        // sends no processId.
        assertEquals("P1", sent.params.get("processId"));
        assertEquals("物业小王", sent.params.get("name"));
    }

    @Test
    public void houseEventSavedAgainWithoutItsRemovedPhotoSendsNoPhoto() throws Exception {
        // From here addFault is refused, so the screen stays open for a second save.
        server.fail("/sysFault/addFault", "500", "保存失败");
        Activity screen = Robolectric.buildActivity(HwAddHouseEventActivity.class, new Intent().putExtra("houseId", "H1")).setup().get();
        type(screen, R.id.tv_event_name, "楼道堆放杂物");
        type(screen, R.id.et_note_content, "三楼楼道堆满纸箱");
        photo(screen, R.id.layout_id_img);
        click(screen.findViewById(R.id.btn_save));
        waitFor(() -> server.last("/sysFault/addFault") != null);
        // The first save still carries the photo's processId.
        assertEquals("P1", server.last("/sysFault/addFault").params.get("processId"));

        ViewGroup photos = screen.findViewById(R.id.layout_id_img);
        // Deletes the picked photo, the first child of the row, before saving again.
        click(photos.getChildAt(0).findViewById(R.id.iv_complain_del));
        click(screen.findViewById(R.id.btn_save));
        // Waits until exactly two addFault requests are recorded, so the last one is the second
        // save's.
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/sysFault/addFault")).count() == 2);
        assertNull(server.last("/sysFault/addFault").params.get("processId"));
    }

    @Test
    public void houseEventNeedsItsName() {
        Activity screen = Robolectric.buildActivity(HwAddHouseEventActivity.class, new Intent().putExtra("houseId", "H1")).setup().get();
        type(screen, R.id.et_note_content, "三楼楼道堆满纸箱");
        click(screen.findViewById(R.id.btn_save));
        // The name check runs on the tap itself, so the toast is there at once with no wait.
        assertEquals("请填写事件名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noteIsAddedToTheEventWithItsResult() throws Exception {
        Activity screen = Robolectric.buildActivity(HwAddNoteActivity.class, new Intent().putExtra("eventName", "长期无人开门")
                .putExtra("sysFaultId", "EV1").putExtra("houseId", "H1")).setup().get();
        assertEquals("长期无人开门", ((TextView) screen.findViewById(R.id.tv_event_name)).getText().toString());
        // Position 2 shows the waiting-to-observe label and is sent as detail 2.
        choose(screen, R.id.tv_event_result, 2);
        assertEquals("待观察", ((TextView) screen.findViewById(R.id.tv_event_result)).getText().toString());
        type(screen, R.id.et_note_content, "电话联系上住户，外出旅游");
        photo(screen, R.id.layout_id_img);

        ManageServer.Request sent = saved(screen, R.id.btn_save, "/sysFault/addRemark");
        // The sysFaultId extra is sent as the note's id, and the event name and house id are
        // passed through as they were given.
        assertEquals("EV1", sent.params.get("id"));
        assertEquals("长期无人开门", sent.params.get("eventName"));
        assertEquals("2", sent.params.get("detail"));
        assertEquals("电话联系上住户，外出旅游", sent.params.get("eventReason"));
        assertEquals("P1", sent.params.get("processId"));
        assertEquals("H1", sent.params.get("houseId"));
    }

    @Test
    public void troubleshootResultIsAdded() throws Exception {
        Activity screen = Robolectric.buildActivity(HwAddTroubleShootResultActivity.class, new Intent().putExtra("id", "F1")
                .putExtra("eventName", "长期无人开门")).setup().get();
        // Picking position 1 sends detail 1; the troubleshooting form sends status 2.
        choose(screen, R.id.tvTroubleShootResult, 1);
        type(screen, R.id.etNoteContent, "门锁损坏");
        photo(screen, R.id.layoutIdImg);

        ManageServer.Request sent = saved(screen, R.id.btnSave, "/sysFault/updateEvent");
        assertEquals("F1", sent.params.get("id"));
        assertEquals("2", sent.params.get("status"));
        assertEquals("1", sent.params.get("detail"));
        assertEquals("门锁损坏", sent.params.get("reason"));
        assertEquals("P1", sent.params.get("processId"));
    }

    @Test
    public void editedTroubleshootResultDropsARemovedPhoto() throws Exception {
        // Gson reads this string leniently, so unquoted names and single-quoted values parse; the
        // bean holds an existing result with one image, I1, under process P0.
        HwEventDetailBean bean = new Gson().fromJson("{id:'D1',resultType:'1',resultText:'异常',noteContent:'门锁损坏',imgIds:'P0',"
                + "imgList:[{id:'I1',url:'http://127.0.0.1/none.jpg'}]}", HwEventDetailBean.class);
        // Passing the bean as CommBean puts the form into edit mode, with its title and result
        // taken from the bean.
        Activity screen = Robolectric.buildActivity(HwAddTroubleShootResultActivity.class, new Intent().putExtra("CommBean", bean)
                .putExtra("eventName", "长期无人开门")).setup().get();
        assertEquals("编辑排查结果", ((TextView) screen.findViewById(R.id.tvHwTitle)).getText().toString());
        assertEquals("异常", ((TextView) screen.findViewById(R.id.tvTroubleShootResult)).getText().toString());
        ViewGroup photos = screen.findViewById(R.id.layoutIdImg);
        // Removing the existing image records its id for deletion; the save that follows picks no
        // new photo.
        click(photos.getChildAt(0).findViewById(R.id.remove_image));
        type(screen, R.id.etNoteContent, "门锁已换新");
        click(screen.findViewById(R.id.btnSave));

        waitFor(screen::isFinishing);
        // The upload step sends the removed image's id as delIds and reuses the bean's imgIds, P0,
        // as processId.
        assertEquals("I1", server.last("/sysFault/uploadImg").params.get("delIds"));
        assertEquals("P0", server.last("/sysFault/uploadImg").params.get("processId"));
        // An edit is saved through updateDetail with the bean's own id and its resultType as
        // detail, and not through updateEvent.
        ManageServer.Request sent = server.last("/sysFault/updateDetail");
        assertEquals("D1", sent.params.get("id"));
        assertEquals("1", sent.params.get("detail"));
        assertEquals("门锁已换新", sent.params.get("reason"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkResultIsAddedWithItsPhoto() throws Exception {
        Activity screen = Robolectric.buildActivity(HwAddCheckResultActivity.class, new Intent().putExtra("eventName", "长期无人开门")
                .putExtra("id", "F1")).setup().get();
        choose(screen, R.id.tv_event_result, 1);
        type(screen, R.id.et_note_content, "住户已搬离");
        photo(screen, R.id.layout_idImg);

        ManageServer.Request sent = saved(screen, R.id.btn_save, "/sysFault/updateEvent");
        assertEquals("F1", sent.params.get("id"));
        // Check results and task handling are both sent with status 6, and the check result also
        // carries the stored user's name and id.
        assertEquals("6", sent.params.get("status"));
        assertEquals("1", sent.params.get("detail"));
        assertEquals("住户已搬离", sent.params.get("reason"));
        assertEquals("P1", sent.params.get("processId"));
        assertEquals("物业小王", sent.params.get("name"));
        assertEquals("7", sent.params.get("sysUserId"));
    }

    @Test
    public void taskHandlingIsRecordedWithPhotos() throws Exception {
        Activity screen = Robolectric.buildActivity(TaskHandleResultActivity.class, new Intent().putExtra("eventName", "可疑人员出入")
                .putExtra("id", "T1")).setup().get();
        assertEquals("可疑人员出入", ((TextView) screen.findViewById(R.id.tv_task_name)).getText().toString());
        choose(screen, R.id.tv_handle_result, 0);
        type(screen, R.id.et_handle_content, "上门核实为租户亲属");
        photo(screen, R.id.layout_id_img);

        ManageServer.Request sent = saved(screen, R.id.btn_save, "/sysFault/updateEvent");
        assertEquals("T1", sent.params.get("id"));
        assertEquals("6", sent.params.get("status"));
        // Position 0 of the popup is sent as detail 0.
        assertEquals("0", sent.params.get("detail"));
        assertEquals("上门核实为租户亲属", sent.params.get("reason"));
        assertEquals("P1", sent.params.get("processId"));
    }

    @Test
    public void taskHandlingNeedsAResult() {
        Activity screen = Robolectric.buildActivity(TaskHandleResultActivity.class, new Intent().putExtra("eventName", "可疑人员出入")
                .putExtra("id", "T1")).setup().get();
        type(screen, R.id.et_handle_content, "上门核实为租户亲属");
        click(screen.findViewById(R.id.btn_save));
        // Without a picked result, saving shows this toast at once and sends nothing.
        assertEquals("请选择审核结果", ShadowToast.getTextOfLatestToast());
    }
}
