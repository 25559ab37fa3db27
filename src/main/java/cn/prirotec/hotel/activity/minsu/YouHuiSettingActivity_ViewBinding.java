/*
 * Binds YouHuiSettingActivity's RecyclerView to rvList and routes the save and next buttons to
 * onViewClicked(View). The two buttons are not stored on the activity; this object keeps them so
 * unbind can detach their listeners. unbind runs once and throws if called again.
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

public class YouHuiSettingActivity_ViewBinding implements Unbinder {
    private YouHuiSettingActivity target;

    private View viewBtnMinsuDiscountSave;
    private View viewBtnMinsuDiscountNext;

    @UiThread
    public YouHuiSettingActivity_ViewBinding(YouHuiSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouHuiSettingActivity_ViewBinding(final YouHuiSettingActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The description names only the method because the activity has no field for this button,
        // yet the lookup still throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_minsu_discount_save, "method 'onViewClicked'");
        viewBtnMinsuDiscountSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons share this handler, which gets the clicked view to distinguish
                // them.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_minsu_discount_next, "method 'onViewClicked'");
        viewBtnMinsuDiscountNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YouHuiSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        viewBtnMinsuDiscountSave.setOnClickListener(null);
        viewBtnMinsuDiscountSave = null;
        viewBtnMinsuDiscountNext.setOnClickListener(null);
        viewBtnMinsuDiscountNext = null;
    }
}
