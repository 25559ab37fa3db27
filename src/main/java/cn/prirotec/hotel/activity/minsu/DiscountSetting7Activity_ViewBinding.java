/*
 * Connects DiscountSetting7Activity to the views in its layout and sends their clicks back to it.
 * The constructor looks up each required view by resource id and casts it into the activity's
 * field. For the three clickable views it also keeps its own reference and installs a debouncing
 * listener that calls the activity. unbind must run once, after binding, to null those fields and
 * detach the listeners.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class DiscountSetting7Activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this object fills; unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private DiscountSetting7Activity target;

    /**
     * These references exist only so unbind can detach the click listeners, since the activity's
     * own fields are cleared first.
     */
    private View viewLlAddDiscountRules;
    private View viewBtnMinsuDiscountSave;
    private View viewBtnMinsuDiscountNext;

    @UiThread
    public DiscountSetting7Activity_ViewBinding(DiscountSetting7Activity target) {
        // The search root is the whole window decor view, so the activity's content view must
        // already be set; otherwise each required lookup throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscountSetting7Activity_ViewBinding(final DiscountSetting7Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent or the view is not of the given class, so binding stops at the first bad view.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mRvDiscount = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'mRvDiscount'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_minsu_discount_save, "field 'mBtnMinsuDiscountSave' and method 'onViewClicked'");
        target.mBtnMinsuDiscountSave = Utils.castView(view, R.id.btn_minsu_discount_save, "field 'mBtnMinsuDiscountSave'", Button.class);
        viewBtnMinsuDiscountSave = view;
        // Each anonymous listener captures the final target, which is why unbind must remove it.
        // The debouncing base drops a repeat click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_minsu_discount_next, "field 'mBtnMinsuDiscountNext' and method 'onViewClicked'");
        target.mBtnMinsuDiscountNext = Utils.castView(view, R.id.btn_minsu_discount_next, "field 'mBtnMinsuDiscountNext'", Button.class);
        viewBtnMinsuDiscountNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_discount_rules, "field 'mLlAddDiscountRules' and method 'onViewClicked'");
        target.mLlAddDiscountRules = Utils.castView(view, R.id.ll_add_discount_rules, "field 'mLlAddDiscountRules'", LinearLayout.class);
        viewLlAddDiscountRules = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the two buttons, this view calls the no-argument onViewClicked, so the
                // activity needs both overloads.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountSetting7Activity target = this.target;
        // Because target is nulled before anything is cleared, a second unbind fails here instead
        // of reaching the already nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mRvDiscount = null;
        target.mBtnMinsuDiscountSave = null;
        target.mBtnMinsuDiscountNext = null;
        target.mLlAddDiscountRules = null;

        // Removing each listener drops its captured reference to the activity; the pairs are
        // independent, so their order does not matter.
        viewLlAddDiscountRules.setOnClickListener(null);
        viewLlAddDiscountRules = null;
        viewBtnMinsuDiscountSave.setOnClickListener(null);
        viewBtnMinsuDiscountSave = null;
        viewBtnMinsuDiscountNext.setOnClickListener(null);
        viewBtnMinsuDiscountNext = null;
    }
}
