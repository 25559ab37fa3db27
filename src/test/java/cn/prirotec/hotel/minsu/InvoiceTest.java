/*
 * Checks the e-invoice flow on paid homestay orders: picking orders, entering a company or
 * personal title, then the history, detail, resend and reopen screens. Each test makes paid orders
 * for its own phone number with paidOrders and walks the fapiao screens with next. It then reads
 * the server's invoice and homestayOrder rows to see what was saved. The lists put nos[1] first,
 * so selecting item 0 invoices nos[1].
 */
package cn.prirotec.hotel.minsu;

import static cn.prirotec.hotel.TestSupport.*;
import static cn.prirotec.hotel.minsu.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.minsu.MineHostelOrdersActivity;
import cn.prirotec.hotel.activity.minsu.fapiao.FaPiaoCreateActivity;
import cn.prirotec.hotel.activity.minsu.fapiao.FaPiaoDetailActivity;
import cn.prirotec.hotel.activity.minsu.fapiao.FaPiaoHistoryActivity;
import cn.prirotec.hotel.activity.minsu.fapiao.FaPiaoOneActivity;
import cn.prirotec.hotel.activity.minsu.fapiao.FaPiaoOrderDetailActivity;
import cn.prirotec.hotel.activity.minsu.fapiao.FaPiaoOrderListActivity;
import cn.prirotec.hotel.activity.minsu.fapiao.FaPiaoReopenActivity;
import cn.prirotec.hotel.activity.minsu.fapiao.FaPiaoResendActivity;

/** Applying for an e-invoice on paid homestay orders, and the invoice history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InvoiceTest {
    @Before
    public void setUp() {
        server();
        TestSupport.grantPermissions();
    }

    /**
     * Returns the invoice rows whose userId is the uid of the given phone, collected into a new
     * list on each call.
     */
    private static List<Map<String, Object>> invoicesOf(String phone) {
        String uid = uid(phone);
        return server().rows("invoice").stream().filter(i -> uid.equals(i.get("userId"))).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void applyForInvoiceFromOrders() {
        // Two paid orders for this guest; nos holds their numbers.
        String[] nos = paidOrders("13900000041", 2);
        MineHostelOrdersActivity orders = Robolectric.buildActivity(MineHostelOrdersActivity.class).setup().get();
        // The title bar's right action on the order screen leads to the invoice intro screen.
        click(orders, R.id.tv_right);
        FaPiaoOneActivity one = next(orders, FaPiaoOneActivity.class);
        click(one, R.id.btn_commit);
        FaPiaoOrderListActivity list = next(one, FaPiaoOrderListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Waits for both paid orders to load before anything is selected.
        waitUntil("orders to invoice", () -> count(rv) == 2);

        click(list, R.id.btn_commit);
        // With nothing selected, submit only toasts and starts no screen.
        assertEquals("请先选择一个开票订单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        // Selecting row 0 sets the count to 1. Its total price is kept so it can be compared on
        // the next screen and in the saved row.
        item(rv, 0).performClick();
        assertEquals("1", text(list, R.id.tv_total_count));
        String price = text(list, R.id.tv_total_price);
        click(list, R.id.btn_commit);

        FaPiaoCreateActivity create = next(list, FaPiaoCreateActivity.class);
        assertEquals(price, text(create, R.id.tv_total_price));
        type(create, R.id.et_taitou, "杭州云栖科技有限公司");
        type(create, R.id.et_shuihao, "91330100MA2XXXXXX1");
        // Without an email, submit is refused and no invoice row is written.
        click(create, R.id.btn_commit);
        waitToast("请填写正确的邮箱");
        assertTrue(invoicesOf("13900000041").isEmpty());
        type(create, R.id.et_email, "fp@example.com");
        click(create, R.id.btn_commit);
        waitToast("申请开票成功，请耐心等待");

        Map<String, Object> inv = invoicesOf("13900000041").get(0);
        assertEquals("杭州云栖科技有限公司", inv.get("invoiceTitle"));
        // A company title saves titleType 1; the personal title in the next test saves 2.
        assertEquals(1, ((Number) inv.get("titleType")).intValue());
        assertEquals(price, inv.get("invoiceAmount"));
        // Only the selected order, nos[1], gets the invoice's id; nos[0] gets no invoiceId key at
        // all.
        assertEquals(inv.get("invoiceId"), row("homestayOrder", "orderNo", nos[1]).get("invoiceId"));
        assertFalse(row("homestayOrder", "orderNo", nos[0]).containsKey("invoiceId"));
        // After success the create screen opens the history, where the new invoice shows as in
        // progress.
        FaPiaoHistoryActivity history = next(create, FaPiaoHistoryActivity.class);
        RecyclerView hr = history.findViewById(R.id.rv_list);
        waitUntil("history", () -> count(hr) == 1);
        assertEquals("开票中", ((TextView) item(hr, 0).findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void personalInvoiceOnAllOrdersThenHistoryResendAndReopenOnce() {
        String[] nos = paidOrders("13900000042", 2);
        FaPiaoOrderListActivity list = Robolectric.buildActivity(FaPiaoOrderListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitUntil("orders to invoice", () -> count(rv) == 2);
        // Select-all picks both orders, so the same invoice id lands on both rows.
        click(list, R.id.rb_select_all);
        assertEquals("2", text(list, R.id.tv_total_count));
        click(list, R.id.btn_commit);
        FaPiaoCreateActivity create = next(list, FaPiaoCreateActivity.class);
        click(create, R.id.rb_geren);
        type(create, R.id.et_name, "张三");
        type(create, R.id.et_email, "a@example.com");
        click(create, R.id.btn_commit);
        waitToast("申请开票成功，请耐心等待");
        Object id = invoicesOf("13900000042").get(0).get("invoiceId");
        assertEquals(id, row("homestayOrder", "orderNo", nos[0]).get("invoiceId"));
        assertEquals(id, row("homestayOrder", "orderNo", nos[1]).get("invoiceId"));
        invoicesOf("13900000042").get(0).put("invoiceStatus", 2); // the back office has issued it

        FaPiaoHistoryActivity history = next(create, FaPiaoHistoryActivity.class);
        RecyclerView hr = history.findViewById(R.id.rv_list);
        waitUntil("history", () -> count(hr) == 1);
        item(hr, 0).performClick();
        FaPiaoDetailActivity detail = next(history, FaPiaoDetailActivity.class);
        assertEquals("已开票", text(detail, R.id.tv_status));
        // A personal invoice hides the tax-number row on the detail screen.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_shuihao).getVisibility());

        // The order count opens the invoice's orders, with nos[1] first.
        click(detail, R.id.tv_total_order_num);
        FaPiaoOrderDetailActivity orders = next(detail, FaPiaoOrderDetailActivity.class);
        RecyclerView or = orders.findViewById(R.id.rv_detail);
        waitUntil("orders of the invoice", () -> count(or) == 2);
        assertEquals(nos[1], text(item(or, 0), R.id.tv_order_num));

        click(detail, R.id.btn_resend);
        FaPiaoResendActivity resend = next(detail, FaPiaoResendActivity.class);
        // Resend with no email is refused by a toast; with an email the screen finishes.
        click(resend, R.id.btn_commit);
        assertEquals("请填写接收发票的邮箱地址", ShadowToast.getTextOfLatestToast());
        type(resend, R.id.et_email, "b@example.com");
        click(resend, R.id.btn_commit);
        waitUntil("resent", resend::isFinishing);

        click(detail, R.id.btn_reopen);
        FaPiaoReopenActivity reopen = next(detail, FaPiaoReopenActivity.class);
        // Reopen starts from the saved personal title, with the name row shown.
        assertTrue(((RadioButton) reopen.findViewById(R.id.rb_geren)).isChecked());
        assertEquals(View.VISIBLE, reopen.findViewById(R.id.ll_name).getVisibility());
        type(reopen, R.id.et_name, "张三丰");
        click(reopen, R.id.btn_commit);
        waitToast("申请重新开票成功，请耐心等待");
        // After the reopen, the first invoice row carries the new title and titleType 2, and the
        // history still lists one invoice.
        Map<String, Object> inv = invoicesOf("13900000042").get(0);
        assertEquals("张三丰", inv.get("invoiceTitle"));
        assertEquals(2, ((Number) inv.get("titleType")).intValue());
        FaPiaoHistoryActivity history2 = next(reopen, FaPiaoHistoryActivity.class);
        RecyclerView hr2 = history2.findViewById(R.id.rv_list);
        waitUntil("history again", () -> count(hr2) == 1);
        item(hr2, 0).performClick();
        FaPiaoDetailActivity detail2 = next(history2, FaPiaoDetailActivity.class);
        // After a reopen the invoice is back in progress, the detail says it has already been
        // reopened, and the reopen button is hidden.
        assertEquals("开票中", text(detail2, R.id.tv_status));
        assertEquals("该订单已重开过发票,无法在线申请重开,详情询客服", text(detail2, R.id.tv_detail_status));
        assertEquals(View.GONE, detail2.findViewById(R.id.btn_reopen).getVisibility());

        click(detail, R.id.btn_reopen); // the first detail screen still offers it
        FaPiaoReopenActivity again = next(detail, FaPiaoReopenActivity.class);
        // Submitting from that older screen is still refused with the already-reopened toast, so
        // the once-only rule holds even where the button still shows.
        click(again, R.id.btn_commit);
        waitToast("该发票已重开过");
    }
}
