/*
 * Logs any object at error level via String.valueOf, so null prints as "null"; the default tag is
 * fixed.
 */
package cn.prirotec.hotel.Log;

import android.util.Log;

/**
 * 日志工具，统一用 error 级别输出，方便在 logcat 里过滤
 */
public class L {

    private static final String TAG = "hotel";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
