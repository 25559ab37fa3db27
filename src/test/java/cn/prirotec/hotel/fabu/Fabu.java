package cn.prirotec.hotel.fabu;

import static cn.prirotec.hotel.TestSupport.item;
import static cn.prirotec.hotel.TestSupport.pickVillage;
import static cn.prirotec.hotel.TestSupport.type;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.TestSupport;
import cn.prirotec.hotel.activity.main.MainActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.view.WheelView;

/** What the publishing tests share: the publish popup, the pickers the forms open, and the screen. */
final class Fabu {
    private Fabu() {
    }

    /** MainActivity's publish tab, then the popup entry. */
    static <T extends Activity> T fromPopup(int entry, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_4).performClick();
        popup().findViewById(entry).performClick();
        return TestSupport.next(main, type);
    }

    static View popup() {
        PopupWindow p = TestSupport.popup();
        assertNotNull("a popup is shown", p);
        return p.getContentView();
    }

    /** Fills what every listing form asks: compound, house number, area, rent, payment, landlord, a facility, photos. */
    static String fillCommon(Activity a, String room, int photos) throws Exception {
        RecyclerView sheshi = a.findViewById(R.id.recyclerView_sheshi);
        TestSupport.waitUntil("facilities", () -> sheshi.getAdapter() != null);
        String village = pickVillage(a, R.id.view_xiaoqu);
        type(a, R.id.edt_building, "3");
        type(a, R.id.edt_unit, "1");
        type(a, R.id.edt_room, room);
        type(a, R.id.edt_mianji, "89");
        type(a, R.id.edt_zujin, "4500");
        a.findViewById(R.id.view_yajin_fangshi).performClick();
        popup().findViewById(R.id.tv_ok_1).performClick();
        type(a, R.id.edt_fangdong_name, "王房东");
        type(a, R.id.edt_fangdong_phone, "13900000001");
        item(sheshi, 0).findViewById(R.id.tv_name).performClick();
        addPhotos(a, photos);
        return village;
    }

    /** The layout chooser: rooms, then one living room and one bathroom. */
    static void huxing(Activity a, int rooms) {
        a.findViewById(R.id.view_huxing).performClick();
        ((WheelView) popup().findViewById(R.id.wheel_1)).setSeletion(rooms);
        ((WheelView) popup().findViewById(R.id.wheel_2)).setSeletion(1);
        ((WheelView) popup().findViewById(R.id.wheel_3)).setSeletion(1);
        popup().findViewById(R.id.tv_ok_2).performClick();
    }

    /** The picture grid's add cell, then the popup's album (PhotoPicker) or camera entry. */
    static Intent addPicture(Activity a, int entry) {
        RecyclerView grid = a.findViewById(R.id.recyclerView_pic);
        item(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.img_add).performClick();
        popup().findViewById(entry).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    static void addPhotos(Activity a, int n) throws Exception {
        RecyclerView grid = a.findViewById(R.id.recyclerView_pic);
        int before = grid.getAdapter().getItemCount();
        Intent req = addPicture(a, R.id.tv_album);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("photo", ".jpg");
            Files.write(f.toPath(), ("photo " + i).getBytes(StandardCharsets.UTF_8));
            paths.add(f.getAbsolutePath());
        }
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        TestSupport.waitUntil("photos uploaded", () -> grid.getAdapter().getItemCount() == before + n);
    }

    /** A photo from the camera, which writes the file behind the screen's FileProvider uri. */
    static void takePhoto(Activity a) throws Exception {
        RecyclerView grid = a.findViewById(R.id.recyclerView_pic);
        int before = grid.getAdapter().getItemCount();
        // the app's folder is a static kept from the first test of this sandbox: this test's storage is put there
        ShadowEnvironment.setExternalStorageDirectory(new File(MyAppConfig.SDCARD_APP_ROOT).getParentFile().getParentFile().toPath());
        // FileProvider keeps its roots from first use too, maybe from another test's storage
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        Intent req = addPicture(a, R.id.tv_camera);
        Uri out = req.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(MyAppConfig.getPath("cache"), out.getLastPathSegment()).toPath(), "camera".getBytes(StandardCharsets.UTF_8));
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, null);
        TestSupport.waitUntil("camera photo uploaded", () -> grid.getAdapter().getItemCount() == before + 1);
    }

    /** Adds a gallery video (the media store answers its path), uploaded with its first frame as cover. */
    static void addVideo(Activity a) throws Exception {
        File f = File.createTempFile("clip", ".mp4");
        Files.write(f.toPath(), "video".getBytes(StandardCharsets.UTF_8));
        Uri uri = TestSupport.galleryVideo(f.getAbsolutePath());
        a.findViewById(R.id.img_video_add).performClick();
        popup().findViewById(R.id.tv_album).performClick();
        Intent req = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, new Intent().setData(uri));
        TestSupport.waitUntil("video and its cover uploaded", () -> a.findViewById(R.id.img_video_play).getVisibility() == View.VISIBLE
                && !"".equals(ReflectionHelpers.getField(a, "houseVideoPic")));
    }
}
