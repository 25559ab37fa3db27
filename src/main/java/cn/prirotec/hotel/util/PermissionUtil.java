/*
 * Checks runtime permissions and requests only the ones still missing, through either an Activity
 * or a Fragment, then helps read the outcome. A true return means nothing had to be requested.
 * False means a request was sent and the answer arrives later in the requester's
 * onRequestPermissionsResult, whose grant array can be passed to verifyPermissions.
 * shouldShowRequestPermissionRationale reports whether any listed permission should be explained
 * before asking again.
 */
package cn.prirotec.hotel.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

public class PermissionUtil {

    /**
     * 判断权限集合，未开启的权限会发起申请
     * permissionlist 权限集合
     * return true-表示权限已全部开启     false-表示有权限未开启
     */
    public static boolean checkAndRequestPermissions(Activity activity, ArrayList<String> permissionlist, int code) {
        boolean result = false;
        // 复制权限集合
        ArrayList<String> permissions  = new ArrayList<>(permissionlist);
        // Removing granted entries through the iterator avoids ConcurrentModificationException,
        // and working on a copy leaves the caller's list untouched.
        for (Iterator iterator = permissions.iterator(); iterator.hasNext(); ) {
            String permission = (String) iterator.next();
            //当前手机已开启权限，移除
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
                iterator.remove();
        }
        //没有未开启的权限
        if (permissions.size() == 0) {
            // 表示权限已经开启
            result = true;
        }
        // 判断集合中是否有权限没有开启
        if (permissions.size() != 0) {
            // 把集合转数组
            String[] params = permissions.toArray(new String[0]);
            // The code comes back in onRequestPermissionsResult, so the caller can match the
            // answer to this request.
            ActivityCompat.requestPermissions(activity, params, code);
        }
        return result;
    }

    /**
     * Grant state is checked against the activity, but the request goes through the fragment, so
     * the result is delivered to the fragment's own callback.
     */
    public static boolean checkAndRequestPermissions(Activity activity, Fragment fragment, ArrayList<String> permissionlist, int code) {
        boolean result = false;
        // 复制权限集合
        ArrayList<String> permissions  = new ArrayList<>(permissionlist);
        for (Iterator iterator = permissions.iterator(); iterator.hasNext(); ) {
            String permission = (String) iterator.next();
            //当前手机已开启权限，移除
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
                iterator.remove();
        }
        //没有未开启的权限
        if (permissions.size() == 0) {
            // 表示权限已经开启
            result = true;
        }
        // 判断集合中是否有权限没有开启
        if (permissions.size() != 0) {
            // 把集合转数组
            String[] params = permissions.toArray(new String[0]);
            fragment.requestPermissions(params, code);
        }
        return result;
    }

    /**
     * 判断权限申请结果
     * params 申请结果数组
     * return true-表示权限申请成功     false-表示权限申请失败
     */
    public static boolean verifyPermissions(int... params) {
        // An empty array returns false. Otherwise the result is true only when every entry is
        // granted, and the loop stops at the first denial, so [GRANTED, DENIED] gives false.
        boolean result = false;
        if (params.length != 0) {
            for (int permission : params) {
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 判断showRequestPermission
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... params) {
        // Returns true as soon as any one permission warrants a rationale. An empty argument list
        // gives false.
        boolean result = false;
        for (String permission : params) {
            result = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (result) {
                break;
            }
        }
        return result;
    }

}
