/*
 * Stores the handler, then asks PermissionUtil to check and request the permissions. If that call
 * returns true, the handler runs at once; otherwise onGranted waits for the permission result. If
 * the results do not pass verification, no callback is made.
 */
package cn.prirotec.hotel.base;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import cn.prirotec.hotel.util.PermissionUtil;

/**
 * 运行时权限申请：全部授予时回调 onGranted
 */
public class PermissionBaseActivity extends BaseActivity {

    /**
     * Lets results from other requests in this activity be ignored.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;
    private PermissionHandler permissionHandler;

    public void requestPermission(ArrayList<String> permissions, PermissionHandler handler) {
        // Stored before the request so the result callback can reach it; a later call replaces it,
        // so only the latest handler is called.
        permissionHandler = handler;
        if (PermissionUtil.checkAndRequestPermissions(this, permissions, REQUEST_CODE_PERMISSION)) {
            handler.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION || permissionHandler == null) {
            return;
        }
        if (PermissionUtil.verifyPermissions(grantResults)) {
            permissionHandler.onGranted();
        }
    }

    public abstract static class PermissionHandler {

        public abstract void onGranted();
    }
}
