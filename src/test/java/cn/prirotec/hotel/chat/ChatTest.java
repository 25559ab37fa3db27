/*
 * Runs the order chat end to end under Robolectric. A guest logs in the way the app does and
 * creates an order through the test server's HTTP API, then opens the chat from the order detail
 * screen and sends a text and the homestay card. A second account then logs in and opens that
 * conversation from its records. imLogin has to come before any chat screen opens, because the
 * flow only goes on once the user's head entry reappears in shared preferences.
 */
package cn.prirotec.hotel.chat;

import static cn.prirotec.hotel.TestSupport.byText;
import static cn.prirotec.hotel.TestSupport.day;
import static cn.prirotec.hotel.TestSupport.find;
import static cn.prirotec.hotel.TestSupport.login;
import static cn.prirotec.hotel.TestSupport.next;
import static cn.prirotec.hotel.TestSupport.post;
import static cn.prirotec.hotel.TestSupport.row;
import static cn.prirotec.hotel.TestSupport.server;
import static cn.prirotec.hotel.TestSupport.sp;
import static cn.prirotec.hotel.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.Gson;

import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.main.MainActivity;
import cn.prirotec.hotel.activity.mine.IMChatActivity;
import cn.prirotec.hotel.activity.mine.IMRecordActivity;
import cn.prirotec.hotel.activity.minsu.HostelDetailActivity;
import cn.prirotec.hotel.activity.minsu.OrderDetailActivity;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;

/** A guest writes to the landlord about an order (text and the homestay card); the landlord finds it in 聊天记录. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The guest's phone is used three times: for the login, on the guest record and on the order
     * itself.
     */
    private static final String GUEST = "13900000013";

    @Before
    public void setUp() {
        // Gets the test server before each test; the API posts and row() read and change its rows.
        server();
        TestSupport.grantPermissions();
    }

    /** Logs in like the app: the "我的" tab fetches the user info and signs in to IM with it. */
    private String imLogin(String phone) {
        String token = login(phone);
        // Clearing the cached head entry first is what gives the wait below its meaning. A value
        // left by an earlier login would otherwise satisfy the wait at once, before this account's
        // info has arrived.
        MySpUtil.getInstance().remove("sp_key_user_head");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("user info and IM login", () -> !sp("sp_key_user_head").isEmpty());
        return token;
    }

    /**
     * Makes the order in three steps. First it adds a guest record, and the returned data is
     * parsed as a map to get its id. Then it orders homestay 201 for one person, from 40 to 41
     * days ahead, with that guest id; the returned data is the order number. Finally it reads the
     * order back through list.do, filtered by that number, and takes the first match.
     */
    private HostelOrderBean stayedOrder(String token) {
        String api = "http://www.hotel-api.example:8080/api/";
        Map<?, ?> guest = new Gson().fromJson(JsonUtils.getData(post(api + "homestayOrderPeople/addItem.do",
                "name=Zhao&idCard=330106199505051234&phone=" + GUEST, token)), Map.class);
        String orderNo = JsonUtils.getData(post(api + "homestayOrder/addItem.do", "homestayId=201&num=1&peopleNum=1&phone=" + GUEST
                + "&peopleId=" + guest.get("id") + "&startTime=" + day(40, "yyyy-MM-dd") + "&endTime=" + day(41, "yyyy-MM-dd"), token));
        // Sets orderStatus to 22 directly in the server row, before the list call, so the bean
        // read back carries that status into OrderDetailActivity.
        row("homestayOrder", "orderNo", orderNo).put("orderStatus", 22);
        String list = JsonUtils.getData(post(api + "homestayOrder/list.do", "page=1&limit=20&orderNo=" + orderNo, token));
        return new Gson().fromJson(list, HostelOrderBean[].class)[0];
    }

    @Test
    public void orderChatReachesLandlordsRecords() {
        String token = imLogin(GUEST);
        // The user id is taken from the stored user bean that imLogin left behind. The landlord's
        // record list shows the conversation under this id, and the later lookup there searches
        // for it.
        String guestId = ((cn.prirotec.hotel.bean.mine.UserInfoBean) MySpUtil.getInstance().getBean("sp_key_user_all_info")).getUserId();
        HostelOrderBean order = stayedOrder(token);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("bean", order)).setup().get();
        detail.findViewById(R.id.tv_hostel_detail_lxfd).performClick();
        // next() returns the activity that the click started, so the click must come first.
        IMChatActivity chat = next(detail, IMChatActivity.class);
        View screen = chat.getWindow().getDecorView();

        find(screen, EditText.class).setText("几点可以入住？");
        byText(screen, "发送").performClick();
        byText(screen, "+").performClick();
        ((View) byText(screen, "发送民宿").getParent()).performClick();
        waitUntil("the homestay card", () -> chat.findViewById(R.id.test_custom_message_tv) != null);
        // The card shows the name of the ordered homestay, and the text message is checked as
        // still on screen.
        assertEquals("西湖边的小院", ((TextView) chat.findViewById(R.id.test_custom_message_tv)).getText().toString());
        assertNotNull(byText(screen, "几点可以入住？"));
        ((View) chat.findViewById(R.id.iv_item_stay).getParent()).performClick();
        // Tapping the card's parent starts HostelDetailActivity for homestay 201, the same
        // homestay the order was made for.
        Intent hostel = shadowOf(chat).getNextStartedActivity();
        assertEquals(HostelDetailActivity.class.getName(), hostel.getComponent().getClassName());
        assertEquals("201", hostel.getStringExtra("hostelID"));

        // Building MainActivity again under this account replaces the stored user info and IM
        // sign-in, so the records screen below runs as the landlord.
        imLogin("13900000001");
        IMRecordActivity records = Robolectric.buildActivity(IMRecordActivity.class).setup().get();
        RecyclerView list = find(records.getWindow().getDecorView(), RecyclerView.class);
        waitUntil("the guest's conversation", () -> byText(list, guestId) != null);
        ((View) byText(list, guestId).getParent().getParent()).performClick();
        IMChatActivity landlordChat = next(records, IMChatActivity.class);
        View theirs = landlordChat.getWindow().getDecorView();
        // Waiting for the card first ensures the guest's history has loaded before the text
        // message is looked up.
        waitUntil("the guest's messages", () -> landlordChat.findViewById(R.id.test_custom_message_tv) != null);
        assertNotNull(byText(theirs, "几点可以入住？"));
        // 房东一侧没有订单，没有“发送民宿”
        assertEquals(View.GONE, byText(theirs, "+").getVisibility());
    }
}
