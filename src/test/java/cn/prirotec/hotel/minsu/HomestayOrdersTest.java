/*
 * Drives one guest's homestay order through the order screens under Robolectric, against the test
 * server. setUp logs in a guest, adds an occupant and books homestay 202 from tomorrow to the day
 * after. It keeps the new row in order and its number in orderNo. Each test writes orderStatus
 * into that map to place the order in the tab it needs, opens it with openOrder and checks the
 * status code the app's actions leave behind. tearDown trims the server tables back to what setUp
 * found, so the tests don't see each other's orders.
 */
package cn.prirotec.hotel.minsu;

import static cn.prirotec.hotel.TestSupport.day;
import static cn.prirotec.hotel.TestSupport.item;
import static cn.prirotec.hotel.TestSupport.next;
import static cn.prirotec.hotel.TestSupport.pickPhotos;
import static cn.prirotec.hotel.TestSupport.picture;
import static cn.prirotec.hotel.TestSupport.popup;
import static cn.prirotec.hotel.TestSupport.rows;
import static cn.prirotec.hotel.TestSupport.server;
import static cn.prirotec.hotel.TestSupport.tab;
import static cn.prirotec.hotel.TestSupport.press;
import static cn.prirotec.hotel.TestSupport.tap;
import static cn.prirotec.hotel.TestSupport.text;
import static cn.prirotec.hotel.TestSupport.toast;
import static cn.prirotec.hotel.TestSupport.waitToast;
import static cn.prirotec.hotel.TestSupport.waitUntil;
import static cn.prirotec.hotel.minsu.HomestayBrowseTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.mine.IMChatActivity;
import cn.prirotec.hotel.activity.minsu.CommentAddActivity;
import cn.prirotec.hotel.activity.minsu.CommentDetailActivity;
import cn.prirotec.hotel.activity.minsu.LandLordHomeActivity;
import cn.prirotec.hotel.activity.minsu.MinSuPayActivity;
import cn.prirotec.hotel.activity.minsu.MineHostelOrdersActivity;
import cn.prirotec.hotel.activity.minsu.OrderDetailActivity;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;

/** Paying, tracking and reviewing the guest's homestay orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = TestSupport.NumericHosts.class)
public class HomestayOrdersTest {
    /**
     * Snapshot of the order rows, taken before booking; tearDown keeps only these.
     */
    private List<Map<String, Object>> before;
    /**
     * The booked order's row. status() reads it, and the tests write orderStatus into it to move
     * the order between tabs.
     */
    private Map<String, Object> order;
    private String orderNo;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        String token = TestSupport.login("13900000002");
        // Taken before any post, so the snapshot holds none of this test's rows.
        before = rows("homestayOrder");
        TestSupport.post("http://www.hotel.example:8080/api/homestayOrderPeople/addItem.do", "name=张三&idCard=330106199001011234", token);
        // The first occupant row becomes the guest of the booking.
        String guest = String.valueOf(rows("orderPeople").get(0).get("id"));
        TestSupport.post("http://www.hotel.example:8080/api/homestayOrder/addItem.do", "homestayId=202&num=1&phone=13900000002&peopleId="
                + guest + "&startTime=" + day(1, "yyyy-MM-dd") + "&endTime=" + day(2, "yyyy-MM-dd"), token);
        // The first order row is taken as the booking just posted.
        order = rows("homestayOrder").get(0);
        orderNo = (String) order.get("orderNo");
    }

    @After
    public void tearDown() {
        // retainAll drops every order row that is not in the snapshot, this test's booking
        // included.
        server().rows("homestayOrder").retainAll(before);
        // Reviews of this order, and occupant rows with userId 1002, are removed too.
        server().rows("homestayComment").removeIf(c -> orderNo.equals(c.get("orderNo")));
        server().rows("orderPeople").removeIf(p -> "1002".equals(p.get("userId")));
    }

    /**
     * Maps the list's adapter data, read through data(rv), to order numbers, so a test can find
     * its order's position among other rows.
     */
    static List<String> orderNos(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : data(rv)) out.add(((HostelOrderBean) o).getOrderNo());
        return out;
    }

    /** Opens my order from the given tab (0 all, 1 awaiting payment, 2 check-in, 3 review, 4 reviewed, 5 expired) of a fresh order screen. */
    private OrderDetailActivity openOrder(int tab) {
        // A new screen on each call, so a later call sees what earlier steps changed on the
        // server.
        MineHostelOrdersActivity a = Robolectric.buildActivity(MineHostelOrdersActivity.class).setup().get();
        RecyclerView rv = tab(a, tab);
        // Polls until the list holds the order, because its position is looked up next and would
        // be -1 before then.
        waitUntil("order in tab " + tab, () -> orderNos(rv).contains(orderNo));
        tap(item(rv, orderNos(rv).indexOf(orderNo)));
        return next(a, OrderDetailActivity.class);
    }

    /**
     * The order's orderStatus as an int: 0 while unpaid, 4 after a cancel, 3 after a refund and 21
     * after a review, as the tests below assert.
     */
    private int status() {
        return ((Number) order.get("orderStatus")).intValue();
    }

    @Test
    public void payStaysUnpaid() {
        MineHostelOrdersActivity a = Robolectric.buildActivity(MineHostelOrdersActivity.class).setup().get();
        RecyclerView rv = tab(a, 1);
        waitUntil("unpaid order", () -> orderNos(rv).contains(orderNo));
        // Taps the pay button inside the order's row, not the row itself.
        tap(item(rv, orderNos(rv).indexOf(orderNo)).findViewById(R.id.btn_hostel_order_pay));
        MinSuPayActivity pay = next(a, MinSuPayActivity.class);
        assertEquals("¥" + order.get("payAmount"), text(pay, R.id.tv_price));
        // WeChat is preselected, and paying with it only gives the toast asking to download
        // WeChat.
        assertTrue(((RadioButton) pay.findViewById(R.id.rb_wechat)).isChecked());
        tap(pay.findViewById(R.id.btn_pay));
        assertEquals("请先下载微信", toast());
        tap(pay.findViewById(R.id.rb_zfb));
        tap(pay.findViewById(R.id.btn_pay));
        // Either the cancel toast or the failure toast passes; in both cases the order must stay
        // unpaid, status 0.
        waitUntil("Alipay's answer", () -> "您取消了支付".equals(toast())
                || "支付失败".equals(toast()));
        assertEquals(0, status());
        // With the order set to 4 behind the screen, a third tap is refused with the
        // order-status-changed toast, so the status is checked again on each tap.
        order.put("orderStatus", 4);
        tap(pay.findViewById(R.id.btn_pay));
        waitToast("订单状态已变更，无需支付");
    }

    @Test
    public void cancelUnpaidOrder() {
        // Tab 1 lists the orders awaiting payment.
        OrderDetailActivity d = openOrder(1);
        assertEquals("未支付", text(d, R.id.tv_status));
        tap(d.findViewById(R.id.btn_quxiao));
        // Confirming the dialog finishes the screen and sets status 4.
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("cancelled", d::isFinishing);
        assertEquals(4, status());
        waitToast("订单已取消");
    }

    @Test
    public void paidOrderContactsRefundAndDelete() {
        order.put("orderStatus", 1);   // paid: only test code marks an order paid
        OrderDetailActivity d = openOrder(2);
        assertEquals("已支付", text(d, R.id.tv_status));
        // The landlord's name starts a tel: intent for 13900000001, and the home-page link opens
        // LandLordHomeActivity with userID 1001.
        tap(d.findViewById(R.id.tv_land_lord_name));
        assertEquals("tel:13900000001", shadowOf(d).getNextStartedActivity().getDataString());
        tap(d.findViewById(R.id.tv_gerenzhuye));
        assertEquals("1001", next(d, LandLordHomeActivity.class).getIntent().getStringExtra("userID"));
        // Once confirmed, btn_faqituiding finishes the screen, sets status 3 and shows the refund
        // toast.
        tap(d.findViewById(R.id.btn_faqituiding));
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("refunded", d::isFinishing);
        assertEquals(3, status());
        waitToast("正在发起退款，请耐心等待");

        // On a fresh screen the refunded order is found in tab 5.
        OrderDetailActivity refunded = openOrder(5);
        assertEquals("已退款", text(refunded, R.id.tv_status));
        tap(refunded.findViewById(R.id.btn_delete));
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil("deleted", refunded::isFinishing);
        // Deleting leaves the row in place and only adds the _userDeleted key.
        assertTrue(order.containsKey("_userDeleted"));
        waitToast("订单已删除");
    }

    @Test
    public void reviewWithPhoto() throws Exception {
        order.put("orderStatus", 2);   // the stay is over
        OrderDetailActivity d = openOrder(3);
        // The contact link opens IMChatActivity.
        tap(d.findViewById(R.id.tv_hostel_detail_lxfd));
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        tap(d.findViewById(R.id.btn_qupingjia));
        CommentAddActivity add = next(d, CommentAddActivity.class);
        // Submitting with no text is refused with a toast.
        tap(add.findViewById(R.id.btn_commit));
        assertEquals("请先填写评论内容", toast());

        RecyclerView pics = add.findViewById(R.id.nine_grid_view);
        // Cell 0 of the nine-grid holds the add button. Picking the album in the popup lets
        // pickPhotos hand room.png back to the screen.
        tap(item(pics, 0).findViewById(R.id.img_add));
        tap(popup().getContentView().findViewById(R.id.tv_album));
        pickPhotos(add, picture("room.png"));
        // The grid grows from one cell to two once the photo is in.
        waitUntil("uploaded", () -> pics.getAdapter().getItemCount() == 2);
        ((TextView) add.findViewById(R.id.et_content)).setText("房间干净，房东热情");
        tap(add.findViewById(R.id.btn_commit));
        waitUntil("reviewed", add::isFinishing);
        Map<String, Object> review = rows("homestayComment").get(0);
        assertEquals(orderNo, review.get("orderNo"));
        assertEquals("房间干净，房东热情", review.get("content"));
        String img = (String) review.get("img");
        // The stored image URL must sit under the upload path and answer HTTP 200 when fetched.
        assertTrue(img, img.startsWith("http://oss.hotel.example:8080/hotel/android/pic/"));
        assertEquals(200, ((HttpURLConnection) new URL(img).openConnection()).getResponseCode());
        // A submitted review sets status 21. The order then shows in tab 4, where the review opens
        // in CommentDetailActivity.
        assertEquals(21, status());

        OrderDetailActivity reviewed = openOrder(4);
        tap(reviewed.findViewById(R.id.btn_chakanpinglun));
        CommentDetailActivity shown = next(reviewed, CommentDetailActivity.class);
        assertEquals("房间干净，房东热情", text(shown, R.id.tv_content));
    }
}
