package cn.prirotec.hotel.minsu;

import static cn.prirotec.hotel.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** Taps, typing and look-ups that the invoice and landlord tests share. */
final class ScreenKit {
    static final String API = "http://www.hotel.example:8080/api/";

    private ScreenKit() {
    }


    /** Logs a new guest in and books n stays at homestay 202 (landlord 1001), which the test marks paid: awaiting confirmation. */
    static String[] paidOrders(String phone, int n) {
        String token = login(phone);
        String people = post(API + "homestayOrderPeople/addItem.do", "name=张三&idCard=330106199001011234", token);
        String peopleId = people.replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
        String[] nos = new String[n];
        for (int i = 0; i < n; i++) {
            int from = 40 + 3 * server().rows("homestayOrder").size(); // stays that share no night
            String body = post(API + "homestayOrder/addItem.do", "homestayId=202&num=1&peopleNum=2&phone=" + phone
                    + "&peopleId=" + peopleId + "&startTime=" + day(from, "yyyy-MM-dd") + "&endTime=" + day(from + 2, "yyyy-MM-dd"), token);
            nos[i] = body.replaceAll(".*\"data\":\"(\\w+)\".*", "$1");
            row("homestayOrder", "orderNo", nos[i]).put("orderStatus", 11);
        }
        return nos;
    }

    /** Items in a list (without a load-more row). */
    static int count(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a.getItemCount();
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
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
        idle();
    }

    /** Answers a PhotoPicker request with one new picture file. */
    static void pickPhoto(Activity from) throws Exception {
        File f = File.createTempFile("pic", ".jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(from).getNextStartedActivity();
        pickPhotos(from, f.getAbsolutePath());
        idle();
    }
}
