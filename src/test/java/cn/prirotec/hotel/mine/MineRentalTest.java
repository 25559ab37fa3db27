/*
 * Tests rental viewings from the tenant's and the salesman's side, plus online entrusts and an
 * owner's entrust records. Bookings and entrusts are created by direct POSTs with each user's
 * token. Screens are then checked by finding list rows through their text, and server tables
 * through server().rows and row. Status numbers are read from the reservation table: the tests
 * expect 1 after a viewing is marked, 2 after a cancel and 4 once a contract starts.
 */
package cn.prirotec.hotel.mine;

import static cn.prirotec.hotel.TestSupport.*;
import static cn.prirotec.hotel.mine.MineProfileTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.MineKanfangHistoryActivity;
import cn.prirotec.hotel.activity.mine.MineOnlineWeituoHistoryActivity;
import cn.prirotec.hotel.activity.mine.MinePayActivity;
import cn.prirotec.hotel.activity.mine.MineWeituoDetailActivity;
import cn.prirotec.hotel.activity.mine.MineWeituoHistoryActivity;
import cn.prirotec.hotel.activity.mine.MineYuyueHistoryActivity;

/** Viewings as tenant and salesman, online entrusts, the owner's entrust records. */
@RunWith(RobolectricTestRunner.class)
public class MineRentalTest {
    /**
     * Phone number of the account these tests log in with as the salesman. It also marks viewings
     * and contracts through the API.
     */
    private static final String SALESMAN = "13900000002";

    @Before
    public void setUp() {
        server();
        grantPermissions();
    }

    /** The row showing this text, once listed. */
    private static View rowWith(RecyclerView list, String text) {
        // Polls until some row shows the text, then asks row() for the index again and returns
        // that item view.
        waitUntil(text, () -> row(list, text) >= 0);
        return item(list, row(list, text));
    }

    /**
     * Books a viewing (type 0) for the listing. It returns the reservationId of the first row in
     * the reservation table, so the id returned is whichever reservation the server lists first.
     */
    private static String book(String token, String listingId) {
        post(API + "/api/hotelRentReservation/addItem.do", "type=0&reservationTime=2025-06-01 10:00&listingId=" + listingId, token);
        return (String) server().rows("reservation").get(0).get("reservationId");
    }

    /**
     * Returns -1 when no reservation has this id, otherwise its numeric status.
     */
    private static int status(String reservationId) {
        Map<String, Object> r = row("reservation", "reservationId", reservationId);
        return r == null ? -1 : ((Number) r.get("status")).intValue();
    }

    @Test
    public void tenantCancelsAViewingAndPaysTheDeposit() {
        String salesman = login(SALESMAN);
        String tenant = login("13911190013");
        String toView = book(tenant, "101"), viewed = book(tenant, "102");
        // The salesman marks the second booking as viewed, so the list holds one booked row and
        // one viewed row, which the taps below tell apart by their labels.
        post(API + "/api/hotelRentReservation/Looked.do", "reservationId=" + viewed, salesman);
        MineYuyueHistoryActivity history = open(MineYuyueHistoryActivity.class);
        RecyclerView all = tab(history, 0);
        waitUntil("both listed", () -> all.getAdapter().getItemCount() == 2);

        click(rowWith(all, "预约成功"), R.id.btn_cancle);
        press(DialogInterface.BUTTON_POSITIVE);
        waitToast("已取消");
        // Cancelling must set status 2, and the row must show as expired on tab 3.
        assertEquals(2, status(toView));
        rowWith(tab(history, 3), "已失效");

        click(rowWith(tab(history, 0), "已看房"), R.id.btn_pay);
        MinePayActivity pay = next(history, MinePayActivity.class);
        assertEquals("500.00", text(pay, R.id.edt_money));
        click(pay, R.id.rb_zfb);
        click(pay, R.id.btn_pay);
        // No payment app answers under the test, so either the cancelled or the failed toast is
        // accepted. The order must still exist with payStatus 0, the 500.00 deposit and the
        // reservation id as tradeNo.
        waitUntil("unpaid answer", () -> "您取消了支付".equals(toast()) || "支付失败".equals(toast()));
        Map<String, Object> order = server().rows("payOrder").get(0);
        assertEquals("deposit", order.get("kind"));
        assertEquals("500.00", order.get("totalAmount"));
        assertEquals(viewed, order.get("tradeNo"));
        assertEquals(0, order.get("payStatus"));
    }

    @Test
    public void payScreenRules() {
        login("13911190017");
        int orders = server().rows("payOrder").size();
        // Starts the pay screen with a malformed amount, "1800.5.0", which must be rejected, and
        // so must ".". With WeChat, the default choice, and no WeChat app, no order may be
        // created, so the order count must stay the same. Switching to Alipay must add one order
        // of kind rent.
        MinePayActivity pay = Robolectric.buildActivity(MinePayActivity.class, new Intent()
                .putExtra("type", 2).putExtra("tradeNo", "C1").putExtra("money", "1800.5.0").putExtra("listingId", "")).setup().get();
        click(pay, R.id.btn_pay);
        assertEquals("请输入正确的金额", toast());
        type(pay, R.id.edt_money, ".");
        click(pay, R.id.btn_pay);
        assertEquals("请输入正确的金额", toast());
        type(pay, R.id.edt_money, "1800");
        click(pay, R.id.btn_pay);
        assertEquals("请先下载微信", toast());
        assertEquals(orders, server().rows("payOrder").size());
        click(pay, R.id.rb_zfb);
        click(pay, R.id.btn_pay);
        waitUntil("rent order", () -> server().rows("payOrder").size() == orders + 1);
        assertEquals("rent", server().rows("payOrder").get(0).get("kind"));
    }

    /**
     * Counts the rows that contain the text; byText returns null for a row without it.
     */
    private static int rowsWith(RecyclerView list, String text) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (byText(item(list, i), text) != null) n++;
        return n;
    }

    @Test
    public void salesmanHandlesViewings() {
        String tenant = login("13911190014"), who = "预约人：用户0014";
        // Both bookings belong to the same tenant, so both rows show the same booker text and
        // rowsWith counts them together.
        String[] ids = {book(tenant, "103"), book(tenant, "101")};
        login(SALESMAN);
        MineKanfangHistoryActivity kanfang = fromHub("看房管理", MineKanfangHistoryActivity.class);
        View inAll = rowWith(tab(kanfang, 0), who);   // the 全部 tab shows each row's own state and buttons
        assertEquals("待看房", text(inAll, R.id.tv_tag));
        assertEquals(View.VISIBLE, inAll.findViewById(R.id.btn_kanfang).getVisibility());
        RecyclerView toView = tab(kanfang, 1);
        View row = rowWith(toView, who);
        click(row, R.id.tv_phone);
        assertEquals("tel:13911190014", shadowOf(kanfang).getNextStartedActivity().getDataString());
        click(row, R.id.btn_kanfang);
        // Which booking the tap marked depends on row order. The test therefore waits for the
        // statuses to add up to 1, meaning one is 1 and the other 0, and for one row to leave the
        // to-view tab, then works out which id was marked.
        waitUntil("marked viewed", () -> status(ids[0]) + status(ids[1]) == 1 && rowsWith(toView, who) == 1);
        String viewed = status(ids[0]) == 1 ? ids[0] : ids[1], dropped = viewed.equals(ids[0]) ? ids[1] : ids[0];
        click(rowWith(toView, who), R.id.btn_cancle);
        waitUntil("cancelled", () -> status(dropped) == 2 && rowsWith(toView, who) == 0);

        // A fresh screen lists the viewed booking on tab 2. Starting a contract from it must
        // create a contract row for that reservation with status "1" and set the reservation to
        // status 4.
        MineKanfangHistoryActivity again = open(MineKanfangHistoryActivity.class);
        rowWith(tab(again, 2), who).findViewById(R.id.btn_qianyue).performClick();
        waitUntil("contract started", () -> server().rows("rentContract").stream()
                .anyMatch(c -> viewed.equals(c.get("reservationId"))));
        assertEquals(4, status(viewed));
        assertEquals("1", String.valueOf(server().rows("rentContract").get(0).get("status")));
    }

    @Test
    public void salesmanSeesOnlineEntrusts() {
        String owner = login("13911190015");
        // Creates an online entrust (type 1) with coordinates x=30.28 and y=120.13. After the
        // location dialog is confirmed, the map marker URI must carry them in that order.
        post(API + "/api/hotelRentReservation/addItem.do", "type=1&villageName=翠苑一区&userName=钱女士"
                + "&userPhone=13911190015&mark=两室朝南&address=文三路&x=30.28&y=120.13&houseExteriorPic=&houseVideo=", owner);
        login(SALESMAN);
        MineOnlineWeituoHistoryActivity online = fromHub("在线委托", MineOnlineWeituoHistoryActivity.class);
        assertEquals("待看房", text(rowWith(tab(online, 0), "委托人：钱女士"), R.id.tv_tag));
        View row = rowWith(tab(online, 1), "委托人：钱女士");
        assertEquals("翠苑一区", text(row, R.id.tv_village_name));
        assertEquals("两室朝南", text(row, R.id.tv_mark));
        click(row, R.id.tv_phone);
        assertEquals("tel:13911190015", shadowOf(online).getNextStartedActivity().getDataString());
        click(row, R.id.view_location);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(online).getNextStartedActivity().getDataString().startsWith("baidumap://map/marker?location=30.28,120.13"));
    }

    @Test
    public void ownerSeesEntrustRecordsAndPictures() {
        String owner = login("13911190016");
        // Two picture URLs joined by a comma and an empty video field, so the detail screen must
        // show the counter "1/2" and hide the video view.
        post(API + "/api/hotelRentReservation/addItem.do", "type=1&villageName=古荡新村&userName=孙先生&userPhone=13911190016"
                + "&mark=急租&address=古墩路&houseExteriorPic=" + API + "/img/a.png," + API + "/img/b.png&houseVideo=", owner);
        MineWeituoHistoryActivity records = fromHub("我的委托", MineWeituoHistoryActivity.class);
        RecyclerView all = tab(records, 0);
        View row = rowWith(all, "古荡新村");
        assertEquals(1, all.getAdapter().getItemCount());
        assertEquals("待确认", text(row, R.id.tv_tag));
        RecyclerView confirmed = tab(records, 2);
        // The confirmed tab's list may have no adapter until its fragment has loaded, so the test
        // waits for the adapter before counting rows.
        waitUntil("confirmed tab", () -> confirmed.getAdapter() != null);
        assertEquals(0, confirmed.getAdapter().getItemCount());
        click(row, R.id.btn_detail);
        MineWeituoDetailActivity detail = next(records, MineWeituoDetailActivity.class);
        assertEquals("1/2", text(detail, R.id.tv_pic_number));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_video).getVisibility());
    }
}
