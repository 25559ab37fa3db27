package cn.prirotec.hotel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.prirotec.hotel.activity.fabu.VillageActivity;
import cn.prirotec.hotel.activity.fragment.MineFragment;
import cn.prirotec.hotel.activity.main.MainActivity;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.http.JsonUtils;

import cn.prirotec.hotel.sp.MySpUtil;
import stubs.server.BackendServer;

/** What the tests share: the stand-in server, granted permissions, waiting on the main looper, screens and rows. */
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

    /** The media store a phone has: the picked video's path; saved pictures get a new entry. */
    public static class Media extends ContentProvider {
        static String video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{video});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }
    }

    /** A gallery video the media store answers with this file (and its first frame): the uri a picker hands back. */
    public static Uri galleryVideo(String path) {
        Media.video = path;
        Robolectric.setupContentProvider(Media.class, "media");
        Uri uri = Uri.parse("content://media/external/video/media/7");
        ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), uri, 1, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        return uri;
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
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Opens the screen and leaves it before its request answers; the toast the answer then shows, if any within a second. */
    public static String leaveAtOnce(Class<? extends Activity> type, Intent intent) {
        int shown = ShadowToast.shownToastCount();
        Robolectric.buildActivity(type, intent).create().start().resume().pause().stop().destroy();
        for (long end = System.currentTimeMillis() + 1000; ShadowToast.shownToastCount() == shown && System.currentTimeMillis() < end; ) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return ShadowToast.shownToastCount() == shown ? null : toast();
    }

    public static void idle() {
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
                return new String(read(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A plain GET of a file (an upload, a page). */
    public static byte[] fetch(Object url) throws IOException {
        try (InputStream in = new URL(String.valueOf(url)).openStream()) {
            return read(in);
        }
    }

    public static String fetched(Object url) throws IOException {
        return new String(fetch(url), StandardCharsets.UTF_8);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    public static void logout() {
        MySpUtil.getInstance().remove("sp_key_user_token");
        MySpUtil.getInstance().remove("sp_key_user_all_info");
    }

    public static String sp(String key) {
        return MySpUtil.getInstance().getString(key);
    }

    /** A copy of a server table (the server adds rows while a test polls). */
    public static List<Map<String, Object>> rows(String table) {
        return new ArrayList<>(server().rows(table));
    }

    /** The first row of the server's table whose key has this value (as text), or null. */
    public static Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> r : rows(table)) {
            if (String.valueOf(value).equals(String.valueOf(r.get(key)))) {
                return r;
            }
        }
        return null;
    }

    public static Map<String, Object> user(String phone) {
        return row("user", "phone", phone);
    }

    public static String uid(String phone) {
        return String.valueOf(user(phone).get("userId"));
    }

    /** Today plus some days, formatted. */
    public static String day(int plus, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plus);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    public static void waitStarted(Activity a) {
        waitUntil("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    /** Runs the steps with WeChat installed for the Umeng stand-in (uid: the WeChat account it logs in). */
    public static void withWeChat(String uid, Runnable steps) throws IOException {
        File dir = Files.createTempDirectory("stubs").toFile();
        Files.write(new File(dir, "umeng.properties").toPath(), ("weixin.uid=" + uid).getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.dir", dir.getPath());
        try {
            steps.run();
        } finally {
            System.clearProperty("stubs.dir");
        }
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * A tap as a user makes it: ButterKnife's debounce (static, so it outlives a test) has passed; then the main
     * looper runs (dialog buttons post their clicks). Returns whether a listener took it.
     */
    public static boolean tap(View v) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        boolean taken = v.performClick();
        idle();
        return taken;
    }

    /** Taps a button of the latest (framework or support) alert dialog. */
    public static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which);
        assertTrue(tap(b));
    }

    /** The first view under root (depth first) showing exactly this text, or null. */
    public static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of this type under root (depth first), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view showing this text, or the nearest parent that takes the click (a list row). */
    public static void clickText(View root, String text) {
        View v = byText(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** A row's view (id 0: the row) at this position, after laying the whole list out; null if none. */
    public static View item(RecyclerView rv, int pos, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null && pos < rv.getAdapter().getItemCount()) {   // outside the laid-out part: scroll to it
            rv.scrollToPosition(pos);
            idle();
            h = rv.findViewHolderForAdapterPosition(pos);
        }
        return h == null ? null : id == 0 ? h.itemView : h.itemView.findViewById(id);
    }

    public static View item(RecyclerView rv, int pos) {
        return item(rv, pos, 0);
    }

    /** The position of the first row whose texts contain this text, or -1. */
    public static int row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            StringBuilder sb = new StringBuilder();
            texts(item(rv, i), sb);
            if (sb.toString().contains(text)) return i;
        }
        return -1;
    }

    /** The list row that shows the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The list of the pager's tab at this index, shown. */
    public static RecyclerView tab(FragmentActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
    }

    /** Appends the texts under v, each followed by a space. */
    public static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** A real picture file (PNG) on the device. */
    public static String picture(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Answers the photo picker the activity started with these files. */
    public static void pickPhotos(Activity a, String... paths) {
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
    }

    /** Taps the form's compound field, picks the first compound VillageActivity lists and hands it back; returns its name. */
    public static String pickVillage(Activity form, int field) {
        tap(form.findViewById(field));
        Intent req = shadowOf(form).getNextStartedActivityForResult().intent;
        VillageActivity village = open(VillageActivity.class, req);
        RecyclerView list = village.findViewById(R.id.recyclerView);
        waitUntil("compounds", () -> list.getAdapter().getItemCount() > 0);
        View row = item(list, 0);
        String name = text(row, R.id.tv_name);
        row.performClick();
        waitUntil("compound picked", village::isFinishing);
        shadowOf(form).receiveResult(req, shadowOf(village).getResultCode(), shadowOf(village).getResultIntent());
        idle();
        return name;
    }

    /** MainActivity, tab 6, the module with this title: the screen it starts. */
    public static <T extends Activity> T fromHub(String module, Class<T> screen) {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.view_6).performClick();
        idle();
        RecyclerView modules = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                modules = f.getView().findViewById(R.id.recyclerView);
            }
        }
        for (int i = 0; ; i++) {
            View row = item(modules, i);
            assertNotNull(module, row);
            if (byText(row, module) != null) {
                row.findViewById(R.id.view).performClick();
                return next(main, screen);
            }
        }
    }
}
