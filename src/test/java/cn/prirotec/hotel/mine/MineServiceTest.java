/*
 * Tests the repair, complaint and suggestion forms and the favourites list. Each form test first
 * walks through the validation toasts in the order the form checks them, then attaches fake files
 * made by photo() through a faked picker result. Once the form finishes, the test reads the server
 * row the user created by userId and fetches the uploads back to compare their content.
 */
package cn.prirotec.hotel.mine;

import static cn.prirotec.hotel.TestSupport.*;
import static cn.prirotec.hotel.mine.MineProfileTest.*;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.Arrays;
import java.util.Map;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.main.HouseDetailActivity;
import cn.prirotec.hotel.activity.minsu.HostelDetailActivity;
import cn.prirotec.hotel.activity.mine.MineBaoxiuActivity;
import cn.prirotec.hotel.activity.mine.MineBaoxiuAddActivity;
import cn.prirotec.hotel.activity.mine.MineBaoxiuDetailActivity;
import cn.prirotec.hotel.activity.mine.MineCollectActivity;
import cn.prirotec.hotel.activity.mine.MineTousuActivity;
import cn.prirotec.hotel.activity.mine.fragment.MineCollectFragment;

/** Repairs, complaints and suggestions, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.NumericHosts.class)
public class MineServiceTest {

    @Before
    public void setUp() {
        server();
        grantPermissions();
    }

    @Test
    public void reportRepairWithPhotosAndVideo() throws Exception {
        String phone = "13911190010";
        login(phone);
        MineBaoxiuActivity records = open(MineBaoxiuActivity.class);
        // The empty view must be visible before any repair exists, which also shows that the list
        // request has answered.
        waitUntil("empty list", () -> records.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        click(records, "添加报修");
        MineBaoxiuAddActivity add = next(records, MineBaoxiuAddActivity.class);
        click(add, R.id.btn_submit);
        assertEquals("请输选择小区", toast());
        // pickVillage chooses whichever village is offered; its name is read back from the label,
        // and the same name is later expected on the detail screen.
        pickVillage(add, R.id.view_xiaoqu);
        String village = text(add, R.id.tv_xiaoqu);
        assertTrue(village.length() > 0);
        type(add, R.id.edt_building, "3");
        type(add, R.id.edt_unit, "1");
        type(add, R.id.edt_room, "502");
        click(add, R.id.btn_submit);
        assertEquals("请选择维修时间", toast());
        click(add, R.id.view_riqi);
        // The date dialog is confirmed with its default value; only having some time chosen
        // matters for validation.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(add, R.id.edt_name, "周明");
        type(add, R.id.edt_phone, phone);
        click(add, R.id.btn_submit);
        assertEquals("请选择报修类型", toast());
        click(add, R.id.view_type_2);
        type(add, R.id.edt_desc, "水管漏水");

        RecyclerView pics = add.findViewById(R.id.recyclerView);
        for (int i = 1; i <= 2; i++) {
            click(add, R.id.view_add_pic);
            click(shownPopup(), R.id.tv_album);
            pickPhotos(add, photo("leak" + i + ".jpg"));
            // The picture list holds one more cell than there are uploaded photos: after the first
            // photo there are 2 cells and after the second there are 3.
            int cells = i + 1;
            waitUntil("photo uploaded", () -> pics.getAdapter().getItemCount() == cells);
        }
        click(add, R.id.view_add_video);
        click(shownPopup(), R.id.tv_album);
        // The video is also a fake file from photo(), so its uploaded content is "leak.mp4
        // pixels".
        String video = photo("leak.mp4");
        Uri media = Uri.parse("content://picker.example/video/9");
        // Resolving the picked Uri through the content resolver gives a cursor whose single column
        // is the local file path, so the screen finds the file to upload.
        shadowOf(add.getContentResolver()).setCursor(media, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String column) { return 0; }
            public String getString(int column) { return video; }
            public void close() { }
        });
        // Registers a 16 by 9 frame for that Uri at time 1, so the screen can extract a thumbnail,
        // upload it and show it.
        ShadowMediaMetadataRetriever.addFrame(add, media, 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(media));
        ImageView thumb = add.findViewById(R.id.img_video);
        waitUntil("video and its picture uploaded", () -> thumb.getDrawable() != null);
        click(add, R.id.btn_submit);
        waitUntil("reported", add::isFinishing);
        assertEquals("报修成功", toast());

        Map<String, Object> repair = row("repair", "userId", uid(phone));
        // The room address is built from building, unit and room: 3, 1 and 502 give "3幢1单元502室".
        assertEquals("3幢1单元502室", repair.get("roomAddressDetail"));
        String[] pic = repair.get("pic").toString().split(",");
        assertEquals("leak1.jpg pixels", fetched(pic[0]));
        assertEquals("leak2.jpg pixels", fetched(pic[1]));
        assertEquals("leak.mp4 pixels", fetched(repair.get("video")));
        assertTrue(fetch(repair.get("videoPic")).length > 0);
        MineBaoxiuActivity again = open(MineBaoxiuActivity.class);
        RecyclerView list = again.findViewById(R.id.recyclerView);
        waitUntil("listed", () -> list.getAdapter().getItemCount() == 1);
        item(list, 0).performClick();
        MineBaoxiuDetailActivity detail = next(again, MineBaoxiuDetailActivity.class);
        TextView shown = detail.findViewById(R.id.tv_village_name);
        waitUntil("detail", () -> village.equals(shown.getText().toString()));
        assertEquals("待处理", text(detail, R.id.tv_status));
    }

    @Test
    public void complaintAndSuggestion() throws Exception {
        String phone = "13911190011";
        login(phone);
        MineTousuActivity tousu = open(MineTousuActivity.class);
        TextView message = tousu.findViewById(R.id.edt_message);
        click(tousu, R.id.btn_submit);
        assertEquals("请输入编号", toast());
        type(tousu, R.id.edt_bianhao, "R2024001");
        click(tousu, R.id.btn_submit);
        assertEquals("请输入投诉内容", toast());
        message.setText("维修师傅迟到");
        click(tousu, R.id.view_add_pic);
        click(shownPopup(), R.id.tv_album);
        // Two photos are picked at once, so both uploads run while the progress dialog is up.
        pickPhotos(tousu, photo("late.jpg"), photo("mud.jpg"));
        RecyclerView pics = tousu.findViewById(R.id.recyclerView);
        // At every poll, if the dialog is no longer covering the form, the list must already hold
        // both photos and the add cell, 3 items. This proves the form is never usable halfway
        // through the upload.
        waitUntil("the upload", () -> {
            boolean covered = ShadowDialog.getLatestDialog().isShowing();
            assertTrue("the form opened before both photos were in", covered || pics.getAdapter().getItemCount() == 3);
            return !covered;
        });
        click(tousu, R.id.btn_submit);
        waitUntil("complained", tousu::isFinishing);
        Map<String, Object> complaint = row("recommend", "userId", uid(phone));
        // A complaint is stored with type "2" and the entered number as orderNo; a suggestion
        // below gets type "1" and no orderNo.
        assertEquals("2", complaint.get("type"));
        assertEquals("R2024001", complaint.get("orderNo"));
        String[] imgs = complaint.get("imgs").toString().split(",");
        String[] got = {fetched(imgs[0]), fetched(imgs[1])}; // in the order the uploads ended
        Arrays.sort(got);
        assertEquals("[late.jpg pixels, mud.jpg pixels]", Arrays.toString(got));

        MineTousuActivity jianyi = open(MineTousuActivity.class);
        click(jianyi, R.id.view_jianyi);
        // Switching to suggestion must hide the number field, so the only remaining check is the
        // content.
        assertEquals(View.GONE, jianyi.findViewById(R.id.edt_bianhao).getVisibility());
        click(jianyi, R.id.btn_submit);
        assertEquals("请输入建议内容", toast());
        type(jianyi, R.id.edt_message, "希望增加夜间客服");
        click(jianyi, R.id.btn_submit);
        waitUntil("suggested", jianyi::isFinishing);
        Map<String, Object> suggestion = row("recommend", "userId", uid(phone));
        assertEquals("1", suggestion.get("type"));
        assertEquals(null, suggestion.get("orderNo"));
    }

    @Test
    public void favouritesOpenAndRemove() {
        String phone = "13911190012";
        String token = login(phone);
        // Adds one rental favourite (listing 102) and one homestay favourite (201) through the API
        // before the screen opens.
        post(API + "/api/hotelUserCollect/addItem.do", "listingId=102", token);
        post(API + "/api/homestayCollect/addItem.do", "homestayId=201", token);
        MineCollectActivity collect = fromHub("我的收藏", MineCollectActivity.class);
        RecyclerView[] lists = new RecyclerView[3];
        // Maps each collect fragment to the slot given by its "status" argument: slot 1 is rentals
        // and slot 2 is homestays, while slot 0 is not used here.
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineCollectFragment) lists[f.getArguments().getInt("status")] = f.getView().findViewById(R.id.recyclerView);
        }
        RecyclerView rentalList = lists[1], homestayList = lists[2];
        waitUntil("favourites", () -> rentalList.getAdapter().getItemCount() == 1 && homestayList.getAdapter().getItemCount() == 1);
        // A homestay row must start HostelDetailActivity with hostelID 201, checked on the started
        // intent; a rental row must open HouseDetailActivity with listingId 102.
        item(homestayList, 0).performClick();
        Intent hostel = shadowOf(collect).getNextStartedActivity();
        assertEquals(HostelDetailActivity.class.getName(), hostel.getComponent().getClassName());
        assertEquals("201", hostel.getStringExtra("hostelID"));
        item(rentalList, 0).performClick();
        assertEquals("102", next(collect, HouseDetailActivity.class).getIntent().getStringExtra("listingId"));

        // A long press opens a dialog in which the negative button deletes. The list must become
        // empty, a toast must confirm, and the server must keep no listingCollect row for this
        // user.
        item(rentalList, 0).performLongClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        waitUntil("removed", () -> rentalList.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", toast());
        assertTrue(server().rows("listingCollect").stream().noneMatch(c -> uid(phone).equals(c.get("userId"))));
    }
}
