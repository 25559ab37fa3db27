/*
 * Drives the rental-listing forms end to end and reads the result back from the server's "listing"
 * rows. Most tests open a form through MainActivity's publish popup with Fabu.fromPopup, fill the
 * fields every form shares with Fabu.fillCommon, add the choices that form needs, and then call
 * publish, which taps 发布 and returns the stored row. The expected values are joined with "|" so
 * several fields are checked in one assertion. The last test steps through the form's own checks
 * in the order the form makes them and shows that a refused token stores nothing.
 */
package cn.prirotec.hotel.fabu;

import static cn.prirotec.hotel.TestSupport.byText;
import static cn.prirotec.hotel.TestSupport.clickText;
import static cn.prirotec.hotel.TestSupport.fetched;
import static cn.prirotec.hotel.TestSupport.pickVillage;
import static cn.prirotec.hotel.TestSupport.server;
import static cn.prirotec.hotel.TestSupport.type;
import static cn.prirotec.hotel.TestSupport.waitToast;
import static cn.prirotec.hotel.TestSupport.waitUntil;
import static cn.prirotec.hotel.fabu.Fabu.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.fabu.FaBuXieZiLouActivity;
import cn.prirotec.hotel.activity.fabu.FabuGongyuActivity;
import cn.prirotec.hotel.activity.fabu.FabuHezuActivity;
import cn.prirotec.hotel.activity.fabu.FabuZhengzuActivity;
import cn.prirotec.hotel.activity.main.FangyuanListActivity;
import cn.prirotec.hotel.activity.mine.MineFabuActivity;
import cn.prirotec.hotel.sp.MySpUtil;

/** Publishing a listing from the publish popup, and the checks the forms make first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = TestSupport.NumericHosts.class)
public class FabuListingTest {

    /**
     * Runs before each test, so every test starts logged in as 13900000001, the same phone that
     * fillCommon enters as the landlord.
     */
    @Before
    public void setUp() {
        server();
        TestSupport.grantPermissions();
        TestSupport.login("13900000001");
    }

    /**
     * Fails unless the success toast appears and the form is finishing. It then takes the first
     * stored listing, so it relies on this publish being the first listing row the test sees.
     */
    private static Map<String, Object> publish(android.app.Activity a) {
        clickText(a, "发布");
        waitToast("发布成功，待审核");
        assertTrue(a.isFinishing());
        return server().rows("listing").get(0);
    }

    /**
     * String.valueOf turns numbers into text and a missing key into "null", so any field can join
     * the "|" strings that the assertions compare.
     */
    private static String s(Map<String, Object> row, String key) {
        return String.valueOf(row.get(key));
    }

    @Test
    public void publishWholeRent() throws Exception {
        FabuZhengzuActivity a = fromPopup(R.id.view_zhengzu, FabuZhengzuActivity.class);
        // The compound is chosen through the picker, so its name is taken from fillCommon's return
        // value and not written into the test.
        String village = fillCommon(a, "701", 4);
        huxing(a, 2);
        addVideo(a);
        a.findViewById(R.id.tv_right).performClick();
        // tv_right looks up the typed address online; room 701 is new, so the form reports that it
        // may go on.
        waitToast("线上没有此房源，可以继续发布");
        Map<String, Object> row = publish(a);
        assertEquals(village, s(row, "villageName"));
        assertEquals("3幢1单元701室", s(row, "houseNumber"));
        // Expected values: rentType 1 for whole rent; 2 rooms from huxing(a, 2); 1 living room and
        // 1 bathroom from the other two wheels; and 101 for the single facility that fillCommon
        // taps.
        assertEquals("1|2|1|1|101", s(row, "rentType") + "|" + s(row, "rootNum") + "|" + s(row, "parlourNum") + "|"
                + s(row, "toiletNum") + "|" + s(row, "houseFacilities"));
        assertTrue(fetched(s(row, "houseExteriorPic")).startsWith("photo "));
        // Of the four photos, one is stored as the exterior picture and the other three as the
        // comma-joined detail pictures.
        assertEquals(3, s(row, "houseDetailPic").split(",").length);
        assertEquals("video", fetched(s(row, "houseVideo")));
        // The cover frame's content is not known in advance, so it is only fetched and not
        // compared.
        fetched(s(row, "houseVideoPic"));

        MineFabuActivity mine = Robolectric.buildActivity(MineFabuActivity.class).setup().get();
        waitUntil("my listings", () -> byText(mine.getWindow().getDecorView(), "整租 · " + village) != null);
        FangyuanListActivity search = Robolectric.buildActivity(FangyuanListActivity.class,
                new Intent().putExtra("rentType", "1")).setup().get();
        // The search screen is opened with rentType "1", the whole-rent value stored above.
        waitUntil("rental search", () -> byText(search.getWindow().getDecorView(), "整租 · " + village) != null);
    }

    @Test
    public void publishSharedRoom() throws Exception {
        FabuHezuActivity a = fromPopup(R.id.view_hezu, FabuHezuActivity.class);
        fillCommon(a, "702", 3);
        // The camera photo adds to the three album photos, making the four the form needs.
        takePhoto(a);
        huxing(a, 3);
        a.findViewById(R.id.tv_room_ciwo).performClick();
        type(a, R.id.edt_fangjianhao, "B");
        a.findViewById(R.id.view_chaoxiang).performClick();
        popup().findViewById(R.id.tv_ok_4).performClick();
        // 95 is larger than the whole area of 89 that fillCommon typed, so the next tap on 发布 is
        // refused on the spot.
        type(a, R.id.edt_fangjian_mianji, "95");
        clickText(a, "发布");
        assertEquals("房间面积不能大于整套面积", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_fangjian_mianji, "15");
        Map<String, Object> row = publish(a);
        // houseArea holds the room's 15, not the flat's 89; rentRoom 2 follows from tapping
        // tv_room_ciwo; rootNumber B is the typed room number.
        assertEquals("2|3|B|15|2|朝南", s(row, "rentType") + "|" + s(row, "rootNum") + "|" + s(row, "rootNumber") + "|"
                + s(row, "houseArea") + "|" + s(row, "rentRoom") + "|" + s(row, "orientation"));
        boolean camera = false;
        // Every stored picture must be an uploaded address and not the local cache file the camera
        // wrote. One of them must fetch back as the "camera" bytes, which shows the camera photo
        // itself was sent.
        for (String pic : (s(row, "houseExteriorPic") + "," + s(row, "houseDetailPic")).split(",")) {
            assertFalse(pic, pic.contains("/cache/"));
            camera |= fetched(pic).equals("camera");
        }
        assertTrue("the camera photo was uploaded", camera);
    }

    @Test
    public void publishApartment() throws Exception {
        FabuGongyuActivity a = fromPopup(R.id.view_gongyu, FabuGongyuActivity.class);
        String village = fillCommon(a, "703", 4);
        Map<String, Object> row = publish(a);
        // rentType 3 marks an apartment. The rent 4500 comes from fillCommon, and rentMoneyType 1
        // from confirming the payment popup with tv_ok_1.
        assertEquals("3|" + village + "|4500|1", s(row, "rentType") + "|" + s(row, "villageName") + "|"
                + s(row, "rentMoney") + "|" + s(row, "rentMoneyType"));
    }

    @Test
    public void publishOfficeThenItChecksAsExisting() throws Exception {
        FaBuXieZiLouActivity a = fromPopup(R.id.view_xie_zi_lou, FaBuXieZiLouActivity.class);
        fillCommon(a, "704", 4);
        // On the office form, view_huxing opens a different popup, confirmed with tv_ok_4. The
        // test expects officeBuildingType 1 from it.
        a.findViewById(R.id.view_huxing).performClick();
        popup().findViewById(R.id.tv_ok_4).performClick();
        a.findViewById(R.id.rb_kefenge_yes).performClick();
        Map<String, Object> row = publish(a);
        assertEquals("4|1|1|301", s(row, "rentType") + "|" + s(row, "officeBuildingType") + "|"
                + s(row, "splittable") + "|" + s(row, "houseFacilities"));

        // A new form, opened directly, checks the same building, unit and room. It reports an
        // existing listing only if pickVillage chooses the same compound as before.
        FaBuXieZiLouActivity again = Robolectric.buildActivity(FaBuXieZiLouActivity.class).setup().get();
        pickVillage(again, R.id.view_xiaoqu);
        type(again, R.id.edt_building, "3");
        type(again, R.id.edt_unit, "1");
        type(again, R.id.edt_room, "704");
        again.findViewById(R.id.tv_right).performClick();
        waitToast("线上已有此房源，请重新输入");
    }

    @Test
    public void formChecksItsFieldsBeforeSubmitting() throws Exception {
        FabuZhengzuActivity a = Robolectric.buildActivity(FabuZhengzuActivity.class).setup().get();
        // The row count is taken before any tap, so the last assertion shows that none of the
        // refused submits stored a listing.
        int rows = server().rows("listing").size();
        fillCommon(a, "705", 3);
        clickText(a, "发布");
        // The form's checks run in order and answer at once with a toast: layout first, then area,
        // then photos.
        assertEquals("请选择户型", ShadowToast.getTextOfLatestToast());
        huxing(a, 1);
        type(a, R.id.edt_mianji, "9");
        clickText(a, "发布");
        // 9 square metres is under the minimum of 10 that the form enforces.
        assertEquals("整套面积不能小于10平米", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_mianji, "60");
        clickText(a, "发布");
        // Three photos from fillCommon are one short of the four the form requires.
        assertEquals("请上传4张以上房源图片", ShadowToast.getTextOfLatestToast());
        // With four photos every local check passes. The stored token is replaced, so the server
        // refuses the request, and the form must stay open.
        addPhotos(a, 1);
        MySpUtil.getInstance().set("sp_key_user_token", "expired");
        clickText(a, "发布");
        waitToast("token过期");
        assertFalse(a.isFinishing());
        assertEquals(rows, server().rows("listing").size());
    }
}
