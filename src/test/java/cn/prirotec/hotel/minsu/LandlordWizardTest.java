/*
 * Drives the homestay landlord flow under Robolectric against the test server. It covers settling
 * in from the merchant entry screen, the hub that refuses later steps until step 1 is done, and a
 * full pass through steps 2 to 9 that ends in a publish. Each test logs in its own phone number
 * and takes each next screen off the launching activity's started-intent queue. Each test checks
 * both what the screens show and the homestay row the server keeps for that landlord. Before
 * re-reading changed step labels, the hub's controller is paused and resumed, and the reads wait
 * until the expected text appears.
 */
package cn.prirotec.hotel.minsu;

import static cn.prirotec.hotel.TestSupport.*;
import static cn.prirotec.hotel.minsu.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.minsu.BusinessmenStationedActivity;
import cn.prirotec.hotel.activity.minsu.EditorialHouseActivity;
import cn.prirotec.hotel.activity.minsu.HouseAddress3Activity;
import cn.prirotec.hotel.activity.minsu.HouseFacilities4Activity;
import cn.prirotec.hotel.activity.minsu.HouseIntroduction1Activity;
import cn.prirotec.hotel.activity.minsu.HouseIntroduction2Activity;
import cn.prirotec.hotel.activity.minsu.HousePhoto5Activity;
import cn.prirotec.hotel.activity.minsu.HousePrice6Activity;
import cn.prirotec.hotel.activity.minsu.HouseQualifications9Activity;
import cn.prirotec.hotel.activity.minsu.MinSuAgreementActivity;
import cn.prirotec.hotel.activity.minsu.TenantRequirement8Activity;
import cn.prirotec.hotel.view.WheelView;

/** Settling in as a homestay merchant, and the nine-step wizard on the landlord's draft and publishing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = TestSupport.NumericHosts.class)
public class LandlordWizardTest {

    /**
     * Runs before every test, so each one starts with the shared server helper and the permission
     * grants already in place.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
    }

    /**
     * Finds the homestay row whose landlordUser is the user id for this phone. The publish test
     * keeps the returned map as the live draft: it reads saved fields from it after each step and
     * writes to it to seed values a screen later loads.
     */
    private static Map<String, Object> draft(String phone) {
        return row("homestay", "landlordUser", uid(phone));
    }

    private static void waitHub(Activity hub, int id, String status) {
        // The wait message names the awaited status, so a timeout says which label never arrived.
        waitUntil("step status " + status, () -> status.equals(text(hub, id)));
    }

    /** Opens a list picker from the screen, taps its item and hands the choice back. */
    private static void choose(Activity from, int id, int pos) {
        click(from, id);
        Intent req = forResult(from);
        Activity picker = build(req);
        RecyclerView rv = find(picker.getWindow().getDecorView(), RecyclerView.class);
        // The list may fill only after setup, so this waits until it holds more than pos items;
        // with pos 1 that means at least two.
        waitUntil("picker list", () -> count(rv) > pos);
        tap(item(rv, pos));
        // Passes the picker's result code and intent to the opener and idles the looper; without
        // this the opening screen never receives the choice.
        answer(from, req, picker);
    }

    @Test
    public void settleInFromMine() {
        TestSupport.login("13900000050");
        BusinessmenStationedActivity stationed = fromHub("商家入驻", BusinessmenStationedActivity.class);

        // The terms link opens the agreement screen, which is identified by its title.
        click(stationed, R.id.tv_ruzhu_tiaokuan);
        assertEquals("商家入驻服务协议", text(next(stationed, MinSuAgreementActivity.class), R.id.tv_title));
        click(stationed, R.id.tv_ruzhu_phone);
        // The phone link starts a dial intent rather than a screen, so it is checked by action and
        // data.
        Intent dial = shadowOf(stationed).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        click(stationed, R.id.btn_lijiruzhu);
        EditorialHouseActivity hub = next(stationed, EditorialHouseActivity.class);
        // Entering hands over to the hub and closes the settle-in screen.
        assertTrue(stationed.isFinishing());
        // A landlord with no saved step yet sees step 1 as still to be completed.
        waitHub(hub, R.id.tv_introduce, "待完善");
    }

    @Test
    public void stepsLockedUntilStep1AndPublishNeedsTheRest() {
        String phone = "13900000051";
        TestSupport.login(phone);
        ActivityController<EditorialHouseActivity> c = Robolectric.buildActivity(EditorialHouseActivity.class).setup();
        EditorialHouseActivity hub = c.get();
        waitHub(hub, R.id.tv_introduce, "待完善");
        // While step 1 is unfinished, each of these steps answers with the same toast and starts
        // nothing; assertNull proves no intent was queued.
        for (int id : new int[]{R.id.tv_fangyuanxinxi, R.id.tv_zizhi, R.id.tv_youhui}) {
            click(hub, id);
            assertEquals("请先完善房源信息", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(hub).getNextStartedActivity());
        }

        click(hub, R.id.tv_introduce);
        HouseIntroduction1Activity s1 = next(hub, HouseIntroduction1Activity.class);
        // An empty title is refused with a toast before anything is saved.
        click(s1, R.id.btn_house_introduction_next);
        waitToast("请填写房源标题");
        type(s1, R.id.et_house_introduction_title, "运河边的老宅");
        type(s1, R.id.et_house_introduction, "步行五分钟到拱宸桥");
        click(s1, R.id.btn_house_introduction_next);
        // A good save finishes step 1, and the title is then in the draft row.
        waitUntil("step 1 saved", s1::isFinishing);
        assertEquals("运河边的老宅", draft(phone).get("homeTitle"));
        // Step 1 goes straight on to step 2; this takes that start off step 1's queue.
        next(s1, HouseIntroduction2Activity.class);

        // Pausing and resuming the hub comes before its labels are checked: step 1 then reads done
        // while step 2 still reads to be completed.
        c.pause().resume();
        waitHub(hub, R.id.tv_introduce, "已完成");
        assertEquals("待完善", text(hub, R.id.tv_fangyuanxinxi));
        click(hub, R.id.tv_fangyuanxinxi);
        next(hub, HouseIntroduction2Activity.class);
        // Publishing with open steps is refused with the same toast, the hub stays open, and the
        // draft's status stays 0.
        click(hub, R.id.btn_lijifabu);
        waitUntil("publish refused", () -> "请先完善房源信息".equals(ShadowToast.getTextOfLatestToast()) && !hub.isFinishing());
        assertEquals(0, ((Number) draft(phone).get("status")).intValue());
    }

    @Test
    public void publishThroughTheNineSteps() throws Exception {
        String phone = "13900000052";
        String token = TestSupport.login(phone);
        // Step 1 is saved through the API rather than its screen, so the hub opens with it already
        // done.
        TestSupport.post(API + "homestayInfo/addTitleAndDesc.do", "homeTitle=运河边的老宅&homeDesc=近拱宸桥", token);
        Map<String, Object> h = draft(phone);
        ActivityController<EditorialHouseActivity> c = Robolectric.buildActivity(EditorialHouseActivity.class).setup();
        EditorialHouseActivity hub = c.get();
        waitHub(hub, R.id.tv_introduce, "已完成");

        click(hub, R.id.tv_fangyuanxinxi);
        HouseIntroduction2Activity s2 = next(hub, HouseIntroduction2Activity.class);
        // The apartment label gaining its room character shows that the draft has loaded, so later
        // choices are not overwritten by it.
        waitUntil("step 2 draft", () -> text(s2, R.id.tv_house_apartment).contains("室"));
        // Rent style item 0 and house type item 1 are what end up as rentTypeStr and houseType
        // below.
        choose(s2, R.id.tv_rent_style, 0);
        choose(s2, R.id.tv_house_type, 1);
        click(s2, R.id.tv_house_bed_type);
        Intent req = forResult(s2);
        Activity beds = build(req);
        RecyclerView bedList = beds.findViewById(R.id.rv_chuangxing);
        // The bed picker offers three types; two taps on the first one's add button give the count
        // 2 stored in bedType.
        waitUntil("bed types", () -> count(bedList) == 3);
        tap(item(bedList, 0).findViewById(R.id.tv_add));
        tap(item(bedList, 0).findViewById(R.id.tv_add));
        click(beds, R.id.tv_done);
        answer(s2, req, beds);
        // The first wheel of the apartment popup is set to position 2, which is saved as rootNum
        // 2.
        click(s2, R.id.tv_house_apartment);
        ((WheelView) popup().getContentView().findViewById(R.id.wheel_1)).setSeletion(2);
        tap(popup().getContentView().findViewById(R.id.tv_ok_2));
        type(s2, R.id.et_house_area, "60");
        click(s2, R.id.tv_house_people_add);
        click(s2, R.id.tv_house_people_add);
        click(s2, R.id.btn_house_introduction2_save);
        waitUntil("step 2 saved", s2::isFinishing);
        assertEquals("整套出租", h.get("rentTypeStr"));
        assertEquals("民居", h.get("houseType"));
        assertEquals("{\"双人床\":2}", h.get("bedType"));
        assertEquals("2", String.valueOf(h.get("rootNum")));
        // Reopening step 2 and changing only the area leaves rootNum at 2, so the loaded room
        // count is sent back unchanged.
        click(hub, R.id.tv_fangyuanxinxi);
        HouseIntroduction2Activity again = next(hub, HouseIntroduction2Activity.class);
        waitUntil("step 2 again", () -> text(again, R.id.tv_house_apartment).contains("室"));
        type(again, R.id.et_house_area, "61");
        click(again, R.id.btn_house_introduction2_save);
        waitUntil("step 2 saved again", again::isFinishing);
        assertEquals("2", String.valueOf(h.get("rootNum")));

        click(hub, R.id.tv_fangyuandizhi);
        h.put("addressDetail", "待定");   // shows once the draft is in, which may answer after the first taps
        HouseAddress3Activity s3 = next(hub, HouseAddress3Activity.class);
        waitUntil("step 3 draft", () -> "待定".equals(text(s3, R.id.et_detail)));
        // With no village chosen, saving is refused at once, so the toast is read without waiting.
        click(s3, R.id.btn_house_introduction2_save);
        assertEquals("地址信息不正确，请重新选择", ShadowToast.getTextOfLatestToast());
        // The test does not fix which village is picked, so the shown name is captured and
        // compared with what was stored.
        pickVillage(s3, R.id.tv_name);
        String name = text(s3, R.id.tv_name);
        type(s3, R.id.et_detail, "3幢201室");
        click(s3, R.id.btn_house_introduction2_save);
        waitUntil("step 3 saved", s3::isFinishing);
        assertEquals(name, h.get("villageName"));
        click(hub, R.id.tv_fangyuandizhi);   // again, keeping the village
        HouseAddress3Activity again3 = next(hub, HouseAddress3Activity.class);
        waitUntil("step 3 again", () -> "3幢201室".equals(text(again3, R.id.et_detail)));
        type(again3, R.id.et_detail, "3幢202室");
        click(again3, R.id.btn_house_introduction2_save);
        waitUntil("step 3 saved again", again3::isFinishing);
        assertEquals("3幢202室", h.get("addressDetail"));

        click(hub, R.id.tv_bianlisheshi);
        HouseFacilities4Activity s4 = next(hub, HouseFacilities4Activity.class);
        RecyclerView sheshi = s4.findViewById(R.id.rv_sheshi);
        // The facility list holds three entries; selecting the first two stores their names joined
        // by a comma.
        waitUntil("facilities", () -> count(sheshi) == 3);
        tap(item(sheshi, 0));
        tap(item(sheshi, 1));
        click(s4, R.id.btn_house_introduction2_save);
        waitUntil("step 4 saved", s4::isFinishing);
        assertEquals("WiFi,空调", h.get("houseFacilities"));

        click(hub, R.id.tv_fangyuanzhaopian);
        HousePhoto5Activity s5 = next(hub, HousePhoto5Activity.class);
        RecyclerView pics = s5.findViewById(R.id.rv_house_photo);
        // The add tile opens a popup whose album entry starts the photo picker. pickPhoto answers
        // that picker, and the list grows to two items once the upload lands.
        tap(item(pics, 0).findViewById(R.id.img_add));
        tap(popup().getContentView().findViewById(R.id.tv_album));
        pickPhoto(s5);
        waitUntil("photo uploaded", () -> pics.getAdapter().getItemCount() == 2);
        click(s5, R.id.btn_house_photo_save);
        waitUntil("step 5 saved", s5::isFinishing);
        // The exterior picture is saved as the address returned by the upload.
        assertTrue(String.valueOf(h.get("houseExteriorPic")).startsWith("http://oss.hotel.example:8080/hotel/android/pic/"));

        click(hub, R.id.tv_dingjia);
        // The holiday price is seeded into the draft before step 6 opens, so its appearance on
        // screen shows the draft has loaded.
        h.put("holidayPrice", "358");
        HousePrice6Activity s6 = next(hub, HousePrice6Activity.class);
        waitUntil("step 6 draft", () -> "358".equals(text(s6, R.id.et_jiejiariprice)));
        // Without a base price, saving is refused.
        click(s6, R.id.btn_house_introduction2_save);
        waitToast("请填写房源价格");
        type(s6, R.id.et_chuzhuprice, "298");
        type(s6, R.id.et_weishengfei, "30");
        // Choosing this cancellation option is what is stored as unsubscribe 2.
        click(s6, R.id.ll_yange);
        click(s6, R.id.btn_house_introduction2_save);
        waitUntil("step 6 saved", s6::isFinishing);
        assertEquals("298", h.get("basePrice"));
        assertEquals("2", String.valueOf(h.get("unsubscribe")));
        assertNull("a screen left before its answer shows nothing", leaveAtOnce(HousePrice6Activity.class, intent(HousePrice6Activity.class)));
        click(hub, R.id.tv_dingjia);
        HousePrice6Activity again6 = next(hub, HousePrice6Activity.class);
        // Reopening step 6 shows both the saved price and the cleaning fee.
        waitUntil("step 6 again", () -> "298".equals(text(again6, R.id.et_chuzhuprice)));
        assertEquals("30", text(again6, R.id.et_weishengfei));

        click(hub, R.id.tv_yaoqiu);
        TenantRequirement8Activity s8 = next(hub, TenantRequirement8Activity.class);
        RecyclerView require = s8.findViewById(R.id.rv_require);
        // The early check-in time appearing marks that the step 8 draft has loaded before the list
        // is tapped.
        waitUntil("step 8 draft", () -> "14:00".equals(text(s8, R.id.tv_require_early_time)));
        // Requirement item 2 is the one stored as claim.
        tap(item(require, 2));
        type(s8, R.id.et_require_extra_info, "请勿喧哗");
        click(s8, R.id.btn_house_introduction2_save);
        waitUntil("step 8 saved", s8::isFinishing);
        assertEquals("允许做饭", h.get("claim"));
        assertEquals("请勿喧哗", h.get("remark"));
        click(hub, R.id.tv_yaoqiu);
        TenantRequirement8Activity again8 = next(hub, TenantRequirement8Activity.class);
        waitUntil("step 8 again", () -> "请勿喧哗".equals(text(again8, R.id.et_require_extra_info)));
        // Saving again without touching the list keeps claim as it was, so the loaded selection is
        // resent rather than toggled.
        click(again8, R.id.btn_house_introduction2_save);
        waitUntil("step 8 saved again", again8::isFinishing);
        assertEquals("允许做饭", h.get("claim"));

        click(hub, R.id.tv_zizhi);
        HouseQualifications9Activity s9 = next(hub, HouseQualifications9Activity.class);
        // Without a qualification photo, saving is refused.
        click(s9, R.id.btn_house_introduction2_save);
        waitToast("请上传资质照片");
        // Qualification type item 1 becomes type 1 in the qualification row, which is found by the
        // draft's homestayId.
        tap(item(s9.findViewById(R.id.rv_zizhileixing), 1));
        RecyclerView papers = s9.findViewById(R.id.recyclerView_pic);
        tap(item(papers, 0).findViewById(R.id.img_add));
        tap(popup().getContentView().findViewById(R.id.tv_album));
        pickPhoto(s9);
        waitUntil("paper uploaded", () -> papers.getAdapter().getItemCount() == 2);
        click(s9, R.id.btn_house_introduction2_save);
        waitUntil("step 9 saved", s9::isFinishing);
        Map<String, Object> paper = row("qualification", "homestayId", h.get("homestayId"));
        assertEquals(1, ((Number) paper.get("type")).intValue());

        // After the resume, each step label is checked once step 9 reads done.
        c.pause().resume();
        waitHub(hub, R.id.tv_zizhi, "已完成");
        for (int id : new int[]{R.id.tv_fangyuanxinxi, R.id.tv_fangyuandizhi, R.id.tv_bianlisheshi, R.id.tv_fangyuanzhaopian, R.id.tv_dingjia, R.id.tv_yaoqiu})
            assertEquals("已完成", text(hub, id));
        // With every step done, publishing closes the hub, shows the review toast and sets the
        // draft's status to 1.
        click(hub, R.id.btn_lijifabu);
        waitUntil("published", hub::isFinishing);
        assertEquals("发布成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((Number) h.get("status")).intValue());
    }
}
