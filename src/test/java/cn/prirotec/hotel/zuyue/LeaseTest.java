/*
 * Exercises the rental-contract screens under Robolectric against the backend from
 * TestSupport.server(): the tenant, landlord and salesman lists, the lease detail, the three-step
 * content editor, identity upload and review, and deposit records. Each test first builds state
 * with contract(), which books a viewing as the tenant and has the salesman open a contract on it.
 * It then drives activities built by open() and checks both the widgets and the returned contract
 * row. Tests read that map after UI actions and write to it directly, so assertions see the
 * backend's changes through it. The package-level helpers here are also used by the signing and
 * trusteeship tests.
 */
package cn.prirotec.hotel.zuyue;

import static cn.prirotec.hotel.TestSupport.login;
import static cn.prirotec.hotel.TestSupport.next;
import static cn.prirotec.hotel.TestSupport.post;
import static cn.prirotec.hotel.TestSupport.press;
import static cn.prirotec.hotel.TestSupport.row;
import static cn.prirotec.hotel.TestSupport.server;
import static cn.prirotec.hotel.TestSupport.type;
import static cn.prirotec.hotel.TestSupport.uid;
import static cn.prirotec.hotel.TestSupport.waitStarted;
import static cn.prirotec.hotel.TestSupport.waitToast;
import static cn.prirotec.hotel.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.mine.zuyue.MineLeaseDetailActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineTenancyAgreementActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineJiaJuSettingActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineShenFenSheZhiActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineTenancyMoneyListActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineTenancySetStepOneActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineTenancySetStepThreeActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineTenancySetStepTwoActivity;
import cn.prirotec.hotel.view.WheelView;

/** Tenancy agreements, their content, identity documents and e-signing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = TestSupport.NumericHosts.class)
public class LeaseTest {


    /**
     * Base URL for direct API posts; each endpoint path such as "hotelRentContract/addItem.do" is
     * appended to it.
     */
    static final String API = "http://www.hotel-api.example:8080/api/";
    /**
     * Phone number of the salesman account; contract() ends with this account logged in.
     */
    static final String SALESMAN = "13900000002";

    @Before
    public void setUp() {
        server();
        TestSupport.grantPermissions();
    }

    /** A contract the salesman started on a viewing the tenant booked; the salesman stays logged in. */
    static Map<String, Object> contract(String tenantPhone) {
        // The tenant's token is used only for the booking; the reservation time is form-encoded as
        // written, space included.
        String token = login(tenantPhone);
        post(API + "hotelRentReservation/addItem.do", "type=0&listingId=101&reservationTime=2030-01-01 10:00", token);
        String tenant = uid(tenantPhone);
        // The post's reply is not read; the new reservation is found from the tenant's user id,
        // which uid() resolves from the phone number.
        Object reservationId = row("reservation", "userId", tenant).get("reservationId");
        // Logging in as the salesman here leaves that session current after contract() returns, so
        // callers acting as tenant or landlord must log in again.
        post(API + "hotelRentContract/addItem.do", "reservationId=" + reservationId, login(SALESMAN));
        // Returns the contract row keyed by the same reservation id; tests poll this map and put
        // fields into it, and it holds what the screens sent (status, settingStatus, contractId
        // and so on).
        return row("rentContract", "reservationId", reservationId);
    }

    /**
     * Points the intent at this app's package and the given class, then runs setup() so the
     * activity is created, started and resumed before any view is touched; SignTest also opens a
     * sign-library activity this way.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClassName("cn.prirotec.hotel", type.getName())).setup().get();
    }

    /** The list's first row (the newest contract), laid out. */
    static View firstRow(RecyclerView list) {
        // The holder exists only after the adapter is filled and laid out, so it is polled; the
        // lambda only yields a boolean, so the holder is fetched again.
        waitUntil("the first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Takes Object so findViewById results need no cast at the call site; a view that is not a
     * TextView throws ClassCastException.
     */
    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Goes through String.valueOf so an Integer, Double or numeric string all compare as doubles:
     * 3, 3.0 and "3" each give 3.0. A missing field becomes "null" and throws
     * NumberFormatException.
     */
    static double num(Object o) {
        return Double.parseDouble(String.valueOf(o));
    }

    @Test
    public void salesmanListOpensDetailAndCancels() {
        Map<String, Object> c = contract("13900000021");
        // type 3 selects the salesman's list; the tenant and landlord lists use 1 and 2 in the
        // next test.
        MineTenancyAgreementActivity a = open(MineTenancyAgreementActivity.class, new Intent().putExtra("type", 3));
        assertEquals("业务员签约管理", text(a.findViewById(R.id.tv_title)));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        View row = firstRow(list);
        // A fresh contract is awaiting signature, and the salesman's row offers the set-up button.
        assertEquals("待签约", text(row.findViewById(R.id.tv_pic_frame)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_house_set).getVisibility());

        row.findViewById(R.id.ll_item).performClick();
        // next() takes the activity the click started; the detail loads asynchronously, so its
        // status is awaited before the buttons are checked.
        MineLeaseDetailActivity detail = next(a, MineLeaseDetailActivity.class);
        waitUntil("the detail", () -> text(detail.findViewById(R.id.tv_status)).equals("待签约"));
        assertEquals("设置合同内容", text(detail.findViewById(R.id.btn_set_content)));
        assertEquals("审核身份信息", text(detail.findViewById(R.id.btn_shen_fen)));
        // For the salesman the detail offers content and identity actions but no signing button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_sign).getVisibility());

        // Cancelling is done from the list row kept from before the detail opened, then confirmed
        // in the dialog; the backend sets the contract status to 3.
        row.findViewById(R.id.btn_house_cancel_sign).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("cancelled", () -> num(c.get("status")) == 3);
        // firstRow is called on every poll so the row read is the one bound after the list
        // refreshes, not the view fetched before cancelling.
        waitUntil("the row shows it", () -> text(firstRow(list).findViewById(R.id.tv_pic_frame)).equals("已失效"));

        // The title bar's right action opens the money list; from the salesman's list it asks for
        // agent-fee records.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("中介费记录", shadowOf(a).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void tenantAndLandlordListsOfferTheirSigningActions() {
        Map<String, Object> c = contract("13900000025");
        // Marking the tenant as signed in the row makes the tenant's list show the already-signed
        // button instead of the go-sign one.
        c.put("tenantSiging", true);
        // contract() ended as the salesman, so the tenant logs in again before opening their own
        // list.
        login("13900000025");
        MineTenancyAgreementActivity tenant = open(MineTenancyAgreementActivity.class, new Intent().putExtra("type", 1));
        assertEquals("我的租约", text(tenant.findViewById(R.id.tv_title)));
        View row = firstRow(tenant.findViewById(R.id.recyclerView));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_house_already_sign).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_house_go_sign).getVisibility());
        tenant.findViewById(R.id.tv_right).performClick();
        // From the tenant's list the right action asks for deposit records instead.
        assertEquals("定金记录", shadowOf(tenant).getNextStartedActivity().getStringExtra("name"));

        login("13900000001");
        // With type 2 the landlord account sees the same contract in its own list.
        MineTenancyAgreementActivity landlord = open(MineTenancyAgreementActivity.class, new Intent().putExtra("type", 2));
        assertEquals("房东租约管理", text(landlord.findViewById(R.id.tv_title)));
        row = firstRow(landlord.findViewById(R.id.recyclerView));
        row.findViewById(R.id.btn_house_go_sign).performClick();
        // The go-sign button opens the detail for that contract, passing contractId as a String
        // extra.
        assertEquals(c.get("contractId"), next(landlord, MineLeaseDetailActivity.class).getIntent().getStringExtra("contractId"));
    }

    @Test
    public void tenantSeesOnlyPaidDepositRecords() {
        String token = login("13900000022");
        for (String listing : new String[]{"101", "102"}) {
            // Two orders of 500.00 with payType 1, one per listing.
            post(API + "order/downOrder.do", "totalAmount=500.00&payType=1&listingId=" + listing, token);
        }
        String me = uid("13900000022");
        // row() gives back a single matching order, so only one of the two is marked paid, and the
        // deposit list must show exactly that one.
        row("payOrder", "userId", me).put("payStatus", 1);

        MineTenancyMoneyListActivity deposits = open(MineTenancyMoneyListActivity.class, new Intent().putExtra("name", "定金记录"));
        RecyclerView list = deposits.findViewById(R.id.rv_list);
        waitUntil("the deposit", () -> list.getAdapter().getItemCount() == 1);
        // The same screen, named for agent fees, has nothing for this tenant and shows its empty
        // view.
        MineTenancyMoneyListActivity fees = open(MineTenancyMoneyListActivity.class, new Intent().putExtra("name", "中介费记录"));
        waitUntil("no agent fee", () -> fees.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
    }

    /** Opens a picker popup from the view, turns its wheel (if given) and confirms. */
    static void pick(Activity a, int field, int wheel, int index, int ok) {
        a.findViewById(field).performClick();
        // The popup's content holds both the wheels and the confirm button, whose id depends on
        // the picker: tv_ok_3 for dates, tv_ok_1 for single lists.
        View popup = TestSupport.popup().getContentView();
        // A wheel id of 0 confirms whatever the popup already shows.
        if (wheel != 0) {
            ((WheelView) popup.findViewById(wheel)).setSeletion(index);
        }
        popup.findViewById(ok).performClick();
    }

    /** Ticks the first two items in MineJiaJuSettingActivity (furniture from the server) and hands them back. */
    static void furniture(Activity step) {
        // rv_jiaju lists the furniture already chosen; clicking the first name starts the picker
        // screen for a result.
        RecyclerView chosen = step.findViewById(R.id.rv_jiaju);
        chosen.getChildAt(0).findViewById(R.id.tv_name).performClick();
        Intent started = shadowOf(step).getNextStartedActivity();
        // Robolectric only records the start, so the recorded intent is replayed into a real
        // MineJiaJuSettingActivity.
        MineJiaJuSettingActivity jiaJu = Robolectric.buildActivity(MineJiaJuSettingActivity.class, started).setup().get();
        RecyclerView list = jiaJu.findViewById(R.id.rv_jia_ju);
        // The picker's rows arrive from the server, so more than one must be laid out before the
        // first two are ticked.
        waitUntil("the furniture", () -> list.getChildCount() > 1);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        jiaJu.findViewById(R.id.btn_save).performClick();
        // The picker's result code and intent are delivered by hand to the step's result handler.
        shadowOf(step).receiveResult(started, shadowOf(jiaJu).getResultCode(), shadowOf(jiaJu).getResultIntent());
        // The first chosen row then shows the first ticked item, "床".
        waitUntil("the chosen furniture", () -> text(chosen.getChildAt(0).findViewById(R.id.tv_name)).equals("床"));
    }

    @Test
    public void salesmanWritesContractContent() {
        Map<String, Object> c = contract("13900000023");
        // detail() waits for the content button, which shows once the contract has loaded for the
        // salesman.
        MineLeaseDetailActivity detail = detail(c, R.id.btn_set_content);
        detail.findViewById(R.id.btn_set_content).performClick();
        MineTenancySetStepOneActivity one = next(detail, MineTenancySetStepOneActivity.class);
        // Step one is prefilled with the estate name of the booked listing.
        assertEquals("西溪花园", text(one.findViewById(R.id.tv_xiao_qu_ming_cheng)));
        one.findViewById(R.id.btn_next).performClick();
        // With no start date, Next only toasts and starts nothing.
        assertEquals("请选择起租时间", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(one).getNextStartedActivity());
        one.findViewById(R.id.tv_qi_zu_shi_jian).performClick();
        // The start-date popup is driven by hand to confirm month index 1 with day index 30, which
        // the screen refuses as an invalid date.
        View dates = TestSupport.popup().getContentView();
        ((WheelView) dates.findViewById(R.id.wheel_month)).setSeletion(1);
        ((WheelView) dates.findViewById(R.id.wheel_day)).setSeletion(30);
        dates.findViewById(R.id.tv_ok_3).performClick();
        assertEquals("请选择正确的日期", ShadowToast.getTextOfLatestToast());
        ((WheelView) dates.findViewById(R.id.wheel_month)).setSeletion(0);
        ((WheelView) dates.findViewById(R.id.wheel_day)).setSeletion(0);
        pick(one, R.id.tv_qi_zu_shi_jian, R.id.wheel_year, 7, R.id.tv_ok_3);
        // The end date uses year index 8, one year after the start.
        pick(one, R.id.tv_dao_qi_shi_jian, R.id.wheel_year, 8, R.id.tv_ok_3);
        // Payment index 2 gives "押一付三", checked on the row below.
        pick(one, R.id.tv_fu_kuan_fang_shi, R.id.wheel_view, 2, R.id.tv_ok_1);
        type(one, R.id.et_yue_zu_jin, "4500");
        one.findViewById(R.id.btn_next).performClick();

        MineTenancySetStepTwoActivity two = next(one, MineTenancySetStepTwoActivity.class);
        // Step two arrives with the landlord's name filled in; the tenant's name, phone and
        // 18-digit ID number are typed.
        assertEquals("杭州安居房屋服务有限公司", text(two.findViewById(R.id.et_fang_dong_name)));
        type(two, R.id.et_zu_ke_name, "赵租客");
        type(two, R.id.et_zu_ke_phone, "13900000023");
        type(two, R.id.et_zu_ke_id, "330106199505051234");
        two.findViewById(R.id.btn_next).performClick();
        // Step three is started asynchronously after Next, so the start is awaited before next()
        // reads it.
        waitStarted(two);
        MineTenancySetStepThreeActivity three = next(two, MineTenancySetStepThreeActivity.class);

        three.findViewById(R.id.btn_commit).performClick();
        // Committing without furniture only toasts.
        assertEquals("请先设置家具", ShadowToast.getTextOfLatestToast());
        furniture(three);
        three.findViewById(R.id.btn_commit).performClick();
        waitToast("合同创建成功");
        // settingStatus 1 marks the content as set; ready() in SignTest sets the same flag
        // directly.
        assertEquals(1.0, num(c.get("settingStatus")), 0);
        assertEquals("2026-01-01", c.get("startRentTime"));
        assertEquals("押一付三", c.get("rentPayType"));
        assertTrue(String.valueOf(c.get("furniture")).contains("床"));
        // contractVal stores the typed fields as JSON, so the tenant name appears as a quoted JSON
        // pair.
        assertTrue(String.valueOf(c.get("contractVal")).contains("\"tenantName\":\"赵租客\""));
        assertEquals("1", c.get("contractTemplate"));
        // A successful commit closes all three steps, not just the last one.
        assertTrue(three.isFinishing() && two.isFinishing() && one.isFinishing());
    }

    /** Picks a photo from the album for the "add" view; the screen then uploads it to OSS. */
    static void photo(Activity a, int add) {
        // The add view opens a chooser popup; its album option starts a picker whose start is
        // taken and answered here.
        a.findViewById(add).performClick();
        TestSupport.popup().getContentView().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The result carries an android.resource URI to the app's own head image, so the screen
        // gets a readable picture without a gallery app.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("android.resource://cn.prirotec.hotel/" + R.mipmap.img_head)));
    }

    static MineLeaseDetailActivity detail(Map<String, Object> c, int button) {
        // The cast requires the row to store contractId as a String.
        MineLeaseDetailActivity d = open(MineLeaseDetailActivity.class, new Intent().putExtra("contractId", (String) c.get("contractId")));
        // Waiting for the given button also waits for the detail's data, since that button is not
        // visible before it loads.
        waitUntil("the detail", () -> d.findViewById(button).getVisibility() == View.VISIBLE);
        return d;
    }

    @Test
    public void tenantUploadsIdentityAndSalesmanApproves() throws Exception {
        Map<String, Object> c = contract("13900000024");
        // contract() left the salesman logged in; as the tenant the identity button reads as an
        // upload action.
        login("13900000024");
        MineLeaseDetailActivity tenantView = detail(c, R.id.btn_shen_fen);
        assertEquals("上传身份信息", text(tenantView.findViewById(R.id.btn_shen_fen)));
        tenantView.findViewById(R.id.btn_shen_fen).performClick();
        MineShenFenSheZhiActivity mine = next(tenantView, MineShenFenSheZhiActivity.class);
        mine.findViewById(R.id.btn_upload).performClick();
        // Uploading before both sides are picked only toasts.
        assertEquals("请检查是否有未上传的图片", ShadowToast.getTextOfLatestToast());
        photo(mine, R.id.zuke_add);
        photo(mine, R.id.zuke_back_add);
        // Reflection reads the screen's map of uploaded picture URLs to know when both uploads
        // have finished.
        Map<?, ?> urls = ReflectionHelpers.getField(mine, "picUrlMap"); // kept by the screen until the upload button
        waitUntil("both uploads", () -> urls.size() == 2);
        mine.findViewById(R.id.btn_upload).performClick();
        // A finished upload closes the screen.
        waitUntil("the upload", () -> mine.isFinishing());
        String front = String.valueOf(c.get("tenantIdcardImgBefore"));
        // The row's front ID image must now be an uploaded picture URL.
        assertTrue(front, front.startsWith("http://oss.hotel.example:8080/hotel/android/pic/IMG_"));

        login(SALESMAN);
        // As the salesman the same button opens the screen in review mode.
        MineLeaseDetailActivity salesmanView = detail(c, R.id.btn_shen_fen);
        salesmanView.findViewById(R.id.btn_shen_fen).performClick();
        MineShenFenSheZhiActivity review = next(salesmanView, MineShenFenSheZhiActivity.class);
        // The landlord pictures are taken before approving, to check that approval leaves both
        // sides' images unchanged.
        Object landlordPics = c.get("landlordPics");
        review.findViewById(R.id.btn_shenhe).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitToast("身份信息已经审核");
        // operatorSure 1 is the approval flag that ready() in SignTest sets directly.
        assertEquals(1.0, num(c.get("operatorSure")), 0);
        assertEquals(front, c.get("tenantIdcardImgBefore"));
        assertEquals(landlordPics, c.get("landlordPics"));
    }
}
