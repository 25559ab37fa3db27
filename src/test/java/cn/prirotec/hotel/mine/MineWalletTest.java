package cn.prirotec.hotel.mine;

import static cn.prirotec.hotel.TestSupport.waitUntil;
import static cn.prirotec.hotel.mine.MineProfileTest.byText;
import static cn.prirotec.hotel.mine.MineProfileTest.row;
import static cn.prirotec.hotel.mine.MineProfileTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.fragment.MineFragment;
import cn.prirotec.hotel.activity.main.MainActivity;
import cn.prirotec.hotel.activity.mine.MineCommonProblemActivity;
import cn.prirotec.hotel.activity.mine.MineTiXianToAlipayActivity;
import cn.prirotec.hotel.activity.mine.MineWalletActivity;
import cn.prirotec.hotel.activity.mine.MineYuEDetailActivity;
import cn.prirotec.hotel.activity.mine.MineYuEDetailItemActivity;

/** I6-I8: the wallet reached from tab 6, its transactions, the Alipay withdrawal, common problems. */
@RunWith(RobolectricTestRunner.class)
public class MineWalletTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
    }

    /** MainActivity, tab 6, the module with this title: the screen it starts. */
    static <T extends android.app.Activity> T fromHub(String module, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView modules = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) modules = f.getView().findViewById(R.id.recyclerView);
        }
        for (int i = 0; ; i++) {
            if (byText(row(modules, i), module) != null) {
                row(modules, i).findViewById(R.id.view).performClick();
                return TestSupport.next(main, screen);
            }
        }
    }

    @Test
    public void walletBalanceAndTransactionsFromTab6() {
        String phone = "13911190007";
        String token = TestSupport.login(phone);
        user(phone).put("balance", 300);
        TestSupport.post(MineProfileTest.API + "/api/withdrawApply/addItem.do", "account=a@b.cn&realName=周明&amount=120", token);
        MineWalletActivity wallet = fromHub("我的钱包", MineWalletActivity.class);
        TextView balance = wallet.findViewById(R.id.tv_yu_e);
        waitUntil("balance", () -> "180".equals(balance.getText().toString()));

        byText(wallet.getWindow().getDecorView(), "明细").performClick();
        MineYuEDetailActivity detail = TestSupport.next(wallet, MineYuEDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rv_detail);
        waitUntil("transactions", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("-120.00", ((TextView) row(list, 0).findViewById(R.id.tv_money)).getText().toString());
        row(list, 0).findViewById(R.id.cons_item).performClick();
        MineYuEDetailItemActivity item = TestSupport.next(detail, MineYuEDetailItemActivity.class);
        TextView type = item.findViewById(R.id.tv_detail_item_type);
        waitUntil("detail", () -> "提现".equals(type.getText().toString()));
        assertEquals("-120.00元", ((TextView) item.findViewById(R.id.tv_detail_item_money)).getText().toString());
        assertEquals("180", ((TextView) item.findViewById(R.id.tv_detail_item_total)).getText().toString());
    }

    @Test
    public void withdrawToAlipayWithinBalance() {
        String phone = "13911190008";
        TestSupport.login(phone);
        user(phone).put("balance", 88.5);
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_yu_e);
        waitUntil("balance", () -> "88.5".equals(balance.getText().toString()));
        wallet.findViewById(R.id.btn_tixian).performClick();
        MineTiXianToAlipayActivity tixian = TestSupport.next(wallet, MineTiXianToAlipayActivity.class);
        TextView money = tixian.findViewById(R.id.et_money);
        money.setText("50");
        tixian.findViewById(R.id.btn_commit).performClick();
        waitUntil("no account", () -> "请填写支付宝账号和真实姓名".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) tixian.findViewById(R.id.et_ali)).setText("zhou@example.cn");
        ((TextView) tixian.findViewById(R.id.et_name)).setText("周明");
        money.setText("100");
        tixian.findViewById(R.id.btn_commit).performClick();
        waitUntil("refused", () -> "提现金额不能大于可用余额".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.server().rows("withdrawApply").stream().noneMatch(w -> w.get("account").equals("zhou@example.cn")));

        tixian.findViewById(R.id.tv_tixian_all).performClick();
        assertEquals("88.5", money.getText().toString());
        tixian.findViewById(R.id.btn_commit).performClick();
        waitUntil("applied", () -> "提现已申请，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(tixian.isFinishing());
        assertEquals(0.0, ((Number) user(phone).get("balance")).doubleValue(), 0);
        Map<String, Object> apply = TestSupport.server().rows("withdrawApply").get(0);
        assertEquals("zhou@example.cn", apply.get("account"));
        assertEquals("88.5", apply.get("amount"));
    }

    @Test
    public void commonProblemsAndHotline() {
        TestSupport.login("13911190009");
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        wallet.findViewById(R.id.tv_common_problem).performClick();
        MineCommonProblemActivity problems = TestSupport.next(wallet, MineCommonProblemActivity.class);
        RecyclerView list = problems.findViewById(R.id.rv_problem);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Q1.提现到账时间需要多久？", ((TextView) row(list, 0).findViewById(R.id.tv_tile)).getText().toString());
        Toolbar toolbar = problems.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.kefu, 0);
        Intent dial = shadowOf(problems).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
