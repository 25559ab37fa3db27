/*
 * Keeps at most one progress dialog in a static field. Showing a new one first dismisses and
 * forgets the old one, and cancelProgressDialog clears the field even when the dialog is already
 * hidden.
 */
package cn.prirotec.hotel.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局共用的加载框，Http 请求结束时自动关闭
 */
public class DialogUtil {

    /**
     * Holds the Context it was built with until cancelProgressDialog or the next
     * showProgressDialog clears it.
     */
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        cancelProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public static void cancelProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
