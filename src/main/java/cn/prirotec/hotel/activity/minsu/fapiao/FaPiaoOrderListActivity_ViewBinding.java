/*
 * Binds FaPiaoOrderListActivity's views into its fields: the rgSelect radio group with
 * rbSelectPage and rbSelectAll, the llTotal row, the RecyclerView, the count and price texts, and
 * the commit button. Only the commit button gets a click listener, which calls the no-argument
 * onViewClicked(). unbind nulls the eight fields and removes that listener; calling it twice
 * throws.
 */
package cn.prirotec.hotel.activity.minsu.fapiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class FaPiaoOrderListActivity_ViewBinding implements Unbinder {
    private FaPiaoOrderListActivity target;

    private View viewBtnCommit;

    @UiThread
    public FaPiaoOrderListActivity_ViewBinding(FaPiaoOrderListActivity target) {
        // Looks under the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaPiaoOrderListActivity_ViewBinding(final FaPiaoOrderListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws IllegalStateException that names the
        // field from the description string.
        target.rbSelectPage = Utils.findRequiredViewAsType(source, R.id.rb_select_page, "field 'rbSelectPage'", RadioButton.class);
        target.rbSelectAll = Utils.findRequiredViewAsType(source, R.id.rb_select_all, "field 'rbSelectAll'", RadioButton.class);
        target.rgSelect = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rgSelect'", RadioGroup.class);
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // Found once as View, then cast, so the field and the listener refer to the same button.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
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
        FaPiaoOrderListActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbSelectPage = null;
        target.rbSelectAll = null;
        target.rgSelect = null;
        target.llTotal = null;
        target.rvList = null;
        target.tvTotalCount = null;
        target.tvTotalPrice = null;
        target.btnCommit = null;

        // Removing the listener drops its captured reference to the activity.
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
    }
}
