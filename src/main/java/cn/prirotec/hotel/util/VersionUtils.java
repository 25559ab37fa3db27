/*
 * Reads the installed app's version and checks the server for a newer build. getVerInfo posts to
 * the version endpoint, takes the first entry of the returned list and compares its versionNo with
 * the local versionCode. When the server's number is higher, it shows a non-cancelable dialog
 * whose download button queues the APK with DownloadManager and opens DownloadingActivity with the
 * download id and file name. When the build is current, a toast appears only if showToast is set.
 */
package cn.prirotec.hotel.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import cn.prirotec.hotel.activity.start.DownloadingActivity;
import cn.prirotec.hotel.base.MyAppConfig;
import cn.prirotec.hotel.bean.start.VersionBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;

import java.io.File;
import java.util.ArrayList;

public class VersionUtils {

    public static int getVerCode(Context context) {
        // Stays -1 if the package is not found, so any server version number of 0 or more counts
        // as newer in getVerInfo.
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(
                    "cn.prirotec.hotel", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * 获取版本名称
     */
    public static String getVerName(Context context) {
        // Stays empty when the package lookup fails.
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(
                    "cn.prirotec.hotel", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    public static void getVerInfo(final Context context, final boolean showToast) {
        // The captured context is later used to build an AlertDialog, which needs an Activity
        // context rather than the application context.
        Http.post(null, "http://www.hotel.example:8080/api/androidVersion/list.do",
                new HttpResult() {
                    @Override
                    public void onFailed(String msg) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        String data = JsonUtils.getData(result);
                        ArrayList<VersionBean> versionBeans = JsonUtils.getVersionList(data);
                        // A null or empty list ends the check with no dialog and no toast, even
                        // when showToast is true.
                        if (versionBeans != null && versionBeans.size() > 0) {
                            // Only the first entry is compared, so the latest version must come
                            // first in the server's list for this check to see it.
                            final VersionBean versionBean = versionBeans.get(0);
                            //有新版本可更新
                            if (VersionUtils.getVerCode(context) < versionBean.getVersionNo()) {
                                AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
                                builderSingle.setCancelable(false);
                                builderSingle.setTitle("新版本提示");
                                builderSingle.setMessage("有新版本，前往下载？");
                                builderSingle.setNegativeButton("下载", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The file name carries the server version, so versionNo
                                        // 13 gives "zzgj_v13.apk" and each version downloads under
                                        // its own name.
                                        String apkName = "zzgj_v" + versionBean.getVersionNo() + ".apk";
                                        MyAppConfig.buildPath("cache");
                                        // After buildPath is called for the cache folder, an
                                        // existing file with the same name there is deleted before
                                        // the new download starts.
                                        File file = new File(MyAppConfig.SDCARD_APP_ROOT + File.separator + "cache" + File.separator + apkName);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        if (versionBean.getVersionUrl() != null && versionBean.getVersionUrl().length() > 0) {
                                            Uri downloadUrl = Uri.parse(versionBean.getVersionUrl());
                                            if (downloadUrl != null) {
                                                DownloadManager.Request request = new DownloadManager.Request(downloadUrl);
                                                // The download may use Wi-Fi or mobile data, and the
                                                // system notification is hidden, which leaves
                                                // progress display to DownloadingActivity.
                                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
                                                request.setDestinationInExternalPublicDir("jane", "hotel" + File.separator + "cache" + File.separator + apkName);
                                                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                                                // The id returned by enqueue is DownloadManager's
                                                // handle for this download, and it goes to
                                                // DownloadingActivity as an extra next to apkName.
                                                long downLoadingId = downloadManager.enqueue(request);
                                                Intent downloadIntent = new Intent(context, DownloadingActivity.class);
                                                downloadIntent.putExtra("downLoadingId", downLoadingId);
                                                downloadIntent.putExtra("apkName", apkName);
                                                context.startActivity(downloadIntent);
                                            }
                                        }
                                    }
                                });
                                // The cancel button has no listener, so pressing it only closes
                                // the dialog.
                                builderSingle.setPositiveButton("取消", null);
                                builderSingle.show();
                            }else {
                                if (showToast){
                                    AndroidUtil.Toast("已经是最新版本");
                                }
                            }
                        }
                    }
                });
    }
}
