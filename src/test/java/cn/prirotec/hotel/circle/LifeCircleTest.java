/*
 * Tests the life circle screens against the test server. Tests seed posts, likes, comments and
 * notices through publish and act, then open MainActivity's circle tab or a circle activity and
 * check both the views and the server rows. setUp takes the server, grants permissions and logs
 * out. Each test then logs in the accounts it needs: login returns the token the API helpers send,
 * and the most recent login is the account the screens act as. The static helpers are
 * package-visible, so other tests can reuse them. badge reads the tab's unread number by
 * reflection so it can be compared with the server's count.
 */
package cn.prirotec.hotel.circle;

import static cn.prirotec.hotel.TestSupport.clickText;
import static cn.prirotec.hotel.TestSupport.fromHub;
import static cn.prirotec.hotel.TestSupport.intent;
import static cn.prirotec.hotel.TestSupport.login;
import static cn.prirotec.hotel.TestSupport.next;
import static cn.prirotec.hotel.TestSupport.picture;
import static cn.prirotec.hotel.TestSupport.post;
import static cn.prirotec.hotel.TestSupport.server;
import static cn.prirotec.hotel.TestSupport.text;
import static cn.prirotec.hotel.TestSupport.waitToast;
import static cn.prirotec.hotel.TestSupport.waitUntil;
import static cn.prirotec.hotel.TestSupport.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.fragment.LifeCircleFragment;
import cn.prirotec.hotel.activity.main.MainActivity;
import cn.prirotec.hotel.circle.activity.CircleDetailActivity;
import cn.prirotec.hotel.circle.activity.CircleMessageActivity;
import cn.prirotec.hotel.circle.activity.JuBaoActivity;
import cn.prirotec.hotel.circle.activity.MineLifeCircleActivity;
import cn.prirotec.hotel.circle.activity.ReleaseCircleActivity;
import cn.prirotec.hotel.circle.bean.ContentBean;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.fuwu.LifeServiceTest;
import cn.prirotec.hotel.http.JsonUtils;

/** The life circle (tab 5): feed, post detail, posting, report, notices, my circle. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.NumericHosts.class)
public class LifeCircleTest {
    /**
     * Base URL for every server-side helper in this class.
     */
    static final String API = "http://api.hotel.example:8080/api/";

    @Before
    public void setUp() {
        server();
        TestSupport.grantPermissions();
        TestSupport.logout();
    }

    /** A post made at the server by the token's user; returns its id. */
    static String publish(String token, String content, String more) throws Exception {
        // The content is URL-encoded here, but `more` is appended raw. It must therefore already
        // be encoded and begin with "&", as the pic and video forms in the tests do. The post's id
        // is the unwrapped data of the response.
        return JsonUtils.getData(post(API + "dynamic/addItem.do", "content=" + URLEncoder.encode(content, "UTF-8") + more, token));
    }

    static String act(String token, String path, String form) {
        // Unlike publish, this returns the raw response body, so callers unwrap it themselves, as
        // unread does.
        return post(API + path, form, token);
    }

    static ActivityController<MainActivity> circleTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Clicking view_5 switches to the circle tab. The wait then requires at least one feed
        // row, so every caller publishes a post before calling this.
        c.get().findViewById(R.id.view_5).performClick();
        RecyclerView feed = c.get().findViewById(R.id.rv_life_circle);
        waitUntil("feed", () -> feed.getAdapter().getItemCount() > 0);
        return c;
    }

    static LifeCircleFragment fragment(MainActivity main) {
        // Returns the first LifeCircleFragment the manager holds, and fails the test if the tab
        // has not been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof LifeCircleFragment) return (LifeCircleFragment) f;
        throw new AssertionError("no circle tab");
    }

    static int badge(MainActivity main) {
        // Reads the fragment's private "badge" field, then that object's "mBadgeNumber" field.
        // Renaming either field breaks this helper.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(fragment(main), "badge"), "mBadgeNumber");
    }

    static int unread(String token) {
        return JsonUtils.getIntData(act(token, "dynamicMsg/unreadNum.do", ""));
    }

    /** The feed row showing this text. */
    static View postRow(RecyclerView feed, String content) {
        // Binds rows by adapter position through item() and matches tv_content exactly. A missing
        // post fails with the text in the message.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            View r = item(feed, i);
            if (content.equals(text(r, R.id.tv_content))) return r;
        }
        throw new AssertionError("no post " + content);
    }

    static boolean liked(String dynamicId, String userId) {
        // A like exists as a dynamicVant row matching both the post and the user. Unliking removes
        // that row, as the unlike checks show.
        return server().rows("dynamicVant").stream().anyMatch(v -> dynamicId.equals(v.get("dynamicId")) && userId.equals(v.get("userId")));
    }

    @Test
    public void browseFeedLikeAndBadge() throws Exception {
        String sales = login("13900000002");
        String id = publish(sales, "二手自行车出售", "");
        String land = login("13900000001");
        String mine = publish(land, "房东的新动态", "");
        // The second account likes the landlord's own post, so the landlord has at least one
        // unread notice before the tab opens.
        act(sales, "dynamicVant/addOrCancel.do", "dynamicId=" + mine);
        assertTrue(unread(land) > 0);
        MainActivity main = circleTab().get();
        RecyclerView feed = main.findViewById(R.id.rv_life_circle);
        // The tab's badge must settle on exactly the server's unread count for this account.
        waitUntil("badge", () -> badge(main) == unread(land));
        assertEquals("李业务", text(postRow(feed, "二手自行车出售"), R.id.tv_user_name));
        TextView zan = postRow(feed, "二手自行车出售").findViewById(R.id.tv_zan);
        assertEquals("0", zan.getText().toString());
        zan.performClick();
        // The count changes as soon as the view is clicked; the server row is awaited separately
        // just below.
        assertEquals("1", zan.getText().toString());
        waitUntil("liked", () -> liked(id, "1001"));
        // Liking someone else's post also writes a notice row addressed to the post's owner (user
        // 1002), with level 3.
        assertTrue(server().rows("dynamicMsg").stream().anyMatch(m -> id.equals(m.get("dynamicId"))
                && "1002".equals(m.get("toUserId")) && ((Number) m.get("level")).intValue() == 3));
        feed.getAdapter().notifyDataSetChanged();   // the row bound again, as after scrolling back to it
        // The view is looked up again after rebinding, because the row may be a different view
        // now. The liked state must survive the rebind.
        TextView rebound = postRow(feed, "二手自行车出售").findViewById(R.id.tv_zan);
        assertEquals("1", rebound.getText().toString());
        rebound.performClick();
        assertEquals("0", rebound.getText().toString());
        // A second click on the same post removes the like both on screen and on the server.
        waitUntil("unliked", () -> !liked(id, "1001"));
    }

    @Test
    public void picturesVideoAndShare() throws Exception {
        String sales = login("13900000002");
        String img = "http%3A%2F%2Fwww.hotel.example%3A8080%2Fimg%2F";
        // The pic form value is two encoded URLs joined by an encoded comma.
        publish(sales, "跳蚤市场照片", "&pic=" + img + "m1.png%2C" + img + "m2.png");
        publish(sales, "小区视频", "&video=http%3A%2F%2Foss.hotel.example%3A8080%2Fhotel%2Fv.mp4&videoPic=" + img + "v.png");
        MainActivity main = circleTab().get();
        RecyclerView feed = main.findViewById(R.id.rv_life_circle);
        postRow(feed, "小区视频").findViewById(R.id.img_play).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        // The package is stripped from the class name so only the simple name is compared.
        assertEquals("VideoActivity", video.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // the pictures open in the viewer; a long press offers to save one
        ViewGroup grid = postRow(feed, "跳蚤市场照片").findViewById(R.id.nine_grid_view);
        // Tapping the second grid cell opens the viewer at that picture, shown as 2 of 2.
        grid.getChildAt(1).performClick();
        ImageWatcher watcher = main.findViewById(R.id.image_watcher);
        assertEquals(View.VISIBLE, watcher.getVisibility());
        assertEquals("2/2", ((TextView) watcher.getChildAt(1)).getText().toString());
        // Idling the main looper lets the pager lay out its pages before one is long-pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) watcher.getChildAt(0);
        // Registers a media provider and an output stream for the image URI the save writes to. A
        // non-empty stream afterwards proves bytes were actually saved.
        Robolectric.setupContentProvider(TestSupport.Media.class, "media");
        java.io.ByteArrayOutputStream album = new java.io.ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.parse("content://media/external/images/media/1"), album);
        pager.getChildAt(pager.getCurrentItem()).performLongClick();
        sheet("保存到相册");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(album.size() > 0);
        // share, with WeChat installed for the Umeng stand-in
        TestSupport.withWeChat("wx-1", () -> {
            postRow(feed, "小区视频").findViewById(R.id.tv_share).performClick();
            // With the app present, item index 2 of the share dialog ends in the success toast. In
            // the detail test, item 0 with no app installed gives the failure toast instead.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            waitToast("分享成功");
        });
    }

    static void sheet(String item) {
        // Clicks an entry in whichever dialog is latest, so call this right after the sheet is
        // shown.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    static CircleDetailActivity detail(String id) {
        Intent in = intent(CircleDetailActivity.class).putExtra("id", id);
        CircleDetailActivity a = Robolectric.buildActivity(CircleDetailActivity.class, in).setup().get();
        // The detail loads by id; waiting for a non-empty tv_content means the server's post has
        // arrived.
        waitUntil("post " + id, () -> text(a.getWindow().getDecorView(), R.id.tv_content).length() > 0);
        return a;
    }

    static void comment(CircleDetailActivity a, String content) {
        // Uses the latest dialog, so the comment dialog must be the last one opened. An empty text
        // is passed through unchanged to test the check.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_comment_et)).setText(content);
        d.findViewById(R.id.dialog_comment_bt).performClick();
    }

    static Map<String, Object> commentRow(String content) {
        // Returns null when no comment has this text, which the deletion check relies on.
        return TestSupport.row("dynamicComment", "content", content);
    }

    @Test
    public void openPostCommentLikeShareDelete() throws Exception {
        // A post by another user, used at the end to check that the delete icon is hidden.
        String other = publish(login("13900000002"), "别人的动态", "");
        String land = login("13900000001");
        String id = publish(land, "我的动态", "&pic=http%3A%2F%2Fwww.hotel.example%3A8080%2Fimg%2Fa.png");
        CircleDetailActivity a = detail(id);
        View page = a.getWindow().getDecorView();
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_del).getVisibility());
        // This first open of the detail page counts as one read.
        assertEquals("阅读量：1", text(page, R.id.tv_total_read));
        a.findViewById(R.id.tv_judge).performClick();
        comment(a, "");
        // The empty comment is rejected with a toast before anything is sent.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        comment(a, "第一条评论");
        // tv_judge holds the comment count, and the comment row must also exist on the server.
        waitUntil("commented", () -> "1".equals(text(page, R.id.tv_judge)) && commentRow("第一条评论") != null);
        ExpandableListView list = a.findViewById(R.id.comment_expand);
        // the row shown at once has no id; the list from the server replaces it and makes it clickable
        waitUntil("comment listed", () -> list.getExpandableListAdapter().getGroupCount() == 1
                && ((ContentBean.DynamicCommentResultsBean) list.getExpandableListAdapter().getGroup(0)).getId() != null);
        // Tapping group 0 makes the next comment a reply to it. This only works once the server's
        // list has given the group an id.
        list.performItemClick(null, 0, 0);
        comment(a, "回复一下");
        // The reply raises the count to 2, so replies are counted too.
        waitUntil("replied", () -> "2".equals(text(page, R.id.tv_judge)));
        assertEquals(commentRow("第一条评论").get("id"), commentRow("回复一下").get("parentId"));
        a.findViewById(R.id.tv_zan).performClick();
        assertEquals("1", text(page, R.id.tv_zan));
        waitUntil("liked", () -> liked(id, "1001"));
        // Liking one's own post creates no notice.
        assertFalse("no notice for my own post", server().rows("dynamicMsg").stream().anyMatch(m -> id.equals(m.get("dynamicId"))));
        a.findViewById(R.id.tv_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitToast("分享失败没有安装应用");
        a.findViewById(R.id.img_del).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete finishes the activity. Afterwards the post and its reply are both
        // gone from the server.
        waitUntil("deleted", a::isFinishing);
        assertTrue(server().rows("dynamic").stream().noneMatch(d -> id.equals(d.get("dynamicId"))));
        assertNull(commentRow("回复一下"));
        assertEquals(View.GONE, detail(other).findViewById(R.id.img_del).getVisibility());
    }

    @Test
    public void postPhotosFromTheTab() throws Exception {
        login("13900000001");
        ActivityController<MainActivity> c = circleTab();
        MainActivity main = c.get();
        main.findViewById(R.id.iv_right).performClick();
        sheet("发布普通动态");
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The photo picker is asked to allow up to 9 photos.
        assertEquals(9, pick.intent.getIntExtra("MAX_COUNT", 0));
        // a phone copies the list into the next screen's intent before the tab clears it
        ArrayList<String> photos = new ArrayList<String>() {
            @Override
            public void clear() {
            }
        };
        photos.add(picture("p1.png"));
        photos.add(picture("p2.png"));
        // The result carries the two local pictures under SELECTED_PHOTOS, which opens
        // ReleaseCircleActivity.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        ReleaseCircleActivity release = next(main, ReleaseCircleActivity.class);
        RecyclerView grid = release.findViewById(R.id.recyclerView_pic);
        // The grid holds one cell more than the photos: 2 photos give 3 cells here, and the
        // single-photo test waits for 2.
        waitUntil("photos uploaded", () -> grid.getAdapter().getItemCount() == 3);
        ((EditText) release.findViewById(R.id.edt_buchong)).setText("两张小区照片");
        release.findViewById(R.id.tv_right).performClick();
        waitUntil("posted", release::isFinishing);
        // The first dynamic row is the post just made, since this test publishes nothing else.
        Map<String, Object> d = server().rows("dynamic").get(0);
        assertEquals("两张小区照片", d.get("content"));
        assertEquals(2, ((String) d.get("pic")).split(",").length);
        // Pausing and resuming the activity makes the tab reload, and the new post must come back
        // first in the feed.
        c.pause().resume();
        RecyclerView feed = main.findViewById(R.id.rv_life_circle);
        waitUntil("post heads the feed", () -> item(feed, 0) != null && "两张小区照片".equals(text(item(feed, 0), R.id.tv_content)));
    }

    @Test
    public void postVideoFromTheTab() throws Exception {
        login("13900000001");
        MainActivity main = circleTab().get();
        main.findViewById(R.id.iv_right).performClick();
        sheet("发布视频动态");
        ReleaseCircleActivity release = next(main, ReleaseCircleActivity.class);
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The file gets a few header bytes so that it is not empty when registered as a gallery
        // video.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Uri uri = TestSupport.galleryVideo(clip.getAbsolutePath());
        release.findViewById(R.id.img_video_add).performClick();
        // The add button starts a picker for result; answering it with the gallery URI hands the
        // clip to the screen.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Play is clicked on every poll. The wait ends once a click starts an activity with a
        // component, which the label ties to both uploads having finished.
        waitUntil("video and cover uploaded", () -> {
            release.findViewById(R.id.img_video_play).performClick();
            Intent play = shadowOf(release).getNextStartedActivity();
            return play != null && play.getComponent() != null;
        });
        int posts = server().rows("dynamic").size();
        release.findViewById(R.id.tv_right).performClick();
        // Posting without text shows this toast and adds no row.
        assertEquals("请先填写您的心情", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, server().rows("dynamic").size());
        // Lets queued main-thread work from the rejected attempt run before the second try.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) release.findViewById(R.id.edt_buchong)).setText("小区的视频");
        release.findViewById(R.id.tv_right).performClick();
        waitUntil("posted", release::isFinishing);
        Map<String, Object> d = server().rows("dynamic").get(0);
        // The stored video URL must follow the VID_<digits>.mp4 pattern under the video path, and
        // the cover must be an IMG_ file under the pic path.
        assertTrue(d.toString(), ((String) d.get("video")).matches("http://oss.hotel.example:8080/hotel/android/video/VID_\\d+\\.mp4"));
        assertTrue((String) d.get("videoPic"), ((String) d.get("videoPic")).contains("/android/pic/IMG_"));
    }

    @Test
    public void postFromThePublishPopup() throws Exception {
        login("13900000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // view_4 opens the publish popup, and its circle entry starts the release screen.
        main.findViewById(R.id.view_4).performClick();
        TestSupport.popup().getContentView().findViewById(R.id.view_fabu_circle).performClick();
        ReleaseCircleActivity release = next(main, ReleaseCircleActivity.class);
        RecyclerView grid = release.findViewById(R.id.recyclerView_pic);
        LifeServiceTest.pickPhotos(release, grid, picture("p3.png"));
        waitUntil("photo uploaded", () -> grid.getAdapter().getItemCount() == 2);
        ((EditText) release.findViewById(R.id.edt_buchong)).setText("发布说说");
        release.findViewById(R.id.tv_right).performClick();
        waitUntil("posted", release::isFinishing);
        assertEquals("发布说说", server().rows("dynamic").get(0).get("content"));
        // The post belongs to the logged-in account, whose user id is 1002.
        assertEquals("1002", server().rows("dynamic").get(0).get("userId"));
    }

    @Test
    public void reportPost() throws Exception {
        String id = publish(login("13900000002"), "可疑的广告", "");
        login("13900000001");
        MainActivity main = circleTab().get();
        postRow(main.findViewById(R.id.rv_life_circle), "可疑的广告").findViewById(R.id.iv_jubao).performClick();
        JuBaoActivity report = next(main, JuBaoActivity.class);
        int reports = server().rows("dynamicReport").size();
        report.findViewById(R.id.btn_submit).performClick();
        // An empty reason is rejected with a toast, and the report count stays the same.
        assertEquals("请先填写举报理由", ShadowToast.getTextOfLatestToast());
        assertEquals(reports, server().rows("dynamicReport").size());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) report.findViewById(R.id.et_content)).setText("虚假广告");
        report.findViewById(R.id.btn_submit).performClick();
        waitUntil("reported", report::isFinishing);
        assertEquals("举报成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> r = server().rows("dynamicReport").get(0);
        assertEquals(id, r.get("dynamicId"));
        // toUserId is the post's author and userId is the reporter.
        assertEquals("1002", r.get("toUserId"));
        assertEquals("1001", r.get("userId"));
        assertEquals("虚假广告", r.get("content"));
    }

    @Test
    public void readNotifications() throws Exception {
        String land = login("13900000001");
        String id = publish(land, "求推荐装修师傅", "");
        String sales = login("13900000002");
        String hike = publish(sales, "周末爬山", "");
        // These posts give the landlord three notices: a like and a comment on the landlord's
        // post, plus a reply to the landlord's comment on the other post.
        act(land, "dynamicComment/comment.do", "dynamicId=" + hike + "&content=" + URLEncoder.encode("算我一个", "UTF-8"));
        act(sales, "dynamicVant/addOrCancel.do", "dynamicId=" + id);
        act(sales, "dynamicComment/comment.do", "dynamicId=" + id + "&content=" + URLEncoder.encode("找张师傅", "UTF-8"));
        act(sales, "dynamicComment/comment.do", "dynamicId=" + hike + "&content=" + URLEncoder.encode("好的", "UTF-8")
                + "&replyId=" + commentRow("算我一个").get("id"));
        // Logging in again makes the landlord the UI account. The token is copied into `me`
        // because the lambda needs an effectively final variable.
        land = login("13900000001");
        ActivityController<MainActivity> c = circleTab();
        MainActivity main = c.get();
        String me = land;
        // At least three unread notices are expected, and the badge must equal the server count.
        waitUntil("badge", () -> badge(main) >= 3 && badge(main) == unread(me));
        main.findViewById(R.id.iv_left).performClick();
        CircleMessageActivity msgs = next(main, CircleMessageActivity.class);
        RecyclerView list = msgs.findViewById(R.id.recyclerView);
        waitUntil("notices", () -> list.getAdapter().getItemCount() >= 3);
        View like = null;
        java.util.List<String> seen = new ArrayList<>();
        // Collects every summary for the failure message and keeps the first like row shown from
        // the liking account.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            seen.add(text(item(list, i), R.id.tv_summary));
            if (like == null && "点了个赞".equals(seen.get(i)) && "李业务".equals(text(item(list, i), R.id.tv_title))) like = item(list, i);
        }
        assertTrue(seen.toString(), seen.contains("找张师傅") && seen.contains("好的") && like != null);
        // Opening the notice list marks everything read on the server. The badge clears only after
        // the tab resumes.
        assertEquals(0, unread(land));
        c.pause().resume();
        waitUntil("badge cleared", () -> badge(main) == 0);
        like.findViewById(R.id.ll_click).performClick();
        // The like notice opens the post, passing its id.
        assertTrue(shadowOf(msgs).getNextStartedActivity().hasExtra("id"));
    }

    @Test
    public void myPostsAndReplies() throws Exception {
        String land = login("13900000001");
        String id = publish(land, "我发的第一条", "");
        // The landlord's own comment, answered below by the other account.
        act(land, "dynamicComment/comment.do", "dynamicId=" + id + "&content=" + URLEncoder.encode("楼主自评", "UTF-8"));
        act(login("13900000002"), "dynamicComment/comment.do", "dynamicId=" + id + "&content=" + URLEncoder.encode("沙发", "UTF-8")
                + "&replyId=" + commentRow("楼主自评").get("id"));
        login("13900000001");
        // Opens the page through the "我的圈子" entry of the hub.
        MineLifeCircleActivity mine = fromHub("我的圈子", MineLifeCircleActivity.class);
        MyViewPagerAdapter pages = (MyViewPagerAdapter) ((ViewPager) mine.findViewById(R.id.viewpager)).getAdapter();
        // The pages are taken straight from the adapter: page 0 lists posts and page 1 lists
        // replies.
        RecyclerView posts = pages.getItem(0).getView().findViewById(R.id.recyclerView);
        RecyclerView replies = pages.getItem(1).getView().findViewById(R.id.recyclerView);
        waitUntil("my posts and replies", () -> posts.getAdapter().getItemCount() > 0 && replies.getAdapter().getItemCount() > 0);
        assertEquals("我发的第一条", text(item(posts, 0), R.id.tv_release_content));
        assertEquals("沙发", text(item(replies, 0), R.id.tv_title));
        item(replies, 0).findViewById(R.id.ll_click).performClick();
        // Both the reply row and the post row open the same post id.
        assertEquals(id, shadowOf(mine).getNextStartedActivity().getStringExtra("id"));
        item(posts, 0).findViewById(R.id.ll_content).performClick();
        assertEquals(id, shadowOf(mine).getNextStartedActivity().getStringExtra("id"));
    }
}
