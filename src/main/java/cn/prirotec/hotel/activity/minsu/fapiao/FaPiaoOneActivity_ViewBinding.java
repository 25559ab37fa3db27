/*
 * Hooks FaPiaoOneActivity's commit button to its no-argument onViewClicked() without storing any
 * view on the activity. The button is kept only in viewBtnCommit so that unbind, which may run
 * once, can remove the listener.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class FaPiaoOneActivity_ViewBinding implements Unbinder {
    private FaPiaoOneActivity target;

    private View viewBtnCommit;

    @UiThread
    public FaPiaoOneActivity_ViewBinding(FaPiaoOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaPiaoOneActivity_ViewBinding(final FaPiaoOneActivity target, View source) {
        this.target = target;

        View view;
        // Still a required lookup: a layout without btn_commit makes binding throw, even though no
        // field receives the view.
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
        FaPiaoOneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Without this, the listener, which captures the activity, would stay on the button.
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
    }
}
