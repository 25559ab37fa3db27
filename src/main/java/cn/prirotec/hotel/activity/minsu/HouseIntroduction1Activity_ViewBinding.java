/*
 * Binds the toolbar, title texts, two EditTexts, two count TextViews and the save and next buttons
 * of HouseIntroduction1Activity. Only the two buttons are clickable here, and both forward to
 * onViewClicked(View). Every lookup throws IllegalStateException when a view is missing or of the
 * wrong class, so the layout must contain every listed id. unbind, called once, clears all nine
 * fields and both listeners.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class HouseIntroduction1Activity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null guards against unbinding twice.
     */
    private HouseIntroduction1Activity target;

    /**
     * Kept only for the two buttons, the only views with listeners, so unbind can detach them.
     */
    private View viewBtnHouseIntroductionNext;
    private View viewBtnHouseIntroductionSave;

    @UiThread
    public HouseIntroduction1Activity_ViewBinding(HouseIntroduction1Activity target) {
        // The search root is the window decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseIntroduction1Activity_ViewBinding(final HouseIntroduction1Activity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mEtHouseIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.et_house_introduction_title, "field 'mEtHouseIntroductionTitle'", EditText.class);
        target.mEtHouseIntroduction = Utils.findRequiredViewAsType(source, R.id.et_house_introduction, "field 'mEtHouseIntroduction'", EditText.class);
        // The view is fetched untyped first so the same reference can be cast into the field and
        // also given a listener.
        view = Utils.findRequiredView(source, R.id.btn_house_introduction_save, "field 'mBtnHouseIntroductionSave' and method 'onViewClicked'");
        target.mBtnHouseIntroductionSave = Utils.castView(view, R.id.btn_house_introduction_save, "field 'mBtnHouseIntroductionSave'", Button.class);
        viewBtnHouseIntroductionSave = view;
        // The listener holds the final target. The debouncing base discards a repeat click that
        // arrives before the previous click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_house_introduction_next, "field 'mBtnHouseIntroductionNext' and method 'onViewClicked'");
        target.mBtnHouseIntroductionNext = Utils.castView(view, R.id.btn_house_introduction_next, "field 'mBtnHouseIntroductionNext'", Button.class);
        viewBtnHouseIntroductionNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two count views are bound after the buttons but get no listener, so unbind only
        // nulls their fields.
        target.mTvHouseIntroductionCount = Utils.findRequiredViewAsType(source, R.id.tv_house_introduction_count, "field 'mTvHouseIntroductionCount'", TextView.class);
        target.mTvHouseTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_house_title_count, "field 'mTvHouseTitleCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseIntroduction1Activity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mEtHouseIntroductionTitle = null;
        target.mEtHouseIntroduction = null;
        target.mBtnHouseIntroductionSave = null;
        target.mBtnHouseIntroductionNext = null;
        target.mTvHouseIntroductionCount = null;
        target.mTvHouseTitleCount = null;

        // Only the two buttons had listeners, so only they are detached.
        viewBtnHouseIntroductionNext.setOnClickListener(null);
        viewBtnHouseIntroductionNext = null;
        viewBtnHouseIntroductionSave.setOnClickListener(null);
        viewBtnHouseIntroductionSave = null;
    }
}
