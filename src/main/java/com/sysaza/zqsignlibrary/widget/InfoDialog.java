/*
 * Builds a title-less dialog that shows one message and dismisses itself when its ok view is
 * tapped. The constructor is private, so instances come only from Builder.create, which sets the
 * layout, fills in the text and wires the button. The caller still has to call show().
 */
package com.sysaza.zqsignlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sysaza.zqsignlibrary.R;

/**
 * 合同基本信息弹框
 */
public class InfoDialog extends Dialog {

    private InfoDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public InfoDialog create() {
            final InfoDialog dialog = new InfoDialog(context);
            // Must run before setContentView; Android rejects window feature requests made after
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_info_sysaza);
            ((TextView) dialog.findViewById(R.id.id_sysaza_tv_info_message)).setText(message);
            dialog.findViewById(R.id.id_sysaza_tv_info_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
