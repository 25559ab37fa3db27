/*
 * Checks how the landlord of homestay 202 handles bookings. From the order list the landlord
 * confirms and checks in. From the detail screen the landlord dials, chats and cancels, and meets
 * a booking the guest refunded while the screen was open. Each test first makes paid orders as a
 * guest with paidOrders, then logs in as 13900000001. It builds MineHostelBusinessOrdersActivity
 * into orders and reads each tab's list through tab.
 */
package cn.prirotec.hotel.minsu;

import static cn.prirotec.hotel.TestSupport.*;
import static cn.prirotec.hotel.minsu.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.mine.IMChatActivity;
import cn.prirotec.hotel.activity.minsu.BusinessOrderDetailActivity;
import cn.prirotec.hotel.activity.minsu.MineHostelBusinessOrdersActivity;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;

/** The landlord handles guests' bookings of homestay 202 (landlord 13900000001). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LandlordOrdersTest {
    /**
     * Set by each test before tab is called, because tab reads the pager from it.
     */
    private MineHostelBusinessOrdersActivity orders;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
    }

    /** The list of one tab of the landlord's order screen, loaded. */
    private RecyclerView tab(int index, String firstNo) {
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // The tab's fragment comes from the pager adapter, and its recyclerView holds that tab's
        // orders.
        RecyclerView rv = ((MyViewPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
        // A list counts as loaded only when it is non-empty with firstNo in row 0, so a list still
        // showing older data is not accepted.
        waitUntil("orders of tab " + index, () -> count(rv) > 0 && firstNo.equals(order(rv, 0).getOrderNo()));
        return rv;
    }

    private static HostelOrderBean order(RecyclerView rv, int pos) {
        return (HostelOrderBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(pos);
    }

    private static int status(String no) {
        return ((Number) row("homestayOrder", "orderNo", no).get("orderStatus")).intValue();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void confirmAndCheckInFromTheList() {
        String no = paidOrders("13900000061", 1)[0];
        TestSupport.login("13900000001");
        orders = Robolectric.buildActivity(MineHostelBusinessOrdersActivity.class).setup().get();
        RecyclerView toConfirm = tab(1, no);
        // Every order in tab 1 has status 11.
        for (int i = 0; i < count(toConfirm); i++) assertEquals(11, order(toConfirm, i).getOrderStatus());
        RecyclerView all = tab(0, no);
        assertEquals("订单编号：" + no, text(item(all, 0), R.id.tv_hostel_order_order_no));
        // The check-in button stays hidden until the order is confirmed.
        assertEquals(View.GONE, shown(item(all, 0), R.id.btn_sure_ruzhu));

        tap(item(all, 0).findViewById(R.id.btn_order_sure));
        // Waits for both the toast and the row's status 1 before checking the server row.
        waitUntil("confirmed", () -> "商家已确认订单".equals(ShadowToast.getTextOfLatestToast()) && order(all, 0).getOrderStatus() == 1);
        assertEquals(1, status(no));
        // The row is fetched again after the update. Confirm and cancel are now hidden, and the
        // check-in button leads to status 22.
        View row = item(all, 0);
        assertEquals(View.GONE, shown(row, R.id.btn_order_sure));
        assertEquals(View.GONE, shown(row, R.id.btn_cancel_order));
        tap(row.findViewById(R.id.btn_sure_ruzhu));
        waitUntil("checked in", () -> "商家已确认入住".equals(ShadowToast.getTextOfLatestToast()) && order(all, 0).getOrderStatus() == 22);
        assertEquals(22, status(no));
        assertEquals(View.GONE, shown(item(all, 0), R.id.btn_sure_ruzhu));
    }

    @Test
    public void detailDialsChatsCancelsAndSeesAGuestsRefund() {
        String[] nos = paidOrders("13900000062", 2);
        // The guest's token is read before the landlord logs in, so the refund can be posted as
        // the guest later.
        String guest = sp("sp_key_user_token");
        TestSupport.login("13900000001");
        orders = Robolectric.buildActivity(MineHostelBusinessOrdersActivity.class).setup().get();
        // nos[1] is listed first.
        RecyclerView all = tab(0, nos[1]);

        tap(item(all, 0));
        BusinessOrderDetailActivity detail = next(orders, BusinessOrderDetailActivity.class);
        assertEquals("待确认", text(detail, R.id.tv_order_status));
        assertEquals(nos[1], text(detail, R.id.tv_order_num));
        assertEquals("张三", text(detail, R.id.tv_ruzhuren));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_sure_ruzhu).getVisibility());
        // On this screen the name dials the guest's number.
        click(detail, R.id.tv_land_lord_name);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000062", dial.getDataString());
        click(detail, R.id.img_phone);
        assertEquals(IMChatActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The landlord's cancel sets status 44.
        click(detail, R.id.btn_cancel_order);
        waitToast("商家已取消订单");
        assertEquals(44, status(nos[1]));

        // The guest refunds nos[0] through the API while the landlord's list still shows the old
        // state.
        TestSupport.post(API + "homestayOrder/refund.do", "orderNo=" + nos[0], guest);
        tap(item(all, 1));
        BusinessOrderDetailActivity stale = next(orders, BusinessOrderDetailActivity.class);
        // Confirming that stale order is refused with the refresh toast, and the status stays 3.
        click(stale, R.id.btn_order_sure);
        waitToast("订单状态已变更，请刷新");
        assertEquals(3, status(nos[0]));
    }
}
