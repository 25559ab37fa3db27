/*
 * Binds FaPiaoResendActivity's e-mail input and routes its commit button to the no-argument
 * onViewClicked(). The commit button is not stored on the activity. This object keeps it so unbind
 * can remove the listener after clearing etEmail, and unbind works only once.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class FaPiaoResendActivity_ViewBinding implements Unbinder {
    private FaPiaoResendActivity target;

    private View viewBtnCommit;

    @UiThread
    public FaPiaoResendActivity_ViewBinding(FaPiaoResendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaPiaoResendActivity_ViewBinding(final FaPiaoResendActivity target, View source) {
        this.target = target;

        View view;
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        // Required even without a field: a layout lacking btn_commit makes binding throw.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FaPiaoResendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;

        // Removing the listener drops the activity reference it captured.
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
    }
}
