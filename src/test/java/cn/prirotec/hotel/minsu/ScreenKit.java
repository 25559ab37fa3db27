package cn.prirotec.hotel.minsu;

import static cn.prirotec.hotel.TestSupport.server;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.prirotec.hotel.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;

/** Taps, typing and look-ups that the invoice and landlord tests share. */
final class ScreenKit {
    static final String API = "http://www.hotel.example:8080/api/";

    private ScreenKit() {
    }


    static Map<String, Object> row(String table, String key, Object val) {
        for (Map<String, Object> r : server().rows(table)) if (String.valueOf(val).equals(String.valueOf(r.get(key)))) return r;
        return null;
    }

    static String uid(String phone) {
        return String.valueOf(row("user", "phone", phone).get("userId"));
    }

    /** Logs a new guest in and books n stays at homestay 202 (landlord 1001), which the test marks paid: awaiting confirmation. */
    static String[] paidOrders(String phone, int n) {
        String token = TestSupport.login(phone);
        String people = TestSupport.post(API + "homestayOrderPeople/addItem.do", "name=张三&idCard=330106199001011234", token);
        String peopleId = people.replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
        String[] nos = new String[n];
        for (int i = 0; i < n; i++) {
            int day = 40 + 3 * server().rows("homestayOrder").size(); // stays that share no night
            String body = TestSupport.post(API + "homestayOrder/addItem.do", "homestayId=202&num=1&peopleNum=2&phone=" + phone
                    + "&peopleId=" + peopleId + "&startTime=" + LocalDate.now().plusDays(day) + "&endTime=" + LocalDate.now().plusDays(day + 2), token);
            nos[i] = body.replaceAll(".*\"data\":\"(\\w+)\".*", "$1");
            row("homestayOrder", "orderNo", nos[i]).put("orderStatus", 11);
        }
        return nos;
    }

    /** The row view of a list item, after laying the list out. */
    static View item(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Items in a list (without a load-more row). */
    static int count(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A tap; then the main looper runs, which also lets ButterKnife take the next tap. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the view showing this text under root. */
    static void tapText(View root, String s) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, s, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** The screen the activity started for a result (taken off both start lists). */
    static Intent forResult(Activity from) {
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    @SuppressWarnings("unchecked")
    static Activity build(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished picker's result back to the screen that opened it. */
    static void answer(Activity from, Intent request, Activity picker) {
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers a PhotoPicker request with one new picture file. */
    static void pickPhoto(Activity from) throws Exception {
        File f = File.createTempFile("pic", ".jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getAbsolutePath());
        shadowOf(from).receiveResult(forResult(from), Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
