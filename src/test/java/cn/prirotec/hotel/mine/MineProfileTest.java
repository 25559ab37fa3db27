package cn.prirotec.hotel.mine;

import static cn.prirotec.hotel.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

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

/** I1-I5: profile, WeChat unbind, real-name verification, password, cache / version / logout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MineProfileTest.NumericHosts.class)
public class MineProfileTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
    }

    static Map<String, Object> user(String phone) {
        for (Map<String, Object> u : TestSupport.server().rows("user")) if (phone.equals(u.get("phone"))) return u;
        return null;
    }

    /** The first view under root showing exactly this text. */
    static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A phone's numeric-host check (Robolectric's resolves any name, and the OSS SDK then sends no Host). */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class NumericHosts {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) throws Exception {
            return address.matches("[\\d.]+") ? InetAddress.getByName(address) : null;
        }
    }

    static final String API = "http://www.hotel.example:8080";

    static View popup() {
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        return pw.getContentView();
    }

    private static void pickInPopup(int item) {
        ((WheelView) popup().findViewById(R.id.wheel_view)).setSeletion(item);
        popup().findViewById(R.id.tv_ok_1).performClick();
    }

    /** Presses a button of the latest (framework or support) alert dialog. */
    static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which);
        tap(b);
    }

    /** A click, then the main looper's posts (dialog buttons, ButterKnife's debounce). */
    static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String click(Activity a, String text) {
        byText(a.getWindow().getDecorView(), text).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A picture file on the device. */
    static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), (name + " pixels").getBytes("UTF-8"));
        return f.getPath();
    }

    /** Answers the photo picker the activity started with the given files. */
    static void pickPhotos(Activity a, String... paths) {
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
    }

    static byte[] fetch(Object url) throws Exception {
        try (InputStream in = new URL(String.valueOf(url)).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** The row view of a list at this adapter position (laid out on demand). */
    static View row(RecyclerView rv, int pos) {
        if (rv.findViewHolderForAdapterPosition(pos) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
        }
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void editProfileSeenAfterReopening() {
        String phone = "13911190001";
        TestSupport.login(phone);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.tv_name);
        waitUntil("user info", () -> name.getText().length() > 0);

        info.findViewById(R.id.view_sex).performClick();
        pickInPopup(1);
        info.findViewById(R.id.view_xueli).performClick();
        pickInPopup(4);
        assertEquals("本科", ((TextView) info.findViewById(R.id.tv_xueli)).getText().toString());
        info.findViewById(R.id.view_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        byText(picker.getWindow().getDecorView(), "确定").performClick();
        String today = TimeUtil.getString(new Date());
        waitUntil("saved", () -> "F".equals(user(phone).get("sex")) && "5".equals(user(phone).get("xueli"))
                && today.equals(user(phone).get("birthday")));

        info.findViewById(R.id.view_name).performClick();
        MineInfoNameActivity nameScreen = TestSupport.next(info, MineInfoNameActivity.class);
        TextView edit = nameScreen.findViewById(R.id.edt_name);
        edit.setText("");
        byText(nameScreen.getWindow().getDecorView(), "保存").performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        edit.setText("小周");
        byText(nameScreen.getWindow().getDecorView(), "保存").performClick();
        waitUntil("name saved", nameScreen::isFinishing);
        assertEquals("小周", user(phone).get("name"));

        MineInfoActivity again = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        TextView name2 = again.findViewById(R.id.tv_name);
        waitUntil("reopened", () -> "小周".equals(name2.getText().toString()));
        assertEquals("女", ((TextView) again.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals(today, ((TextView) again.findViewById(R.id.tv_birthday)).getText().toString());
    }

    @Test
    public void changeAvatarThroughOss() throws Exception {
        String phone = "13911190006";
        TestSupport.login(phone);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        info.findViewById(R.id.img_head).performClick();
        MineInfoHeadActivity head = TestSupport.next(info, MineInfoHeadActivity.class);
        head.findViewById(R.id.img_head).performClick();
        popup().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(head).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(head).getNextStartedActivityForResult();
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        byte[] cropped = "cropped face".getBytes("UTF-8");
        Files.write(out.toPath(), cropped);
        shadowOf(head).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitUntil("avatar saved", () -> String.valueOf(user(phone).get("avatar")).endsWith("/android/" + out.getName()));
        assertTrue(Arrays.equals(cropped, fetch(user(phone).get("avatar"))));
    }

    @Test
    public void unbindWeChat() {
        String phone = "13911190002";
        TestSupport.post(API + "/api/code.do", "phone=" + phone + "&type=1", "");
        TestSupport.post(API + "/api/wxCodeBind.do", "phone=" + phone + "&openId=wx-o-2&code="
                + TestSupport.server().lastSmsCode(phone), "");
        TestSupport.login(phone);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        TextView bind = info.findViewById(R.id.tv_bind_wechat);
        waitUntil("bound shown", () -> "已绑定".equals(bind.getText().toString()));
        info.findViewById(R.id.view_bind_wechat).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("unbound", () -> "未绑定".equals(bind.getText().toString()));
        assertEquals(null, user(phone).get("openId"));
        assertEquals(false, user(phone).get("bindPhone"));
    }

    private static void upload(RealNameAuthenticationActivity auth, int side, String path) {
        tap(auth.findViewById(side));
        popup().findViewById(R.id.tv_album).performClick();
        pickPhotos(auth, path);
        waitUntil("uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void realNameVerification() throws Exception {
        String phone = "13911190003";
        TestSupport.login(phone);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        waitUntil("user info", () -> ((TextView) info.findViewById(R.id.tv_name)).length() > 0);
        info.findViewById(R.id.view_bind_real).performClick();
        RealNameAuthenticationActivity auth = TestSupport.next(info, RealNameAuthenticationActivity.class);
        View commit = auth.findViewById(R.id.btn_authentication_commit);
        tap(commit);
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) auth.findViewById(R.id.et_authentication_name)).setText("周明");
        ((TextView) auth.findViewById(R.id.et_authentication_id)).setText("330106199505051234");
        tap(commit);
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        upload(auth, R.id.iv_authentication_zheng, photo("front.jpg"));
        tap(commit);
        assertEquals("请上传身份证反面照片", ShadowToast.getTextOfLatestToast());
        upload(auth, R.id.iv_authentication_fan, photo("back.jpg"));
        tap(commit);
        waitUntil("verified", () -> Boolean.TRUE.equals(user(phone).get("auth")));
        assertTrue(auth.isFinishing());
        assertEquals("330106199505051234", user(phone).get("idCard"));
        assertEquals("back.jpg pixels", new String(fetch(user(phone).get("idCardImgAfter")), "UTF-8"));

        RealNameAuthenticationActivity shown = Robolectric.buildActivity(RealNameAuthenticationActivity.class,
                new Intent().putExtra("type", true)).setup().get();
        TextView name = shown.findViewById(R.id.et_authentication_name);
        waitUntil("queried", () -> "周明".equals(name.getText().toString()));
    }

    @Test
    public void changePasswordThenLogIn() {
        String phone = "13911190004";
        TestSupport.login(phone);
        TestSupport.post(API + "/api/code.do", "phone=" + phone + "&type=3", "");
        TestSupport.post(API + "/api/changePwdByCode.do", "phone=" + phone + "&password=" + Encryption.md5("123456")
                + "&code=" + TestSupport.server().lastSmsCode(phone), "");
        MineSafeActivity safe = Robolectric.buildActivity(MineSafeActivity.class).setup().get();
        safe.findViewById(R.id.view_change_psw).performClick();
        MineChangePswActivity psw = TestSupport.next(safe, MineChangePswActivity.class);
        assertEquals("请输入旧密码", click(psw, "确定"));
        ((TextView) psw.findViewById(R.id.edt_psw_old)).setText("654321");
        assertEquals("请输入新密码", click(psw, "确定"));
        ((TextView) psw.findViewById(R.id.edt_psw_new_1)).setText("abc123");
        ((TextView) psw.findViewById(R.id.edt_psw_new_2)).setText("abc124");
        assertEquals("两次输入的新密码不一致", click(psw, "确定"));
        ((TextView) psw.findViewById(R.id.edt_psw_new_2)).setText("abc123");
        click(psw, "确定");
        waitUntil("old refused", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) psw.findViewById(R.id.edt_psw_old)).setText("123456");
        click(psw, "确定");
        waitUntil("changed", psw::isFinishing);
        assertEquals(Encryption.md5("abc123"), user(phone).get("password"));

        TestSupport.logout();
        LoginPswActivity login = Robolectric.buildActivity(LoginPswActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.edt_psw)).setText("abc123");
        click(login, "登录");
        waitUntil("logged in", () -> MySpUtil.getInstance().getString("sp_key_user_token").length() > 0);
    }

    @Test
    public void clearCacheCheckVersionLogOut() throws Exception {
        TestSupport.login("13911190005");
        File cache = MyAppConfig.buildPath("cache");
        Files.write(new File(cache, "old.bin").toPath(), new byte[4096]);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        TextView size = info.findViewById(R.id.tv_huancun);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        info.findViewById(R.id.view_clear_huancun).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0K", size.getText().toString());
        assertEquals("1.0", ((TextView) info.findViewById(R.id.tv_version)).getText().toString());
        info.findViewById(R.id.view_version).performClick();
        waitUntil("version checked", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        info.findViewById(R.id.view_logout).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", MySpUtil.getInstance().getString("sp_key_user_token", ""));
        assertEquals(null, MySpUtil.getInstance().getBean("sp_key_user_all_info"));
        TestSupport.next(info, LoginCode1Activity.class);
        assertTrue(info.isFinishing());
    }
}
