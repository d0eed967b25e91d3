/*
 * Walks the resident screens one activity at a time against a ManageServer started per test:
 * editors opened from a resident's details, door and device choosers, face and contract pictures,
 * identity forms, and each step of adding a resident. Rather than tapping through whole flows, a
 * test builds the next screen itself with the extras the previous step would pass, via open and
 * start, and uses next to find the started intent it expects among any others. Picture steps hand
 * the screen a picture through handPicture and run the crop activity for real, feeding its result
 * back. Several tests keep a detail or check screen alive while an editor runs, then read the
 * older screen to see the edit arrive.
 */
package com.calnovia.manage.user;

import static com.calnovia.manage.ScreenTests.handPicture;
import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.result.NewVisitorInfoResult;
import com.calnovia.manage._comm.event.DeviceSelectEvent;
import com.calnovia.manage._comm.util.ClickUtils;
import com.calnovia.manage.card.activity.AddCardActivity;
import com.calnovia.manage.standin.ManageServer;
import com.calnovia.manage.user.activity.AddFaceUserActivity;
import com.calnovia.manage.user.activity.AddPhoneSimpleActivity;
import com.calnovia.manage.user.activity.AddRemarkActivity;
import com.calnovia.manage.user.activity.AddUserNameActivity;
import com.calnovia.manage.user.activity.AddUserSuccessActivity;
import com.calnovia.manage.user.activity.AuditedUserListActivity;
import com.calnovia.manage.user.activity.AuthInfoActivity;
import com.calnovia.manage.user.activity.AuthNonContinentInfoActivity;
import com.calnovia.manage.user.activity.ChangeUserNameActivity;
import com.calnovia.manage.user.activity.ChangeUserTypeActivity;
import com.calnovia.manage.user.activity.ChooseAddressActivity;
import com.calnovia.manage.user.activity.ChooseUserTypeActivity;
import com.calnovia.manage.user.activity.LeaseContractActivity;
import com.calnovia.manage.user.activity.NewCheckUserActivity;
import com.calnovia.manage.user.activity.NewUserDetailActivity;
import com.calnovia.manage.user.activity.RealVerifiedActivity;
import com.calnovia.manage.user.activity.SetDeviceActivity;
import com.calnovia.manage.user.activity.SetDoorActivity;
import com.calnovia.manage.user.activity.UncheckUserListActivity;
import com.calnovia.manage.user.activity.UserFaceActivity;
import com.google.gson.Gson;
import com.yanzhenjie.durban.DurbanActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The resident forms: edits from the details, doors, face and papers, identity, and the add-resident steps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ResidentFormsTest {

    /**
     * Started in setUp and stopped in tearDown, so last(path) only sees this test's requests.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // forgetLastTaps runs after each test as well as before.
        forgetLastTaps();
    }

    /** Time passes, as between a user's taps (ClickUtils and PictureSelector drop quick ones). */
    private static void pause() {
        // Two seconds of looper time, enough for a following tap to be taken as a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Extras come as name, value pairs: ("id", "103", "userType", "2") puts two string extras; an
     * odd count fails on the last name with an index out of bounds.
     */
    private static Intent start(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        // setup() takes the activity through create, start and resume, so its first loads are
        // already under way when it is returned.
        return Robolectric.buildActivity(screen, start(screen, extras)).setup().get();
    }

    /**
     * Skips started intents of other classes; if none matches, next ends null and the assert line
     * throws a NullPointerException.
     */
    private static Intent next(Activity screen, Class<?> expected) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null && !expected.getName().equals(next.getComponent().getClassName()))
            next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The view of the given id once a dialog holding it has come up (after the wait dialog). */
    private static View inDialog(int id) throws InterruptedException {
        // A wait dialog may come up first, so the latest dialog is polled until it is one that
        // holds the view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The gallery hands back one picture, as PictureSelector reports a pick. */
    private static void pickPicture(Activity screen) throws Exception {
        // A 40 by 30 picture named pick.jpg.
        handPicture(screen, "pick.jpg", 40, 30);
    }

    /** The crop screen (Durban) the screen started runs and its result goes back to the screen. */
    private static void crop(Activity screen) {
        // Skips requests for other activities until the crop request; like next, it relies on that
        // request being there.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        while (!DurbanActivity.class.getName().equals(asked.intent.getComponent().getClassName()))
            asked = shadowOf(screen).getNextStartedActivityForResult();
        // The crop activity really runs, and its own result code and intent go back to the screen
        // as the answer to its request.
        Activity crop = Robolectric.buildActivity(DurbanActivity.class, asked.intent).setup().get();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Idling lets the screen act on the result, for instance adding the picture or uploading
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkedResidentsAreSearchedAndSorted() throws Exception {
        Activity list = open(AuditedUserListActivity.class);
        // Wait for the first load before touching the screen.
        waitFor(() -> server.last("/aboapi/buserV2/getAuthUser") != null);
        SwipeRefreshLayout loading = list.findViewById(R.id.swipeRefreshLayout);
        waitFor(() -> !loading.isRefreshing()); // a search while a load is in flight is dropped
        // The title view is an EditText, reached through a TextView cast.
        EditText search = (EditText) ((TextView) list.findViewById(R.id.tv_title));
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search text goes out as searchName.
        waitFor(() -> "王".equals(server.last("/aboapi/buserV2/getAuthUser").params.get("searchName")));
        waitFor(() -> !loading.isRefreshing());
        // Waits first for the search load to finish, since the sort tap also triggers a load.
        click(list.findViewById(R.id.sort_rlay));
        waitFor(() -> "0".equals(server.last("/aboapi/buserV2/getAuthUser").params.get("sort")));
        // A new sort restarts at page 1.
        assertEquals("1", server.last("/aboapi/buserV2/getAuthUser").params.get("pageNo"));
    }

    @Test
    public void waitingResidentsAreSorted() throws Exception {
        Activity list = open(UncheckUserListActivity.class);
        waitFor(() -> server.last("/aboapi/buserV2/getUnAuthUser") != null);
        click(list.findViewById(R.id.layout_sort));
        // The sort tap on the waiting list sends sort 0 as well.
        waitFor(() -> "0".equals(server.last("/aboapi/buserV2/getUnAuthUser").params.get("sort")));
    }

    @Test
    public void remarkAndMobileEditedFromTheDetailsAreSent() throws Exception {
        Activity detail = open(NewUserDetailActivity.class, "id", "103", "userType", "2");
        TextView house = detail.findViewById(R.id.tv_house);
        // The details are opened and loaded first, giving the editors below a resident to update.
        waitFor(() -> house.getText().length() > 0);
        // Type 2 edits the remark.
        ChangeUserNameActivity edit = open(ChangeUserNameActivity.class, "type", "2");
        ((EditText) edit.findViewById(R.id.et_name)).setText("常住 ");
        click(edit.findViewById(R.id.bt_confirm));
        waitFor(() -> server.last("/aboapi/buserV2/updateUser") != null);
        // The trailing space is trimmed before sending.
        assertEquals("常住", server.last("/aboapi/buserV2/updateUser").params.get("remarks"));
        // Type 3 edits the mobile, which goes out as phone.
        edit = open(ChangeUserNameActivity.class, "type", "3");
        ((EditText) edit.findViewById(R.id.et_name)).setText("13900000003");
        click(edit.findViewById(R.id.bt_confirm));
        waitFor(() -> "13900000003".equals(server.last("/aboapi/buserV2/updateUser").params.get("phone")));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNameWithSymbolsIsRefusedAndAGoodOneShowsOnTheCheck() throws Exception {
        Activity check = open(NewCheckUserActivity.class, "id", "103", "userType", "2");
        TextView name = check.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().length() > 0);
        ChangeUserNameActivity edit = open(ChangeUserNameActivity.class, "type", "1");
        EditText field = edit.findViewById(R.id.et_name);
        field.setText("赵#六");
        click(edit.findViewById(R.id.bt_confirm));
        // A name with a symbol is refused by toast and nothing is sent.
        assertEquals("姓名不能包含特殊字符", ShadowToast.getTextOfLatestToast());
        // After a refusal the editor stays open for another try.
        assertFalse(edit.isFinishing());
        field.setText("赵小六");
        click(edit.findViewById(R.id.bt_confirm));
        // The accepted name appears on the check screen opened earlier, without reopening it.
        assertEquals("赵小六", name.getText().toString());
    }

    @Test
    public void aNewTypeReachesTheDetailsAndTheCheck() throws Exception {
        open(NewUserDetailActivity.class, "id", "103", "userType", "2");
        Activity check = open(NewCheckUserActivity.class, "id", "103", "userType", "2");
        waitFor(() -> ((TextView) check.findViewById(R.id.tv_type)).getText().length() > 0);
        ChangeUserTypeActivity types = open(ChangeUserTypeActivity.class, "type", "2");
        // Family is chosen and the screen left through its back area, which applies the choice.
        click(types.findViewById(R.id.rbFamily));
        click(types.findViewById(R.id.leftLayout));
        assertEquals("家人", ((TextView) check.findViewById(R.id.tv_type)).getText().toString());
        waitFor(() -> server.last("/aboapi/buserV2/updateUser") != null);
        // The family choice is sent as type 1.
        assertEquals("1", server.last("/aboapi/buserV2/updateUser").params.get("type"));
    }

    @Test
    public void doorsTickedForATenantAreSentAndTakeEffect() throws Exception {
        Activity doors = open(SetDoorActivity.class, "id", "103", "userType", "2", "deviceType", "door");
        RecyclerView list = doors.findViewById(R.id.recycle_view);
        // Waits for both doors before laying the list out, so both rows get view holders.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Only the second door is tapped.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(doors.findViewById(R.id.bt_confirm));
        waitFor(() -> server.last("/aboapi/buserV2/addDevice") != null);
        // The ids go out comma-joined and list both doors, though only one was tapped.
        assertEquals("5,6", server.last("/aboapi/buserV2/addDevice").params.get("ids"));
        assertEquals("door", server.last("/aboapi/buserV2/addDevice").params.get("type"));
        // The confirm dialog's right button must be pressed before the screen closes.
        click(inDialog(R.id.tv_right_btn));
        waitFor(doors::isFinishing);
        assertEquals("分配任务提交执行，请稍后查看结果", ShadowToast.getTextOfLatestToast());
    }

    /** Catches the devices a chooser hands back. */
    public static class Chosen {
        public DeviceSelectEvent event;

        @Subscribe
        public void onEvent(DeviceSelectEvent event) {
            this.event = event;
        }
    }

    @Test
    public void devicesTickedFromTheDoorListAreHandedBack() {
        // The visitor offers two doors, one of which, id 5, is already in its door list.
        NewVisitorInfoResult visitor = new Gson().fromJson("{allDoor:[{id:'5',name:'东门'},{id:'6',name:'西门'}],doorList:[{id:'5'}]}", NewVisitorInfoResult.class);
        Intent intent = start(SetDeviceActivity.class, "id", "103", "deviceType", "door").putExtra("visitorBean", visitor);
        Activity devices = Robolectric.buildActivity(SetDeviceActivity.class, intent).setup().get();
        ListView list = devices.findViewById(R.id.listView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Both offered doors get rows.
        assertEquals(2, list.getChildCount());
        click(list.getChildAt(1).findViewById(R.id.check_box));
        Chosen chosen = new Chosen();
        // Registered only around the confirm tap, so the choice posted then is caught and the
        // subscriber is not left on the shared bus for later tests.
        EventBus.getDefault().register(chosen);
        click(devices.findViewById(R.id.tv_right));
        EventBus.getDefault().unregister(chosen);
        // Two devices come back: the one already assigned plus the one ticked.
        assertEquals(2, chosen.event.getDevices().size());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCroppedFacePhotoIsSavedForTheUser() throws Exception {
        UserFaceActivity face = open(UserFaceActivity.class, "userId", "u81");
        LinearLayout images = face.findViewById(R.id.layout_image);
        // One child at the start: the add slot, with no stored face.
        waitFor(() -> images.getChildCount() == 1);
        click(face.findViewById(R.id.btn_save));
        // Saving without a picture is refused.
        assertEquals("请上传一张人脸图片", ShadowToast.getTextOfLatestToast());
        // Time passes so the following tap is not dropped as a quick repeat.
        pause();
        click(images.getChildAt(0));
        pickPicture(face);
        crop(face);
        // Two children after the crop: the face and the add slot.
        assertEquals(2, images.getChildCount());
        click(face.findViewById(R.id.btn_save));
        waitFor(face::isFinishing);
        assertEquals("u81", server.last("/aboapi/puser/addFace").params.get("userId"));
        assertEquals("人脸添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredFaceIsDeletedAfterConfirming() throws Exception {
        UserFaceActivity face = open(UserFaceActivity.class, "userId", "u82");
        View delete = face.findViewById(R.id.btn_delete);
        // The delete button shows only once a stored face has loaded.
        waitFor(() -> delete.getVisibility() == View.VISIBLE);
        click(delete);
        click(inDialog(R.id.tv_right_btn));
        waitFor(() -> "人脸删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u82", server.last("/aboapi/puser/delFace").params.get("userId"));
        // After the deletion the save button is offered again.
        assertEquals(View.VISIBLE, face.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void aTenancyContractPictureIsUploaded() throws Exception {
        LeaseContractActivity contract = open(LeaseContractActivity.class, "id", "103", "userType", "2", "type", "3", "dataType", "2");
        waitFor(() -> server.last("/aboapi/buserV2/getAuthData") != null);
        // The description matches the dataType passed in.
        assertEquals("租赁合同图片", ((TextView) contract.findViewById(R.id.tvDesc)).getText().toString());
        pause();
        click(contract.findViewById(R.id.imgbtn_add));
        pickPicture(contract);
        // Picking a picture uploads it at once, with no separate save.
        waitFor(() -> server.last("/aboapi/buserV2/uploadOther") != null);
        assertEquals("(file)", server.last("/aboapi/buserV2/uploadOther").params.get("image"));
        // The upload carries the resident id from the intent.
        assertEquals("103", server.last("/aboapi/buserV2/uploadOther").params.get("userId"));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRealNameRecordIsShownAndOpensForEditing() throws Exception {
        Activity real = open(RealVerifiedActivity.class, "id", "103", "userType", "2");
        TextView name = real.findViewById(R.id.tvName);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("赵六", name.getText().toString());
        assertEquals("身份证", ((TextView) real.findViewById(R.id.tvType)).getText().toString());
        // The identity number shown is the one the server returned.
        assertEquals("11010519491231002X", ((TextView) real.findViewById(R.id.tvTypeContent)).getText().toString());
        click(real.findViewById(R.id.imgbtn_add));
        Intent edit = next(real, AuthInfoActivity.class);
        assertEquals("103", edit.getStringExtra("id"));
        // The add button opens the identity form in edit mode for this resident.
        assertEquals(true, edit.getBooleanExtra("isEdit", false));
    }

    @Test
    public void identityEditedFromTheDetailsIsCheckedAndSent() throws Exception {
        Activity auth = Robolectric.buildActivity(AuthInfoActivity.class,
                start(AuthInfoActivity.class, "id", "103", "userType", "2").putExtra("isEdit", true)).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText("赵六");
        EditText identity = auth.findViewById(R.id.et_identity);
        identity.setText("110105194912310021");
        click(auth.findViewById(R.id.bt_submit));
        // This number differs from the accepted one only in its last character and is refused.
        assertEquals("请填写正确的身份证信息", ShadowToast.getTextOfLatestToast());
        identity.setText("11010519491231002X");
        click(auth.findViewById(R.id.bt_submit));
        waitFor(() -> "实名认证提交成功".equals(ShadowToast.getTextOfLatestToast()));
        ManageServer.Request sent = server.last("/aboapi/buserV2/updateReal");
        assertEquals("11010519491231002X", sent.params.get("identity"));
        // The identity card form sends realType 10.
        assertEquals("10", sent.params.get("realType"));
        assertEquals("103", sent.params.get("id"));
    }

    @Test
    public void aNewResidentsIdentityLeadsToTheAddress() throws Exception {
        Activity auth = open(AuthInfoActivity.class, "addType", "2", "mobile", "13800000009");
        ((EditText) auth.findViewById(R.id.et_name)).setText("孙七");
        ((EditText) auth.findViewById(R.id.et_identity)).setText("11010519491231002X");
        click(auth.findViewById(R.id.bt_submit));
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        // The identity is checked with getUserByIdentity first, carrying the addType.
        assertEquals("2", server.last("/aboapi/buserV2/getUserByIdentity").params.get("addType"));
        Intent next = next(auth, ChooseAddressActivity.class);
        assertEquals("孙七", next.getStringExtra("name"));
        assertEquals("11010519491231002X", next.getStringExtra("identity"));
        assertEquals("10", next.getStringExtra("realType"));
        // The address step receives name, identity, realType and the mobile passed down from
        // earlier.
        assertEquals("13800000009", next.getStringExtra("mobile"));
    }

    @Test
    public void anIdentityAlreadyRegisteredOffersTheResident() throws Exception {
        Activity auth = open(AuthInfoActivity.class, "addType", "1");
        ((EditText) auth.findViewById(R.id.et_name)).setText("李华");
        ((EditText) auth.findViewById(R.id.et_identity)).setText("110101199003074514");
        click(auth.findViewById(R.id.bt_submit));
        // A number already on record brings up a dialog whose right button offers that resident.
        click(inDialog(R.id.bt_right));
        Intent next = next(auth, NewUserDetailActivity.class);
        assertEquals("102", next.getStringExtra("id"));
        // The detail opens for the existing resident, id 102, as userType 1.
        assertEquals("1", next.getStringExtra("userType"));
    }

    @Test
    public void otherPapersLeadToTheAddressWithTheirKind() throws Exception {
        Activity auth = open(AuthNonContinentInfoActivity.class, "addType", "3");
        click(auth.findViewById(R.id.btn_submit));
        // An empty name is refused before anything is sent.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        pause();
        ((EditText) auth.findViewById(R.id.tv_auth_name)).setText("陈大文");
        ((EditText) auth.findViewById(R.id.tv_auth_info)).setText("H12345678");
        click(auth.findViewById(R.id.btn_submit));
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals("H12345678", server.last("/aboapi/buserV2/getUserByIdentity").params.get("identity"));
        Intent next = next(auth, ChooseAddressActivity.class);
        // Other papers carry realType 6 on to the address step.
        assertEquals("6", next.getStringExtra("realType"));
        assertEquals("陈大文", next.getStringExtra("name"));
    }

    @Test
    public void otherPapersEditedFromTheDetailsAreSent() throws Exception {
        Activity auth = Robolectric.buildActivity(AuthNonContinentInfoActivity.class,
                start(AuthNonContinentInfoActivity.class, "id", "103", "userType", "2").putExtra("isEdit", true)).setup().get();
        ((EditText) auth.findViewById(R.id.tv_auth_name)).setText("陈大文");
        ((EditText) auth.findViewById(R.id.tv_auth_info)).setText("H12345678");
        click(auth.findViewById(R.id.btn_submit));
        waitFor(() -> "实名认证提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // In edit mode the same form updates the real-name record instead of moving on.
        assertEquals("6", server.last("/aboapi/buserV2/updateReal").params.get("realType"));
        assertEquals("H12345678", server.last("/aboapi/buserV2/updateReal").params.get("identity"));
    }

    @Test
    public void aNewResidentsFaceIsCroppedUploadedAndTheSuccessShown() throws Exception {
        Activity face = open(AddFaceUserActivity.class, "id", "104", "userType", "2", "addType", "3");
        pause();
        click(face.findViewById(R.id.btn_open_gallery));
        // The gallery button first shows a dialog; its right button leads to the pick.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        pickPicture(face);
        crop(face);
        // The screen finishes after the cropped face is uploaded.
        waitFor(face::isFinishing);
        ManageServer.Request sent = server.last("/aboapi/buserV2/uploadFace");
        assertEquals("104", sent.params.get("userId"));
        assertEquals("(file)", sent.params.get("image"));
        Intent next = next(face, AddUserSuccessActivity.class);
        // The success screen is told no card is open, along with the addType.
        assertEquals("0", next.getStringExtra("cardOpen"));
        assertEquals("3", next.getStringExtra("addType"));
    }

    @Test
    public void theNameStepChecksTheNameAndCarriesItOn() {
        Activity form = open(AddUserNameActivity.class, "mobile", "13800000009", "addType", "1");
        click(form.findViewById(R.id.bt_submit));
        // A blank name is refused.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText(" 孙七 ");
        click(form.findViewById(R.id.bt_submit));
        Intent next = next(form, ChooseAddressActivity.class);
        // Surrounding spaces are trimmed from the name before it is passed on.
        assertEquals("孙七", next.getStringExtra("name"));
        assertEquals("13800000009", next.getStringExtra("mobile"));
        assertEquals("1", next.getStringExtra("addType"));
    }

    @Test
    public void theHouseIsPickedBeforeTheTypeStep() throws Exception {
        Activity address = open(ChooseAddressActivity.class, "mobile", "13800000009", "name", "孙七", "addType", "1");
        click(address.findViewById(R.id.bt_next));
        // Moving on without a house is refused.
        assertEquals("请选择房屋", ShadowToast.getTextOfLatestToast());
        click(address.findViewById(R.id.choose_address_click_2));
        RecyclerView rooms = ShadowDialog.getLatestDialog().findViewById(R.id.listRoom);
        // The rooms load into a dialog list after the tap, so the wait covers both the adapter and
        // its two items.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        rooms.measure(0, 0);
        rooms.layout(0, 0, 1080, 1920);
        click(rooms.findViewHolderForAdapterPosition(0).itemView);
        // Picking a room writes its address to the form.
        assertEquals("3栋1单元201", ((TextView) address.findViewById(R.id.tv_address)).getText().toString());
        click(address.findViewById(R.id.bt_next));
        Intent next = next(address, ChooseUserTypeActivity.class);
        // The house id and address go on together with the name.
        assertEquals("301", next.getStringExtra("houseId"));
        assertEquals("孙七", next.getStringExtra("name"));
        assertEquals("3栋1单元201", next.getStringExtra("address"));
    }

    @Test
    public void theTypeAndDatesAddTheResident() throws Exception {
        Activity types = open(ChooseUserTypeActivity.class, "mobile", "13800000009", "name", "孙七", "addType", "1",
                "houseId", "301", "address", "3栋1单元201");
        click(types.findViewById(R.id.bt_submit));
        // Moving on without a type is refused.
        assertEquals("请选择用户类型", ShadowToast.getTextOfLatestToast());
        pause();
        click(types.findViewById(R.id.rb_tenant));
        click(types.findViewById(R.id.bt_submit));
        View confirm = inDialog(R.id.btnConfirm);
        // The same confirm button is tapped twice, with a pause between so the second tap is not
        // dropped.
        click(confirm);
        pause();
        click(confirm);
        waitFor(() -> shadowOf(types).peekNextStartedActivity() != null);
        // Only after both confirms is the resident added.
        ManageServer.Request sent = server.last("/aboapi/buserV2/addUser");
        // The tenant choice goes out as type 2.
        assertEquals("2", sent.params.get("type"));
        assertEquals("301", sent.params.get("houseId"));
        assertEquals("2026-12-16", sent.params.get("startTime"));
        // The expected end is one year after the expected start.
        assertEquals("2027-12-16", sent.params.get("endTime"));
        assertEquals("13800000009", sent.params.get("mobile"));
        Intent next = next(types, AddUserSuccessActivity.class);
        // The success screen gets the new resident's id from the reply.
        assertEquals("104", next.getStringExtra("id"));
    }

    @Test
    public void aRemarkCompletesTheAdd() throws Exception {
        Activity remark = open(AddRemarkActivity.class, "mobile", "13800000009", "name", "孙七", "addType", "1",
                "houseId", "301", "type", "31", "startTime", "2026-12-16", "endTime", "2027-12-16");
        ((EditText) remark.findViewById(R.id.et_user_phone)).setText("保障房一期");
        pause();
        click(remark.findViewById(R.id.btn_next_2));
        waitFor(() -> shadowOf(remark).peekNextStartedActivity() != null);
        ManageServer.Request sent = server.last("/aboapi/buserV2/addUser");
        // The remark is read from the et_user_phone field.
        assertEquals("保障房一期", sent.params.get("remarks"));
        // The type is passed through unchanged from the intent.
        assertEquals("31", sent.params.get("type"));
        assertEquals("104", next(remark, AddUserSuccessActivity.class).getStringExtra("id"));
    }

    @Test
    public void thePhoneStepCanBeSkipped() {
        Activity form = open(AddPhoneSimpleActivity.class, "addType", "3");
        ((EditText) form.findViewById(R.id.et_user_phone)).setText("13800000009");
        click(form.findViewById(R.id.btn_next_2));
        // Continuing carries the typed mobile to the identity step.
        assertEquals("13800000009", next(form, AuthInfoActivity.class).getStringExtra("mobile"));
        click(form.findViewById(R.id.bt_submit));
        Intent skipped = next(form, AuthInfoActivity.class);
        // Skipping the phone step sends no mobile extra at all, not an empty one.
        assertNull(skipped.getStringExtra("mobile"));
        // The addType is kept either way.
        assertEquals("3", skipped.getStringExtra("addType"));
    }

    @Test
    public void theSuccessOffersWhatTheResidentLacks() {
        Activity done = open(AddUserSuccessActivity.class, "addType", "1", "cardOpen", "0", "faceOpen", "1", "id", "104", "userType", "2");
        // faceOpen 1 means the success text mentions face opening.
        assertEquals("现在住户可以通过手机开门、人脸开门啦", ((TextView) done.findViewById(R.id.tv_success_info)).getText().toString());
        // With faceOpen 1 the add-face button is hidden.
        assertEquals(View.GONE, done.findViewById(R.id.bt_add_face_user).getVisibility());
        // With cardOpen 0 the add-card button is offered.
        click(done.findViewById(R.id.bt_add_card_user));
        Intent next = next(done, AddCardActivity.class);
        assertEquals("104", next.getStringExtra("id"));
        // The card screen gets the resident's id and userType.
        assertEquals("2", next.getStringExtra("userType"));
    }
}
