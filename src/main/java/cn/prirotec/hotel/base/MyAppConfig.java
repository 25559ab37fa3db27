/*
 * Builds paths under a fixed folder on external storage, creates folders on demand, adds up folder
 * sizes recursively, formats byte counts and deletes folder contents.
 */
package cn.prirotec.hotel.base;

import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用在 sd 卡上的目录（与 DownloadManager 的 jane/hotel 下载目录一致）
 */
public class MyAppConfig {

    /**
     * Worked out once, when the class loads.
     */
    public static final String SDCARD_APP_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "jane" + File.separator + "hotel";

    public static String getPath(String name) {
        return SDCARD_APP_ROOT + File.separator + name;
    }

    /**
     * 创建目录（已存在则不处理）
     */
    public static File buildPath(String name) {
        File dir = new File(getPath(name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 目录大小，单位 byte
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so a file yields its own length.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 格式化大小，如 0K、12.50KB、3.20MB
     */
    public static String getFormatSize(double size) {
        // Example: 3355443 bytes is about 3276.8 KB; the loop divides once more to about 3.2,
        // giving "3.20MB". 500 bytes is below 1 KB and gives "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // Stops at TB, so larger sizes are still shown in TB.
        while (kiloByte >= 1024 && i < units.length - 1) {
            kiloByte /= 1024;
            i++;
        }
        // new BigDecimal(double) keeps the exact binary value, which is then rounded half-up to
        // two places.
        return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }

    /**
     * 删除目录下的文件
     *
     * @param deleteThisPath 是否连同目录本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are always deleted, including subfolders themselves.
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        // The top folder survives when deleteThisPath is false; a path that is a plain file is
        // deleted either way.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
