/*
 * Checks the landlord's promotions on homestay 201: stay-length discounts, a discount on the first
 * orders, and the tonight special. Each is edited on its own screen, opened from the promotions
 * hub. hub goes through the listing wizard to the hub and keeps its controller, so a test can
 * pause and resume it to make the hub reload after a save. Saved rules are read from the server's
 * favourable rows. As the assertions show, type 1 is the stay discount, 2 the order-count
 * discount, 3 the tonight start and 4 the tonight final price.
 */
package cn.prirotec.hotel.minsu;

import static cn.prirotec.hotel.TestSupport.*;
import static cn.prirotec.hotel.minsu.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.stream.Collectors;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.minsu.DiscountSetting7Activity;
import cn.prirotec.hotel.activity.minsu.EditorialHouseActivity;
import cn.prirotec.hotel.activity.minsu.HostelDetailActivity;
import cn.prirotec.hotel.activity.minsu.YouHuiSettingActivity;
import cn.prirotec.hotel.activity.minsu.YouHuiSettingSecondActivity;
import cn.prirotec.hotel.activity.minsu.YouHuiSettingThirdActivity;

/** Promotions on landlord 1001's homestay 201 (step 7 of the wizard). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LandlordPromotionsTest {
    /**
     * Kept so the tests can pause and resume the hub, which makes it reload its rows.
     */
    private ActivityController<YouHuiSettingActivity> hubController;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
        TestSupport.login("13900000001");
    }

    /**
     * Maps condition to discount for one rule type of homestay 201. Collectors.toMap throws
     * IllegalStateException if two rows share a condition.
     */
    private static Map<Object, Object> rules(int type) {
        return TestSupport.server().rows("favourable").stream()
                .filter(f -> "201".equals(f.get("homestayId")) && ((Number) f.get("type")).intValue() == type)
                .collect(Collectors.toMap(f -> f.get("condition"), f -> f.get("discount")));
    }

    /** The promotions hub, opened from the wizard hub, with its three rows loaded. */
    private YouHuiSettingActivity hub() {
        EditorialHouseActivity editor = Robolectric.buildActivity(EditorialHouseActivity.class).setup().get();
        // The editor is ready once step 1 shows as done.
        waitUntil("step 1 done", () -> "已完成".equals(text(editor, R.id.tv_introduce)));
        click(editor, R.id.tv_youhui);
        // Built from the intent the editor started, not through next, so the controller stays at
        // hand.
        hubController = Robolectric.buildActivity(YouHuiSettingActivity.class, shadowOf(editor).getNextStartedActivity()).setup();
        return hubController.get();
    }

    private String rowDetail(YouHuiSettingActivity hub, int pos) {
        return ((TextView) item(hub.findViewById(R.id.rv_list), pos).findViewById(R.id.tv_detail)).getText().toString();
    }

    /**
     * Polls row pos of the hub until its detail text contains part.
     */
    private void waitRow(YouHuiSettingActivity hub, int pos, String part) {
        waitUntil("promotion row " + pos + " shows " + part, () -> rowDetail(hub, pos).contains(part));
    }

    @Test
    public void stayDiscountShowsOnTheDetail() {
        YouHuiSettingActivity hub = hub();
        // Row 0 starts with a 3-day rule at 9.0.
        waitRow(hub, 0, "连住3天：9.0折");
        tap(item(hub.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_status));
        DiscountSetting7Activity stay = next(hub, DiscountSetting7Activity.class);
        RecyclerView days = stay.findViewById(R.id.rv_discount);
        // The one saved rule is loaded before any rule is added.
        waitUntil("saved rules", () -> count(days) == 1);
        click(stay, R.id.ll_add_discount_rules);
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "7天"));
        // Adding 7 days a second time only toasts and leaves two rows.
        click(stay, R.id.ll_add_discount_rules);
        tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "7天"));
        assertEquals("已有连住7天的优惠！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(days));
        EditText discount = item(days, 1).findViewById(R.id.et_item_youhui_discount);
        discount.requestFocus();
        discount.setText("8.5");
        click(stay, R.id.btn_minsu_discount_save);
        waitUntil("saved", stay::isFinishing);
        assertEquals("优惠设置成功", ShadowToast.getTextOfLatestToast());
        // The 3-day rule survives the save with its discount of 9.
        assertEquals(8.5, ((Number) rules(1).get("7")).doubleValue(), 0);
        assertEquals(9, ((Number) rules(1).get("3")).doubleValue(), 0);

        // Pausing and resuming the hub brings in the new 7-day rule.
        hubController.pause().resume();
        waitRow(hub, 0, "连住7天：8.5折");
        // The guest detail page for 201 shows the new rule in its stay-discount dialog.
        HostelDetailActivity detail = Robolectric.buildActivity(HostelDetailActivity.class,
                new Intent().putExtra("hostelID", "201")).setup().get();
        waitUntil("detail", () -> "西湖边的小院".equals(text(detail, R.id.tv_hostel_detail_title)));
        click(detail, R.id.tv_hostel_detail_lzyh);
        TextView shown = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(shown.getText().toString().contains("连住7天,8.5折优惠"));
    }

    @Test
    public void newListingRuleIsCappedSavedAndDeleted() {
        YouHuiSettingActivity hub = hub();
        waitRow(hub, 0, "连住");
        tap(item(hub.findViewById(R.id.rv_list), 1).findViewById(R.id.tv_status));
        YouHuiSettingSecondActivity second = next(hub, YouHuiSettingSecondActivity.class);
        // 30 orders is over the cap of 20.
        type(second, R.id.et_danshu, "30");
        type(second, R.id.et_zhekou, "8");
        click(second, R.id.btn_minsu_discount_save);
        assertEquals("优惠单数最多20单，请重新填写", ShadowToast.getTextOfLatestToast());
        type(second, R.id.et_danshu, "10");
        // 9.8 is over the cap of 9.5; neither rejected attempt saves a rule.
        type(second, R.id.et_zhekou, "9.8");
        click(second, R.id.btn_minsu_discount_save);
        assertEquals("折扣最多为9.5折，请重新填写", ShadowToast.getTextOfLatestToast());
        assertTrue(rules(2).isEmpty());
        type(second, R.id.et_zhekou, "8");
        click(second, R.id.btn_minsu_discount_save);
        waitUntil("saved", second::isFinishing);
        // 10 orders at 8 is saved as condition "10" with discount 8.
        assertEquals(8, ((Number) rules(2).get("10")).doubleValue(), 0);

        hubController.pause().resume();
        waitRow(hub, 1, "优惠单数：10单");
        tap(item(hub.findViewById(R.id.rv_list), 1).findViewById(R.id.tv_status));
        YouHuiSettingSecondActivity again = next(hub, YouHuiSettingSecondActivity.class);
        assertEquals("10", text(again, R.id.et_danshu));
        // The stored 8 comes back as "8.0".
        assertEquals("8.0", text(again, R.id.et_zhekou));
        click(again, R.id.tv_right);
        // The delete is confirmed with the dialog's negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("deleted", again::isFinishing);
        assertEquals("优惠删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rules(2).isEmpty());
    }

    @Test
    public void tonightSpecialNeedsAFinalPriceBelowTheStart() {
        YouHuiSettingActivity hub = hub();
        waitRow(hub, 0, "连住");
        tap(item(hub.findViewById(R.id.rv_list), 2).findViewById(R.id.tv_status));
        YouHuiSettingThirdActivity tonight = next(hub, YouHuiSettingThirdActivity.class);
        // The final-price switch starts on.
        assertTrue(((Switch) tonight.findViewById(R.id.switch_zhongji)).isChecked());
        pickTime(tonight, R.id.tv_qishi_shijian);
        type(tonight, R.id.et_qishi_zhekou, "8");
        type(tonight, R.id.et_zhongji_zhekou, "7");
        click(tonight, R.id.btn_minsu_discount_save);
        // Without a final start time, the save is refused.
        assertEquals("请先选择终极特价起售时间", ShadowToast.getTextOfLatestToast());
        pickTime(tonight, R.id.tv_zhongji_shijian);
        type(tonight, R.id.et_zhongji_zhekou, "9");
        click(tonight, R.id.btn_minsu_discount_save);
        // A final discount of 9, above the starting 8, is refused.
        assertEquals("终极特价不可大于起始特价", ShadowToast.getTextOfLatestToast());
        assertTrue(rules(3).isEmpty());
        type(tonight, R.id.et_zhongji_zhekou, "7");
        click(tonight, R.id.btn_minsu_discount_save);
        waitUntil("saved", tonight::isFinishing);
        // Both tonight rules are keyed by the time text shown on the screen.
        String start = text(tonight, R.id.tv_qishi_shijian);
        assertEquals(8, ((Number) rules(3).get(start)).doubleValue(), 0);
        assertEquals(7, ((Number) rules(4).get(text(tonight, R.id.tv_zhongji_shijian))).doubleValue(), 0);
        // The final-price rule is also saved with open set to true.
        assertTrue(TestSupport.server().rows("favourable").stream().anyMatch(f -> "201".equals(f.get("homestayId"))
                && ((Number) f.get("type")).intValue() == 4 && Boolean.TRUE.equals(f.get("open"))));
    }

    /** Opens the time picker from the field and confirms the time it shows. */
    private static void pickTime(YouHuiSettingThirdActivity a, int id) {
        // Opens the picker, finds its dialog through the fragment tagged "all" and confirms it
        // with 确定, keeping the time it shows.
        click(a, id);
        Dialog d = ((android.support.v4.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("all")).getDialog();
        tap(byText(d.getWindow().getDecorView(), "确定"));
    }
}
