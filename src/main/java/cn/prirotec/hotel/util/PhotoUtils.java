/*
 * Builds timestamped names for upload files, starts the system camera, image and video pickers and
 * crop screen through startActivityForResult, and copies a content URI's bytes into a file. The
 * launchers only start activities. Each result comes back to the calling Activity's
 * onActivityResult under the request code passed in. All name builders share one millisecond
 * timestamp, so two names made in the same millisecond match unless the indexed variant is used.
 */
package cn.prirotec.hotel.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.prirotec.hotel.base.MyApplication;

/**
 * 拍照、相册、视频选择、裁剪
 */
public class PhotoUtils {

    private static String timeStamp() {
        // The pattern gives 17 digits, from the year down to milliseconds. A new formatter is made
        // on every call, so no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * 图片文件名（上传 oss 时也用作文件名）
     */
    public static String getPhotoFileName() {
        return "IMG_" + timeStamp() + ".jpg";
    }

    /**
     * 多选图片时用下标区分同一时刻的文件名
     */
    public static String getPhotoFileName(int index) {
        // For example, index 2 gives IMG_<timestamp>_2.jpg, so images picked together in one
        // millisecond still get distinct names.
        return "IMG_" + timeStamp() + "_" + index + ".jpg";
    }

    /**
     * 视频上传用的文件名，保留原扩展名
     */
    public static String getVideoName(String videoPath) {
        // The extension is searched for in the file name only, so dots in folder names are
        // ignored. For "/data/a.b/clip.mov", the name is "clip.mov", dot is 4 and the result is
        // "VID_<timestamp>.mov". A name with no dot falls back to ".mp4".
        String name = getName(videoPath);
        int dot = name.lastIndexOf('.');
        return "VID_" + timeStamp() + (dot >= 0 ? name.substring(dot) : ".mp4");
    }

    /**
     * 路径或 url 最后的文件名
     */
    public static String getName(String path) {
        // With no slash, lastIndexOf gives -1 and +1 makes it 0, so the whole string comes back. A
        // trailing slash gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 拍照，照片写入 uri
     */
    public static void startCamera2(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the photo to this URI. The grant flags let the
        // camera app read and write a content URI it does not own.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPhotoPick(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType sets the same collection URI again, this time with an image MIME type
        // that limits the picker to images.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startVideoPick(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Same as the image picker, but on the video collection with a video MIME type.
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪 uri 的图片，结果写入 outFile
     */
    public static void startPhotoZoom(Activity activity, int requestCode, Uri uri, File outFile, int aspectX, int aspectY) {
        activity.startActivityForResult(cropIntent(uri, Uri.fromFile(outFile), aspectX, aspectY), requestCode);
    }

    /**
     * 裁剪 uri 的图片，结果覆盖原图
     */
    public static void startPhotoZoom2(Activity activity, int requestCode, Uri uri, int aspectX, int aspectY) {
        // Input and output are the same URI, so the cropped image replaces the source.
        activity.startActivityForResult(cropIntent(uri, uri, aspectX, aspectY), requestCode);
    }

    private static Intent cropIntent(Uri uri, Uri output, int aspectX, int aspectY) {
        // aspectX:aspectY fixes the crop frame's ratio; 1 and 1 give a square. With "return-data"
        // false, no bitmap is put in the result Intent; the image reaches the caller only through
        // EXTRA_OUTPUT, written as JPEG.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /**
     * 把 uri 的内容复制到 file（先读完再写，uri 指向 file 本身时也不会丢内容）
     */
    public static void uriToFile(Uri uri, File file) {
        try {
            // FileOutputStream truncates its file as soon as it is opened, so the whole input is
            // buffered in memory first. Memory use therefore grows with the size of the content.
            InputStream in = MyApplication.getContext().getContentResolver().openInputStream(uri);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int len;
            while ((len = in.read(b)) != -1) {
                buffer.write(b, 0, len);
            }
            in.close();
            OutputStream out = new FileOutputStream(file);
            buffer.writeTo(out);
            out.close();
        } catch (Exception e) {
            // Any failure is only printed, so the file can be left untouched or only partly
            // written.
            e.printStackTrace();
        }
    }
}
