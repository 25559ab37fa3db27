/*
 * Drives the wallet screens under Robolectric against the shared test server. Each test logs in
 * under its own phone number, writes that user's balance straight into the server's user row,
 * walks the screens through the TestSupport helpers, and then checks both the views and the server
 * rows. The balance checks rely on the server lowering the stored balance when a withdrawal apply
 * is added: 300 becomes 180, and 88.5 becomes 0. The transaction checks read the paymentFlow row
 * that this withdrawal leaves on the server.
 */
package cn.prirotec.hotel.mine;

import static cn.prirotec.hotel.TestSupport.*;
import static cn.prirotec.hotel.mine.MineProfileTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.MineCommonProblemActivity;
import cn.prirotec.hotel.activity.mine.MineTiXianToAlipayActivity;
import cn.prirotec.hotel.activity.mine.MineWalletActivity;
import cn.prirotec.hotel.activity.mine.MineYuEDetailActivity;
import cn.prirotec.hotel.activity.mine.MineYuEDetailItemActivity;

/** The wallet reached from tab 6, its transactions, the Alipay withdrawal, common problems. */
@RunWith(RobolectricTestRunner.class)
public class MineWalletTest {

    @Before
    public void setUp() {
        // Runs before every test, so the login, post and rows calls below have a server to reach.
        server();
        grantPermissions();
    }

    @Test
    public void walletBalanceAndTransactionsFromTab6() {
        String phone = "13911190007";
        String token = login(phone);
        // The balance is set directly on the server. The 120 withdrawn below then leaves 300 - 120
        // = 180, the figure the wallet must show.
        user(phone).put("balance", 300);
        // Files the withdrawal through the API with the login token rather than through the form,
        // so the wallet opens with one transaction already recorded.
        post(API + "/api/withdrawApply/addItem.do", "account=a@b.cn&realName=周明&amount=120", token);
        // Reached through the hub entry with this label, not opened directly, so the navigation
        // into the wallet is covered as well.
        MineWalletActivity wallet = fromHub("我的钱包", MineWalletActivity.class);
        TextView balance = wallet.findViewById(R.id.tv_yu_e);
        // The balance arrives asynchronously, so the test polls until the text reads 180 instead
        // of asserting at once.
        waitUntil("balance", () -> "180".equals(balance.getText().toString()));

        clickText(wallet, "明细");
        MineYuEDetailActivity detail = next(wallet, MineYuEDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rv_detail);
        // Exactly one row is expected: the withdrawal filed above.
        waitUntil("transactions", () -> list.getAdapter().getItemCount() == 1);
        // A withdrawal is listed as a negative amount with two decimals, so 120 shows as -120.00.
        assertEquals("-120.00", text(item(list, 0), R.id.tv_money));
        click(item(list, 0), R.id.cons_item);
        MineYuEDetailItemActivity item = next(detail, MineYuEDetailItemActivity.class);
        TextView type = item.findViewById(R.id.tv_detail_item_type);
        // The type text fills in only after the detail answer, so it is awaited before the other
        // fields are read.
        waitUntil("detail", () -> "提现".equals(type.getText().toString()));
        assertEquals("-120.00元", text(item, R.id.tv_detail_item_money));
        // The total shows the balance left after the withdrawal, 180, without the decimals the
        // money field carries.
        assertEquals("180", text(item, R.id.tv_detail_item_total));
        // While the flow row has no result, the success/fail block stays hidden.
        assertEquals(View.GONE, item.findViewById(R.id.ll_detail_success).getVisibility());

        // Marks the withdrawal as failed directly in the server row by adding a result date and an
        // error message. The key errerMsg is used exactly as spelled here.
        Map<String, Object> flow = server().rows("paymentFlow").get(0);
        flow.put("withdrawResultDate", "2025-06-02 09:00:00");
        flow.put("errerMsg", "支付宝账号与姓名不一致");
        // A new detail screen built from the same intent requests the detail again and so sees the
        // failure. The first screen still holds its earlier answer.
        MineYuEDetailItemActivity failed = Robolectric.buildActivity(MineYuEDetailItemActivity.class, item.getIntent()).setup().get();
        TextView result = failed.findViewById(R.id.tv_success_fail);
        waitUntil("result", () -> "支付宝到账失败".equals(result.getText().toString()));
        // With an error message present, that message is shown as the reason.
        assertEquals("支付宝账号与姓名不一致", text(failed, R.id.tv_detail_item_reason));
    }

    @Test
    public void withdrawToAlipayWithinBalance() {
        String phone = "13911190008";
        login(phone);
        // A fractional balance checks that 88.5 is shown as stored, not padded to 88.50.
        user(phone).put("balance", 88.5);
        MineWalletActivity wallet = open(MineWalletActivity.class);
        TextView balance = wallet.findViewById(R.id.tv_yu_e);
        waitUntil("balance", () -> "88.5".equals(balance.getText().toString()));
        click(wallet, R.id.btn_tixian);
        MineTiXianToAlipayActivity tixian = next(wallet, MineTiXianToAlipayActivity.class);
        TextView money = tixian.findViewById(R.id.et_money);
        money.setText("50");
        // There is an amount but no account or name, so the form refuses before any request is
        // sent.
        click(tixian, R.id.btn_commit);
        waitToast("请填写支付宝账号和真实姓名");
        type(tixian, R.id.et_ali, "zhou@example.cn");
        type(tixian, R.id.et_name, "周明");
        // 100 is more than the 88.5 available, so this second refusal comes from the balance
        // check.
        money.setText("100");
        click(tixian, R.id.btn_commit);
        waitToast("提现金额不能大于可用余额");
        // Neither refusal reached the server: no apply row carries the typed account.
        assertTrue(server().rows("withdrawApply").stream().noneMatch(w -> w.get("account").equals("zhou@example.cn")));

        // The take-all control copies the whole balance, 88.5, into the amount field.
        click(tixian, R.id.tv_tixian_all);
        assertEquals("88.5", money.getText().toString());
        click(tixian, R.id.btn_commit);
        waitToast("提现已申请，请耐心等待");
        // The screen closes only after time passes, so the main looper is advanced one second
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(tixian.isFinishing());
        // The whole 88.5 was taken off, which leaves exactly zero.
        assertEquals(0.0, ((Number) user(phone).get("balance")).doubleValue(), 0);
        Map<String, Object> apply = server().rows("withdrawApply").get(0);
        assertEquals("zhou@example.cn", apply.get("account"));
        // The amount is stored as the string that was sent.
        assertEquals("88.5", apply.get("amount"));
    }

    @Test
    public void commonProblemsAndHotline() {
        login("13911190009");
        MineWalletActivity wallet = open(MineWalletActivity.class);
        click(wallet, R.id.tv_common_problem);
        MineCommonProblemActivity problems = next(wallet, MineCommonProblemActivity.class);
        RecyclerView list = problems.findViewById(R.id.rv_problem);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Q1.提现到账时间需要多久？", text(item(list, 0), R.id.tv_tile));
        Toolbar toolbar = problems.findViewById(R.id.toolbar);
        // Fires the toolbar's kefu menu item directly, the same action tapping it would trigger.
        toolbar.getMenu().performIdentifierAction(R.id.kefu, 0);
        // ACTION_DIAL only opens the dialer with the number filled in. Nothing is dialled, and no
        // call permission is involved.
        Intent dial = shadowOf(problems).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
