/*
 * Binds FaPiaoDetailActivity's text views and the llShuihao layout, plus three clickable views:
 * the tvTotalOrderNum text and the reopen and resend buttons. All three clicks go to
 * onViewClicked(View), which gets the tapped view so it can branch per control. The clickable
 * views are also held here so unbind can remove their listeners after nulling the activity's
 * eleven fields. unbind is single-use.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class FaPiaoDetailActivity_ViewBinding implements Unbinder {
    private FaPiaoDetailActivity target;

    /**
     * Listener-bearing views, kept only so unbind can clear their listeners.
     */
    private View viewTvTotalOrderNum;
    private View viewBtnReopen;
    private View viewBtnResend;

    @UiThread
    public FaPiaoDetailActivity_ViewBinding(FaPiaoDetailActivity target) {
        // Uses the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaPiaoDetailActivity_ViewBinding(final FaPiaoDetailActivity target, View source) {
        // Lookups are required; a missing id or a wrong class throws IllegalStateException
        // mid-constructor, and fields assigned before that point stay set.
        this.target = target;

        View view;
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTaitou = Utils.findRequiredViewAsType(source, R.id.tv_taitou, "field 'tvTaitou'", TextView.class);
        target.tvShuihao = Utils.findRequiredViewAsType(source, R.id.tv_shuihao, "field 'tvShuihao'", TextView.class);
        // A TextView, not a button, is made clickable here; it is cast to TextView for the field
        // and gets the same debounced listener as the buttons.
        view = Utils.findRequiredView(source, R.id.tv_total_order_num, "field 'tvTotalOrderNum' and method 'onViewClicked'");
        target.tvTotalOrderNum = Utils.castView(view, R.id.tv_total_order_num, "field 'tvTotalOrderNum'", TextView.class);
        viewTvTotalOrderNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the view lets the shared handler tell this text apart from the two
                // buttons.
                target.onViewClicked(p0);
            }
        });
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_detail_status, "field 'tvDetailStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_reopen, "field 'btnReopen' and method 'onViewClicked'");
        target.btnReopen = Utils.castView(view, R.id.btn_reopen, "field 'btnReopen'", Button.class);
        viewBtnReopen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onViewClicked'");
        target.btnResend = Utils.castView(view, R.id.btn_resend, "field 'btnResend'", Button.class);
        viewBtnResend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llShuihao = Utils.findRequiredViewAsType(source, R.id.ll_shuihao, "field 'llShuihao'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaPiaoDetailActivity target = this.target;
        // Throws on a second unbind, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.tvTaitou = null;
        target.tvShuihao = null;
        target.tvTotalOrderNum = null;
        target.tvTotalPrice = null;
        target.tvTime = null;
        target.tvEmail = null;
        target.tvDetailStatus = null;
        target.btnReopen = null;
        target.btnResend = null;
        target.llShuihao = null;

        // Each listener is removed, dropping the activity reference it captured.
        viewTvTotalOrderNum.setOnClickListener(null);
        viewTvTotalOrderNum = null;
        viewBtnReopen.setOnClickListener(null);
        viewBtnReopen = null;
        viewBtnResend.setOnClickListener(null);
        viewBtnResend = null;
    }
}
