/*
 * Runs a logged-in guest's booking flow under Robolectric at a fixed small-phone configuration. It
 * covers managing check-in guests, checking and pricing the order form, committing an order
 * through to the pay screen and order list, and the refusals when rooms run out or nobody is
 * logged in. setUp logs in, deletes the guest rows of userId 1002 so each test starts with none,
 * and keeps the list of homestayOrder rows. tearDown then retains only those rows, so orders a
 * test creates are dropped. The tests lean on HomestayBrowseTest's static helpers (data, tapDay,
 * hold, loaded, dialogText). order202 and orderForm give the validation tests a shared one-night
 * form.
 */
package cn.prirotec.hotel.minsu;

import static cn.prirotec.hotel.TestSupport.day;
import static cn.prirotec.hotel.TestSupport.item;
import static cn.prirotec.hotel.TestSupport.next;
import static cn.prirotec.hotel.TestSupport.row;
import static cn.prirotec.hotel.TestSupport.rows;
import static cn.prirotec.hotel.TestSupport.server;
import static cn.prirotec.hotel.TestSupport.tap;
import static cn.prirotec.hotel.TestSupport.text;
import static cn.prirotec.hotel.TestSupport.toast;
import static cn.prirotec.hotel.TestSupport.type;
import static cn.prirotec.hotel.TestSupport.waitStarted;
import static cn.prirotec.hotel.TestSupport.waitToast;
import static cn.prirotec.hotel.TestSupport.waitUntil;
import static cn.prirotec.hotel.minsu.HomestayBrowseTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.minsu.AddCheckInActivity;
import cn.prirotec.hotel.activity.minsu.HostelDatePickActivity;
import cn.prirotec.hotel.activity.minsu.HostelDetailActivity;
import cn.prirotec.hotel.activity.minsu.MinSuPayActivity;
import cn.prirotec.hotel.activity.minsu.MineHostelOrdersActivity;
import cn.prirotec.hotel.activity.minsu.PlaceOrderActivity;
import cn.prirotec.hotel.activity.minsu.SelectPeopleActivity;
import cn.prirotec.hotel.activity.start.LoginCode1Activity;
import cn.prirotec.hotel.activity.start.XieyiActivity;
import cn.prirotec.hotel.bean.minsu.HostelOrderPriceListBean;

/** The guest's check-in guests, booking, paying, orders and reviews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomestayBookingTest {
    /**
     * Base of the API paths posted to directly, without going through the screens.
     */
    private static final String HOST = "http://www.hotel.example:8080/api/";
    /**
     * Token from the login in setUp, sent with the direct posts.
     */
    private String token;
    /**
     * The order rows present before the test. tearDown keeps only these.
     */
    private List<Map<String, Object>> before;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        token = TestSupport.login("13900000002");
        // Clears this user's guests, so guest lists start empty and guestRow finds at most the
        // guest a test adds.
        server().rows("orderPeople").removeIf(p -> "1002".equals(p.get("userId")));
        before = rows("homestayOrder");
    }

    @After
    public void tearDown() {
        // retainAll drops every order row not in the earlier list, wherever the test's orders
        // ended up.
        server().rows("homestayOrder").retainAll(before);
    }

    private static Map<String, Object> guestRow() {
        // Returns the test user's guest row, or null once none is left; manageGuests and
        // guestFieldsAreChecked assert that null.
        return row("orderPeople", "userId", "1002");
    }

    /** One night in 202, from tomorrow. */
    private static Intent order202() {
        // Dates are passed as month-day strings, the same MM月dd日 form the home screen keeps under
        // startTime and endTime. Here they run from day(1) to day(2), one night.
        return new Intent().putExtra("hostelID", "202")
                .putExtra("startTime", day(1, "MM月dd日")).putExtra("endTime", day(2, "MM月dd日"));
    }

    /** The booking form for {@link #order202()}, once its price is shown. */
    private static PlaceOrderActivity orderForm() {
        PlaceOrderActivity order = Robolectric.buildActivity(PlaceOrderActivity.class, order202()).setup().get();
        // The price text starts with the currency sign only once the quote has loaded, so that is
        // the signal the form is ready.
        waitUntil("form", () -> text(order, R.id.tv_place_order_price).startsWith("¥"));
        return order;
    }

    private String addGuest() {
        // Adds the guest through the API, so the form tests start with exactly one guest without
        // going through the guest screens.
        TestSupport.post(HOST + "homestayOrderPeople/addItem.do", "name=张三&idCard=330106199001011234&phone=13911112222", token);
        // The stored id is returned as a string, the form bookFromDetail compares with the order's
        // peopleId.
        return String.valueOf(guestRow().get("id"));
    }

    @Test
    public void manageGuests() {
        // The controller is kept so the list screen can be paused and resumed after the add and
        // edit screens close.
        ActivityController<SelectPeopleActivity> ctl = Robolectric.buildActivity(SelectPeopleActivity.class).setup();
        tap(ctl.get().findViewById(R.id.tv_add_user));
        AddCheckInActivity add = next(ctl.get(), AddCheckInActivity.class);
        type(add, R.id.et_check_in_name, "张三");
        type(add, R.id.et_add_check_in_card, "330106199001011234");
        type(add, R.id.et_add_check_in_phone, "13911112222");
        tap(add.findViewById(R.id.btn_add_check_in_save));
        // Saving closes the add screen once the guest is stored.
        waitUntil("added", add::isFinishing);
        assertEquals("张三", guestRow().get("name"));

        // Pausing and resuming is what makes the list show the new guest, as on returning from the
        // add screen.
        ctl.pause().resume();
        RecyclerView rv = ctl.get().findViewById(R.id.rv_select_people);
        waitUntil("guest list", () -> data(rv).size() == 1);
        tap(item(rv, 0).findViewById(R.id.tv_modify));
        AddCheckInActivity edit = next(ctl.get(), AddCheckInActivity.class);
        // The edit screen opens prefilled with the stored ID number.
        assertEquals("330106199001011234", text(edit, R.id.et_add_check_in_card));
        type(edit, R.id.et_check_in_name, "张小三");
        tap(edit.findViewById(R.id.btn_add_check_in_save));
        waitUntil("edited", edit::isFinishing);
        assertEquals("张小三", guestRow().get("name"));

        tap(item(rv, 0).findViewById(R.id.tv_delete));
        // The delete confirmation is answered with its negative button, which is the one that
        // deletes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("deleted", () -> data(rv).isEmpty());
        // The row is gone from the server, not only from the list.
        assertEquals(null, guestRow());
        assertEquals("删除成功", toast());
    }

    @Test
    public void guestFieldsAreChecked() {
        AddCheckInActivity add = Robolectric.buildActivity(AddCheckInActivity.class, new Intent().putExtra("type", 0)).setup().get();
        tap(add.findViewById(R.id.btn_add_check_in_save));
        // An empty name is refused at once with a plain toast, before any request.
        assertEquals("请填写入住人姓名", toast());
        type(add, R.id.et_check_in_name, "张三");
        tap(add.findViewById(R.id.btn_add_check_in_save));
        // Next, the ID number must not be empty.
        assertEquals("请填写证件号码", toast());
        type(add, R.id.et_add_check_in_card, "12345");
        tap(add.findViewById(R.id.btn_add_check_in_save));
        // A short number passes the local checks and is refused only after an answer, hence
        // waitToast. The screen stays open and nothing is stored.
        waitToast("请填写正确的姓名和身份证号");
        assertFalse(add.isFinishing());
        assertEquals(null, guestRow());
    }

    @Test
    public void bookFromDetail() {
        // Keeps the new guest's id to match against the order row.
        String guest = addGuest();
        ActivityController<HostelDetailActivity> dc = Robolectric.buildActivity(HostelDetailActivity.class,
                new Intent().putExtra("hostelID", "201")).setup();
        loaded(dc.get());
        tap(dc.get().findViewById(R.id.tv_hostel_detail_rzsj));
        HostelDatePickActivity picker = next(dc.get(), HostelDatePickActivity.class);
        tapDay(picker, 1);
        // Check-in tomorrow and check-out in four days makes three nights, enough for 201's
        // multi-night discount.
        tapDay(picker, 4);
        // Resuming makes the detail screen pick up the dates chosen in the picker.
        dc.pause().resume();
        tap(dc.get().findViewById(R.id.btn_hostel_detail_ljyy));
        PlaceOrderActivity order = next(dc.get(), PlaceOrderActivity.class);
        RecyclerView fees = order.findViewById(R.id.rv_place_order_fee);
        RecyclerView people = order.findViewById(R.id.rv_place_order_people);
        // Three fee rows, one per night, plus the guest added above.
        waitUntil("prices and guests", () -> data(fees).size() == 3 && data(people).size() == 1);
        double rooms = 0;
        // Sums the nightly prices exactly as the screen received them.
        for (Object n : data(fees)) rooms += Double.parseDouble(((HostelOrderPriceListBean.HomestayPriceResultBean) n).getPrice());
        // Ten percent of the room total rounded to cents. For example, three nights at 298 cost
        // 894, and round(8940) / 100 gives 89.40.
        double off = Math.round(rooms * 10) / 100.0;   // 201: 3 nights or more at 9折
        // Continuing that example: 894 + 20 - 89.40 = 824.60.
        double pay = rooms + 20 - off;                  // with its cleaning fee of 20
        // The fee total includes the cleaning fee but not the discount.
        assertEquals(String.format("¥%.2f", rooms + 20), text(order, R.id.tv_place_order_fee_total));
        assertEquals(String.format("¥%.2f", off), text(order, R.id.tv_place_order_discount));
        assertEquals(String.format("¥%.2f", pay), text(order, R.id.tv_place_order_price));
        TextView terms = order.findViewById(R.id.tv_xieyitiaokuan);   // the form's agreement links
        // The agreement text becomes a Spanned only once its links are attached.
        waitUntil("agreement links", () -> terms.getText() instanceof Spanned);
        for (String[] link : new String[][]{{"隐私声明", "隐私政策"}, {"法律声明", "法律声明"}}) {
            // For each link, finds its text and invokes the clickable span at that offset, which
            // must open the agreement screen with the matching title.
            int at = terms.getText().toString().indexOf(link[0]);
            ((Spanned) terms.getText()).getSpans(at, at, ClickableSpan.class)[0].onClick(terms);
            assertEquals(link[1], text(next(order, XieyiActivity.class), R.id.tv_title));
        }

        // Selects the guest. The add control then raises the people count, stored as peopleNum 2
        // below.
        tap(item(people, 0));
        tap(order.findViewById(R.id.tv_place_order_people_add));
        type(order, R.id.et_place_order_phone, "13900000002");
        tap(order.findViewById(R.id.btn_place_order_commit));
        // Committing stores the order and then asks whether to go and pay.
        waitUntil("pay now?", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("订单提交成功，是否前往付款？", dialogText(android.R.id.message));
        // The new order must carry the guest id, the picked dates as yyyy-MM-dd, status 0, and the
        // pay amount with two decimals.
        Map<String, Object> row = rows("homestayOrder").get(0);
        assertEquals(guest, row.get("peopleId"));
        assertEquals(day(1, "yyyy-MM-dd"), row.get("startTime"));
        assertEquals(day(4, "yyyy-MM-dd"), row.get("endTime"));
        assertEquals("2", row.get("peopleNum"));
        assertEquals(0, ((Number) row.get("orderStatus")).intValue());
        assertEquals(String.format("%.2f", pay), row.get("payAmount"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting closes the form and starts two screens: the pay screen with this order number,
        // and the order list.
        waitUntil("to the orders", order::isFinishing);
        MinSuPayActivity payScreen = next(order, MinSuPayActivity.class);
        MineHostelOrdersActivity orders = next(order, MineHostelOrdersActivity.class);
        assertEquals(row.get("orderNo"), payScreen.getIntent().getStringExtra("orderNo"));
        // Tab 1 of the order list is where an order with status 0 is expected to appear.
        RecyclerView unpaid = TestSupport.tab(orders, 1);
        waitUntil("awaiting payment", () -> HomestayOrdersTest.orderNos(unpaid).contains(row.get("orderNo")));
    }

    @Test
    public void orderFormIsChecked() {
        addGuest();
        PlaceOrderActivity order = orderForm();
        RecyclerView people = order.findViewById(R.id.rv_place_order_people);
        waitUntil("guest", () -> data(people).size() == 1);
        tap(order.findViewById(R.id.tv_place_order_house_add));
        // Each tap on add raises the room count by one.
        assertEquals("2间", text(order, R.id.tv_place_order_house_amount));
        tap(order.findViewById(R.id.tv_place_order_house_delete));
        tap(order.findViewById(R.id.tv_place_order_house_delete));
        // Two decrements from 2 would reach 0, so the second is refused with a toast and the count
        // stays at 1.
        assertEquals("房间数量不能少于1", toast());
        assertEquals("1间", text(order, R.id.tv_place_order_house_amount));
        // The order count before the refusals below, which must leave it unchanged.
        int before = rows("homestayOrder").size();
        tap(order.findViewById(R.id.btn_place_order_commit));
        // Guest selection is checked before the contact phone.
        assertEquals("请先选择入住人", toast());
        tap(item(people, 0));
        tap(order.findViewById(R.id.btn_place_order_commit));
        assertEquals("请先填写联系电话", toast());
        assertEquals(before, rows("homestayOrder").size());
    }

    @Test
    public void twoRoomsAreQuotedAndBooked() {
        addGuest();
        PlaceOrderActivity order = orderForm();
        RecyclerView people = order.findViewById(R.id.rv_place_order_people);
        waitUntil("guest", () -> data(people).size() == 1);
        // The one-room price, kept to compare against once a second room is added.
        String oneRoom = text(order, R.id.tv_place_order_price);
        ((TextView) order.findViewById(R.id.tv_place_order_title)).setText("");
        tap(order.findViewById(R.id.tv_place_order_house_add));
        waitUntil("two rooms quoted", () -> !text(order, R.id.tv_place_order_price).equals(oneRoom)
                && !text(order, R.id.tv_place_order_title).isEmpty());
        tap(item(people, 0));
        type(order, R.id.et_place_order_phone, "13900000002");
        tap(order.findViewById(R.id.btn_place_order_commit));
        waitUntil("ordered", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Map<String, Object> row = rows("homestayOrder").get(0);
        // Removed at once, since the assertions only need the map already read.
        server().rows("homestayOrder").remove(row);
        assertEquals(2, ((Number) row.get("num")).intValue());
        // The stored payAmount is the shown price without the currency sign.
        assertEquals(text(order, R.id.tv_place_order_price), "¥" + row.get("payAmount"));
    }

    @Test
    public void noRoomsLeftOrNoLogin() {
        Map<String, Object> hold = hold("202", 2, 1, 2);   // one of 202's three rooms is left
        try {
            PlaceOrderActivity full = orderForm();
            // The form opens with one room, which still fits. Asking for a second exceeds what is
            // left, so the form closes with a toast.
            tap(full.findViewById(R.id.tv_place_order_house_add));
            waitUntil("closed", full::isFinishing);
            assertEquals("该房源不足，请选择其他房源入住", toast());
        } finally {
            // Removing the hold in finally keeps it out of later tests even when an assertion
            // fails.
            server().rows("homestayOrder").remove(hold);
        }
        // Logged out, the same form closes itself on start and opens the login screen instead.
        TestSupport.logout();
        PlaceOrderActivity guest = Robolectric.buildActivity(PlaceOrderActivity.class, order202()).setup().get();
        waitStarted(guest);
        assertTrue(guest.isFinishing());
        next(guest, LoginCode1Activity.class);
    }
}
