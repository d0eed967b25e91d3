/*
 * Drives the house-management screens against a ManageServer started at the app's manageApiUrl.
 * Each test checks both what a screen sends and which screen it opens next. Each test builds one
 * activity with Robolectric and taps views through ScreenTests.click. It then waits with waitFor
 * until the asynchronous reply has been applied, and reads the recorded request for a path through
 * server.last. The before-method starts the server, calls forgetLastTaps and stores village id 12,
 * which the building request is expected to carry. The after-method stops the server.
 */
package com.calnovia.manage.house;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.app.AppConfig;
import com.calnovia.manage._comm.entity.bean.VillageHouseLabelBean;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.house.activity.AddHouseActivity;
import com.calnovia.manage.house.activity.ChooseHouseTypeActivity;
import com.calnovia.manage.house.activity.HouseListActivity;
import com.calnovia.manage.house.activity.HouseManageActivity;
import com.calnovia.manage.house.activity.HouseTagActivity;
import com.calnovia.manage.house.activity.IssueTaskActivity;
import com.calnovia.manage.house.activity.NewHouseListActivity;
import com.calnovia.manage.house.activity.NewHouseManageActivity;
import com.calnovia.manage.house.activity.UnitManageActivity;
import com.calnovia.manage.standin.ManageServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

import java.util.List;

/** Buildings, units, adding houses, a house's type and tags, giving a task. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HouseFormsTest {
    /**
     * A new server per test; the requests it records are what the assertions read, and its replies
     * supply the ids such as B2, U1 and U7.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        // Resets ScreenTests' record of earlier taps before this test clicks anything.
        forgetLastTaps();
        // buildingOpensItsUnits expects this value back as the villageId parameter of getBuilding.
        AppPrefs.setVillageId("12");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks the row at the position and returns the screen it opened. */
    private static Intent openRow(Activity screen, RecyclerView list, int position) throws Exception {
        // Rows arrive only after the server answers, so wait until the adapter has a row at
        // position; position 1 needs at least two rows.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        // Running pending main-looper work lets the RecyclerView lay out the new rows; before
        // that, findViewHolderForAdapterPosition can return null for a row the adapter already
        // counts.
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewHolderForAdapterPosition(position).itemView);
        // Gives null if the tap started no activity; Robolectric hands each started intent out
        // once, so a second call returns the next one.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void buildingOpensItsUnits() throws Exception {
        Activity screen = Robolectric.buildActivity(HouseManageActivity.class, new Intent()).setup().get();
        // Row 1 is the second building in the reply; its id B2 must travel to the unit screen as
        // the buildingId extra.
        Intent next = openRow(screen, screen.findViewById(R.id.recycleView), 1);
        assertEquals("12", server.last("/managerClient/village/getBuilding").params.get("villageId"));
        assertEquals(UnitManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B2", next.getStringExtra("buildingId"));

        // The add button in the title bar must be shown and laid out with a height, not only
        // present in the layout, before the tap counts.
        View add = screen.findViewById(R.id.layoutRight);
        assertTrue(add.isShown() && add.getHeight() > 0);
        click(add);
        assertEquals(AddHouseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unitOpensItsHouses() throws Exception {
        // The unit screen takes its building from the buildingId extra and sends the same value as
        // the buildingId parameter of getUnit.
        Activity screen = Robolectric.buildActivity(UnitManageActivity.class,
                new Intent().putExtra("buildingId", "B2")).setup().get();
        Intent next = openRow(screen, screen.findViewById(R.id.recycle_view), 0);
        assertEquals("B2", server.last("/managerClient/village/getUnit").params.get("buildingId"));
        assertEquals(HouseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U1", next.getStringExtra("unitId"));
    }

    @Test
    public void villageHousesShowCountsAndOpenAUnit() throws Exception {
        // One screen load fetches the unit list, the village counts and the house labels; by the
        // time row 0 can be tapped, the counts and labels are checked too.
        Activity screen = Robolectric.buildActivity(NewHouseManageActivity.class, new Intent()).setup().get();
        Intent next = openRow(screen, screen.findViewById(R.id.recycle_view), 0);
        // The counts are shown with their labels, 48 houses and 30 registered people, straight
        // from the reply.
        assertEquals("房屋数：48间", ((TextView) screen.findViewById(R.id.tv_house_num)).getText().toString());
        assertEquals("注册人数：30人", ((TextView) screen.findViewById(R.id.tv_user_num)).getText().toString());
        // The screen stores the village's house labels in AppPrefs; the filter test below relies
        // on this list holding two entries.
        assertEquals(2, AppPrefs.getVillageHouseLabels().size());
        assertEquals(NewHouseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U7", next.getStringExtra("unitId"));
    }

    @Test
    public void labelFilterOpensThatLabelsHouses() throws Exception {
        Activity screen = Robolectric.buildActivity(NewHouseManageActivity.class, new Intent()).setup().get();
        // The filter menu is tapped only after both the unit request and the two stored labels
        // have arrived, so the menu it opens is complete.
        waitFor(() -> server.last("/aboapi/bhouse/getHUnit") != null && AppPrefs.getVillageHouseLabels().size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        click(screen.findViewById(R.id.right_text));
        // The popup's content view may wrap the ListView in layouts, so the loop below walks down
        // first children until it reaches it.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(list instanceof ListView)) list = ((ViewGroup) list).getChildAt(0);
        ((ListView) list).performItemClick(null, 3, 3);

        // Menu position 3 is expected to open the label list for 出租, passed by name in the
        // labelType extra.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewHouseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("出租", next.getStringExtra("labelType"));
    }

    @Test
    public void housesAreAddedToTheBuilding() throws Exception {
        // AppConfig.houseDetail is static state the add screen reads for its address line: village
        // name then building name, 湖畔花园 + 3栋 = 湖畔花园3栋.
        AppConfig.houseDetail.setVillageName("湖畔花园");
        AppConfig.houseDetail.setBuildingName("3栋");
        Activity screen = Robolectric.buildActivity(AddHouseActivity.class, new Intent()).setup().get();
        assertEquals("湖畔花园3栋", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) screen.findViewById(R.id.edit_building)).setText("3");
        ((EditText) screen.findViewById(R.id.edit_unit)).setText("2");
        ((EditText) screen.findViewById(R.id.edit_floor)).setText("6");
        ((EditText) screen.findViewById(R.id.edit_house)).setText("1");
        // The house field holds 1; the minus tap is refused with the out-of-range toast and leaves
        // 1, so the plus tap below makes it 2.
        click(screen.findViewById(R.id.tv_sub_house));
        assertEquals("超出数值范围", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.tv_add_house));
        click(screen.findViewById(R.id.btn_submit));

        // The submit is sent in the background and the screen finishes only after the reply, so
        // the recorded request is read after this wait.
        waitFor(screen::isFinishing);
        ManageServer.Request sent = server.last("/aboapi/bhouse/addHHouse");
        // Unit and floor go out as typed, while houseNum is 2 from the plus tap, not the 1 typed
        // into the field.
        assertEquals("2", sent.params.get("unitName"));
        assertEquals("6", sent.params.get("floorNum"));
        assertEquals("2", sent.params.get("houseNum"));
        assertEquals("新增房屋成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * 99999999999 is larger than the 32-bit int maximum 2147483647; the screen must refuse it with
     * the out-of-range toast.
     */
    @Test
    public void aFloorCountTooLargeIsRefusedWithAToast() throws Exception {
        Activity screen = Robolectric.buildActivity(AddHouseActivity.class, new Intent()).setup().get();
        ((EditText) screen.findViewById(R.id.edit_building)).setText("3");
        ((EditText) screen.findViewById(R.id.edit_unit)).setText("2");
        ((EditText) screen.findViewById(R.id.edit_floor)).setText("99999999999");
        ((EditText) screen.findViewById(R.id.edit_house)).setText("2");
        click(screen.findViewById(R.id.btn_submit));

        assertEquals("超出数值范围", ShadowToast.getTextOfLatestToast());
        // server.last gives null for a path never requested, showing the check stopped the submit
        // before any request left.
        assertEquals(null, server.last("/aboapi/bhouse/addHHouse"));
    }

    @Test
    public void houseTypeIsSaved() throws Exception {
        // houseId and houseLabel come in as extras; the label passes through to the save
        // unchanged.
        Activity screen = Robolectric.buildActivity(ChooseHouseTypeActivity.class,
                new Intent().putExtra("houseId", "H1").putExtra("houseLabel", "出租")).setup().get();
        ((RadioButton) screen.findViewById(R.id.rb_r1)).setChecked(true);
        click(screen.findViewById(R.id.btn_save));

        waitFor(screen::isFinishing);
        ManageServer.Request sent = server.last("/aboapi/bhouse/updateHHouse");
        assertEquals("H1", sent.params.get("id"));
        assertEquals("出租", sent.params.get("label"));
        // Checking rb_r1 is sent as houseType 3.
        assertEquals("3", sent.params.get("houseType"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newTagIsAddedChosenAndSaved() throws Exception {
        Activity screen = Robolectric.buildActivity(HouseTagActivity.class,
                new Intent().putExtra("houseId", "H1").putExtra("houseLabel", "出租")).setup().get();
        // Adding a tag goes through a dialog: text in et_content, then bt_right to confirm.
        click(screen.findViewById(R.id.tvAddTag));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("自住");
        click(dialog.findViewById(R.id.bt_right));
        View all = screen.findViewById(R.id.layoutAllTag);
        // The new tag appears among all tags only after the save request is answered, so wait for
        // its text rather than reading it at once.
        waitFor(() -> findText(all, "自住") != null);
        assertEquals("自住", server.last("/aboapi/bhouse/saveOrDelLabel").params.get("labelName"));
        // The save request names the tag and uses type 1.
        assertEquals("1", server.last("/aboapi/bhouse/saveOrDelLabel").params.get("type"));

        // Tapping a tag in the full list copies it into the selected row.
        click(findText(all, "自住"));
        assertNotNull(findText(screen.findViewById(R.id.layoutSelectTag), "自住"));
        click(screen.findViewById(R.id.btnFunction));
        waitFor(screen::isFinishing);
        // Saving joins the house's existing label and the chosen tag with a comma: 出租 + 自住 =
        // 出租,自住.
        assertEquals("出租,自住", server.last("/aboapi/bhouse/updateHHouse").params.get("label"));
    }

    @Test
    public void villageTagIsDeleted() throws Exception {
        // Seeds two village labels so the deletion shows as the stored count falling from 2 to 1.
        AppPrefs.setVillageHouseLabels(labels("[{\"id\":\"L1\",\"name\":\"出租\"},{\"id\":\"L2\",\"name\":\"空置\"}]"));
        Activity screen = Robolectric.buildActivity(HouseTagActivity.class,
                new Intent().putExtra("houseId", "H1").putExtra("houseLabel", "空置")).setup().get();
        // This tap puts the tag list into delete mode; each tag's viewDelete control is reached
        // through the parent of its text view.
        click(screen.findViewById(R.id.tvDeleteTag));
        View tag = findText(screen.findViewById(R.id.layoutAllTag), "空置");
        click(((View) tag.getParent()).findViewById(R.id.viewDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));

        // Deleting 空置 sends its id L2, leaves one stored label and also removes it from the
        // house's selected tags.
        waitFor(() -> AppPrefs.getVillageHouseLabels().size() == 1);
        assertEquals("L2", server.last("/aboapi/bhouse/saveOrDelLabel").params.get("id"));
        assertEquals(null, findText(screen.findViewById(R.id.layoutSelectTag), "空置"));
    }

    private static List<VillageHouseLabelBean> labels(String json) {
        // The anonymous TypeToken keeps the generic list type, so Gson builds
        // VillageHouseLabelBean elements rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<VillageHouseLabelBean>>() {}.getType());
    }

    @Test
    public void tagOtherThanChineseIsRefused() {
        Activity screen = Robolectric.buildActivity(HouseTagActivity.class,
                new Intent().putExtra("houseId", "H1")).setup().get();
        click(screen.findViewById(R.id.tvAddTag));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("rent");
        click(dialog.findViewById(R.id.bt_right));
        // The toast asks for Chinese; it is read right after the tap with no wait, so the check
        // runs before any request.
        assertEquals("请输入中文", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskIsGivenToTheChosenUser() throws Exception {
        // One stored label means the task type list has a single item, and item 0, 空置, is sent as
        // eventName.
        AppPrefs.setVillageHouseLabels(labels("[{\"id\":\"L2\",\"name\":\"空置\"}]"));
        Activity screen = Robolectric.buildActivity(IssueTaskActivity.class,
                new Intent().putExtra("houseId", "H1")).setup().get();
        // Rows are tapped only once the user list has been requested and the loading dialog has
        // closed.
        waitFor(() -> server.last("/sysFault/getDistUser") != null && !ShadowDialog.getLatestDialog().isShowing());
        for (int row : new int[]{R.id.layout_task_type, R.id.layout_task_user, R.id.layout_end_time}) {
            // A non-zero height shows each row is laid out and visible before it is tapped.
            assertTrue(screen.findViewById(row).getHeight() > 0);
        }
        click(screen.findViewById(R.id.layout_task_type));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        click(screen.findViewById(R.id.layout_task_user));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // The user row shows the name with the role in brackets; the id behind it, S1, is what
        // goes out as sysUserId.
        assertEquals("张民警(民警)", ((TextView) screen.findViewById(R.id.tv_task_user)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_issue_detail)).setText("请上门核实");
        click(screen.findViewById(R.id.btn_submit_2));

        waitFor(screen::isFinishing);
        ManageServer.Request sent = server.last("/sysFault/distTask");
        assertEquals("H1", sent.params.get("houseId"));
        assertEquals("S1", sent.params.get("sysUserId"));
        assertEquals("空置", sent.params.get("eventName"));
        assertEquals("请上门核实", sent.params.get("reason"));
        // No end time is picked, so the value the screen shows by default must be the one sent as
        // expiredTime.
        assertEquals(((TextView) screen.findViewById(R.id.tv_end_time)).getText().toString(), sent.params.get("expiredTime"));
        assertEquals("任务下发成功", ShadowToast.getTextOfLatestToast());
    }
}
