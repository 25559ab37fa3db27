/*
 * Binds MinSuPayActivity's name, time and price labels, its payment RadioGroup with two
 * RadioButtons, and a pay button. The pay button is the only click source, and its listener calls
 * the no-argument onViewClicked(), so the handler never receives the view. unbind() nulls all
 * seven fields and detaches the pay listener.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class MinSuPayActivity_ViewBinding implements Unbinder {
    private MinSuPayActivity target;

    private View viewBtnPay;

    @UiThread
    public MinSuPayActivity_ViewBinding(MinSuPayActivity target) {
        // Lookups run against the decor view, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MinSuPayActivity_ViewBinding(final MinSuPayActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
        // The button is found once, cast for the btnPay field, and its raw view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        viewBtnPay = view;
        // Debouncing drops a second tap that comes before the main thread re-enables clicks, so a
        // fast double tap does not call the pay handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The radio buttons are bound separately from rgPay; each lookup throws
        // IllegalStateException if its id is missing or is not a RadioButton.
        target.rbZfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbZfb'", RadioButton.class);
        target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MinSuPayActivity target = this.target;
        // A repeat unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvTime = null;
        target.rgPay = null;
        target.btnPay = null;
        target.rbZfb = null;
        target.rbWechat = null;
        target.tvPrice = null;

        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;
    }
}
