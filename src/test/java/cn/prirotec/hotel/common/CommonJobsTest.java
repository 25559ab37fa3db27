/*
 * Checks app-wide jobs under Robolectric at a fixed screen size. These are the update prompt and
 * download progress, the news web page, a listing's video and photo pages, the single-image
 * screen, and the compound picker shared by several forms. Two shadows make DownloadManager behave
 * like the platform for the update test only, which enables them in its own @Config. Tests that
 * change shared server rows undo the change in a finally block.
 */
package cn.prirotec.hotel.common;

import static cn.prirotec.hotel.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.fabu.BigImageActivity;
import cn.prirotec.hotel.activity.fabu.FabuGongyuActivity;
import cn.prirotec.hotel.activity.fabu.FabuHezuActivity;
import cn.prirotec.hotel.activity.fabu.FabuWeiTuoActivity;
import cn.prirotec.hotel.activity.fabu.FabuZhengzuActivity;
import cn.prirotec.hotel.activity.fabu.FaBuXieZiLouActivity;
import cn.prirotec.hotel.activity.fabu.ImageActivity;
import cn.prirotec.hotel.activity.fabu.VideoActivity;
import cn.prirotec.hotel.activity.fabu.VillageActivity;
import cn.prirotec.hotel.activity.fuwu.ServiceNewsListActivity;
import cn.prirotec.hotel.activity.main.BaseWebViewActivity;
import cn.prirotec.hotel.activity.main.HouseDetailActivity;
import cn.prirotec.hotel.activity.main.MainActivity;
import cn.prirotec.hotel.activity.main.fragment.VideoPicFragment;
import cn.prirotec.hotel.activity.mine.MineBaoxiuAddActivity;
import cn.prirotec.hotel.activity.start.DownloadingActivity;

/** Update, web pages, media and the compound picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommonJobsTest {
    /**
     * The account logged in for the compound picker test.
     */
    private static final String USER = "13966660021";

    @Before
    public void setUp() {
        server();
        TestSupport.grantPermissions();
        TestSupport.logout();
    }

    /** The media page fragment of this type (1 video, 2 picture) whose picture is imgUrl. */
    private static View page(FragmentActivity a, int type, String imgUrl) {
        // Matches on both the type argument and imgUrl, because several media pages can exist at
        // once. The fragment's view must already be created, which is why callers idle first.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoPicFragment && f.getArguments().getInt("type") == type
                    && imgUrl.equals(f.getArguments().getString("imgUrl"))) return f.getView();
        }
        throw new AssertionError("no media page " + imgUrl);
    }

    /** DownloadManager.Request as the platform treats an app targeting API 28 (legacy storage): any public directory is made. */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        @RealObject
        private DownloadManager.Request real;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // Creates the public directory when it is missing, and fails the test if that is
            // impossible. It then sets the destination through the shadow's base method.
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            assertTrue(dir.isDirectory() || dir.mkdirs());
            setDestinationFromBase(dir, subPath);
            // Returns the real request so the app can keep chaining calls.
            return real;
        }
    }

    /** The download service's table as a platform cursor reads it (Robolectric's cursor gives the sizes only as long). */
    @Implements(DownloadManager.class)
    public static class DownloadTable extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // Copies only the status and the two size columns into a MatrixCursor, reading status
            // as int and sizes as long.
            Cursor all = super.query(query);
            String[] columns = {DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR};
            MatrixCursor table = new MatrixCursor(columns);
            while (all.moveToNext()) {
                table.addRow(new Object[]{all.getInt(all.getColumnIndex(columns[0])), all.getLong(all.getColumnIndex(columns[1])),
                        all.getLong(all.getColumnIndex(columns[2]))});
            }
            return table;
        }
    }

    @Test
    @Config(shadows = {LegacyStorageRequest.class, DownloadTable.class})
    public void newerVersionIsDownloadedWithProgress() {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("versionNo", 2);
        v.put("versionName", "2.0");
        v.put("versionUrl", "http://www.hotel.example:8080/apk/hotel-2.apk");
        // A version row with versionNo 2 is put first so the app finds a newer version; it is
        // removed in finally.
        server().rows("versions").add(0, v);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("有新版本，前往下载？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
            // Here the download is started by the negative button.
            ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(DownloadingActivity.class.getName(), next.getComponent().getClassName());
            // The file name comes from the version number: versionNo 2 gives zzgj_v2.apk.
            assertEquals("zzgj_v2.apk", next.getStringExtra("apkName"));
            ShadowDownloadManager dm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
            // The download id passed to DownloadingActivity identifies the queued request, whose
            // URI must be the version's URL.
            DownloadManager.Request request = dm.getRequest(next.getLongExtra("downLoadingId", -1));
            assertEquals("http://www.hotel.example:8080/apk/hotel-2.apk", shadowOf(request).getUri().toString());

            DownloadingActivity progress = open(DownloadingActivity.class, next);
            shadowOf(request).setTotalSize(2000);
            shadowOf(request).setBytesSoFar(500);
            // 500 of 2000 bytes shows 25%. The full 2000 shows 100%, and the screen then finishes.
            waitUntil("25%", () -> "25%".equals(text(progress, R.id.tv_progress)));
            shadowOf(request).setBytesSoFar(2000);
            waitUntil("done", () -> "100%".equals(text(progress, R.id.tv_progress)) && progress.isFinishing());
        } finally {
            server().rows("versions").remove(v);
        }
    }

    @Test
    public void newsArticleIsLoadedInWebView() throws Exception {
        ServiceNewsListActivity news = open(ServiceNewsListActivity.class, intent(ServiceNewsListActivity.class));
        RecyclerView list = news.findViewById(R.id.recyclerView);
        waitUntil("news", () -> list.getAdapter().getItemCount() >= 2);
        // Tapping the second news item opens its page in BaseWebViewActivity.
        item(list, 1, 0).performClick();
        BaseWebViewActivity page = TestSupport.next(news, BaseWebViewActivity.class);
        WebView web = page.findViewById(R.id.webview_url);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://www.hotel.example:8080/h5/news/2.html", url);
        // fetched(url) checks that the server really serves that page.
        assertTrue(fetched(url).contains("<h2>租房合同签订注意事项</h2>"));

        TextView progress = page.findViewById(R.id.progress_text);
        // At 42% the text follows the progress while network images stay blocked. At 100 the
        // progress text is hidden.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 42);
        assertEquals("42%", progress.getText().toString());
        assertTrue(web.getSettings().getBlockNetworkImage());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
        // Links are handled in place: the client returns true and loads the new URL into the same
        // WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.hotel.example:8080/h5/news/3.html"));
        assertEquals("http://www.hotel.example:8080/h5/news/3.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void listingVideoPlaysAndPhotosOpenLarge() {
        Map<String, Object> listing = row("listing", "listingId", "101");
        String video = "http://hotel.oss.hotel.example:8080/video/101.mp4", cover = "http://www.hotel.example:8080/img/video-101.png";
        // Gives listing 101 a video and a cover; finally removes both again.
        listing.put("houseVideo", video);
        listing.put("houseVideoPic", cover);
        try {
            HouseDetailActivity a = open(HouseDetailActivity.class, intent(HouseDetailActivity.class).putExtra("listingId", "101"));
            ViewPager pager = a.findViewById(R.id.view_pager);
            waitUntil("media pages", () -> pager.getAdapter() != null);
            idle();
            // Four pages: the video page plus three pictures.
            assertEquals(4, pager.getAdapter().getCount());
            assertEquals(View.VISIBLE, a.findViewById(R.id.tv_video).getVisibility());
            // The video page is type 1, and its picture is the cover.
            page(a, 1, cover).findViewById(R.id.img_play).performClick();
            VideoActivity player = TestSupport.next(a, VideoActivity.class);
            VideoView videoView = player.findViewById(R.id.video);
            player.findViewById(R.id.img_play).performClick();
            assertEquals(video, shadowOf(videoView).getVideoPath());
            // Tapping play sets the path and starts playback, then hides the play icon; the stop
            // button pauses.
            assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
            assertEquals(View.GONE, player.findViewById(R.id.img_play).getVisibility());
            player.findViewById(R.id.btn_play_stop).performClick();
            assertEquals(ShadowVideoView.PAUSE, shadowOf(videoView).getCurrentVideoState());

            pager.setCurrentItem(2, false);
            idle();
            // Page index 2 reads 2/3, because index 0 is the video and the picture count leaves it
            // out.
            assertEquals("2/3", text(a, R.id.tv_pic_number));
            page(a, 2, "http://www.hotel.example:8080/img/listing-101a.png").findViewById(R.id.img).performClick();
            BigImageActivity big = TestSupport.next(a, BigImageActivity.class);
            // BigImageActivity starts counting at 1/3 and follows its own pager to 3/3.
            assertEquals("1/3", text(big, R.id.tv_pic_number));
            big.<ViewPager>findViewById(R.id.view_pager).setCurrentItem(2, false);
            assertEquals("3/3", text(big, R.id.tv_pic_number));
        } finally {
            listing.remove("houseVideo");
            listing.remove("houseVideoPic");
        }
    }

    @Test
    public void onePictureOpensFullScreen() {
        ImageActivity one = open(ImageActivity.class, intent(ImageActivity.class).putExtra("path", "/sdcard/DCIM/a.jpg"));
        one.findViewById(R.id.img).performClick();
        // Tapping the single picture closes its screen.
        assertTrue(one.isFinishing());
    }

    /** Picks in VillageActivity: nearby compounds first, a typed word searches the city; returns the picker's result. */
    private static Intent pickCompound(Intent request) {
        VillageActivity village = open(VillageActivity.class, request);
        RecyclerView pois = village.findViewById(R.id.recyclerView);
        waitUntil("nearby compounds", () -> pois.getAdapter().getItemCount() > 0);
        ((EditText) village.findViewById(R.id.edt_search)).setText("西湖新村");
        waitUntil("the typed compound", () -> pois.getAdapter().getItemCount() > 0
                && "西湖新村".equals(((TextView) item(pois, 0, R.id.tv_name)).getText().toString()));
        item(pois, 0, 0).performClick();
        waitUntil("picked", village::isFinishing);
        // Choosing a row finishes the picker with RESULT_OK, and its result intent is returned.
        assertEquals(Activity.RESULT_OK, shadowOf(village).getResultCode());
        return shadowOf(village).getResultIntent();
    }

    @Test
    public void compoundPickerHandsBackToForms() {
        login(USER);
        // The first form's pick is reused for the other forms, so the picker runs only once.
        Intent picked = null;
        for (Class<? extends Activity> form : java.util.Arrays.asList(FabuWeiTuoActivity.class, FabuZhengzuActivity.class,
                FabuHezuActivity.class, FabuGongyuActivity.class, FaBuXieZiLouActivity.class, MineBaoxiuAddActivity.class)) {
            Activity a = open(form, intent(form));
            // Each form opens VillageActivity for result from view_xiaoqu.
            a.findViewById(R.id.view_xiaoqu).performClick();
            Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(VillageActivity.class.getName(), request.getComponent().getClassName());
            if (picked == null) {
                picked = pickCompound(request);
                // The three fields are joined with "|" so one assertion covers them all.
                assertEquals("北山街36号|330106|330100", picked.getStringExtra("address") + "|" + picked.getStringExtra("townCode")
                        + "|" + picked.getStringExtra("countryCode"));
                assertEquals(30.2735, picked.getDoubleExtra("x", 0), 1e-6);
            }
            // Feeding the same result to each form must show the compound's name somewhere in its
            // views.
            shadowOf(a).receiveResult(request, Activity.RESULT_OK, picked);
            StringBuilder sb = new StringBuilder();
            texts(a.getWindow().getDecorView(), sb);
            assertTrue(form.getSimpleName() + " shows the compound", sb.toString().contains("西湖新村"));
        }
    }
}
