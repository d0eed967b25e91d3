/*
 * Drives the resident-management screens under Robolectric against a ManageServer started on the
 * app's own manageApiUrl, then checks what each screen shows, which requests it recorded and which
 * screen it starts next. Each test builds one activity, uses waitFor until server data has reached
 * the views, taps through ScreenTests.click, and reads the started Intent from the activity's
 * shadow. The server is started before and stopped after every test, and
 * ScreenTests.forgetLastTaps is called in setUp, so a test only sees requests it caused itself.
 */
package com.calnovia.manage.user;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;
import static com.calnovia.manage.ScreenTests.click;
import static com.calnovia.manage.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage.standin.ManageServer;
import com.calnovia.manage.user.activity.AddPhoneUserActivity;
import com.calnovia.manage.user.activity.AddUserNameActivity;
import com.calnovia.manage.user.activity.AuditedUserListActivity;
import com.calnovia.manage.user.activity.NewAddUserActivity;
import com.calnovia.manage.user.activity.CheckCodeActivity;
import com.calnovia.manage.user.activity.NewCheckUserActivity;
import com.calnovia.manage.user.activity.NewUserDetailActivity;
import com.calnovia.manage.user.activity.NewUserManagerActivity;
import com.calnovia.manage.user.activity.UncheckUserListActivity;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ResidentScreensTest {

    /**
     * One server per test: setUp replaces it and tearDown stops it, so requests() and last() only
     * hold what the current test caused.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        // The URL is the same string resource the app reads, so the screens' calls reach this
        // server without any change to app code.
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True once any recorded request has exactly this path; params are not compared, and a path
     * sent twice still only makes this true.
     */
    private boolean sent(String path) {
        return server.requests().stream().anyMatch(r -> r.path.equals(path));
    }

    /**
     * Launch Intent read by the detail and check screens: resident id 103 with userType 2, the
     * same pair waitingResidentOpensTheCheckScreen expects the waiting list to pass on.
     */
    private static Intent resident(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", "103").putExtra("userType", "2");
    }

    @Test
    public void residentsDashboardShowsTheVillageCounts() throws Exception {
        // setup() drives the activity through create, start and resume and makes it visible before
        // anything is read.
        Activity board = Robolectric.buildActivity(NewUserManagerActivity.class).setup().get();
        TextView today = board.findViewById(R.id.tvTodayUserNum);
        // The count text is filled in after the server answers, so the test waits for it to be
        // non-empty before comparing exact strings.
        waitFor(() -> today.getText().length() > 0);
        assertEquals("今日新增住户 2", today.getText().toString());
        assertEquals("3", ((TextView) board.findViewById(R.id.tv_user_num)).getText().toString());
        // The decor view is measured and laid out at exactly 720 by 1280 so the entries get real
        // sizes; each entry must then have a height above 0 and end within those 1280 pixels, that
        // is, be reachable without scrolling.
        View screen = board.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        // entries and opens are parallel arrays: entry i must start activity i, for example index
        // 2 taps ll_add_user and expects NewAddUserActivity.
        int[] entries = {R.id.ll_uncheck_user, R.id.ll_checked_user, R.id.ll_add_user};
        Class<?>[] opens = {UncheckUserListActivity.class, AuditedUserListActivity.class, NewAddUserActivity.class};
        for (int i = 0; i < entries.length; i++) {
            View entry = board.findViewById(entries[i]);
            assertTrue(entry.getHeight() > 0 && entry.getBottom() <= 1280);
            // Called again before each tap in the loop, as in setUp, so every one of the three
            // taps starts from the same ScreenTests state.
            forgetLastTaps();
            click(entry);
            // getNextStartedActivity takes the Intent off the shadow's queue, so each pass checks
            // only the start caused by its own tap.
            assertEquals(opens[i].getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void residentListShowsCheckedResidents() throws Exception {
        Activity list = Robolectric.buildActivity(AuditedUserListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycleView);
        // The adapter must exist and hold exactly 2 rows before anything is read; the first list
        // request must have asked for pageNo 1.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("1", server.last("/aboapi/buserV2/getAuthUser").params.get("pageNo"));
        // RecyclerView only creates view holders during layout, so without measure and layout
        // findViewHolderForAdapterPosition(0) would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王小明", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("查看", ((TextView) row.findViewById(R.id.tv_check_user)).getText().toString());
        // Tapping the first row should open the details of that row's resident, identified by id
        // 101.
        click(row);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewUserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void waitingResidentOpensTheCheckScreen() throws Exception {
        Activity list = Robolectric.buildActivity(UncheckUserListActivity.class).setup().get();
        // The list request is awaited first; the next wait then only has to watch the row count.
        waitFor(() -> sent("/aboapi/buserV2/getUnAuthUser"));
        RecyclerView rv = list.findViewById(R.id.recycleView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewCheckUserActivity.class.getName(), next.getComponent().getClassName());
        // The row passes on both id and userType; 103 and 2 are the values resident() later hands
        // to the check screen.
        assertEquals("103", next.getStringExtra("id"));
        assertEquals("2", next.getStringExtra("userType"));
    }

    @Test
    public void residentDetailsShowWhatTheServerHolds() throws Exception {
        Activity detail = Robolectric.buildActivity(NewUserDetailActivity.class, resident(NewUserDetailActivity.class)).setup().get();
        TextView door = detail.findViewById(R.id.tv_set_door);
        // The door text is filled from the server response, so once it contains the expected door
        // the other fields can be compared directly.
        waitFor(() -> door.getText().toString().contains("东门"));
        assertEquals("3栋1单元201", ((TextView) detail.findViewById(R.id.tv_house)).getText().toString());
        assertEquals("租客", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        // The phone is expected masked, with the middle four digits replaced by asterisks.
        assertEquals("138****0003", ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void approvingAWaitingResidentSendsTheCheckAndOpensTheDetails() throws Exception {
        Activity check = Robolectric.buildActivity(NewCheckUserActivity.class, resident(NewCheckUserActivity.class)).setup().get();
        TextView house = check.findViewById(R.id.tv_house);
        waitFor(() -> house.getText().length() > 0);
        // Passing opens a confirmation dialog; its right button sends the audit, after which the
        // screen finishes itself.
        click(check.findViewById(R.id.bt_check_pass));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_right));
        waitFor(check::isFinishing);
        // isAuth 1 marks approval; no field is filled in by this test, so houseId and startTime
        // must come from what the screen loaded for resident 103.
        ManageServer.Request sent = server.last("/aboapi/buserV2/authUser");
        assertEquals("1", sent.params.get("isAuth"));
        assertEquals("103", sent.params.get("id"));
        assertEquals("301", sent.params.get("houseId"));
        assertEquals("2026-12-15", sent.params.get("startTime"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After finishing, the check screen is expected to have opened the details of the same
        // resident.
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(NewUserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("id"));
    }

    @Test
    public void aResidentThatFailsToLoadClosesTheCheck() throws Exception {
        // getUserInfo is made to fail with code 500 and a message; the check screen must show that
        // message as a toast and finish rather than stay open empty.
        server.fail("/aboapi/buserV2/getUserInfo", "500", "用户不存在");
        Activity check = Robolectric.buildActivity(NewCheckUserActivity.class, resident(NewCheckUserActivity.class)).setup().get();
        waitFor(check::isFinishing);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusingAWaitingResidentSendsTheChosenReason() throws Exception {
        Activity check = Robolectric.buildActivity(NewCheckUserActivity.class, resident(NewCheckUserActivity.class)).setup().get();
        TextView house = check.findViewById(R.id.tv_house);
        waitFor(() -> house.getText().length() > 0);
        click(check.findViewById(R.id.bt_check_fail));
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView list = reasons.findViewById(R.id.listView);
        // Picks list position 1 without a row view; the reason sent must be 2, one more than the
        // picked position.
        list.performItemClick(null, 1, 1);
        click(reasons.findViewById(R.id.bt_right));
        waitFor(check::isFinishing);
        ManageServer.Request sent = server.last("/aboapi/buserV2/authUser");
        // isAuth 2 marks refusal, as opposed to 1 for approval.
        assertEquals("2", sent.params.get("isAuth"));
        assertEquals("2", sent.params.get("reason"));
    }

    @Test
    public void theCodeSentToThePhoneLeadsToTheIdentityForm() throws Exception {
        // The code screen receives the number as phone plus addType and is expected to request a
        // code as soon as it opens.
        Activity code = Robolectric.buildActivity(CheckCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), CheckCodeActivity.class)
                .putExtra("phone", "13800000009").putExtra("addType", "1")).setup().get();
        waitFor(() -> sent("/aboapi/buserV2/getCode"));
        assertEquals("13800000009", server.last("/aboapi/buserV2/getCode").params.get("mobile"));
        ((EditText) ((ViewGroup) code.findViewById(R.id.verification_code)).getChildAt(1)).setText("246810");
        // Typing the full code into child 1 of the verification_code group is enough to send
        // checkCode; no button is tapped.
        waitFor(() -> sent("/aboapi/buserV2/checkCode"));
        assertEquals("246810", server.last("/aboapi/buserV2/checkCode").params.get("code"));
        // The next screen starts only after the check answer arrives, so peekNextStartedActivity
        // is polled; it leaves the Intent in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        Intent next = shadowOf(code).getNextStartedActivity();
        assertEquals(AddUserNameActivity.class.getName(), next.getComponent().getClassName());
        // The number travels on under the key mobile, not the phone key this screen received.
        assertEquals("13800000009", next.getStringExtra("mobile"));
        assertEquals("1", next.getStringExtra("addType"));
    }

    @Test
    public void resendingAfterTheCountdownAsksForANewCode() throws Exception {
        Activity code = Robolectric.buildActivity(CheckCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), CheckCodeActivity.class)
                .putExtra("phone", "13800000009").putExtra("addType", "1")).setup().get();
        waitFor(() -> sent("/aboapi/buserV2/getCode"));
        // Moves the main looper's clock 60 seconds forward so the countdown started with the first
        // code has run out before tv_get_code is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        click(code.findViewById(R.id.tv_get_code));
        // Passes only once two getCode requests are recorded: the one sent on open and the one
        // from the tap.
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/aboapi/buserV2/getCode")).count() == 2);
    }

    @Test
    public void addingAResidentChecksThePhoneBeforeAskingForTheCode() {
        Activity form = Robolectric.buildActivity(AddPhoneUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPhoneUserActivity.class).putExtra("addType", "1")).setup().get();
        EditText phone = form.findViewById(R.id.et_user_phone);
        // Seven digits are too short and must produce the wrong-number toast; the 11-digit number
        // then passes.
        phone.setText("1380000");
        click(form.findViewById(R.id.bt_get_code));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000009");
        click(form.findViewById(R.id.bt_get_code));
        // The start is read right after the tap with no waitFor, so it has to happen synchronously
        // on the tap.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(CheckCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000009", next.getStringExtra("phone"));
        assertEquals("1", next.getStringExtra("addType"));
    }
}
