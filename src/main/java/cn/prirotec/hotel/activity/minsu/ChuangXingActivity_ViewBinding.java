/*
 * Binds ChuangXingActivity's RecyclerView field and sends taps on tv_done to the no-argument
 * onViewClicked(). unbind clears the field, detaches the listener, and throws if called again.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class ChuangXingActivity_ViewBinding implements Unbinder {
    private ChuangXingActivity target;

    private View viewTvDone;

    @UiThread
    public ChuangXingActivity_ViewBinding(ChuangXingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChuangXingActivity_ViewBinding(final ChuangXingActivity target, View source) {
        this.target = target;

        View view;
        target.rvChuangxing = Utils.findRequiredViewAsType(source, R.id.rv_chuangxing, "field 'rvChuangxing'", RecyclerView.class);
        // tv_done has no activity field, so viewTvDone is the only reference unbind can use to
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_done, "method 'onViewClicked'");
        viewTvDone = view;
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
        ChuangXingActivity target = this.target;
        // The first unbind sets target to null, so a second call fails here instead of clearing
        // the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChuangxing = null;

        viewTvDone.setOnClickListener(null);
        viewTvDone = null;
    }
}
