/*
 * Binds three clickable views of BusinessmenStationedActivity (tvRuzhuTiaokuan, btnLijiruzhu and
 * tvRuzhuPhone) to its fields. All three route taps to onViewClicked(View), which receives the
 * tapped view to tell them apart. Each view is also stored here, so unbind can detach its listener
 * after the activity fields are nulled. unbind throws if called twice.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class BusinessmenStationedActivity_ViewBinding implements Unbinder {
    private BusinessmenStationedActivity target;

    private View viewTvRuzhuTiaokuan;
    private View viewBtnLijiruzhu;
    private View viewTvRuzhuPhone;

    @UiThread
    public BusinessmenStationedActivity_ViewBinding(BusinessmenStationedActivity target) {
        // The root is the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessmenStationedActivity_ViewBinding(final BusinessmenStationedActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the id is missing, or if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_ruzhu_tiaokuan, "field 'tvRuzhuTiaokuan' and method 'onViewClicked'");
        target.tvRuzhuTiaokuan = Utils.castView(view, R.id.tv_ruzhu_tiaokuan, "field 'tvRuzhuTiaokuan'", TextView.class);
        viewTvRuzhuTiaokuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the tapped view lets one handler serve all three.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_lijiruzhu, "field 'btnLijiruzhu' and method 'onViewClicked'");
        target.btnLijiruzhu = Utils.castView(view, R.id.btn_lijiruzhu, "field 'btnLijiruzhu'", Button.class);
        viewBtnLijiruzhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ruzhu_phone, "field 'tvRuzhuPhone' and method 'onViewClicked'");
        target.tvRuzhuPhone = Utils.castView(view, R.id.tv_ruzhu_phone, "field 'tvRuzhuPhone'", TextView.class);
        viewTvRuzhuPhone = view;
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
        BusinessmenStationedActivity target = this.target;
        // A repeated unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRuzhuTiaokuan = null;
        target.btnLijiruzhu = null;
        target.tvRuzhuPhone = null;

        // Listeners are removed through the stored views, because the activity fields are already
        // null at this point.
        viewTvRuzhuTiaokuan.setOnClickListener(null);
        viewTvRuzhuTiaokuan = null;
        viewBtnLijiruzhu.setOnClickListener(null);
        viewBtnLijiruzhu = null;
        viewTvRuzhuPhone.setOnClickListener(null);
        viewTvRuzhuPhone = null;
    }
}
