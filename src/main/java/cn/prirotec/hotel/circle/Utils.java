/*
 * Reads the status bar height from the platform's dimension resource.
 */
package cn.prirotec.hotel.circle;

import android.content.Context;

public class Utils {

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int calcStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is unknown.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
