/*
 * Exercises the life-service screens against the server's merchant data, and every test starts
 * logged out. serviceTab opens MainActivity on view_2 and waits for the merchant list; the other
 * tests start screens directly with intents from TestSupport.intent. The browse tests check
 * counts, names and the extras passed to the next screen, and also check that calling or booking
 * while logged out leads to LoginCode1Activity. Publishing goes from the category chooser to the
 * form to the end screen, and the stored merchant row is then read back. commitRefused lets the
 * form-check test show that each refused submit adds no merchant row and starts no screen.
 */
package cn.prirotec.hotel.fuwu;

import static cn.prirotec.hotel.TestSupport.intent;
import static cn.prirotec.hotel.TestSupport.item;
import static cn.prirotec.hotel.TestSupport.leaveAtOnce;
import static cn.prirotec.hotel.TestSupport.login;
import static cn.prirotec.hotel.TestSupport.next;
import static cn.prirotec.hotel.TestSupport.pickVillage;
import static cn.prirotec.hotel.TestSupport.picture;
import static cn.prirotec.hotel.TestSupport.server;
import static cn.prirotec.hotel.TestSupport.text;
import static cn.prirotec.hotel.TestSupport.type;
import static cn.prirotec.hotel.TestSupport.waitToast;
import static cn.prirotec.hotel.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.fabu.ShengHuoFuWuChooseActivity;
import cn.prirotec.hotel.activity.fabu.ShengHuoFuWuEndActivity;
import cn.prirotec.hotel.activity.fabu.ShengHuoFuWuFaBuActivity;
import cn.prirotec.hotel.activity.fuwu.ServiceCategoryActivity;
import cn.prirotec.hotel.activity.fuwu.ServiceDetailActivity;
import cn.prirotec.hotel.activity.fuwu.ServiceNewsListActivity;
import cn.prirotec.hotel.activity.main.BaseWebViewActivity;
import cn.prirotec.hotel.activity.main.MainActivity;
import cn.prirotec.hotel.activity.mine.MineServerActivity;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;

/** Life services (tab 2): browse, merchant detail, news, publish, my services. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.NumericHosts.class)
public class LifeServiceTest {


    @Before
    public void setUp() {
        // Logging out here is what sends the phone and booking taps to the login screen until a
        // test logs in.
        server();
        TestSupport.grantPermissions();
        TestSupport.logout();
    }

    /**
     * Waits only for the merchant list's adapter; callers wait for the other parts of the tab
     * themselves.
     */
    private MainActivity serviceTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_2).performClick();
        RecyclerView list = main.findViewById(R.id.rv_service);
        waitUntil("merchant list", () -> list.getAdapter() != null);
        return main;
    }

    @Test
    public void browseServices() {
        MainActivity main = serviceTab();
        RecyclerView top = main.findViewById(R.id.rv_top), news = main.findViewById(R.id.rv_middle);
        RecyclerView cats = main.findViewById(R.id.rv_category), list = main.findViewById(R.id.rv_service);
        TabLayout tabs = main.findViewById(R.id.tab_service);
        waitUntil("tops, news, tabs", () -> top.getAdapter() != null && news.getAdapter() != null && tabs.getTabCount() == 3);
        // Seven top entries, three news items and three tabs are the counts the server's data
        // gives.
        assertEquals(7, top.getAdapter().getItemCount());
        assertEquals(3, news.getAdapter().getItemCount());
        assertEquals("水电维修", text(item(cats, 0), R.id.tv_name));
        // tab 养护 lists only the listed merchants of category 2
        RecyclerView.Adapter before = list.getAdapter();
        tabs.getTabAt(1).select();
        waitUntil("养护 merchants", () -> list.getAdapter() != before);
        assertEquals("家电清洗", text(item(cats, 1), R.id.tv_name));
        assertEquals("洁净家政", text(item(list, 0), R.id.tv_name));
        item(list, 0).findViewById(R.id.iv_phone).performClick();
        // Logged out, the phone icon opens the login screen instead of the dialer.
        next(main, LoginCode1Activity.class);
        item(list, 0).performClick();
        // The first merchant of the 养护 tab is sent on as merchant_id "302".
        assertEquals("302", shadowOf(main).getNextStartedActivity().getStringExtra("merchant_id"));
        item(top, 4).performClick();
        Intent cat = shadowOf(main).getNextStartedActivity();
        assertEquals("家电清洗", cat.getStringExtra("title"));
        // The category screen receives the top entry's title and its second-level id under the
        // extra name "secondCategor".
        assertEquals("22", cat.getStringExtra("secondCategor"));
    }

    @Test
    public void browseCategory() {
        // Started directly with second category 12, the screen is expected to list exactly one
        // merchant.
        Intent in = intent(ServiceCategoryActivity.class)
                .putExtra("title", "家电维修").putExtra("secondCategor", "12");
        ServiceCategoryActivity a = Robolectric.buildActivity(ServiceCategoryActivity.class, in).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_category_list);
        waitUntil("category merchants", () -> list.getAdapter() != null);
        assertEquals("家电维修", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("张师傅水电维修", text(item(list, 0), R.id.tv_name));
        // Once logged in, the phone icon opens the dialer with the merchant's number; ACTION_DIAL
        // does not place the call itself.
        login("13900000002");
        item(list, 0).findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
    }

    /**
     * The title becomes non-empty only after the merchant's detail arrives, so waiting on it marks
     * that the answer was shown.
     */
    private ServiceDetailActivity detail(String id) {
        Intent in = intent(ServiceDetailActivity.class).putExtra("merchant_id", id);
        ServiceDetailActivity a = Robolectric.buildActivity(ServiceDetailActivity.class, in).setup().get();
        waitUntil("merchant detail", () -> text(a.findViewById(android.R.id.content), R.id.tv_service_detail_title).length() > 0);
        return a;
    }

    @Test
    public void viewMerchantThenCallOrReserve() {
        // The message states the rule checked here: a detail screen left before merchant 301's
        // answer arrives shows nothing, and leaveAtOnce is expected to return null.
        assertNull("a screen left before its answer shows nothing", leaveAtOnce(ServiceDetailActivity.class, intent(ServiceDetailActivity.class).putExtra("merchant_id", "301")));
        ServiceDetailActivity a = detail("301");
        assertEquals("张师傅水电维修", text(a.findViewById(android.R.id.content), R.id.tv_service_detail_title));
        // Merchant 301 has one picture in the pager and a known position, so the map row is shown.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_service_detail)).getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_service_detail_map).getVisibility());
        assertEquals("杭州市西湖区文二西路 8 号底商", text(a.findViewById(android.R.id.content), R.id.tv_service_detail_address));
        a.findViewById(R.id.ll_service_detail_map).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the dialog's button run before the started
        // intent is read. The intent is expected to be a map marker uri at the merchant's
        // coordinates.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("baidumap://map/marker?location=30.2741,120.1260"));
        // Booking follows the same login rule as the phone icon; once logged in it opens a tel:
        // uri with the merchant's number.
        a.findViewById(R.id.tv_yuyue).performClick();
        next(a, LoginCode1Activity.class);
        login("13900000002");
        a.findViewById(R.id.tv_yuyue).performClick();
        assertEquals("tel:13900000011", shadowOf(a).getNextStartedActivity().getDataString());
        // no position: no map; an unknown merchant: the server's message
        assertEquals(View.GONE, detail("302").findViewById(R.id.ll_service_detail_map).getVisibility());
        // Merchant "9" does not exist, so the server's message is shown as a toast and the booking
        // button starts nothing.
        Intent gone = intent(ServiceDetailActivity.class).putExtra("merchant_id", "9");
        ServiceDetailActivity none = Robolectric.buildActivity(ServiceDetailActivity.class, gone).setup().get();
        waitToast("商家不存在");
        none.findViewById(R.id.tv_yuyue).performClick();
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void readServiceNews() {
        MainActivity main = serviceTab();
        // tv_more opens the full news list, which holds the same three items as the tab's middle
        // list.
        main.findViewById(R.id.tv_more).performClick();
        ServiceNewsListActivity newsList = next(main, ServiceNewsListActivity.class);
        RecyclerView rv = newsList.findViewById(R.id.recyclerView);
        waitUntil("news", () -> rv.getAdapter().getItemCount() > 0);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("春季家电清洗优惠开始了", text(item(rv, 0), R.id.tv_title));
        item(rv, 0).performClick();
        BaseWebViewActivity web = next(newsList, BaseWebViewActivity.class);
        // Tapping a news item opens the web view with that item's page address in the "url" extra.
        assertEquals("http://www.hotel.example:8080/h5/news/1.html", web.getIntent().getStringExtra("url"));
    }

    /** The picture grid's add cell, the popup's album, and the picker's answer. */
    public static void pickPhotos(Activity a, RecyclerView pics, String... paths) {
        // The grid's last cell holds the add button, hence getItemCount() - 1.
        item(pics, pics.getAdapter().getItemCount() - 1).findViewById(R.id.img_add).performClick();
        TestSupport.popup().getContentView().findViewById(R.id.tv_album).performClick();
        TestSupport.pickPhotos(a, paths);
    }

    @Test
    public void publishLifeService() throws Exception {
        login("13900000002");
        ShengHuoFuWuChooseActivity choose = Robolectric.buildActivity(ShengHuoFuWuChooseActivity.class).setup().get();
        RecyclerView weixiu = choose.findViewById(R.id.rv_weixiu), yanghu = choose.findViewById(R.id.rv_yanghubaojie);
        waitUntil("categories", () -> weixiu.getAdapter() != null);
        // Picks the second repair category and the first care category. The form receives their
        // first-level ids "1,2" and second-level ids "12,21", each joined by commas.
        item(weixiu, 1).findViewById(R.id.tv_name).performClick();
        item(yanghu, 0).findViewById(R.id.tv_name).performClick();
        choose.findViewById(R.id.btn_next).performClick();
        ShengHuoFuWuFaBuActivity fabu = next(choose, ShengHuoFuWuFaBuActivity.class);
        assertEquals("1,2", fabu.getIntent().getStringExtra("first"));
        assertEquals("12,21", fabu.getIntent().getStringExtra("second"));

        type(fabu, R.id.et_phone_num, "13900000099");
        type(fabu, R.id.et_name, "小李家电");
        type(fabu, R.id.et_introduce, "空调冰箱维修清洗");
        // rb_business makes the merchant a shop (stored type "0"), and a shop needs a compound,
        // which is picked next.
        fabu.findViewById(R.id.rb_business).performClick();
        String villageName = pickVillage(fabu, R.id.tv_xiaoqu);
        RecyclerView pics = fabu.findViewById(R.id.rv_pick_choose);
        pickPhotos(fabu, pics, picture("shop.png"));
        // The grid holds the uploaded photo plus the add cell, so 2 means the upload finished.
        waitUntil("photo uploaded", () -> pics.getAdapter().getItemCount() == 2);

        fabu.findViewById(R.id.btn_commit).performClick();
        waitUntil("published", fabu::isFinishing);
        // A successful commit shows no toast; the form finishes and the end screen follows.
        assertNull(ShadowToast.getTextOfLatestToast());
        next(fabu, ShengHuoFuWuEndActivity.class);
        // The chooser finishes too, so going back does not return to the category step.
        assertTrue(choose.isFinishing());
        Map<String, Object> m = server().rows("merchant").get(0);
        assertEquals("小李家电", m.get("name"));
        assertEquals(villageName, m.get("buildingName"));
        assertEquals("0", m.get("type"));
        assertEquals("12,21", m.get("secondCategor"));
        // status is read through Number because the row may hold either an Integer or a Long. My
        // services shows this status as 待审核 below.
        assertEquals(2L, ((Number) m.get("status")).longValue());
        String pic = (String) m.get("pic");
        // The stored picture is the uploaded object-storage address, not the local file.
        assertTrue(pic, pic.startsWith("http://oss.hotel.example:8080/hotel/android/pic/IMG_"));

        // seen afterwards in my services, pending review
        MineServerActivity mine = Robolectric.buildActivity(MineServerActivity.class).setup().get();
        RecyclerView all = mine.findViewById(R.id.viewpager).findViewById(R.id.recyclerView);
        waitUntil("my services", () -> all.getAdapter().getItemCount() > 0);
        assertEquals("小李家电", text(item(all, 0), R.id.tv_name));
        assertEquals("待审核", text(item(all, 0), R.id.tv_status));
    }

    /**
     * Starts the form directly with categories "3"/"31", so the chooser step is skipped. Empty
     * strings leave a field blank for the refusal cases.
     */
    private static ShengHuoFuWuFaBuActivity form(String phone, String name, String intro) {
        Intent in = intent(ShengHuoFuWuFaBuActivity.class)
                .putExtra("first", "3").putExtra("second", "31");
        ShengHuoFuWuFaBuActivity a = Robolectric.buildActivity(ShengHuoFuWuFaBuActivity.class, in).setup().get();
        type(a, R.id.et_phone_num, phone);
        type(a, R.id.et_name, name);
        type(a, R.id.et_introduce, intro);
        return a;
    }

    /**
     * Counts the merchant rows before committing. After the toast it requires that no row was
     * added and no next screen was started.
     */
    private static void commitRefused(ShengHuoFuWuFaBuActivity a, String toast) {
        int rows = server().rows("merchant").size();
        a.findViewById(R.id.btn_commit).performClick();
        waitToast(toast);
        assertEquals(rows, server().rows("merchant").size());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void publishChecksTheFormFirst() {
        login("13900000002");
        ShengHuoFuWuChooseActivity choose = Robolectric.buildActivity(ShengHuoFuWuChooseActivity.class).setup().get();
        // With no category picked, the chooser refuses at once and starts nothing.
        choose.findViewById(R.id.btn_next).performClick();
        assertEquals("请先选择服务类别", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
        // One field is left blank at a time, in the order the form checks them: phone, name,
        // introduction.
        commitRefused(form("", "王阿姨", "保姆"), "请输入商户手机号");
        commitRefused(form("13900000077", "", "保姆"), "请输入商户名称");
        commitRefused(form("13900000077", "王阿姨", ""), "请输入服务范围介绍");
        ShengHuoFuWuFaBuActivity shop = form("13900000077", "王阿姨", "保姆");
        // A shop with every field filled in is still refused until a compound is picked.
        shop.findViewById(R.id.rb_business).performClick();
        commitRefused(shop, "请选择商户所在的小区或者商厦");
        // 个人 is the type shown and sent; logged out the server refuses it
        TestSupport.logout();
        ShengHuoFuWuFaBuActivity personal = form("13900000077", "王阿姨", "保姆");
        assertTrue(((RadioButton) personal.findViewById(R.id.rb_personal)).isChecked());
        // Logged out, the personal form passes every local check but the server refuses it. The
        // same form then succeeds after login and is stored with type "1".
        commitRefused(personal, "token过期");
        login("13900000002");
        personal.findViewById(R.id.btn_commit).performClick();
        waitUntil("published", personal::isFinishing);
        assertEquals("1", server().rows("merchant").get(0).get("type"));
    }

    @Test
    public void myPublishedServices() {
        // login returns the token, which the direct post below uses to add a merchant for this
        // user.
        String token = login("13900000001");
        // The body is form-encoded, so the name is sent percent-encoded.
        TestSupport.post("http://www.hotel-api.example:8080/api/hotelServiceMerchant/addItem.do",
                "name=%E6%96%B0%E5%BA%97&phone=13900000066&firstCategor=1&secondCategor=13", token);
        MineServerActivity mine = Robolectric.buildActivity(MineServerActivity.class).setup().get();
        ViewPager pager = mine.findViewById(R.id.viewpager);
        // The main looper is idled after changing pages so the page's fragment has built its view
        // before getItem(1).getView() is read.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pending = ((MyViewPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recyclerView);
        waitUntil("pending services", () -> pending.getAdapter().getItemCount() > 0);
        // Every row on the pending page must show 待审核, not just the first.
        for (int i = 0; i < pending.getAdapter().getItemCount(); i++) assertEquals("待审核", text(item(pending, i), R.id.tv_status));
        assertEquals("新店", text(item(pending, 0), R.id.tv_name));
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView listed = ((MyViewPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.recyclerView);
        // The listed page is expected to hold two 已上架 services for this user from the server's
        // data.
        waitUntil("listed services", () -> listed.getAdapter().getItemCount() == 2);
        assertEquals("已上架", text(item(listed, 0), R.id.tv_status));
        // Tapping a listed service opens its detail, which must show that merchant's title.
        item(listed, 0).performClick();
        ServiceDetailActivity detail = next(mine, ServiceDetailActivity.class);
        waitUntil("detail", () -> text(detail.findViewById(android.R.id.content), R.id.tv_service_detail_title).equals("张师傅水电维修"));
    }
}
