// 代替友盟分享 SDK 的 com.umeng.socialize.ShareAction：open() 弹出分享面板（setDisplayList 的平台），
// 选中的平台已安装（见 UMShareAPI）则分享以 onResult 完成，否则以“没有安装应用”回调 onError。
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] labels = new String[displayList.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = displayList[i].label;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(displayList[which]);
                    }
                })
                .show();
    }

    private void share(final SHARE_MEDIA platform) {
        if (callback != null) {
            callback.onStart(platform);
        }
        final boolean installed = !UMShareAPI.account(platform).isEmpty();
        if (installed) {
            // Nothing reaches a platform in this stub, because the share is only logged and then
            // reported as done, unlike the real SDK, which hands the content to the platform's
            // client app.
            Log.i("ShareAction", platform + ": " + web);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                // onCancel is never called here, so a listener's cancel path only runs against the
                // real SDK.
                if (installed) {
                    callback.onResult(platform);
                } else {
                    callback.onError(platform, new Throwable(UMShareAPI.NOT_INSTALLED));
                }
            }
        });
    }
}
