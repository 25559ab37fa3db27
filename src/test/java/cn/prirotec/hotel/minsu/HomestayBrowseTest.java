/*
 * Exercises the homestay screens a guest uses before booking, under Robolectric with the shared
 * test server. It covers the home list with paging and pull-to-refresh, the date picker feeding
 * the home and search screens, search filters and promotions, and the detail screen with reviews,
 * sharing, calling and the landlord page. It also covers favourites and browsing history. setUp
 * starts the server, grants permissions and logs out, so any test needing a user logs in itself.
 * Tests that add server rows (homestay copies, holding orders, a review) remove them in finally
 * blocks, so the seed data other checks count on is back even after a failure. Several static
 * helpers here are also used by HomestayBookingTest.
 */
package cn.prirotec.hotel.minsu;

import static cn.prirotec.hotel.TestSupport.clickText;
import static cn.prirotec.hotel.TestSupport.day;
import static cn.prirotec.hotel.TestSupport.item;
import static cn.prirotec.hotel.TestSupport.leaveAtOnce;
import static cn.prirotec.hotel.TestSupport.next;
import static cn.prirotec.hotel.TestSupport.row;
import static cn.prirotec.hotel.TestSupport.rows;
import static cn.prirotec.hotel.TestSupport.server;
import static cn.prirotec.hotel.TestSupport.sp;
import static cn.prirotec.hotel.TestSupport.tap;
import static cn.prirotec.hotel.TestSupport.text;
import static cn.prirotec.hotel.TestSupport.toast;
import static cn.prirotec.hotel.TestSupport.waitToast;
import static cn.prirotec.hotel.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.main.MainActivity;
import cn.prirotec.hotel.activity.mine.LiuLanRecordActivity;
import cn.prirotec.hotel.activity.minsu.CommentListActivity;
import cn.prirotec.hotel.activity.minsu.HostelDatePickActivity;
import cn.prirotec.hotel.activity.minsu.HostelDetailActivity;
import cn.prirotec.hotel.activity.minsu.LandLordHomeActivity;
import cn.prirotec.hotel.activity.minsu.MinSuSearchListActivity;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.bean.minsu.HostelHomeListBean;
import cn.prirotec.hotel.bean.minsu.LandLordHomeBean;
import cn.prirotec.hotel.util.calendar.CalendarList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

/** The guest browses, picks dates, searches, views and favourites homestays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomestayBrowseTest {

    @Before
    public void setUp() {
        server();
        TestSupport.grantPermissions();
        TestSupport.logout();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView rv) {
        // Unchecked cast: the list must be backed by a BaseQuickAdapter, and T is whatever element
        // type the caller assumes. A wrong T fails only when an element is used.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** The calendar cell of today+plus (the list holds, per month, a title, blanks, then the days). */
    static TextView dayCell(Activity picker, int plus) {
        CalendarList cl = picker.findViewById(R.id.calendarList);
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DATE, plus);
        // m walks month by month from the first of the current month, so the calendar must begin
        // with the current month.
        Calendar m = Calendar.getInstance();
        m.set(Calendar.DAY_OF_MONTH, 1);
        int pos = 0;
        while (m.get(Calendar.MONTH) != target.get(Calendar.MONTH)) {
            // A month takes one title cell, DAY_OF_WEEK - 1 blanks (Sunday is 1) and its days,
            // which adds up to DAY_OF_WEEK + days. For example, a 30-day month starting on a
            // Wednesday (4) takes 34 cells.
            pos += m.get(Calendar.DAY_OF_WEEK) + m.getActualMaximum(Calendar.DAY_OF_MONTH);
            m.add(Calendar.MONTH, 1);
        }
        // In the target month, the title and blanks take DAY_OF_WEEK cells and the day index is
        // zero-based. In that Wednesday month, day 5 sits at pos + 4 + 5 - 1 = pos + 8. The cells
        // are items of the CalendarList's child at index 1.
        return (TextView) item((RecyclerView) cl.getChildAt(1), pos + m.get(Calendar.DAY_OF_WEEK) + target.get(Calendar.DAY_OF_MONTH) - 1);
    }

    static void tapDay(Activity picker, int plus) {
        // Callers tap check-in first and check-out second.
        dayCell(picker, plus).performClick();
    }

    /** Published copies of seed homestay 201, removed again by the caller. */
    static List<Map<String, Object>> addHomestays(int n) {
        List<Map<String, Object>> added = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each copy starts from 201's seed row, so it keeps 201's status and is listed like
            // it. Only the ids and the title differ.
            Map<String, Object> h = new LinkedHashMap<>(row("homestay", "homestayId", "201"));
            // Ids 9900, 9901 and so on stay apart from the seed ids. Both homestayId and id are
            // set, so either lookup finds the copy.
            h.put("homestayId", "990" + i);
            h.put("id", "990" + i);
            h.put("homeTitle", "测试小院" + i);
            added.add(h);
        }
        // Inserted at the front in order, so copy 9900 heads the rows.
        server().rows("homestay").addAll(0, added);
        // The same map objects are returned, so the caller's removeAll matches them.
        return added;
    }

    static void pull(View v, float dy) {
        // A drag from (100,100): two moves, to half of dy and then all of it, then an up, 50 ms
        // apart from one uptime base so the gesture reads as continuous.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100 + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
    }

    private MainActivity main() {
        // A new home screen, opened logged out after setUp.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void listLoadsEveryPage() {
        // 25 copies make the list long enough that it must load a further page to show every
        // published row.
        List<Map<String, Object>> extra = addHomestays(25);
        try {
            // Only status 1 rows are counted. String.valueOf lets the status be stored as either a
            // number or a string.
            long published = rows("homestay").stream().filter(h -> "1".equals(String.valueOf(h.get("status")))).count();
            MainActivity main = main();
            RecyclerView rv = main.findViewById(R.id.rv_home_stay);
            waitUntil("both pages", () -> data(rv).size() >= published);
            // Waiting for at least the count, then asserting equality, makes a duplicated page
            // fail.
            assertEquals(published, data(rv).size());
        } finally {
            server().rows("homestay").removeAll(extra);
        }
    }

    @Test
    public void pullToRefreshShowsNewListing() {
        MainActivity main = main();
        RecyclerView rv = main.findViewById(R.id.rv_home_stay);
        waitUntil("list", () -> data(rv).size() > 0);
        Banner banner = main.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, which has an adapter only once the banner
        // images have arrived.
        waitUntil("banner", () -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(main.getContentResolver()).setNextDatabaseIdForInserts(1);
        // The shadow resolver gives the next inserted image id 1 and sends writes to that image's
        // URI into gallery, so the saved picture's bytes can be checked.
        shadowOf(main.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performLongClick();
        // The long press opens a dialog, and its save entry is picked by its text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到相册");
        assertEquals("保存成功", toast());
        assertTrue(gallery.size() > 0);
        // Added after the first load, so only a refresh can show it.
        List<Map<String, Object>> extra = addHomestays(1);
        try {
            // A 600 px downward drag on the refresh layout triggers a reload.
            pull(main.findViewById(R.id.smart_refresh_layout), 600);
            waitUntil("refreshed", () -> "测试小院0".equals(((HostelHomeListBean) data(rv).get(0)).getHomeTitle()));
            tap(item(rv, 0));
            HostelDetailActivity detail = next(main, HostelDetailActivity.class);
            // Tapping a row opens the detail with the row's homestayId as the hostelID extra.
            assertEquals("9900", detail.getIntent().getStringExtra("hostelID"));
        } finally {
            server().rows("homestay").removeAll(extra);
        }
    }

    /** An order of another guest that holds n rooms of a homestay from today+from to today+to; the caller removes it. */
    static Map<String, Object> hold(String homestayId, int n, int from, int to) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("homestayId", homestayId);
        // Status 1 is the state in which an order takes rooms out of what is free. num is the room
        // count, and the dates use the stored yyyy-MM-dd form.
        o.put("orderStatus", 1);
        o.put("num", n);
        o.put("startTime", day(from, "yyyy-MM-dd"));
        o.put("endTime", day(to, "yyyy-MM-dd"));
        // The map itself is returned, so the caller removes exactly this row.
        server().rows("homestayOrder").add(o);
        return o;
    }

    @Test
    public void datesFromHomeReachSearch() {
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        tap(ctl.get().findViewById(R.id.tv_home_stay_start_date));
        HostelDatePickActivity picker = next(ctl.get(), HostelDatePickActivity.class);
        tapDay(picker, 1);
        tapDay(picker, 3);
        // The picker stores the picked month-day strings under startTime and endTime.
        assertEquals(day(1, "MM月dd日"), sp("startTime"));
        assertEquals(day(3, "MM月dd日"), sp("endTime"));
        // Leaving through the back icon and then resuming the home screen makes it show the stored
        // dates.
        tap(picker.findViewById(R.id.iv_back));
        ctl.pause().resume();
        assertEquals(day(3, "MM月dd日"), text(ctl.get(), R.id.tv_home_stay_end_date));
        Map<String, Object> hold = hold("202", 3, 1, 3);   // 202's three rooms are taken on exactly these nights
        try {
            tap(ctl.get().findViewById(R.id.btn_home_stay_search));
            MinSuSearchListActivity search = next(ctl.get(), MinSuSearchListActivity.class);
            RecyclerView rv = search.findViewById(R.id.rv_search_list);
            // Waits for 201 first, so an unloaded or empty list cannot pass the 202 check.
            waitUntil("search list", () -> ids(rv).contains("201"));
            // 202 has no room left on those nights, so search leaves it out.
            assertFalse(ids(rv).contains("202"));
        } finally {
            server().rows("homestayOrder").remove(hold);
        }
    }

    @Test
    public void searchReadsItsOwnKeys() {   // type 2 (the detail screen) is picked in bookFromDetail
        ActivityController<MinSuSearchListActivity> search = Robolectric.buildActivity(MinSuSearchListActivity.class,
                new Intent().putExtra("startTime", day(0, "MM月dd日")).putExtra("endTime", day(1, "MM月dd日"))).setup();
        tap(search.get().findViewById(R.id.ll_time));
        HostelDatePickActivity picker = next(search.get(), HostelDatePickActivity.class);
        tapDay(picker, 2);
        tapDay(picker, 4);
        // Resuming makes the search screen show the dates just picked.
        search.pause().resume();
        assertEquals(day(2, "MM月dd日"), text(search.get(), R.id.tv_ru));
        assertEquals(day(4, "MM月dd日"), text(search.get(), R.id.tv_li));
        // The search screen keeps its own dates. startTime in preferences stays empty, so the home
        // screen's dates are untouched.
        assertEquals("", sp("startTime"));
    }

    static List<String> ids(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Reads each row's homestayId, assuming the list holds HostelHomeListBean rows.
        for (Object o : data(rv)) out.add(((HostelHomeListBean) o).getHomestayId());
        return out;
    }

    /** Opens a filter bar's popup and taps row pos of its list (or the view with id pos). */
    private static void filter(Activity a, int bar, int list, int pos) {
        tap(a.findViewById(bar));
        View pop = TestSupport.popup().getContentView();
        // With list 0, pos is the id of a view inside the popup, such as the confirm and clear
        // buttons. Otherwise the tv_name of row pos in that list is tapped.
        View row = list == 0 ? pop.findViewById(pos) : item(pop.findViewById(list), pos).findViewById(R.id.tv_name);
        tap(row);
    }

    private static void waitIds(RecyclerView rv, String in, String out) {
        // Both conditions are checked in one wait, so a list caught between updates does not pass.
        waitUntil(in + " without " + out, () -> ids(rv).contains(in) && !ids(rv).contains(out));
    }

    @Test
    public void searchFilters() {
        MinSuSearchListActivity a = Robolectric.buildActivity(MinSuSearchListActivity.class,
                new Intent().putExtra("startTime", day(1, "MM月dd日")).putExtra("endTime", day(2, "MM月dd日"))).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_search_list);
        // Both seed homestays must show before any filter, so it is the filters below that remove
        // one.
        waitUntil("list", () -> ids(rv).containsAll(Arrays.asList("201", "202")));
        filter(a, R.id.view_2, R.id.recyclerView_money, 2);          // 150 - 250
        waitIds(rv, "202", "201");
        // Row 0 is picked again before the next filter, so only one filter acts at a time.
        filter(a, R.id.view_2, R.id.recyclerView_money, 0);
        filter(a, R.id.view_1, R.id.recyclerView_location, 2);       // 2 km
        waitIds(rv, "201", "202");
        filter(a, R.id.view_1, R.id.recyclerView_location, 0);
        filter(a, R.id.view_3, 0, R.id.tv_huxing_2);                  // 1 room
        // The room-type choice takes effect only after the confirm button.
        filter(a, R.id.view_3, 0, R.id.btn_ok);
        waitIds(rv, "202", "201");
        filter(a, R.id.view_3, 0, R.id.btn_clear);
        // Cleared and confirmed, so the room-type filter no longer applies to the title search.
        filter(a, R.id.view_3, 0, R.id.btn_ok);
        EditText title = a.findViewById(R.id.et_title);
        title.setText("西湖");
        // Enter on the title field runs the search.
        title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitIds(rv, "201", "202");
    }

    @Test
    public void promotionsListOnlyTheirOffers() {
        MainActivity main = main();
        // This entry opens search limited to offers, and every listed homestay must carry a
        // favourable row of type 1.
        tap(main.findViewById(R.id.iuv_lianzhu));
        MinSuSearchListActivity a = next(main, MinSuSearchListActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_search_list);
        waitIds(rv, "201", "202");
        assertTrue(ids(rv).stream().allMatch(id -> hasOffer(id, 1)));
        int at = ids(rv).indexOf("201");
        // The listed price is the bean's price unchanged.
        assertEquals(((HostelHomeListBean) data(rv).get(at)).getPrice(), ((TextView) item(rv, at).findViewById(R.id.tv_item_stay_price)).getText().toString());
        tap(item(a.findViewById(R.id.rv_filter), 1));      // 新房特惠
        waitIds(rv, "202", "201");
        // 202 is looked up by index, because its place in the list is not fixed.
        View row = item(rv, ids(rv).indexOf("202"));
        // The old price has a space after the sign and two decimals.
        assertEquals("¥ 188.00", ((TextView) row.findViewById(R.id.tv_old_price)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_xingfangtehui).getVisibility());
        tap(item(a.findViewById(R.id.rv_filter), 0));      // 今夜特价
        waitUntil("tonight", () -> !ids(rv).contains("202"));
        // Each remaining homestay must carry an offer of type 3 or 4.
        assertTrue(ids(rv).stream().allMatch(id -> hasOffer(id, 3) || hasOffer(id, 4)));
    }

    private static boolean hasOffer(String homestayId, int type) {
        // type is read through Number, so an Integer or a Long stored there both match.
        return rows("favourable").stream().anyMatch(f -> homestayId.equals(f.get("homestayId"))
                && type == ((Number) f.get("type")).intValue());
    }

    static String dialogText(int id) {
        // A dialog must be open, and id must name a TextView inside it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** The detail screen of a homestay, loaded. */
    static HostelDetailActivity detail(String id) {
        return loaded(Robolectric.buildActivity(HostelDetailActivity.class, new Intent().putExtra("hostelID", id)).setup().get());
    }

    /** Waits for the detail answer: the price shows only then (the review count shows "0条点评" before it). */
    static HostelDetailActivity loaded(HostelDetailActivity d) {
        waitUntil("detail", () -> text(d, R.id.tv_hostel_detail_price).startsWith("¥"));
        // Returns the same activity, so callers can chain it.
        return d;
    }

    @Test
    public void detailReviewsAndLandlord() {
        Map<String, Object> review = new LinkedHashMap<>();
        // The review is built from key-value pairs, with every value, the grades included, stored
        // as a string.
        for (String[] kv : new String[][]{{"id", "98001"}, {"homestayId", "201"}, {"content", "干净整洁"}, {"img", ""}, {"name", "李业务"},
                {"totalGrade", "5"}, {"serviceGrade", "5"}, {"facilitiesGrade", "4"}, {"positionGrade", "5"}, {"hygieneGrade", "4"}})
            review.put(kv[0], kv[1]);
        server().rows("homestayComment").add(review);
        try {
            assertNull("a screen left before its answer shows nothing", leaveAtOnce(HostelDetailActivity.class, new Intent().putExtra("hostelID", "201")));
            HostelDetailActivity d = detail("201");
            // Counted from the server rows with the added review included.
            long n = rows("homestayComment").stream().filter(c -> "201".equals(c.get("homestayId"))).count();
            assertEquals(n + "条点评", text(d, R.id.tv_comment_total));
            // The nightly price of 201 from the seed data.
            assertEquals("¥298 /晚", text(d, R.id.tv_hostel_detail_price));
            assertEquals(day(0, "MM月dd日"), text(d, R.id.tv_hostel_detail_rzsj));   // no dates picked yet: today
            tap(d.findViewById(R.id.tv_hostel_detail_lzyh));
            // The same 3-night 9.0 discount that bookFromDetail computes.
            assertTrue(dialogText(android.R.id.message).contains("连住3天,9.0折优惠"));
            tap(d.findViewById(R.id.img_share));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);   // WeChat, not installed here
            waitToast("分享失败没有安装应用");
            tap(d.findViewById(R.id.tv_hostel_detail_lxfd));
            // The contact control starts an activity with a tel: URI for the landlord.
            assertEquals("tel:13900000001", shadowOf(d).getNextStartedActivity().getDataString());

            tap(d.findViewById(R.id.tv_comment_total));
            CommentListActivity reviews = next(d, CommentListActivity.class);
            RecyclerView rv = reviews.findViewById(R.id.rv_comment);
            waitUntil("reviews", () -> data(rv).size() == n);
            // All n reviews are listed, and the one added here is last.
            assertEquals("干净整洁", ((TextView) item(rv, data(rv).size() - 1).findViewById(R.id.tv_content)).getText().toString());

            tap(d.findViewById(R.id.iv_hostel_detail_land_load));
            LandLordHomeActivity home = next(d, LandLordHomeActivity.class);
            RecyclerView homes = home.findViewById(R.id.rv_land_lord);
            // The landlord's page must list at least two homestays.
            waitUntil("landlord", () -> data(homes).size() >= 2);
            assertEquals("王房东", text(home, R.id.tv_land_lord_name));
            tap(item(homes, 0));
            // Tapping one of them opens its detail with the matching hostelID.
            assertEquals(((LandLordHomeBean.ListBean) data(homes).get(0)).getHomestayId(),
                    next(home, HostelDetailActivity.class).getIntent().getStringExtra("hostelID"));
        } finally {
            server().rows("homestayComment").remove(review);
        }
    }

    @Test
    public void favouriteAndUnfavourite() {
        // Logged out, a favourite tap closes the detail and sends the guest to login.
        HostelDetailActivity guest = detail("202");
        tap(guest.findViewById(R.id.img_collection));
        waitUntil("to login", guest::isFinishing);
        next(guest, LoginCode1Activity.class);

        TestSupport.login("13900000002");
        // Clears user 1002's favourites, so the checks start from none.
        server().rows("homestayCollect").removeIf(c -> "1002".equals(c.get("userId")));
        ActivityController<HostelDetailActivity> screen = Robolectric.buildActivity(HostelDetailActivity.class, new Intent().putExtra("hostelID", "202")).setup();
        HostelDetailActivity d = loaded(screen.get());
        tap(d.findViewById(R.id.img_collection));
        waitToast("收藏成功");
        assertTrue(rows("homestayCollect").stream().anyMatch(c -> "202".equals(c.get("homestayId")) && "1002".equals(c.get("userId"))));
        tap(d.findViewById(R.id.img_collection));
        screen.pause().stop().destroy();   // left before the answer
        // The answer still arrives after the screen is gone: the toast shows and the server row is
        // removed.
        waitToast("取消收藏");
        assertTrue(rows("homestayCollect").stream().noneMatch(c -> "1002".equals(c.get("userId"))));
    }

    @Test
    public void browsingHistory() {
        TestSupport.login("13900000002");
        // Clears this user's history, so exactly one entry follows the visit below.
        server().rows("homestayRecord").removeIf(r -> "1002".equals(r.get("userId")));
        // Opening and loading the detail records the visit.
        detail("202");
        LiuLanRecordActivity a = Robolectric.buildActivity(LiuLanRecordActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_liulan_record);
        waitUntil("history", () -> data(rv).size() == 1);
        tap(item(rv, 0));
        HostelDetailActivity again = next(a, HostelDetailActivity.class);
        assertEquals("202", again.getIntent().getStringExtra("hostelID"));
        loaded(again);   // the view is recorded by then
        // A long press offers deletion, and the negative button confirms it, as in the guest list.
        item(rv, 0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("deleted", () -> data(rv).isEmpty());
        // The record is removed on the server, not only from the list.
        assertTrue(rows("homestayRecord").stream().noneMatch(r -> "1002".equals(r.get("userId"))));
    }
}
