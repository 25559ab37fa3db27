/*
 * Covers entrusting a house through the publish popup and managing listings once they exist. The
 * edit and salesman tests seed a listing by posting straight to the listing server's addItem
 * endpoint as the landlord, so they start from known field values. After each action in the UI,
 * stored reads the row back by its compound name. setUp does not log in; each test logs in as the
 * landlord 13900000001 or as the salesman 13900000002 before the screens it opens. The salesman
 * test moves through MineFangyuanActivity's tabs, which tab finds by the "status" argument of each
 * fragment.
 */
package cn.prirotec.hotel.fabu;

import static cn.prirotec.hotel.TestSupport.byText;
import static cn.prirotec.hotel.TestSupport.clickText;
import static cn.prirotec.hotel.TestSupport.fetched;
import static cn.prirotec.hotel.TestSupport.fromHub;
import static cn.prirotec.hotel.TestSupport.next;
import static cn.prirotec.hotel.TestSupport.pickVillage;
import static cn.prirotec.hotel.TestSupport.row;
import static cn.prirotec.hotel.TestSupport.server;
import static cn.prirotec.hotel.TestSupport.text;
import static cn.prirotec.hotel.TestSupport.type;
import static cn.prirotec.hotel.TestSupport.waitToast;
import static cn.prirotec.hotel.TestSupport.waitUntil;
import static cn.prirotec.hotel.fabu.Fabu.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.fabu.FabuWeiTuoActivity;
import cn.prirotec.hotel.activity.fabu.HouseEditActivity;
import cn.prirotec.hotel.activity.mine.MineFabuActivity;
import cn.prirotec.hotel.activity.mine.MineFangyuanActivity;
import cn.prirotec.hotel.activity.mine.MineWeituoHistoryActivity;
import cn.prirotec.hotel.activity.mine.fragment.MineFangyuanFragment;

/** Entrusting a house, and managing published listings as landlord and as salesman. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = TestSupport.NumericHosts.class)
public class FabuManageTest {
    /**
     * The seed uses this one address for the exterior picture and for both detail pictures, so the
     * listing holds three photos.
     */
    private static final String PIC = "http://www.hotel.example:8080/img/listing-101.png";

    @Before
    public void setUp() {
        server();
        TestSupport.grantPermissions();
    }

    /** A whole-rent listing of the landlord with three photos, set up at the server. */
    private static void listing(String village) {
        // The post carries the landlord's token from login, so the landlord owns the listing that
        // 我的发布 shows. Each field here is either checked on the edit screen (rooms 2/1/1, house
        // number 301) or checked to survive an edit unchanged (facilities 101,102 and county
        // 330106).
        TestSupport.post("http://www.rental.example:8080/api/listingInfo/addItem.do", "rentType=1&villageName=" + village
                + "&addressDetail=秋涛路1号&houseNumber=5幢2单元301室&rootNum=2&parlourNum=1&toiletNum=1&area=70&rentMoney=3000"
                + "&rentMoneyType=2&houseType=1&rentTime=2030-01-01&houseFacilities=101,102&houseSpecial=201&countyCode=330106"
                + "&houseExteriorPic=" + PIC + "&houseDetailPic=" + PIC + "," + PIC + "&houseDescription=精装修&phone=13900000001"
                + "&houserName=王房东", TestSupport.login("13900000001"));
    }

    /**
     * Looks the row up by villageName, so each test's own compound name picks its own listing. The
     * test fails, with the compound as the message, if no row exists.
     */
    private static Map<String, Object> stored(String village) {
        Map<String, Object> l = TestSupport.row("listing", "villageName", village);
        assertNotNull(village, l);
        return l;
    }

    @Test
    public void entrustAHouseOnline() throws Exception {
        TestSupport.login("13900000001");
        FabuWeiTuoActivity a = fromPopup(R.id.view_weituo, FabuWeiTuoActivity.class);
        String village = pickVillage(a, R.id.view_xiaoqu);
        type(a, R.id.edt_lianxiren, "王房东");
        type(a, R.id.edt_phone, "13900000001");
        addPhotos(a, 2);
        addVideo(a);
        // The remark is checked before anything is sent, so the toast is read at once without
        // waiting.
        clickText(a, "提交委托");
        assertEquals("请输入备注信息", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_other, "三室朝南，周末可看房");
        clickText(a, "提交委托");
        waitToast("发布成功，待审核");
        // The entrustment goes to the "reservation" rows, not "listing". type 1 and the contact
        // fields are expected as entered.
        Map<String, Object> r = server().rows("reservation").get(0);
        assertEquals("1|" + village + "|13900000001|王房东", r.get("type") + "|" + r.get("villageName") + "|"
                + r.get("userPhone") + "|" + r.get("userName"));
        // The two album photos are stored as one comma-joined value.
        assertEquals(2, String.valueOf(r.get("houseExteriorPic")).split(",").length);
        assertEquals("video", fetched(String.valueOf(r.get("houseVideo"))));

        MineWeituoHistoryActivity records = Robolectric.buildActivity(MineWeituoHistoryActivity.class).setup().get();
        // The records screen is expected to show the entrustment by its remark text.
        waitUntil("entrust records", () -> byText(records.getWindow().getDecorView(), "三室朝南，周末可看房") != null);
    }

    @Test
    public void editMyListing() throws Exception {
        listing("东岸花园");
        MineFabuActivity list = fromHub("我的发布", MineFabuActivity.class);
        waitUntil("my listing", () -> byText(list.getWindow().getDecorView(), "整租 · 东岸花园") != null);
        // The edit button is taken from the row that holds the listing's title, so the click edits
        // that listing.
        row(byText(list.getWindow().getDecorView(), "整租 · 东岸花园")).findViewById(R.id.btn_bianji).performClick();
        HouseEditActivity e = next(list, HouseEditActivity.class);
        waitUntil("listing shown", () -> text(e.getWindow().getDecorView(), R.id.tv_xiaoqu).equals("东岸花园"));
        // The layout text is rebuilt from the seeded counts 2, 1 and 1. The room is split out of
        // the house number 5幢2单元301室.
        assertEquals("2室1厅1卫|301", text(e.getWindow().getDecorView(), R.id.tv_huxing) + "|"
                + text(e.getWindow().getDecorView(), R.id.edt_room));
        type(e, R.id.edt_zujin, "3200");
        clickText(e, "发布");
        // The seeded listing has only three photos, so a new rent alone is refused until one more
        // photo is added.
        assertEquals("请上传4张以上房源图片", ShadowToast.getTextOfLatestToast());
        addPhotos(e, 1);
        // Clearing the supplement field brings up its own refusal, which the next submit checks.
        type(e, R.id.edt_buchong, "");
        clickText(e, "发布");
        assertEquals("请输入补充信息", ShadowToast.getTextOfLatestToast());
        type(e, R.id.edt_buchong, "新换家电");
        clickText(e, "发布");
        waitToast("修改成功，待审核");
        Map<String, Object> l = stored("东岸花园");
        // Only the rent and the description were changed. The facilities, house number and county
        // code must come back exactly as seeded.
        assertEquals("3200|新换家电|101,102|5幢2单元301室|330106", l.get("rentMoney") + "|" + l.get("houseDescription") + "|"
                + l.get("houseFacilities") + "|" + l.get("houseNumber") + "|" + l.get("countyCode"));
        // After the edit there are four photos: one is stored as the exterior picture and three as
        // detail pictures.
        assertEquals(3, String.valueOf(l.get("houseDetailPic")).split(",").length);
    }

    /**
     * Returns the view of the MineFangyuanFragment whose "status" argument matches. A fragment
     * with no view yet counts as not found.
     */
    private static View tab(MineFangyuanActivity m, int status) {
        for (Fragment f : m.getSupportFragmentManager().getFragments())
            if (f instanceof MineFangyuanFragment && f.getArguments().getInt("status") == status && f.getView() != null) return f.getView();
        throw new AssertionError("tab " + status);
    }

    @Test
    public void salesmanDelistsListsAndEdits() {
        listing("北岸花园");
        // The listing was seeded as the landlord; the salesman now manages it.
        TestSupport.login("13900000002");
        MineFangyuanActivity m = fromHub("房源管理", MineFangyuanActivity.class);
        // -1 is the status argument of the tab listing every status.
        View all = tab(m, -1);
        waitUntil("all listings", () -> byText(all, "整租 · 北岸花园") != null);
        View r = row(byText(all, "整租 · 北岸花园"));
        assertEquals("房东：王房东", text(r, R.id.tv_fangdong_name));
        r.findViewById(R.id.btn_xiajia).performClick();
        // The delist dialog's view is an EditText for the reason. The positive button sends it,
        // and the stored status becomes 3 with that reason.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("房东收回自住");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("已下架");
        assertEquals("3|房东收回自住", stored("北岸花园").get("status") + "|" + stored("北岸花园").get("reason"));

        ((ViewPager) m.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Pager page 3 holds the tab whose status argument is 3, the delisted status just stored.
        waitUntil("delisted tab", () -> byText(tab(m, 3), "整租 · 北岸花园") != null);
        View off = row(byText(tab(m, 3), "整租 · 北岸花园"));
        assertEquals("房东收回自住", text(off, R.id.tv_xiajia_reson));
        off.findViewById(R.id.btn_bianji).performClick();
        // Editing from the delisted tab starts a screen that carries the listing's stored id.
        assertEquals(stored("北岸花园").get("id"), shadowOf(m).getNextStartedActivity().getStringExtra("id"));
        // Relisting asks for confirmation, then stores status 2.
        off.findViewById(R.id.btn_shangjia).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("已上架");
        assertEquals("2", String.valueOf(stored("北岸花园").get("status")));
    }
}
