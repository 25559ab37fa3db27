/*
 * Exercises the sign-in screens under Robolectric: SMS code, password, WeChat with phone binding,
 * password reset, and the agreement pages. Each test starts with the test server helper and a
 * logged-out state. Screens are opened through open or next, so every controller is recorded and
 * destroyed afterwards. A login counts as done once the stored user token is non-empty. Most
 * buttons are found by their exact text, and the lookup fails unless exactly one view matches.
 */
package cn.prirotec.hotel.start;

import static cn.prirotec.hotel.TestSupport.text;
import static cn.prirotec.hotel.TestSupport.type;
import static cn.prirotec.hotel.TestSupport.user;
import static cn.prirotec.hotel.TestSupport.waitStarted;
import static cn.prirotec.hotel.TestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.minsu.MinSuAgreementActivity;
import cn.prirotec.hotel.activity.start.BindPhoneActivity;
import cn.prirotec.hotel.activity.start.ForgetPswActivity;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.activity.start.LoginCode2Activity;
import cn.prirotec.hotel.activity.start.LoginPswActivity;
import cn.prirotec.hotel.activity.start.XieyiActivity;
import cn.prirotec.hotel.util.Encryption;

/** Logging in by SMS code, password and WeChat, resetting the password, the agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Screens opened here, destroyed after each test as the system would (their timers stop). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Logging out before each test keeps the stored token empty, which the token waits and the
        // empty-token assertion rely on.
        TestSupport.server();
        TestSupport.logout();
    }

    @After
    public void tearDown() {
        // Destroys the screens in the order they were opened.
        opened.forEach(ActivityController::destroy);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Recording the controller is what lets tearDown destroy this screen later.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The next screen the activity started (like TestSupport.next, but destroyed after the test). */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names makes a missing start fail as expected-versus-null rather than
        // with a NullPointerException.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * An empty value means no one is logged in; the tests wait for it to become non-empty.
     */
    private static String token() {
        return TestSupport.sp("sp_key_user_token");
    }

    private LoginCode1Activity loginScreen() {
        return open(LoginCode1Activity.class, null);
    }

    /** Clicks the view showing exactly this text. */
    private static void click(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // This lookup matches any view whose text contains the string, ignoring case. The filter
        // below keeps only exact matches, so a longer label that merely contains the text is not
        // clicked. Every match is cast to TextView.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    /** SMS-code login, and the phone check before a code is asked for; a wrong code is refused. */
    @Test
    public void smsCodeLogin() {
        String phone = "13900000001";
        LoginCode1Activity one = loginScreen();
        // An empty phone number is refused first, then a ten-digit one; both toasts show at once.
        click(one, "获取验证码");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(one, R.id.edt_phone, "1390000000");
        click(one, "获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(one, R.id.edt_phone, phone);
        click(one, "获取验证码");
        // The code request finishes asynchronously, so this waits for the code screen to start
        // before taking it.
        waitStarted(one);
        LoginCode2Activity two = next(one, LoginCode2Activity.class);
        String code = TestSupport.server().lastSmsCode(phone);
        // Changing the first digit guarantees a wrong code: "4821" becomes "1821", and "1821"
        // becomes "2821".
        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
        type(two, R.id.edt_code, wrong);
        waitToast("验证码错误");
        String boxes = "";   // a box per digit
        // Each box shows one digit, so joining them gives back the code that was typed.
        for (int box : new int[]{R.id.tv_code_1, R.id.tv_code_2, R.id.tv_code_3, R.id.tv_code_4}) boxes += text(two, box);
        assertEquals(wrong, boxes);
        assertEquals("", token());
        type(two, R.id.edt_code, code);
        TestSupport.waitUntil("token", () -> !token().isEmpty());
        // On success, both the phone screen and the code screen close.
        assertTrue(one.isFinishing() && two.isFinishing());
        // The new token is accepted by the user-info endpoint, which reports this account's user
        // id.
        assertTrue(TestSupport.post("http://www.backend.example:8080/api/getUserInfo", "", token()).contains("\"userId\":\"1001\""));
    }

    /** The password goes md5'd; an empty password is caught on screen, a wrong one by the server. */
    @Test
    public void passwordLogin() {
        LoginCode1Activity one = loginScreen();
        click(one, "密码登录");
        LoginPswActivity psw = next(one, LoginPswActivity.class);
        type(psw, R.id.edt_phone, "13900000002");
        // An empty password is caught on screen, so its toast is read without waiting.
        click(psw, "登录");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(psw, R.id.edt_psw, "12345");
        click(psw, "登录");
        // A wrong password reaches the server, and its refusal arrives later, so this waits for
        // the toast.
        waitToast("手机号或密码错误");
        type(psw, R.id.edt_psw, "123456");
        click(psw, "登录");
        TestSupport.waitUntil("token", () -> !token().isEmpty());
        assertTrue(psw.isFinishing() && one.isFinishing());
    }

    /** Without WeChat the screen says so; with it, an unbound account binds a phone, then logs in alone. */
    @Test
    public void weChatLoginAndBind() throws Exception {
        LoginCode1Activity one = loginScreen();
        one.findViewById(R.id.iv_wechat).performClick();
        // Without WeChat, the tap only shows a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // nanoTime gives an openId not used earlier in this run.
        String uid = "wx" + System.nanoTime(), phone = "13900000041";
        TestSupport.withWeChat(uid, () -> {
            one.findViewById(R.id.iv_wechat).performClick();
            waitStarted(one);
            BindPhoneActivity bind = next(one, BindPhoneActivity.class);
            type(bind, R.id.et_phone_num, phone);
            bind.findViewById(R.id.btn_send_code).performClick();
            // Waits until the server has a code for the phone before typing it.
            TestSupport.waitUntil("sms code", () -> TestSupport.server().lastSmsCode(phone) != null);
            type(bind, R.id.et_code, TestSupport.server().lastSmsCode(phone));
            bind.findViewById(R.id.btn_commit).performClick();
            TestSupport.waitUntil("token", () -> !token().isEmpty());
            assertTrue(bind.isFinishing() && one.isFinishing());
            // Binding stores the WeChat uid as the account's openId.
            assertEquals(uid, user(phone).get("openId"));

            TestSupport.logout();
            LoginCode1Activity again = loginScreen();
            // With the uid already bound, a second WeChat tap logs in directly: the token appears
            // and the login screen closes.
            again.findViewById(R.id.iv_wechat).performClick();
            TestSupport.waitUntil("token", () -> !token().isEmpty());
            assertTrue(again.isFinishing());
        });
    }

    /** Password reset from the password screen; missing code or new password are caught on screen. */
    @Test
    public void resetForgottenPassword() {
        String phone = "13900000051";
        // Logging in once and then out leaves an account for this phone to reset.
        TestSupport.login(phone);
        TestSupport.logout();
        LoginPswActivity psw = open(LoginPswActivity.class, null);
        click(psw, "忘记密码");
        ForgetPswActivity forget = next(psw, ForgetPswActivity.class);
        type(forget, R.id.edt_phone, phone);
        click(forget, "获取验证码");
        TextView getCode = forget.findViewById(R.id.tv_get_code);
        // Once the code is sent, the button switches to a countdown.
        TestSupport.waitUntil("countdown", () -> getCode.getText().toString().endsWith("s重新获取验证码"));
        // The code is checked before the new password.
        click(forget, "提交");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_code, TestSupport.server().lastSmsCode(phone));
        click(forget, "提交");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_psw, "654321");
        click(forget, "提交");
        waitToast("修改成功");
        assertTrue(forget.isFinishing());
        // The server stores the md5 of the new password.
        assertEquals(Encryption.md5("654321"), user(phone).get("password"));

        // The password screen is still open under the reset screen, so the new password can be
        // used on it directly.
        type(psw, R.id.edt_phone, phone);
        type(psw, R.id.edt_psw, "654321");
        click(psw, "登录");
        TestSupport.waitUntil("token", () -> !token().isEmpty());
    }

    /** The login screen's links, and the homestay agreements of types 0 to 2. */
    @Test
    public void agreements() {
        LoginCode1Activity one = loginScreen();
        String[] titles = {"用户协议", "隐私政策"};
        int[] links = {R.id.tv_xieyi_user, R.id.tv_xieyi_yinsi};
        // The user-agreement and privacy links each open the agreement screen with the matching
        // title and non-empty content.
        for (int i = 0; i < links.length; i++) {
            one.findViewById(links[i]).performClick();
            XieyiActivity x = next(one, XieyiActivity.class);
            assertEquals(titles[i], ((TextView) x.findViewById(R.id.tv_title)).getText().toString());
            assertFalse(((TextView) x.findViewById(R.id.tv_content)).getText().toString().isEmpty());
        }
        String[] minsu = {"房客规则", "民宿预订服务协议", "商家入驻服务协议"};
        for (int type = 0; type < 3; type++) {
            // Types 0, 1 and 2 map to the guest rules, the booking agreement and the merchant
            // agreement, in that order.
            MinSuAgreementActivity.start(one, type);
            MinSuAgreementActivity m = next(one, MinSuAgreementActivity.class);
            assertEquals(minsu[type], ((TextView) m.findViewById(R.id.tv_title)).getText().toString());
            assertFalse(((TextView) m.findViewById(R.id.tv_content)).getText().toString().isEmpty());
        }
    }
}
