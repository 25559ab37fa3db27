/*
 * Covers entrustment contracts between a landlord and the salesman. One test fills the salesman's
 * three-step editor, meeting each of its checks on the way. The other posts a contract straight to
 * the API and follows it through the landlord's list, the detail and the salesman's cancellation.
 * LeaseTest's helpers open activities, turn pickers, pick photos and choose furniture, and the
 * created row is read from commissionContract by its village name. A rejection is checked by its
 * toast and by no next activity being started.
 */
package cn.prirotec.hotel.zuyue;

import static cn.prirotec.hotel.TestSupport.login;
import static cn.prirotec.hotel.TestSupport.next;
import static cn.prirotec.hotel.TestSupport.post;
import static cn.prirotec.hotel.TestSupport.press;
import static cn.prirotec.hotel.TestSupport.row;
import static cn.prirotec.hotel.TestSupport.server;
import static cn.prirotec.hotel.TestSupport.type;
import static cn.prirotec.hotel.TestSupport.waitStarted;
import static cn.prirotec.hotel.TestSupport.waitToast;
import static cn.prirotec.hotel.TestSupport.waitUntil;
import static cn.prirotec.hotel.zuyue.LeaseTest.API;
import static cn.prirotec.hotel.zuyue.LeaseTest.SALESMAN;
import static cn.prirotec.hotel.zuyue.LeaseTest.furniture;
import static cn.prirotec.hotel.zuyue.LeaseTest.firstRow;
import static cn.prirotec.hotel.zuyue.LeaseTest.num;
import static cn.prirotec.hotel.zuyue.LeaseTest.open;
import static cn.prirotec.hotel.zuyue.LeaseTest.photo;
import static cn.prirotec.hotel.zuyue.LeaseTest.pick;
import static cn.prirotec.hotel.zuyue.LeaseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import cn.prirotec.hotel.activity.fabu.VillageActivity;
import cn.prirotec.hotel.activity.mine.HeTongFuJianActivity;
import cn.prirotec.hotel.activity.mine.MineSalesmanTrusteeshipContractActivity;
import cn.prirotec.hotel.activity.mine.MineTuoGuanStepOneActivity;
import cn.prirotec.hotel.activity.mine.MineTuoGuanThirdActivity;
import cn.prirotec.hotel.activity.mine.MineTuoGuanTwoActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineHouseOwnerTrusteeshipContractActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineLeaseDetailActivity;
import cn.prirotec.hotel.sp.MySpUtil;

/** The salesman writes a trusteeship contract; landlord and salesman lists, the detail and cancelling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = TestSupport.NumericHosts.class)
public class TrusteeshipTest {

    /**
     * One picture URL posted for both ID sides and the landlord photos; the attachment screen must
     * receive it unchanged.
     */
    private static final String PIC = "http://www.hotel.example:8080/img/landlord.png";

    @Before
    public void setUp() {
        server();
        TestSupport.grantPermissions();
    }

    @Test
    public void salesmanWritesTrusteeshipContract() {
        // The salesman starts from their own list, whose title-bar action opens step one of a new
        // contract.
        login(SALESMAN);
        MineSalesmanTrusteeshipContractActivity list = open(MineSalesmanTrusteeshipContractActivity.class, new Intent());
        list.findViewById(R.id.tv_right).performClick();
        MineTuoGuanStepOneActivity one = next(list, MineTuoGuanStepOneActivity.class);
        one.findViewById(R.id.tv_xiao_qu_wei_zhi).performClick();
        Intent village = shadowOf(one).getNextStartedActivity();
        // The estate field starts VillageActivity; its reply of name, address and coordinates is
        // fed back by hand.
        assertEquals(VillageActivity.class.getName(), village.getComponent().getClassName());
        shadowOf(one).receiveResult(village, Activity.RESULT_OK, new Intent().putExtra("name", "云栖小镇")
                .putExtra("address", "杭州市西湖区云栖路 1 号").putExtra("x", 30.13).putExtra("y", 120.10));
        type(one, R.id.et_menpaihao, "2幢301");
        type(one, R.id.et_fangwumianji, "88");
        // Year indexes 7 and 10 give a 2026-01-01 start and a later end; payment index 1 gives
        // "季付", asserted below.
        pick(one, R.id.tv_qi_zu_shi_jian, R.id.wheel_year, 7, R.id.tv_ok_3);
        pick(one, R.id.tv_dao_qi_shi_jian, R.id.wheel_year, 10, R.id.tv_ok_3);
        pick(one, R.id.tv_fu_kuan_fang_shi, R.id.wheel_view, 1, R.id.tv_ok_1);
        type(one, R.id.et_yue_zu_jin, "3800");
        type(one, R.id.et_ya_jin, "3800");
        one.findViewById(R.id.btn_next).performClick();
        // The penalty field is checked when Next is pressed, before anything is started.
        assertEquals("请填写违约金", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(one).getNextStartedActivity());
        type(one, R.id.et_weiyue_jin, "1000");
        type(one, R.id.et_jiaju_zhigou, "500");
        one.findViewById(R.id.btn_next).performClick();

        MineTuoGuanTwoActivity two = next(one, MineTuoGuanTwoActivity.class);
        two.findViewById(R.id.btn_setting).performClick();
        Intent attach = shadowOf(two).getNextStartedActivity();
        // The attachment screen is built from the intent step two started, so it gets that
        // intent's extras.
        HeTongFuJianActivity papers = Robolectric.buildActivity(HeTongFuJianActivity.class, attach).setup().get();
        photo(papers, R.id.fangdong_front_add);
        // The upload shows a dialog, so the test waits until the latest one has closed.
        waitUntil("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        // In the salesman's flow the review button returns the attachments, whose result is
        // delivered back to step two.
        papers.findViewById(R.id.btn_shenhe).performClick();
        shadowOf(two).receiveResult(attach, shadowOf(papers).getResultCode(), shadowOf(papers).getResultIntent());
        TestSupport.idle(); // ButterKnife takes one click per frame

        type(two, R.id.et_fang_dong_name, "王房东");
        type(two, R.id.et_fang_dong_phone, "13900000001");
        // This ID number has 17 digits; real-name verification refuses it with a toast and step
        // three is not started. The 18-digit number typed below passes.
        type(two, R.id.et_fang_dong_id, "33010619800101123");
        type(two, R.id.et_fang_dong_real_name, "王建国");
        type(two, R.id.et_fang_dong_zfb_real_name, "招商银行");
        type(two, R.id.et_fang_dong_zfb, "6225880000000001");
        two.findViewById(R.id.btn_next).performClick();
        waitUntil("the refused identity", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("实名认证失败"));
        assertNull(shadowOf(two).getNextStartedActivity());
        type(two, R.id.et_fang_dong_id, "330106198001011234");
        two.findViewById(R.id.btn_next).performClick();
        // Step three starts only once verification has answered, so its start is awaited.
        waitStarted(two);

        MineTuoGuanThirdActivity three = next(two, MineTuoGuanThirdActivity.class);
        furniture(three);
        // The quotes in this rule must survive as escaped quotes inside contractVal's JSON,
        // checked below.
        type(three, R.id.et_other_rule, "禁止\"群租\"");
        // a refused commit takes the loading cover away
        MySpUtil.getInstance().set("sp_key_user_token", "expired");
        three.findViewById(R.id.btn_commit).performClick();
        waitToast("token过期");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Logging in again stores a valid token, so the same screen commits without being
        // reopened.
        login(SALESMAN);
        three.findViewById(R.id.btn_commit).performClick();
        waitToast("合同创建成功");
        // The row is found by the village name chosen in step one.
        Map<String, Object> c = row("commissionContract", "villageName", "云栖小镇");
        // The salesman id comes from the logged-in account, the landlord id from the landlord
        // phone typed in step two.
        assertEquals("1002", c.get("salesmanUserId"));
        assertEquals("1001", c.get("landlordUserId"));
        assertEquals("2026-01-01", c.get("startRentTime"));
        assertEquals("季付", c.get("rentPayType"));
        // The area is kept as the typed string "88".
        assertEquals("88", c.get("houseArea"));
        assertTrue(String.valueOf(c.get("idCardImgBefore")).startsWith("http://oss.hotel.example:8080/hotel/android/pic/"));
        // Template "3" here, where rent contracts in LeaseTest use "1".
        assertEquals("3", c.get("contractTemplate"));
        assertTrue(String.valueOf(c.get("contractVal")).contains("\"otherRule\":\"禁止\\\"群租\\\"\""));
        assertTrue(three.isFinishing() && two.isFinishing() && one.isFinishing());
    }

    @Test
    public void landlordOpensTrusteeshipAndSalesmanCancelsIt() {
        // Posting the form as the salesman creates the contract without the editor, with the same
        // picture for both ID sides and the landlord photos.
        post(API + "hotelCommissionContract/addItem.do", "villageName=望江府&houseNumber=5幢&addressDetail=杭州市上城区&landlordMobile=13900000001"
                + "&landlordRealName=王建国&rentMoney=5200&startRentTime=2026-03-01&endRentTime=2029-02-28&idCardImgBefore=" + PIC
                + "&idCardImgAfter=" + PIC + "&landlordPics=" + PIC, login(SALESMAN));
        Map<String, Object> c = row("commissionContract", "villageName", "望江府");

        // The landlord phone in the form links the contract to this account's list.
        login("13900000001");
        MineHouseOwnerTrusteeshipContractActivity mine = open(MineHouseOwnerTrusteeshipContractActivity.class, new Intent());
        View row = firstRow(mine.findViewById(R.id.recyclerView));
        assertEquals("望江府", text(row.findViewById(R.id.tv_house_name)));
        assertEquals("待签约", text(row.findViewById(R.id.tv_pic_frame)));
        row.findViewById(R.id.ll_item).performClick();
        MineLeaseDetailActivity detail = next(mine, MineLeaseDetailActivity.class);
        // The lease detail also shows trusteeship contracts, under its own title; the landlord can
        // sign but cannot set content.
        assertEquals("托管合同详情", text(detail.findViewById(R.id.tv_title)));
        waitUntil("the detail", () -> text(detail.findViewById(R.id.tv_status)).equals("待签约"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_sign).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_set_content).getVisibility());
        detail.findViewById(R.id.btn_fu_jian).performClick();
        HeTongFuJianActivity papers = next(detail, HeTongFuJianActivity.class);
        // The attachment screen receives the front ID picture as "landLoadFront" and hides the
        // review button from the landlord.
        assertEquals(PIC, papers.getIntent().getStringExtra("landLoadFront"));
        assertEquals(View.GONE, papers.findViewById(R.id.btn_shenhe).getVisibility());

        login(SALESMAN);
        MineSalesmanTrusteeshipContractActivity theirs = open(MineSalesmanTrusteeshipContractActivity.class, new Intent());
        RecyclerView list = theirs.findViewById(R.id.recyclerView);
        // The salesman cancels from their list and confirms; this table keeps the state in
        // sigingStatus rather than status, and 3 shows as void here too.
        firstRow(list).findViewById(R.id.btn_house_cancel_sign).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("cancelled", () -> num(c.get("sigingStatus")) == 3);
        waitUntil("the row shows it", () -> text(firstRow(list).findViewById(R.id.tv_pic_frame)).equals("已失效"));
    }
}
