package cn.prirotec.hotel.main;

import static cn.prirotec.hotel.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.fabu.FabuWeiTuoActivity;
import cn.prirotec.hotel.activity.fragment.MainFragment;
import cn.prirotec.hotel.activity.main.BaseWebViewActivity;
import cn.prirotec.hotel.activity.main.FangyuanListActivity;
import cn.prirotec.hotel.activity.main.HouseDetailActivity;
import cn.prirotec.hotel.activity.main.JingZhunCommitListActivity;
import cn.prirotec.hotel.activity.main.JingZhunZhaoFangActivity;
import cn.prirotec.hotel.activity.main.MainActivity;
import cn.prirotec.hotel.activity.mine.JingZhunZhaoFangManageActivity;
import cn.prirotec.hotel.activity.mine.MineYuyueHistoryActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineTenancyAgreementActivity;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.bean.main.HouseDetailBean;
import cn.prirotec.hotel.sp.MySpUtil;

/** Rental houses (tab 3): home page, search and filters, a listing, viewing, signing, precise house finding. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RentalTest {
    private static final String TENANT = "13966660002";
    private static final String SALESMAN = "13900000002";

    @Before
    public void setUp() {
        server();
        TestSupport.grantPermissions();
        TestSupport.logout();
    }

    @After
    public void tearDown() {
        MySpUtil.getInstance().remove("sp_key_main_location_code");
        MySpUtil.getInstance().remove("sp_key_main_location_name");
    }

    /** The texts of the list's rows, one row a line. */
    static String shown(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts(item(rv, i, 0), sb);
            sb.append('\n');
        }
        return sb.toString();
    }

    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static HouseDetailActivity detail(String listingId) {
        HouseDetailActivity a = open(HouseDetailActivity.class, intent(HouseDetailActivity.class).putExtra("listingId", listingId));
        waitUntil("listing " + listingId, () -> text(a, R.id.tv_title).contains(" · "));
        return a;
    }

    private static Fragment fragment(FragmentActivity a, String key, int value) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt(key, -9) == value) return f;
        }
        throw new AssertionError("no fragment with " + key + "=" + value);
    }

    private static RecyclerView homeRow(RecyclerView home, int pos) {
        return (RecyclerView) item(home, pos, R.id.recyclerView);
    }

    private static ViewPager banner(RecyclerView home) {
        return (ViewPager) ((ViewGroup) item(home, 0, R.id.banner)).getChildAt(0);
    }

    /** Opens tab 3 and returns the rental home page's view. */
    private static View tab3(MainActivity main) {
        main.findViewById(R.id.view_3).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                assertFalse(f.isHidden());
                return f.getView();
            }
        }
        throw new AssertionError("no rental tab");
    }

    @Test
    public void homePageOpensCategoriesBannersAndListings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = tab3(main).findViewById(R.id.recyclerView);
        waitUntil("home page", () -> shown(homeRow(home, 1)).contains("西溪花园") && shown(homeRow(home, 2)).contains("钱江新城国际中心")
                && banner(home).getAdapter() != null && banner(home).getAdapter().getCount() == 3);
        int[] tiles = {R.id.view_zhengzu, R.id.view_hezu, R.id.view_gongyu, R.id.view_xiezilou};
        for (int i = 0; i < tiles.length; i++) {
            item(home, 0, tiles[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(FangyuanListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getStringExtra("rentType"));
        }
        ViewPager banner = banner(home);
        banner.setCurrentItem(1, false);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.add(next.getComponent().getClassName() + (next.hasExtra("url") ? next.getStringExtra("url") : ""));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(FabuWeiTuoActivity.class.getName(), JingZhunZhaoFangActivity.class.getName(),
                BaseWebViewActivity.class.getName() + "http://www.hotel.example:8080/h5/news/1.html")), opened);
        item(homeRow(home, 1), 0, R.id.view).performClick();
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("listingId"));
        RecyclerView recommended = homeRow(home, 2);
        item(recommended, row(recommended, "滨江星光城"), R.id.view).performClick();
        assertEquals("102", shadowOf(main).getNextStartedActivity().getStringExtra("listingId"));
        item(home, 2, R.id.tv_jingzhun).performClick();
        assertEquals(JingZhunZhaoFangActivity.class.getName(), started(main));
    }

    @Test
    public void homeAreaChoiceFiltersAndIsKept() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tab3(main);
        RecyclerView home = page.findViewById(R.id.recyclerView);
        TextView where = page.findViewById(R.id.tv_location);
        waitUntil("home page", () -> shown(homeRow(home, 2)).contains("西溪花园"));
        page.findViewById(R.id.view_location).performClick();
        RecyclerView areas = popup().getContentView().findViewById(R.id.recyclerView_area);
        waitUntil("districts", () -> areas.getAdapter().getItemCount() >= 7);
        item(areas, 5, R.id.tv_name).performClick();
        assertEquals("滨江区", where.getText());
        assertEquals("330108", sp("sp_key_main_location_code"));
        waitUntil("滨江 listings", () -> shown(homeRow(home, 2)).contains("滨江星光城") && !shown(homeRow(home, 2)).contains("西溪花园"));
        assertEquals("districts listed once", 7, areas.getAdapter().getItemCount());
        page.findViewById(R.id.view_location).performClick();
        popup().getContentView().findViewById(R.id.img_xiaoshan).performClick();
        assertEquals("萧山区", where.getText());
        assertEquals("330109", sp("sp_key_main_location_code"));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("萧山区", ((TextView) tab3(again).findViewById(R.id.tv_location)).getText());
    }

    /** Waits for the listing list to show has (null: the empty view) and not hasNot. */
    private static void expect(Activity a, String has, String hasNot) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil("list with " + has, () -> has == null ? a.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE
                : shown(rv).contains(has) && !shown(rv).contains(hasNot));
    }

    private static void search(Activity a, String word) {
        EditText edt = a.findViewById(R.id.edt_search);
        edt.setText(word);
        edt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static void choose(Activity a, int button, int list, int pos) {
        a.findViewById(button).performClick();
        item((RecyclerView) popup().getContentView().findViewById(list), pos, R.id.tv_name).performClick();
    }

    @Test
    public void listSearchesByKeywordDistanceAndDistrict() {
        FangyuanListActivity a = open(FangyuanListActivity.class, intent(FangyuanListActivity.class));
        expect(a, "西溪花园", "\u0000");
        search(a, "星光");
        expect(a, "滨江星光城", "西溪花园");
        search(a, "");
        expect(a, "西溪花园", "\u0000");
        choose(a, R.id.view_1, R.id.recyclerView_location, 5);
        expect(a, "西溪花园", "钱江新城国际中心");
        popup().getContentView().findViewById(R.id.tv_quyu).performClick();
        choose(a, R.id.view_1, R.id.recyclerView_location, 2);
        expect(a, "钱江新城国际中心", "西溪花园");
        item(a.<RecyclerView>findViewById(R.id.recyclerView), row(a.findViewById(R.id.recyclerView), "钱江新城国际中心"), 0).performClick();
        assertEquals("103", shadowOf(a).getNextStartedActivity().getStringExtra("listingId"));
    }

    @Test
    public void listFiltersByRentTypeLayoutAndRoom() {
        FangyuanListActivity a = open(FangyuanListActivity.class, intent(FangyuanListActivity.class));
        expect(a, "西溪花园", "\u0000");
        choose(a, R.id.view_2, R.id.recyclerView_money, 2);
        expect(a, "滨江星光城", "西溪花园");
        a.findViewById(R.id.view_3).performClick();
        View filters = popup().getContentView();
        filters.findViewById(R.id.tv_leixing_3).performClick();
        assertEquals(View.VISIBLE, filters.findViewById(R.id.view_woshi).getVisibility());
        filters.findViewById(R.id.tv_woshi_3).performClick();
        filters.findViewById(R.id.btn_ok).performClick();
        expect(a, null, null);
        filters.findViewById(R.id.tv_woshi_2).performClick();
        filters.findViewById(R.id.btn_ok).performClick();
        expect(a, "滨江星光城", "西溪花园");
        choose(a, R.id.view_2, R.id.recyclerView_money, 0);
        expect(a, "滨江星光城", "西溪花园");
        filters.findViewById(R.id.btn_clear).performClick();
        filters.findViewById(R.id.tv_huxing_3).performClick();
        filters.findViewById(R.id.btn_ok).performClick();
        expect(a, "西溪花园", "滨江星光城");
    }

    @Test
    public void viewListingFavouriteDialAndShare() throws Exception {
        login(TENANT);
        String uid = uid(TENANT);
        HouseDetailActivity a = detail("101");
        assertEquals("整租 · 西溪花园", text(a, R.id.tv_title));
        assertEquals(3, a.<ViewPager>findViewById(R.id.view_pager).getAdapter().getCount());
        assertEquals("1/3", text(a, R.id.tv_pic_number));
        a.findViewById(R.id.img_collection).performClick();
        waitUntil("favourite shown", () -> ReflectionHelpers.<HouseDetailBean>getField(a, "houseDetailBean").getIsCollect() == 1);
        assertTrue(rows("listingCollect").stream().anyMatch(c -> uid.equals(c.get("userId")) && "101".equals(c.get("listingId"))));
        a.findViewById(R.id.img_collection).performClick();
        waitUntil("favourite removed", () -> rows("listingCollect").stream().noneMatch(c -> uid.equals(c.get("userId")) && "101".equals(c.get("listingId"))));
        a.findViewById(R.id.img_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        a.onShare(null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals("分享失败没有安装应用", ShadowToast.getTextOfLatestToast());
        withWeChat("wx-test", () -> {
            a.onShare(null);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            idle();
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void guestIsSentToLoginAndUnknownListingFails() {
        HouseDetailActivity a = detail("101");
        for (int id : new int[]{R.id.img_collection, R.id.img_phone, R.id.tv_yuyue}) {
            a.findViewById(id).performClick();
            assertEquals(LoginCode1Activity.class.getName(), started(a));
        }
        JingZhunZhaoFangActivity find = open(JingZhunZhaoFangActivity.class, intent(JingZhunZhaoFangActivity.class));
        assertTrue(find.isFinishing());
        assertEquals(LoginCode1Activity.class.getName(), started(find));
        open(HouseDetailActivity.class, intent(HouseDetailActivity.class).putExtra("listingId", "999"));
        waitToast("房源不存在");
    }

    @Test
    public void bookViewingShowsInMyAppointments() {
        login(TENANT);
        String uid = uid(TENANT);
        HouseDetailActivity a = detail("102");
        assertEquals(View.GONE, a.findViewById(R.id.img_phone).getVisibility());
        a.findViewById(R.id.tv_yuyue).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) a.getSupportFragmentManager().findFragmentByTag("all");
        ((ViewGroup) ((ViewGroup) picker.getView()).getChildAt(0)).getChildAt(2).performClick();
        waitUntil("appointment stored", () -> rows("reservation").stream().anyMatch(r -> uid.equals(r.get("userId"))
                && "102".equals(r.get("listingId")) && String.valueOf(r.get("reservationTime")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));
        waitUntil("call record", () -> rows("reservation").stream().anyMatch(r -> uid.equals(r.get("userId"))
                && "1".equals(String.valueOf(r.get("sourceType"))) && "13900000001".equals(r.get("operatorPhone"))));
        waitUntil("booked", () -> "已预约".equals(text(a, R.id.tv_yuyue)));

        MineYuyueHistoryActivity mine = open(MineYuyueHistoryActivity.class, intent(MineYuyueHistoryActivity.class));
        RecyclerView list = fragment(mine, "status", -1).getView().findViewById(R.id.recyclerView);
        waitUntil("my appointment", () -> shown(list).contains("滨江星光城"));
    }

    @Test
    public void salesmanStartsSigningOnListingWithoutConfig() {
        login(TENANT);
        assertEquals(View.GONE, detail("103").findViewById(R.id.view_sign).getVisibility());
        login(SALESMAN);
        assertEquals(View.GONE, detail("101").findViewById(R.id.view_sign).getVisibility());
        HouseDetailActivity a = detail("103");
        View sign = a.findViewById(R.id.view_sign);
        assertEquals(View.VISIBLE, sign.getVisibility());
        sign.performClick();
        waitToast("发起签约成功，请到签约管理界面查看");
        assertTrue(rows("rentContract").stream().anyMatch(c -> "103".equals(c.get("listingId")) && "1002".equals(c.get("opretorUserId"))));

        MineTenancyAgreementActivity list = open(MineTenancyAgreementActivity.class, intent(MineTenancyAgreementActivity.class).putExtra("type", 3));
        RecyclerView rv = fragment(list, "status", -1).getView().findViewById(R.id.recyclerView);
        waitUntil("signing list", () -> shown(rv).contains("钱江新城国际中心"));
    }

    @Test
    public void preciseFindSubmitsAndShowsInRecords() {
        login(TENANT);
        JingZhunZhaoFangActivity a = open(JingZhunZhaoFangActivity.class, intent(JingZhunZhaoFangActivity.class));
        assertEquals("139****0002", text(a, R.id.tv_phone));
        a.findViewById(R.id.tv_hezu).performClick();
        a.findViewById(R.id.tv_zujinyusuan).performClick();
        View budget = popup().getContentView();
        item(budget.findViewById(R.id.rv_zujinyusuan), 2, R.id.tv_setting).performClick();
        budget.findViewById(R.id.btn_sure).performClick();
        assertEquals("￥1500~2000", text(a, R.id.tv_zujinyusuan));

        pickVillage(a, R.id.tv_suozaixiaoqu);
        assertEquals("武林苑", text(a, R.id.tv_suozaixiaoqu));

        String hobby = "near metro " + System.nanoTime();
        a.<EditText>findViewById(R.id.et_gerenpianhao).setText(hobby);
        a.findViewById(R.id.btn_commit).performClick();
        waitUntil("submitted", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Map<String, Object> f = TestSupport.row("findHouse", "hobby", hobby);
        assertEquals("2|1500|2000|武林苑|330105|13966660002", f.get("rentType") + "|" + f.get("amountDown") + "|" + f.get("amountUp")
                + "|" + f.get("villageName") + "|" + f.get("townCode") + "|" + f.get("phone"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());

        a.findViewById(R.id.tv_right).performClick();
        JingZhunCommitListActivity records = TestSupport.next(a, JingZhunCommitListActivity.class);
        RecyclerView rv = records.findViewById(R.id.recyclerView);
        waitUntil("my submissions", () -> shown(rv).contains(hobby));
    }

    @Test
    public void operatorMarksRequestHandled() {
        String token = login(TENANT);
        String hobby = "quiet " + System.nanoTime();
        post("http://www.hotel.example:8080/api/findHouse/addItem.do", "phone=" + TENANT + "&rentType=1&hobby=" + hobby, token);
        login(SALESMAN);
        JingZhunZhaoFangManageActivity m = open(JingZhunZhaoFangManageActivity.class, intent(JingZhunZhaoFangManageActivity.class));
        RecyclerView pending = fragment(m, "status", 0).getView().findViewById(R.id.recyclerView);
        waitUntil("pending request", () -> row(pending, hobby) >= 0);
        int pos = row(pending, hobby);
        assertEquals("待处理", ((TextView) item(pending, pos, R.id.tv_zhuangtai)).getText());
        item(pending, pos, R.id.btn_yichuli).performClick();
        waitToast("记录已处理");
        assertEquals("1", String.valueOf(TestSupport.row("findHouse", "hobby", hobby).get("status")));
        assertEquals("已处理", ((TextView) item(pending, pos, R.id.tv_zhuangtai)).getText());
        assertEquals(View.GONE, item(pending, pos, R.id.btn_yichuli).getVisibility());
    }
}
