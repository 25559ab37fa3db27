/*
 * Connects MineTuoGuanTwoActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id and assigns it to the target. It also routes
 * clicks on the setting and next buttons to onViewClicked through debouncing listeners. unbind
 * reverses this by clearing the fields and listeners, and can run only once per instance.
 */
package cn.prirotec.hotel.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class MineTuoGuanTwoActivity_ViewBinding implements Unbinder {
    private MineTuoGuanTwoActivity target;

    private View viewBtnSetting;
    private View viewBtnNext;

    @UiThread
    public MineTuoGuanTwoActivity_ViewBinding(MineTuoGuanTwoActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineTuoGuanTwoActivity_ViewBinding(final MineTuoGuanTwoActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.etFangDongName = Utils.findRequiredViewAsType(source, R.id.et_fang_dong_name, "field 'etFangDongName'", EditText.class);
        target.etFangDongPhone = Utils.findRequiredViewAsType(source, R.id.et_fang_dong_phone, "field 'etFangDongPhone'", EditText.class);
        target.etFangDongId = Utils.findRequiredViewAsType(source, R.id.et_fang_dong_id, "field 'etFangDongId'", EditText.class);
        target.etFangDongRealName = Utils.findRequiredViewAsType(source, R.id.et_fang_dong_real_name, "field 'etFangDongRealName'", EditText.class);
        target.etFangDongZfbRealName = Utils.findRequiredViewAsType(source, R.id.et_fang_dong_zfb_real_name, "field 'etFangDongZfbRealName'", EditText.class);
        target.etFangDongZfb = Utils.findRequiredViewAsType(source, R.id.et_fang_dong_zfb, "field 'etFangDongZfb'", EditText.class);
        // Both buttons share onViewClicked, which switches on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
        viewBtnSetting = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        viewBtnNext = view;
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
        MineTuoGuanTwoActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etFangDongName = null;
        target.etFangDongPhone = null;
        target.etFangDongId = null;
        target.etFangDongRealName = null;
        target.etFangDongZfbRealName = null;
        target.etFangDongZfb = null;

        // The button references are kept only so their listeners can be removed here.
        viewBtnSetting.setOnClickListener(null);
        viewBtnSetting = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
