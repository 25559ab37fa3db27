/*
 * Reports whether a given app package is installed by asking the PackageManager for its info;
 * NameNotFoundException means it is absent.
 */
package cn.prirotec.hotel.wxapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class WechatUtil {

    /**
     * 手机上是否装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
