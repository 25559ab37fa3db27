/*
 * Drives the sign library's screens, SignLibraryActivity and HandWritingActivity, for rent
 * contracts made ready by setting their content and approval flags directly. A test starts either
 * from the lease detail's sign button, replaying the intent it started into the signing activity,
 * or by opening the activity with extras read from the contract detail API. Each checks the
 * activity result, the contract and zqSign rows, and how the lease detail reports that result.
 * Widget ids come from the library's R class; the app's own ids are written out in full.
 */
package cn.prirotec.hotel.zuyue;

import static cn.prirotec.hotel.TestSupport.login;
import static cn.prirotec.hotel.TestSupport.post;
import static cn.prirotec.hotel.TestSupport.row;
import static cn.prirotec.hotel.TestSupport.server;
import static cn.prirotec.hotel.TestSupport.toast;
import static cn.prirotec.hotel.TestSupport.waitToast;
import static cn.prirotec.hotel.TestSupport.waitUntil;
import static cn.prirotec.hotel.zuyue.LeaseTest.API;
import static cn.prirotec.hotel.zuyue.LeaseTest.contract;
import static cn.prirotec.hotel.zuyue.LeaseTest.detail;
import static cn.prirotec.hotel.zuyue.LeaseTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.sysaza.zqsignlibrary.R;
import com.sysaza.zqsignlibrary.ui.HandWritingActivity;
import com.sysaza.zqsignlibrary.ui.SignLibraryActivity;

import java.util.Map;

import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.mine.zuyue.MineLeaseDetailActivity;
import cn.prirotec.hotel.http.JsonUtils;

/** E-signing through SignLibraryActivity against the stand-in e-sign service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignTest {

    @Before
    public void setUp() {
        // Same per-test start as LeaseTest, whose contract() and detail() these tests reuse.
        server();
        TestSupport.grantPermissions();
    }

    /** A contract whose content is set and identities approved: ready to sign. */
    private static Map<String, Object> ready(String tenantPhone) {
        // Skips the content editor and identity review by setting both flags in the row, which is
        // enough for the detail to show the sign button.
        Map<String, Object> c = contract(tenantPhone);
        c.put("settingStatus", 1);
        c.put("operatorSure", 1);
        return c;
    }

    private static RecyclerView pages(SignLibraryActivity sign) {
        RecyclerView pages = sign.findViewById(R.id.id_sysaza_recycler);
        // The contract renders as two pages; waiting for both the count and a laid-out child keeps
        // later clicks and locating off an empty list.
        waitUntil("the contract pages", () -> pages.getAdapter().getItemCount() == 2 && pages.getChildCount() > 0);
        return pages;
    }

    /** Answers "是" to "自动定位签章位置". */
    private static void autoLocate() {
        // Takes whatever dialog came last, so it must follow straight after the action that raises
        // the auto-locate question; the cast fails if another kind of dialog came last.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tenantSignsByHandFromLeaseDetail() {
        Map<String, Object> c = ready("13900000031");
        login("13900000031");
        MineLeaseDetailActivity lease = detail(c, cn.prirotec.hotel.R.id.btn_sign);
        lease.findViewById(cn.prirotec.hotel.R.id.btn_sign).performClick();
        // The lease detail starts the signing screen for a result; the recorded intent is replayed
        // so the same extras reach SignLibraryActivity.
        Intent started = shadowOf(lease).getNextStartedActivity();
        SignLibraryActivity sign = Robolectric.buildActivity(SignLibraryActivity.class, started).setup().get();
        RecyclerView pages = pages(sign);
        sign.findViewById(R.id.id_sysaza_tv_contract_info_submit).performClick();
        // Submitting before any signature only toasts.
        assertEquals("请先进行签署操作", toast());

        sign.findViewById(R.id.id_sysaza_fab_signing).performClick();
        // The floating button starts the handwriting pad.
        Intent hand = shadowOf(sign).getNextStartedActivity();
        HandWritingActivity writing = Robolectric.buildActivity(HandWritingActivity.class, hand).setup().get();
        writing.findViewById(R.id.id_sysaza_tv_hand_writing_ok).performClick();
        // An empty pad is refused.
        assertEquals("请先签名", toast());
        View pad = writing.findViewById(R.id.id_sysaza_paint_view);
        // One stroke: down at (20,30), a move to (160,70) nine milliseconds later, and up there,
        // sent through dispatchTouchEvent so the pad's own touch handling records it.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 160, 70, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 160, 70, 0));
        writing.findViewById(R.id.id_sysaza_tv_hand_writing_ok).performClick();
        // The pad's result is handed back to the signing screen, which then asks whether to place
        // the seal automatically.
        shadowOf(sign).receiveResult(hand, shadowOf(writing).getResultCode(), shadowOf(writing).getResultIntent());
        autoLocate();
        // Answering yes scrolls to the page holding the keyword; index 1 is the second page,
        // stored as "2" in signature_page below.
        waitUntil("the keyword's page", () -> ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 1);

        sign.findViewById(R.id.id_sysaza_tv_contract_info_submit).performClick();
        // Submitting the placed signature finishes the screen with the success code.
        waitUntil("the signed contract", sign::isFinishing);
        assertEquals(SignLibraryActivity.RESULT_SIGN_SUCCESS, shadowOf(sign).getResultCode());
        assertEquals(true, c.get("tenantSiging"));
        Map<String, Object> signed = row("zqSign", "no", c.get("contractId"));
        // The zqSign row is keyed by the contract id and names the tenant as the signer.
        assertEquals(c.get("tenantUserId"), signed.get("user_code"));
        assertEquals("2", signed.get("signature_page"));

        // The detail's result handler turns the success code into its own toast; no data intent is
        // passed.
        shadowOf(lease).receiveResult(started, shadowOf(sign).getResultCode(), null);
        assertEquals("合同签署成功", toast());
    }

    @Test
    public void stampSigningWaitsForTheRightSmsCode() {
        Map<String, Object> c = ready("13900000032");
        // This time the landlord signs, starting from the contract detail API instead of the
        // detail screen.
        String token = login("13900000001");
        // JsonUtils.getData takes the data part of the reply, which Gson reads as a plain map of
        // the signing parameters.
        Map<?, ?> d = new Gson().fromJson(JsonUtils.getData(post(API + "hotelRentContract/detail.do", "contractId=" + c.get("contractId"), token)), Map.class);
        // With signType 4 the signing button goes straight to the auto-locate question with no
        // handwriting pad, and submitting sends an SMS code.
        SignLibraryActivity sign = open(SignLibraryActivity.class, new Intent().putExtra("signType", 4)
                .putExtra("privatekey", (String) d.get("privatekey")).putExtra("zqid", (String) d.get("zqid"))
                .putExtra("no", (String) d.get("no")).putExtra("user_code", (String) d.get("user_code")));
        pages(sign);
        sign.findViewById(R.id.id_sysaza_fab_signing).performClick();
        autoLocate();
        sign.findViewById(R.id.id_sysaza_tv_contract_info_submit).performClick();
        waitToast("验证码已发送");
        View board = TestSupport.popup().getContentView();
        TextView code = board.findViewById(R.id.id_sysaza_tv_pop_sms_input);

        // The wrong code is chosen to differ from the one last sent for 1001: "111111" if that
        // code is "000000", otherwise "000000".
        code.setText("000000".equals(server().lastSmsCode("1001")) ? "111111" : "000000");
        board.findViewById(R.id.id_sysaza_tv_pop_submit).performClick();
        waitToast("验证码错误");
        assertFalse(sign.isFinishing());
        // A refused code leaves the screen open and writes no signature row.
        assertNull(row("zqSign", "no", c.get("contractId")));

        // The real code is read back from the backend and entered in the same popup.
        code.setText(server().lastSmsCode("1001"));
        board.findViewById(R.id.id_sysaza_tv_pop_submit).performClick();
        waitUntil("the signed contract", sign::isFinishing);
        assertEquals(SignLibraryActivity.RESULT_SIGN_SUCCESS, shadowOf(sign).getResultCode());
        assertEquals(true, c.get("landlordSiging"));
        // Only the landlord's flag changes; the tenant's stays false.
        assertEquals(false, c.get("tenantSiging"));
    }

    @Test
    public void serviceRefusesBadSignatureAndScreenReportsMissingKey() {
        Map<String, Object> c = ready("13900000033");
        login("13900000033");
        MineLeaseDetailActivity lease = detail(c, cn.prirotec.hotel.R.id.btn_sign);
        lease.findViewById(cn.prirotec.hotel.R.id.btn_sign).performClick();
        Intent started = shadowOf(lease).getNextStartedActivity();

        // A key issued for another zqid replaces the private key in a copy of the started intent;
        // every other extra stays as the detail sent it.
        Intent otherKey = new Intent(started).putExtra("privatekey", server().zqPrivateKey("ZQ-someone-else"));
        SignLibraryActivity forged = Robolectric.buildActivity(SignLibraryActivity.class, otherKey).setup().get();
        SwipeRefreshLayout loading = forged.findViewById(R.id.id_sysaza_swipe_refresh_widget);
        // The refresh spinner runs while the pages are requested; once it stops, the refused
        // request has left the list empty.
        waitUntil("the service's answer", () -> !loading.isRefreshing());
        assertEquals(0, ((RecyclerView) forged.findViewById(R.id.id_sysaza_recycler)).getAdapter().getItemCount());

        SignLibraryActivity noKey = Robolectric.buildActivity(SignLibraryActivity.class,
                new Intent(started).putExtra("privatekey", "")).setup().get();
        assertTrue(noKey.isFinishing());
        assertEquals(SignLibraryActivity.RESULT_PRIVATE_KEY_NULL, shadowOf(noKey).getResultCode());
        // Handed back to the lease detail, that code turns into the bad-parameters toast.
        shadowOf(lease).receiveResult(started, SignLibraryActivity.RESULT_PRIVATE_KEY_NULL, null);
        assertEquals("签署参数有误", toast());
    }
}
