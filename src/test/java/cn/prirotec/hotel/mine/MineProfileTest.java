/*
 * Drives the profile, account and settings screens in Robolectric against the shared test server,
 * then checks both the text on screen and the user record the server holds. Each test logs in with
 * its own phone number, so the server rows one test changes do not affect the others. The test
 * asserts what the screens show, then reads the server state with user(phone) to prove each change
 * was saved. The static helpers that are not private are imported by the other two test classes in
 * this package, so changing their signatures affects those tests too.
 */
package cn.prirotec.hotel.mine;

import static cn.prirotec.hotel.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.mine.MineChangePswActivity;
import cn.prirotec.hotel.activity.mine.MineInfoActivity;
import cn.prirotec.hotel.activity.mine.MineInfoHeadActivity;
import cn.prirotec.hotel.activity.mine.MineInfoNameActivity;
import cn.prirotec.hotel.activity.mine.MineSafeActivity;
import cn.prirotec.hotel.activity.mine.RealNameAuthenticationActivity;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.activity.start.LoginPswActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.Encryption;
import cn.prirotec.hotel.util.TimeUtil;
import cn.prirotec.hotel.view.WheelView;

/** Profile, WeChat unbind, real-name verification, password, cache / version / logout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.NumericHosts.class)
public class MineProfileTest {

    /**
     * Runs before every test so the test server and the granted permissions are in place before
     * any activity is built.
     */
    @Before
    public void setUp() {
        server();
        grantPermissions();
    }


    /**
     * Base URL for the HTTP calls the tests make themselves, without the UI, to seed or change
     * server state; endpoint paths such as /api/code.do are appended to it.
     */
    static final String API = "http://www.hotel.example:8080";

    /**
     * Asserts the latest popup is actually showing before returning its content view, so a tap
     * that failed to open a popup fails here and not later as a null view.
     */
    static View shownPopup() {
        PopupWindow pw = TestSupport.popup();
        assertTrue(pw.isShowing());
        return pw.getContentView();
    }

    /**
     * Selects a zero-based wheel index and confirms it. The asserts below show the mapping: in the
     * education popup, index 4 shows the label 本科 and the server stores "5"; in the sex popup,
     * index 1 shows 女 and the server stores "F". The popup is looked up again before tapping OK,
     * so it must still be showing after the selection.
     */
    private static void pickInPopup(int item) {
        ((WheelView) shownPopup().findViewById(R.id.wheel_view)).setSeletion(item);
        click(shownPopup(), R.id.tv_ok_1);
    }

    /**
     * Accepts either an Activity or a View as the container, through view(); an id that is not
     * found gives a NullPointerException here.
     */
    static void click(Object in, int id) {
        view(in, id).performClick();
    }

    /**
     * setup() takes the activity through create, start and resume, so views are laid out and any
     * loading they start on resume has already been triggered.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Overload for tapping by visible text. It returns the toast that follows, so a validation
     * message can be asserted in one line; the int-id overload returns nothing.
     */
    static String click(Activity a, String text) {
        clickText(a, text);
        return toast();
    }

    /** A picture file on the device. */
    static String photo(String name) throws Exception {
        // The file is not a real image: its content is the name plus " pixels", so
        // photo("front.jpg") holds "front.jpg pixels". Uploads are later fetched and compared with
        // exactly that string. A file with the same name in the cache directory is overwritten.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), (name + " pixels").getBytes("UTF-8"));
        return f.getPath();
    }

    static View view(Object in, int id) {
        // Any container that is neither an Activity nor a View throws ClassCastException.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    @Test
    public void editProfileSeenAfterReopening() {
        String phone = "13911190001";
        login(phone);
        MineInfoActivity info = open(MineInfoActivity.class);
        TextView name = info.findViewById(R.id.tv_name);
        // A non-empty name shows that the profile has loaded, so the edits below start from loaded
        // data.
        waitUntil("user info", () -> name.getText().length() > 0);

        click(info, R.id.view_sex);
        pickInPopup(1);
        click(info, R.id.view_xueli);
        pickInPopup(4);
        assertEquals("本科", text(info, R.id.tv_xueli));
        click(info, R.id.view_birthday);
        // The birthday dialog is confirmed without moving it, so the saved value is today's date
        // in TimeUtil's format; the test expects the day not to change between this tap and the
        // next line.
        Dialog picker = ShadowDialog.getLatestDialog();
        clickText(picker.getWindow().getDecorView(), "确定");
        String today = TimeUtil.getString(new Date());
        // Saves are asynchronous, so the test polls the server until all three fields have their
        // new values.
        waitUntil("saved", () -> "F".equals(user(phone).get("sex")) && "5".equals(user(phone).get("xueli"))
                && today.equals(user(phone).get("birthday")));

        click(info, R.id.view_name);
        MineInfoNameActivity nameScreen = next(info, MineInfoNameActivity.class);
        TextView edit = nameScreen.findViewById(R.id.edt_name);
        // An empty nickname must be rejected with a toast while the screen stays open; the screen
        // finishing afterwards is the sign that the valid name was saved.
        edit.setText("");
        clickText(nameScreen, "保存");
        assertEquals("请输入昵称", toast());
        edit.setText("小周");
        clickText(nameScreen, "保存");
        waitUntil("name saved", nameScreen::isFinishing);
        assertEquals("小周", user(phone).get("name"));

        // A new instance has to read everything back from the server, which proves the values were
        // stored and are not only held by the first screen.
        MineInfoActivity again = open(MineInfoActivity.class);
        TextView name2 = again.findViewById(R.id.tv_name);
        waitUntil("reopened", () -> "小周".equals(name2.getText().toString()));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals(today, text(again, R.id.tv_birthday));
        assertEquals("本科", text(again, R.id.tv_xueli));
    }

    @Test
    public void changeAvatarThroughOss() throws Exception {
        String phone = "13911190006";
        login(phone);
        MineInfoActivity info = open(MineInfoActivity.class);
        click(info, R.id.img_head);
        MineInfoHeadActivity head = next(info, MineInfoHeadActivity.class);
        click(head, R.id.img_head);
        click(shownPopup(), R.id.tv_album);
        // Choosing the album starts an activity for a result; the test answers it with a media
        // content Uri because there is no gallery app.
        ShadowActivity.IntentForResult pick = shadowOf(head).getNextStartedActivityForResult();
        shadowOf(head).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Once the pick comes back, the screen starts a crop request whose EXTRA_OUTPUT names a
        // local file. The test writes the bytes into that file itself and then reports success.
        ShadowActivity.IntentForResult crop = shadowOf(head).getNextStartedActivityForResult();
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        byte[] cropped = "cropped face".getBytes("UTF-8");
        Files.write(out.toPath(), cropped);
        shadowOf(head).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The avatar URL must end with /android/ plus the crop file's name, and the bytes fetched
        // from it must equal the ones written, which proves the cropped output was uploaded.
        waitUntil("avatar saved", () -> String.valueOf(user(phone).get("avatar")).endsWith("/android/" + out.getName()));
        assertTrue(Arrays.equals(cropped, fetch(user(phone).get("avatar"))));
    }

    @Test
    public void unbindWeChat() {
        String phone = "13911190002";
        // Requests an SMS code of type 1, then binds an openId using the last code the server
        // recorded. This way the account already has WeChat bound when the screen opens.
        post(API + "/api/code.do", "phone=" + phone + "&type=1", "");
        post(API + "/api/wxCodeBind.do", "phone=" + phone + "&openId=wx-o-2&code="
                + server().lastSmsCode(phone), "");
        login(phone);
        MineInfoActivity info = open(MineInfoActivity.class);
        TextView bind = info.findViewById(R.id.tv_bind_wechat);
        waitUntil("bound shown", () -> "已绑定".equals(bind.getText().toString()));
        click(info, R.id.view_bind_wechat);
        // Confirms the unbind dialog; the label must change back and the server must clear openId
        // and set bindPhone to false.
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("unbound", () -> "未绑定".equals(bind.getText().toString()));
        assertEquals(null, user(phone).get("openId"));
        assertEquals(false, user(phone).get("bindPhone"));
    }

    /**
     * Taps one ID-card side, chooses the album and feeds in the file. It then waits until the
     * latest dialog, shown while uploading, is no longer showing. tap must return true or the
     * helper fails at once.
     */
    private static void upload(RealNameAuthenticationActivity auth, int side, String path) {
        assertTrue(tap(auth.findViewById(side)));
        click(shownPopup(), R.id.tv_album);
        pickPhotos(auth, path);
        waitUntil("uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void realNameVerification() throws Exception {
        String phone = "13911190003";
        login(phone);
        MineInfoActivity info = open(MineInfoActivity.class);
        waitUntil("user info", () -> ((TextView) info.findViewById(R.id.tv_name)).length() > 0);
        click(info, R.id.view_bind_real);
        RealNameAuthenticationActivity auth = next(info, RealNameAuthenticationActivity.class);
        View commit = auth.findViewById(R.id.btn_authentication_commit);
        // Submitting the empty form checks the validation order: name first, then the front photo,
        // then the back photo, each with its own toast.
        assertTrue(tap(commit));
        assertEquals("请填写您的姓名", toast());
        type(auth, R.id.et_authentication_name, "周明");
        type(auth, R.id.et_authentication_id, "330106199505051234");
        assertTrue(tap(commit));
        assertEquals("请上传身份证正面照片", toast());
        upload(auth, R.id.iv_authentication_zheng, photo("front.jpg"));
        assertTrue(tap(commit));
        assertEquals("请上传身份证反面照片", toast());
        upload(auth, R.id.iv_authentication_fan, photo("back.jpg"));
        assertTrue(tap(commit));
        waitUntil("submitted", auth::isFinishing);
        assertEquals("实名认证信息已提交，请耐心等待审核", toast());
        assertEquals(true, user(phone).get("auth"));
        assertEquals("330106199505051234", user(phone).get("idCard"));
        // fetched returns the uploaded content as text, so each side must match the content
        // photo() wrote for that file.
        assertEquals("front.jpg pixels", fetched(user(phone).get("idCardImgBefore")));
        assertEquals("back.jpg pixels", fetched(user(phone).get("idCardImgAfter")));

        // Opened again with the type extra set to true, the screen must query the submitted data
        // and fill in the name.
        RealNameAuthenticationActivity shown = Robolectric.buildActivity(RealNameAuthenticationActivity.class,
                new Intent().putExtra("type", true)).setup().get();
        TextView name = shown.findViewById(R.id.et_authentication_name);
        waitUntil("queried", () -> "周明".equals(name.getText().toString()));
    }

    @Test
    public void changePasswordThenLogIn() {
        String phone = "13911190004";
        login(phone);
        // Sets a known old password on the server through the SMS-code endpoint. The server stores
        // the MD5 of the password, as the check after the change also shows.
        post(API + "/api/code.do", "phone=" + phone + "&type=3", "");
        post(API + "/api/changePwdByCode.do", "phone=" + phone + "&password=" + Encryption.md5("123456")
                + "&code=" + server().lastSmsCode(phone), "");
        MineSafeActivity safe = open(MineSafeActivity.class);
        click(safe, R.id.view_change_psw);
        MineChangePswActivity psw = next(safe, MineChangePswActivity.class);
        // Empty fields and mismatched new passwords are answered at once by a toast, while the
        // wrong old password is only known after the server replies, so that case waits for its
        // toast.
        assertEquals("请输入旧密码", click(psw, "确定"));
        type(psw, R.id.edt_psw_old, "654321");
        assertEquals("请输入新密码", click(psw, "确定"));
        type(psw, R.id.edt_psw_new_1, "abc123");
        type(psw, R.id.edt_psw_new_2, "abc124");
        assertEquals("两次输入的新密码不一致", click(psw, "确定"));
        type(psw, R.id.edt_psw_new_2, "abc123");
        click(psw, "确定");
        waitToast("原密码错误");
        type(psw, R.id.edt_psw_old, "123456");
        click(psw, "确定");
        waitUntil("changed", psw::isFinishing);
        assertEquals(Encryption.md5("abc123"), user(phone).get("password"));

        // After logging out, a login through the UI with the new password must store a user token;
        // that stored token is the test's proof the new password works.
        logout();
        LoginPswActivity login = open(LoginPswActivity.class);
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_psw, "abc123");
        click(login, "登录");
        waitUntil("logged in", () -> sp("sp_key_user_token").length() > 0);
    }

    @Test
    public void clearCacheCheckVersionLogOut() throws Exception {
        login("13911190005");
        File cache = MyAppConfig.buildPath("cache");
        // Writes 4096 zero bytes into the app's cache directory so the size label has something to
        // show in KB before clearing.
        Files.write(new File(cache, "old.bin").toPath(), new byte[4096]);
        MineInfoActivity info = open(MineInfoActivity.class);
        TextView size = info.findViewById(R.id.tv_huancun);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        click(info, R.id.view_clear_huancun);
        press(DialogInterface.BUTTON_POSITIVE);
        // After confirming, the size label must read "0K" straight away, with no waiting.
        assertEquals("0K", size.getText().toString());
        assertEquals("1.0", text(info, R.id.tv_version));
        click(info, R.id.view_version);
        waitToast("已经是最新版本");
        click(info, R.id.view_logout);
        press(DialogInterface.BUTTON_POSITIVE);
        // Logging out must remove both the token and the stored user bean, open the code-login
        // screen and finish the profile screen.
        assertEquals("", MySpUtil.getInstance().getString("sp_key_user_token", ""));
        assertEquals(null, MySpUtil.getInstance().getBean("sp_key_user_all_info"));
        next(info, LoginCode1Activity.class);
        assertTrue(info.isFinishing());
    }
}
