package cn.prirotec.hotel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.http.JsonUtils;

import cn.prirotec.hotel.sp.MySpUtil;
import stubs.server.BackendServer;

/** What the job tests share: the stand-in server, granted permissions, waiting on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * A phone's numeric-host check for tests that upload through the OSS SDK: Robolectric's takes any
     * host name as numeric, and the SDK then sends no Host header.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class NumericHosts {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) throws Exception {
            return address.matches("[\\d.]+") ? InetAddress.getByName(address) : null;
        }
    }

    public static BackendServer server() {
        return BackendServer.startOnce();
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " to start, got " + intent,
                intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs the phone in at the stand-in server (SMS code, then smsLogin) and keeps the token and the
     * user info the way the app does (LoginCode2Activity, MineFragment). Returns the token.
     */
    public static String login(String phone) {
        server();
        post("http://www.hotel.example:8080/api/code.do", "phone=" + phone + "&type=1", "");
        String body = post("http://www.hotel.example:8080/api/smsLogin.do",
                "phone=" + phone + "&code=" + server().lastSmsCode(phone), "");
        String token = JsonUtils.getToken(JsonUtils.getData(body));
        MySpUtil.getInstance().set("sp_key_user_token", token);
        String info = post("http://www.backend.example:8080/api/getUserInfo", "", token);
        MySpUtil.getInstance().set("sp_key_user_all_info", new Gson().fromJson(JsonUtils.getData(info), UserInfoBean.class));
        return token;
    }

    /** A plain form POST from the test itself (not through the app), for setting up state. */
    public static String post(String url, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setRequestProperty("Authorization", token);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    out.write(b, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void logout() {
        MySpUtil.getInstance().remove("sp_key_user_token");
        MySpUtil.getInstance().remove("sp_key_user_all_info");
    }
}
