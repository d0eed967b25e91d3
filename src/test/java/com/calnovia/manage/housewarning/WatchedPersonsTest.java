/*
 * Checks the watched-person screens: the list split into class tabs, one person's detail with its
 * push switches, adding someone from another area with a cropped face photo, and adding a resident
 * chosen by building and then user. Tests build each activity with the extras the previous screen
 * would pass, find rows by their visible text through rowPart, and read back the requests recorded
 * by a local ManageServer. setUp stores village 12, user 7 and user type g. Both setUp and
 * tearDown clear the remembered tap.
 */
package com.calnovia.manage.housewarning;

import static com.calnovia.manage.ScreenTests.handPicture;
import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.findText;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.bean.DeploymentPersonnelBean;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage.housewarning.activity.AddNonLocalAreaDpActivity;
import com.calnovia.manage.housewarning.activity.ChooseBuildingUserActivity;
import com.calnovia.manage.housewarning.activity.ChooseDpTypeActivity;
import com.calnovia.manage.housewarning.activity.DeploymentPersonnelDetailActivity;
import com.calnovia.manage.housewarning.activity.DeploymentPersonnelManageActivity;
import com.calnovia.manage.housewarning.activity.DpChooseBuildingActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Persons under watch: the list by class, one person, adding one from this village or another. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WatchedPersonsTest {
    /**
     * One server per test. last(path) gives the newest request to that path.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
        AppPrefs.setVillageId("12");
        // Stored alongside the village id. The list checks here look only at the villageId and
        // type params.
        AppPrefs.setUserId("7");
        AppPrefs.setUserType("g");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // PictureSelector's double-tap guard keeps the last tap's time in a static field, which outlives a test while the clock starts again.
        forgetLastTaps();
    }

    /** The row (its view of the given id) that shows the text. */
    private static View rowPart(Activity screen, String text, int id) throws Exception {
        // Searches the whole window, so the same helper works for the list, the building chooser
        // and the user chooser.
        View root = screen.getWindow().getDecorView();
        waitFor(() -> findText(root, text) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // Climbs from the text view through its parents until one contains a view with the id.
        // findViewById also matches the view itself, so an id on the text view is returned at
        // once. The id must lie on an ancestor of the text.
        View v = findText(root, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    private DeploymentPersonnelManageActivity openList() {
        // The village id goes in as an extra as well as in the prefs, and the list request is
        // expected to send 12.
        return Robolectric.buildActivity(DeploymentPersonnelManageActivity.class,
                new Intent().putExtra("villageId", "12")).setup().get();
    }

    @Test
    public void watchedPersonOpensTheirDetail() throws Exception {
        Activity screen = openList();
        // The first tab asks for type "0". Tapping a row passes the whole bean to the detail
        // screen, where it is read back as a DeploymentPersonnelBean.
        click(rowPart(screen, "5栋2单元302", R.id.layout_content));
        assertEquals("12", server.last("/sysFault/controlUserList").params.get("villageId"));
        assertEquals("0", server.last("/sysFault/controlUserList").params.get("type"));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeploymentPersonnelDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("U5", ((DeploymentPersonnelBean) next.getSerializableExtra("commBean")).getUserId());
    }

    @Test
    public void aSearchOnAClassTabAsksForThatClass() throws Exception {
        Activity screen = openList();
        rowPart(screen, "5栋2单元302", R.id.layout_content);
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> "2".equals(server.last("/sysFault/controlUserList").params.get("type")));

        EditText search = screen.findViewById(R.id.tv_title);
        search.setText("周");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "周".equals(server.last("/sysFault/controlUserList").params.get("searchName")));
        assertEquals("2", server.last("/sysFault/controlUserList").params.get("type"));
    }

    @Test
    public void watchedPersonIsDeleted() throws Exception {
        Activity screen = openList();
        // Deletion sends the follow record's id F1, not the user id U5 that the detail intent
        // carries.
        click(rowPart(screen, "5栋2单元302", R.id.tvDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("F1", server.last("/sysFault/delFollowUser").params.get("id"));
    }

    @Test
    public void detailShowsHowThePersonOpensAndSetsPushes() throws Exception {
        // The bean's flags decide the detail text. With isMobile 1 and isCard 1, both ways of
        // opening show, phone first and the card number in brackets after it.
        DeploymentPersonnelBean bean = new Gson().fromJson("{\"id\":\"F1\",\"userId\":\"U5\",\"name\":\"周小明\",\"identity\":\"户主\",\"mobile\":\"13700000005\","
                + "\"building\":\"5栋2单元302\",\"userType\":\"2\","
                + "\"pushApp\":\"1\",\"pushMsg\":\"0\",\"isCard\":\"1\",\"isMobile\":\"1\",\"cardNo\":\"0012345678\",\"poStreet\":\"湖滨派出所\"}",
                DeploymentPersonnelBean.class);
        Activity screen = Robolectric.buildActivity(DeploymentPersonnelDetailActivity.class,
                new Intent().putExtra("commBean", bean)).setup().get();
        assertEquals("手机开门、门卡开门（0012345678）", ((TextView) screen.findViewById(R.id.tv_dp_open_type)).getText().toString());
        assertEquals("湖滨派出所", ((TextView) screen.findViewById(R.id.tv_police_station_name)).getText().toString());
        // The arrow the code shows is the 更多 row's, not one in the title bar.
        assertEquals(R.id.to_more, ((View) screen.findViewById(R.id.iv_more).getParent()).getId());
        // The bean starts with pushApp 1 and pushMsg 0. Tapping the message toggle sends both
        // flags, with pushMsg now 1.
        click(screen.findViewById(R.id.tb_news_to_msg));

        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        ManageServer.Request sent = server.last("/sysFault/updateSysFollow");
        assertEquals("F1", sent.params.get("id"));
        assertEquals("1", sent.params.get("pushApp"));
        assertEquals("1", sent.params.get("pushMsg"));
    }

    @Test
    public void personFromAnotherAreaIsAddedWithACroppedFace() throws Exception {
        Activity screen = Robolectric.buildActivity(AddNonLocalAreaDpActivity.class, new Intent()).setup().get();
        LinearLayout photos = screen.findViewById(R.id.layout_idImg);
        // idleFor moves the main looper's clock two seconds forward and runs whatever falls due in
        // that span before the first photo slot is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(photos.getChildAt(0));
        handPicture(screen, "face.jpg", 40, 40);
        // The crop screen hands back the picture it was given.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // Request code 6 is the crop request. Returning the crop's own intent as its result hands
        // the screen back the picture it sent out.
        assertEquals(6, crop.requestCode);
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, crop.intent);
        // The photo row ends with two children once the cropped picture is in.
        assertEquals(2, photos.getChildCount());

        ((EditText) screen.findViewById(R.id.et_name)).setText("郑外来");
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("13500000001");
        ((RadioButton) screen.findViewById(R.id.rb_b)).setChecked(true);
        click(screen.findViewById(R.id.btn_confirm));
        waitFor(screen::isFinishing);
        ManageServer.Request sent = server.last("/sysFault/addFollowUser");
        // Saving sends label "2" here, against "1" for a resident chosen by building. Type "2"
        // comes from rb_b, and the image is checked only as a file entry.
        assertEquals("2", sent.params.get("label"));
        assertEquals("郑外来", sent.params.get("name"));
        assertEquals("2", sent.params.get("type"));
        assertEquals("(file)", sent.params.get("image"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPhoneIsRefused() {
        Activity screen = Robolectric.buildActivity(AddNonLocalAreaDpActivity.class, new Intent()).setup().get();
        ((EditText) screen.findViewById(R.id.et_name)).setText("郑外来");
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("12345");
        // A five-digit number is refused with a toast. The assertion does not wait, so the check
        // runs within the click.
        click(screen.findViewById(R.id.btn_confirm));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void residentIsChosenByBuildingThenUser() throws Exception {
        Activity buildings = Robolectric.buildActivity(DpChooseBuildingActivity.class, new Intent()).setup().get();
        // Choosing a building passes its id B1 to the user chooser, which then asks for that
        // building's users.
        click(rowPart(buildings, "1栋", R.id.layout_content));
        Intent next = shadowOf(buildings).getNextStartedActivity();
        assertEquals(ChooseBuildingUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B1", next.getStringExtra("buildingId"));

        // The captured intent is reused to build the next screen, so it gets exactly the extras
        // the building list sent.
        Activity users = Robolectric.buildActivity(ChooseBuildingUserActivity.class, next).setup().get();
        // tv_name sits inside the item. The loop below climbs to the RecyclerView's direct child,
        // the item view whose click opens the type screen.
        View user = rowPart(users, "吴住户", R.id.tv_name);
        while (!(user.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) user = (View) user.getParent();
        click(user);
        assertEquals("B1", server.last("/sysFault/getUserByBuilding").params.get("buildingId"));
        next = shadowOf(users).getNextStartedActivity();
        assertEquals(ChooseDpTypeActivity.class.getName(), next.getComponent().getClassName());
        // The type screen receives the building name and the user id U8.
        assertEquals("1栋", next.getStringExtra("buildingName"));
        assertEquals("U8", next.getStringExtra("userId"));
    }

    @Test
    public void residentIsWatchedUnderTheChosenClass() throws Exception {
        Activity screen = Robolectric.buildActivity(ChooseDpTypeActivity.class, new Intent().putExtra("buildingName", "1栋")
                .putExtra("name", "吴住户").putExtra("mobile", "13600000008").putExtra("identity", "户主")
                .putExtra("userType", "1").putExtra("userId", "U8")).setup().get();
        // Class C is sent as type "3", with label "1" for a resident and the userType from the
        // extras. The dialog shows the chosen class before it is confirmed.
        click(screen.findViewById(R.id.tv_type_c));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "类型：C类型"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));

        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        ManageServer.Request sent = server.last("/sysFault/addFollowUser");
        assertEquals("1", sent.params.get("label"));
        assertEquals("3", sent.params.get("type"));
        assertEquals("U8", sent.params.get("userId"));
        assertEquals("1", sent.params.get("userType"));
    }
}
