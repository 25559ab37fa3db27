package cn.prirotec.hotel.mine;

import static cn.prirotec.hotel.TestSupport.waitUntil;
import static cn.prirotec.hotel.mine.MineProfileTest.byText;
import static cn.prirotec.hotel.mine.MineProfileTest.click;
import static cn.prirotec.hotel.mine.MineProfileTest.photo;
import static cn.prirotec.hotel.mine.MineProfileTest.pickPhotos;
import static cn.prirotec.hotel.mine.MineProfileTest.popup;
import static cn.prirotec.hotel.mine.MineProfileTest.press;
import static cn.prirotec.hotel.mine.MineProfileTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.fabu.VillageActivity;
import cn.prirotec.hotel.activity.main.HouseDetailActivity;
import cn.prirotec.hotel.activity.minsu.HostelDetailActivity;
import cn.prirotec.hotel.activity.mine.MineBaoxiuActivity;
import cn.prirotec.hotel.activity.mine.MineBaoxiuAddActivity;
import cn.prirotec.hotel.activity.mine.MineBaoxiuDetailActivity;
import cn.prirotec.hotel.activity.mine.MineCollectActivity;
import cn.prirotec.hotel.activity.mine.MineTousuActivity;

/** I9-I11: repairs, complaints and suggestions, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MineProfileTest.NumericHosts.class)
public class MineServiceTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.grantPermissions();
    }

    private static Map<String, Object> latest(String table, String uid) {
        for (Map<String, Object> r : TestSupport.server().rows(table)) if (uid.equals(r.get("userId"))) return r;
        return null;
    }

    private static String uid(String phone) {
        return String.valueOf(MineProfileTest.user(phone).get("userId"));
    }

    /** Picks the first compound VillageActivity lists, as the user would. */
    private static void pickVillage(Activity from) {
        ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
        VillageActivity village = Robolectric.buildActivity(VillageActivity.class, req.intent).setup().get();
        RecyclerView list = village.findViewById(R.id.recyclerView);
        waitUntil("compounds", () -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        waitUntil("picked", village::isFinishing);
        shadowOf(from).receiveResult(req.intent, shadowOf(village).getResultCode(), shadowOf(village).getResultIntent());
    }

    @Test
    public void reportRepairWithPhotosAndVideo() throws Exception {
        String phone = "13911190010";
        TestSupport.login(phone);
        MineBaoxiuActivity records = Robolectric.buildActivity(MineBaoxiuActivity.class).setup().get();
        waitUntil("empty list", () -> records.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        click(records, "添加报修");
        MineBaoxiuAddActivity add = TestSupport.next(records, MineBaoxiuAddActivity.class);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输选择小区", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.view_xiaoqu).performClick();
        pickVillage(add);
        String village = ((TextView) add.findViewById(R.id.tv_xiaoqu)).getText().toString();
        assertTrue(village.length() > 0);
        ((TextView) add.findViewById(R.id.edt_building)).setText("3");
        ((TextView) add.findViewById(R.id.edt_unit)).setText("1");
        ((TextView) add.findViewById(R.id.edt_room)).setText("502");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择维修时间", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.view_riqi).performClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((TextView) add.findViewById(R.id.edt_name)).setText("周明");
        ((TextView) add.findViewById(R.id.edt_phone)).setText(phone);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择报修类型", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.view_type_2).performClick();
        ((TextView) add.findViewById(R.id.edt_desc)).setText("水管漏水");

        add.findViewById(R.id.view_add_pic).performClick();
        popup().findViewById(R.id.tv_album).performClick();
        pickPhotos(add, photo("leak1.jpg"), photo("leak2.jpg"));
        RecyclerView pics = add.findViewById(R.id.recyclerView);
        waitUntil("photos uploaded", () -> pics.getAdapter().getItemCount() == 3);
        add.findViewById(R.id.view_add_video).performClick();
        popup().findViewById(R.id.tv_album).performClick();
        String video = photo("leak.mp4");
        Uri media = Uri.parse("content://picker.example/video/9");
        shadowOf(add.getContentResolver()).setCursor(media, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return 0; }
            public String getString(int column) { return video; }
            public void close() { }
        });
        ShadowMediaMetadataRetriever.addFrame(add, media, 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(media));
        ImageView thumb = add.findViewById(R.id.img_video);
        waitUntil("video and its picture uploaded", () -> thumb.getDrawable() != null);
        add.findViewById(R.id.btn_submit).performClick();
        waitUntil("reported", add::isFinishing);
        assertEquals("报修成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> repair = latest("repair", uid(phone));
        assertEquals("3幢1单元502室", repair.get("roomAddressDetail"));
        assertEquals(2, repair.get("pic").toString().split(",").length);
        assertEquals("leak.mp4 pixels", new String(MineProfileTest.fetch(repair.get("video")), "UTF-8"));
        assertTrue(MineProfileTest.fetch(repair.get("videoPic")).length > 0);
        MineBaoxiuActivity again = Robolectric.buildActivity(MineBaoxiuActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.recyclerView);
        waitUntil("listed", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        MineBaoxiuDetailActivity detail = TestSupport.next(again, MineBaoxiuDetailActivity.class);
        TextView shown = detail.findViewById(R.id.tv_village_name);
        waitUntil("detail", () -> village.equals(shown.getText().toString()));
        assertEquals("待处理", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void complaintAndSuggestion() throws Exception {
        String phone = "13911190011";
        TestSupport.login(phone);
        MineTousuActivity tousu = Robolectric.buildActivity(MineTousuActivity.class).setup().get();
        TextView message = tousu.findViewById(R.id.edt_message);
        tousu.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入编号", ShadowToast.getTextOfLatestToast());
        ((TextView) tousu.findViewById(R.id.edt_bianhao)).setText("R2024001");
        tousu.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        message.setText("维修师傅迟到");
        tousu.findViewById(R.id.view_add_pic).performClick();
        popup().findViewById(R.id.tv_album).performClick();
        pickPhotos(tousu, photo("late.jpg"));
        RecyclerView pics = tousu.findViewById(R.id.recyclerView);
        waitUntil("photo uploaded", () -> pics.getAdapter().getItemCount() == 2);
        tousu.findViewById(R.id.btn_submit).performClick();
        waitUntil("complained", tousu::isFinishing);
        Map<String, Object> complaint = latest("recommend", uid(phone));
        assertEquals("2", complaint.get("type"));
        assertEquals("R2024001", complaint.get("orderNo"));
        assertEquals("late.jpg pixels", new String(MineProfileTest.fetch(complaint.get("imgs")), "UTF-8"));

        MineTousuActivity jianyi = Robolectric.buildActivity(MineTousuActivity.class).setup().get();
        jianyi.findViewById(R.id.view_jianyi).performClick();
        assertEquals(View.GONE, jianyi.findViewById(R.id.edt_bianhao).getVisibility());
        jianyi.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast());
        ((TextView) jianyi.findViewById(R.id.edt_message)).setText("希望增加夜间客服");
        jianyi.findViewById(R.id.btn_submit).performClick();
        waitUntil("suggested", jianyi::isFinishing);
        Map<String, Object> suggestion = latest("recommend", uid(phone));
        assertEquals("1", suggestion.get("type"));
        assertEquals(null, suggestion.get("orderNo"));
    }

    @Test
    public void favouritesOpenAndRemove() {
        String phone = "13911190012";
        String token = TestSupport.login(phone);
        TestSupport.post(MineProfileTest.API + "/api/hotelUserCollect/addItem.do", "listingId=102", token);
        TestSupport.post(MineProfileTest.API + "/api/homestayCollect/addItem.do", "homestayId=201", token);
        MineCollectActivity collect = MineWalletTest.fromHub("我的收藏", MineCollectActivity.class);
        RecyclerView[] lists = new RecyclerView[3];
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            lists[f.getArguments().getInt("status")] = f.getView().findViewById(R.id.recyclerView);
        }
        RecyclerView rentalList = lists[1], homestayList = lists[2];
        waitUntil("favourites", () -> rentalList.getAdapter().getItemCount() == 1 && homestayList.getAdapter().getItemCount() == 1);
        row(homestayList, 0).performClick();
        Intent hostel = shadowOf(collect).getNextStartedActivity();
        assertEquals(HostelDetailActivity.class.getName(), hostel.getComponent().getClassName());
        assertEquals("201", hostel.getStringExtra("hostelID"));
        row(rentalList, 0).performClick();
        assertEquals("102", TestSupport.next(collect, HouseDetailActivity.class).getIntent().getStringExtra("listingId"));

        row(rentalList, 0).performLongClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        waitUntil("removed", () -> rentalList.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.server().rows("listingCollect").stream().noneMatch(c -> uid(phone).equals(c.get("userId"))));
    }
}
