/*
 * Drives the registration screens, the password reset and the two account choosers under
 * Robolectric against a local ManageServer. For each, it checks the screen started next, the
 * RegisterRequest handed on and the requests the server received. Each step screen is built
 * straight from an intent carrying a filled RegisterRequest under "commBean", so every step is
 * tested on its own rather than by walking the chain. Each test starts a fresh server and calls
 * ScreenTests.forgetLastTaps before running, and stops the server afterwards. The tap, wait and
 * next-screen helpers come from StartScreensTest, so taps run the main looper and waits poll for
 * asynchronous replies.
 */
package com.calnovia.manage._comm.activity;

import static com.calnovia.manage.ScreenTests.forgetLastTaps;

import static com.calnovia.manage._comm.activity.StartScreensTest.next;
import static com.calnovia.manage._comm.activity.StartScreensTest.tap;
import static com.calnovia.manage._comm.activity.StartScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovia.manage.R;
import com.calnovia.manage._comm.app.App;
import com.calnovia.manage._comm.entity.bean.AccountBean;
import com.calnovia.manage._comm.entity.request.RegisterRequest;
import com.calnovia.manage._comm.util.AppPrefs;
import com.calnovia.manage._comm.util.EncodeUtils;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Registration (type, referrer, phone, SMS code, password), the password reset and the choice among a phone's accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RegisterScreensTest {

    /**
     * Started per test on the address the app reads from R.string.manageApiUrl, so the screens'
     * network calls reach it; tests inspect server.requests() to see what was sent and with which
     * params.
     */
    private ManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManageServer.start(RuntimeEnvironment.getApplication().getString(R.string.manageApiUrl));
        forgetLastTaps();
    }

    @After
    public void tearDown() {
        // Runs in @After, so the server is stopped even when a test fails.
        server.stop();
    }

    /**
     * Builds the intent every registration step receives: a RegisterRequest with name, identity
     * number and village id already set and the mobile given (null for steps before the phone is
     * typed), under the "commBean" extra the screens read and pass on.
     */
    private static Intent withRequest(Class<?> screen, String mobile) {
        RegisterRequest request = new RegisterRequest();
        request.setMobile(mobile);
        request.setName("王五");
        request.setIdentity("110101199001011234");
        request.setVillageId("12");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("commBean", request);
    }

    /**
     * Uses peekNextStartedActivity, so the started intent stays queued; next() later pops that
     * same intent, which is why handedOn must be called before next on a screen.
     */
    private static RegisterRequest handedOn(Activity from) {
        return (RegisterRequest) shadowOf(from).peekNextStartedActivity().getSerializableExtra("commBean");
    }

    @Test
    public void typeAndReferrerStepsHandTheRequestOn() {
        Activity type = Robolectric.buildActivity(ChooseManageUserTypeActivity.class, withRequest(ChooseManageUserTypeActivity.class, null)).setup().get();
        // Both steps only pass the request along: the name set in withRequest must arrive
        // unchanged on the intent they start.
        tap(type.findViewById(R.id.btnNext));
        assertEquals("王五", handedOn(type).getName());
        assertEquals(ReferrerInfoActivity.class, next(type));
        Activity referrer = Robolectric.buildActivity(ReferrerInfoActivity.class, withRequest(ReferrerInfoActivity.class, null)).setup().get();
        tap(referrer.findViewById(R.id.btn_next));
        assertEquals("王五", handedOn(referrer).getName());
        assertEquals(AddIdentityPhotoActivity.class, next(referrer));
    }

    @Test
    public void aTypedPhoneGoesOnToTheCodeStep() {
        Activity screen = Robolectric.buildActivity(AddPhoneActivity.class, withRequest(AddPhoneActivity.class, null)).setup().get();
        EditText phone = screen.findViewById(R.id.et_phone);
        // Seven digits are refused with a toast, and no screen is started.
        phone.setText("1380000");
        tap(screen.findViewById(R.id.btn_next));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000009");
        // Advances the main looper clock two seconds, so the second tap on the same button does
        // not land within two seconds of the first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tap(screen.findViewById(R.id.btn_next));
        assertEquals("13900000009", handedOn(screen).getMobile());
        assertEquals(RegisterEnterCodeActivity.class, next(screen));
    }

    /**
     * Opens the code step with a mobile already set and waits until its own SMS-code request has
     * reached the server before typing. verification_code is searched with find, which returns the
     * first EditText inside it.
     */
    private Activity enterCode(String code) throws Exception {
        Activity screen = Robolectric.buildActivity(RegisterEnterCodeActivity.class, withRequest(RegisterEnterCodeActivity.class, "13900000009")).setup().get();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/managerClient/bclient/appGetMsgCode")));
        StartScreensTest.find(screen.findViewById(R.id.verification_code), EditText.class).setText(code);
        return screen;
    }

    @Test
    public void theRightSmsCodeOpensThePasswordStep() throws Exception {
        Activity screen = enterCode("123456");
        // The screen finishes itself once 123456 is accepted, and only then is the started
        // password screen checked.
        waitFor(screen::isFinishing);
        assertEquals(SetPasswordActivity.class, next(screen));
    }

    @Test
    public void aWrongSmsCodeShowsTheRefusal() throws Exception {
        Activity screen = enterCode("654321");
        TextView error = screen.findViewById(R.id.tv_error_info);
        // 654321 is refused: the error line shows the message and the resend control stays
        // enabled.
        waitFor(() -> "验证码错误".equals(error.getText().toString()));
        assertTrue(screen.findViewById(R.id.code_time_count).isEnabled());
    }

    @Test
    public void settingThePasswordRegistersAndShowsTheReviewScreen() throws Exception {
        Activity screen = Robolectric.buildActivity(SetPasswordActivity.class, withRequest(SetPasswordActivity.class, "13900000009")).setup().get();
        ((EditText) screen.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) screen.findViewById(R.id.et_password_again)).setText("abc124");
        // Differing passwords are refused with a toast before any screen starts.
        tap(screen.findViewById(R.id.btn_next));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_password_again)).setText("abc123");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tap(screen.findViewById(R.id.btn_next));
        // The register call replies asynchronously, so the test waits until a screen has been
        // started before popping it with next.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(RegisterResultActivity.class, next(screen));
        // findFirst().get() throws if no registerV2 request was sent, failing the test; the
        // password must arrive encoded with EncodeUtils, not as typed.
        ManageServer.Request sent = server.requests().stream()
                .filter(r -> r.path.equals("/managerClient/buser/registerV2")).findFirst().get();
        assertEquals("王五", sent.params.get("name"));
        assertEquals(EncodeUtils.encode("abc123"), sent.params.get("password"));
        assertTrue(screen.isFinishing());
    }

    /**
     * Opens the reset screen with no intent and fills the phone, the code and two matching
     * passwords; the caller does the taps.
     */
    private Activity reset(String code) {
        Activity screen = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.edit_code)).setText(code);
        ((EditText) screen.findViewById(R.id.edit_pwd)).setText("abc456");
        ((EditText) screen.findViewById(R.id.edit_pwd_confirm)).setText("abc456");
        return screen;
    }

    @Test
    public void resettingThePasswordWithTheSmsCode() throws Exception {
        Activity screen = reset("123456");
        tap(screen.findViewById(R.id.tv_get_code));
        // The countdown text shows 60 seconds as soon as the tap returns, before the server has
        // answered.
        assertEquals("60秒", ((TextView) screen.findViewById(R.id.tv_get_code)).getText().toString());
        // A reset's code request carries type 6.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/managerClient/bclient/appGetMsgCode")
                && "6".equals(r.params.get("type"))));
        tap(screen.findViewById(R.id.btn_confirm));
        waitFor(screen::isFinishing);
        assertEquals("重置密码成功，请使用新密码登录", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", AppPrefs.getUserName());
        ManageServer.Request sent = server.requests().stream()
                .filter(r -> r.path.equals("/aboapi/buser/forgetPwd")).findFirst().get();
        assertEquals(EncodeUtils.encode("abc456"), sent.params.get("password"));
    }

    @Test
    public void aResetTakesThePhoneWithATrailingSpaceAsTheCodeRequestDid() throws Exception {
        Activity screen = reset("123456");
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13800000000 ");
        // The code is requested and the reset confirmed with a trailing space after the phone; the
        // stored user name must come out without the space.
        tap(screen.findViewById(R.id.tv_get_code));
        tap(screen.findViewById(R.id.btn_confirm));
        waitFor(screen::isFinishing);
        assertEquals("13800000000", AppPrefs.getUserName());
    }

    @Test
    public void aResetWithAWrongCodeShowsTheRefusal() throws Exception {
        Activity screen = reset("000000");
        // The get-code button is not tapped here; 000000 is refused with a toast and the screen
        // stays open.
        tap(screen.findViewById(R.id.btn_confirm));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
    }

    /**
     * Builds the intent both account screens take: two accounts parsed with Gson (id 7101 at row
     * 0, 7102 at row 1), the temporary tokenId, the username and the password.
     */
    private static Intent accounts(Class<?> screen) {
        ArrayList<AccountBean> list = new Gson().fromJson("[{\"id\":\"7101\",\"roleName\":\"物业\"},{\"id\":\"7102\",\"roleName\":\"施工\"}]",
                new TypeToken<ArrayList<AccountBean>>() { }.getType());
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("list", list).putExtra("tokenId", "tmp-71")
                .putExtra("username", "13800000001").putExtra("password", "abc123");
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured with
     * measure(0, 0) (UNSPECIFIED specs) and laid out at 1080 by 1920 pixels. Without this,
     * findViewHolderForAdapterPosition returns null and the tap throws NullPointerException.
     */
    private static void chooseRow(Activity screen, int id, int position) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_content));
    }

    @Test
    public void choosingOneOfThePhonesAccountsLogsIn() throws Exception {
        Activity screen = Robolectric.buildActivity(SelectAccountLoginActivity.class, accounts(SelectAccountLoginActivity.class)).setup().get();
        chooseRow(screen, R.id.recycle_view, 0);
        // Row 0 is account 7101; the test waits until token t-7101 from the reply is in AppPrefs.
        waitFor(() -> "t-7101".equals(AppPrefs.getTokenId()));
        assertEquals(MainHomeActivity.class, next(screen));
        ManageServer.Request sent = server.requests().stream()
                .filter(r -> r.path.equals("/managerClient/buser/selectAccountLogin")).findFirst().get();
        // The chosen id travels with the temporary tokenId from the intent.
        assertEquals("7101", sent.params.get("id"));
        assertEquals("tmp-71", sent.params.get("tokenId"));
    }

    @Test
    public void switchingToAnotherAccountOpensItsHome() throws Exception {
        // Puts the prefs in a logged-in state before the switch screen opens.
        StartScreensTest.signedIn();
        Activity screen = Robolectric.buildActivity(SwitchAccountLoginActivity.class, accounts(SwitchAccountLoginActivity.class)).setup().get();
        // Row 1 is account 7102; this screen's list id is recycleView, unlike recycle_view on the
        // select screen.
        chooseRow(screen, R.id.recycleView, 1);
        waitFor(() -> "t-7102".equals(AppPrefs.getTokenId()));
        assertEquals(MainHomeActivity.class, next(screen));
        assertEquals("7102", server.requests().stream()
                .filter(r -> r.path.equals("/managerClient/buser/switchAccount")).findFirst().get().params.get("id"));
    }
}
