/*
 * Dialog showing the loading layout under the given theme; touches outside it do not dismiss it,
 * though the back key still can.
 */
package com.sysaza.zqsignlibrary.widget;

import android.app.Dialog;
import android.content.Context;

import com.sysaza.zqsignlibrary.R;

/**
 * 请求过程中的加载框，点外部不消失
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading_sysaza);
        setCanceledOnTouchOutside(false);
    }
}
