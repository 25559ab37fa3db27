/*
 * Static image helpers. One reads a frame from a video URI into a bitmap, one writes a bitmap as a
 * JPEG into the app's cache folder, and one renders a view into a bitmap, inserts it into the
 * device image gallery and toasts the outcome.
 */
package cn.prirotec.hotel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.base.MyApplication;

public class ImageUtils {

    /**
     * 视频第一帧作封面
     */
    public static Bitmap getVideoThumb(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The application context is used, so callers only supply the URI. No time is passed
            // to getFrameAtTime, so the retriever chooses the frame.
            retriever.setDataSource(MyApplication.getContext(), uri);
            return retriever.getFrameAtTime();
        } finally {
            try {
                // release sits in finally, so the retriever is freed even when reading the frame
                // throws. A failure in release itself is only logged.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 存到缓存目录 cache 下，返回文件
     */
    public static File saveBitmapToFile(Bitmap bitmap, String fileName) {
        File file = new File(MyAppConfig.buildPath("cache"), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // Failures are only printed, and the File object is returned either way.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 把 view 当前显示的内容保存到相册
     */
    public static void convertViewToBitmap(Context context, View view) {
        // The view must already be laid out. Bitmap.createBitmap throws for a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // insertImage returns the new item's URI string, or null when it fails, and that choice
        // picks the toast text.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                PhotoUtils.getPhotoFileName(), null);
        AndroidUtil.Toast(url != null ? "保存成功" : "保存失败");
    }
}
