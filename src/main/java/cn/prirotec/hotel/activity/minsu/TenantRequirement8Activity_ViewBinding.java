/*
 * Wires the TenantRequirement8Activity layout's views into the activity's fields. Taps on the
 * three rl_require_* rows and on the save and next buttons go to the activity's
 * onViewClicked(View). The constructor looks up each view by resource id under a root view and
 * stores it on the activity. Each clickable view is also kept in a private field of this object.
 * unbind may run once after the constructor: it nulls the fourteen activity fields and detaches
 * the five listeners through those private fields, and a second call throws.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class TenantRequirement8Activity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private TenantRequirement8Activity target;

    /**
     * Views that got a click listener, held here only so unbind can remove the listeners; their
     * declaration order differs from the binding order, which has no effect.
     */
    private View viewRlRequireLastTime;
    private View viewRlRequireEarlyTime;
    private View viewRlRequireBackTime;
    private View viewBtnHouseIntroduction2Save;
    private View viewBtnHouseIntroduction2Next;

    /**
     * Binds against the window's decor view, so it must be called after setContentView; before
     * that the required lookups find nothing and throw.
     */
    @UiThread
    public TenantRequirement8Activity_ViewBinding(TenantRequirement8Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id, or a view of another class, raises
     * IllegalStateException whose message includes the description string, so the layout and the
     * activity's fields must stay in step.
     */
    @UiThread
    public TenantRequirement8Activity_ViewBinding(final TenantRequirement8Activity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view between lookup, cast and listener
        // registration.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvRequire = Utils.findRequiredViewAsType(source, R.id.rv_require, "field 'mRvRequire'", RecyclerView.class);
        target.mTvRequireEarlyTime = Utils.findRequiredViewAsType(source, R.id.tv_require_early_time, "field 'mTvRequireEarlyTime'", TextView.class);
        // Clickable views are first found as plain View, so one instance serves both the activity
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.rl_require_early_time, "field 'mRlRequireEarlyTime' and method 'onViewClicked'");
        // castView checks the class only after the id was found, and reports the field name if it
        // does not match.
        target.mRlRequireEarlyTime = Utils.castView(view, R.id.rl_require_early_time, "field 'mRlRequireEarlyTime'", RelativeLayout.class);
        viewRlRequireEarlyTime = view;
        // DebouncingOnClickListener drops further taps on debounced views until the main thread
        // has handled the current one, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed so one handler in the activity can tell these five
                // controls apart.
                target.onViewClicked(p0);
            }
        });
        target.mTvRequireLastTime = Utils.findRequiredViewAsType(source, R.id.tv_require_last_time, "field 'mTvRequireLastTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_require_last_time, "field 'mRlRequireLastTime' and method 'onViewClicked'");
        target.mRlRequireLastTime = Utils.castView(view, R.id.rl_require_last_time, "field 'mRlRequireLastTime'", RelativeLayout.class);
        viewRlRequireLastTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRequireBackTime = Utils.findRequiredViewAsType(source, R.id.tv_require_back_time, "field 'mTvRequireBackTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_require_back_time, "field 'mRlRequireBackTime' and method 'onViewClicked'");
        target.mRlRequireBackTime = Utils.castView(view, R.id.rl_require_back_time, "field 'mRlRequireBackTime'", RelativeLayout.class);
        viewRlRequireBackTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtRequireExtraInfo = Utils.findRequiredViewAsType(source, R.id.et_require_extra_info, "field 'mEtRequireExtraInfo'", EditText.class);
        target.mTvRequireExtraInfoCount = Utils.findRequiredViewAsType(source, R.id.tv_require_extra_info_count, "field 'mTvRequireExtraInfoCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_house_introduction2_save, "field 'mBtnHouseIntroduction2Save' and method 'onViewClicked'");
        target.mBtnHouseIntroduction2Save = Utils.castView(view, R.id.btn_house_introduction2_save, "field 'mBtnHouseIntroduction2Save'", Button.class);
        viewBtnHouseIntroduction2Save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_house_introduction2_next, "field 'mBtnHouseIntroduction2Next' and method 'onViewClicked'");
        target.mBtnHouseIntroduction2Next = Utils.castView(view, R.id.btn_house_introduction2_next, "field 'mBtnHouseIntroduction2Next'", Button.class);
        viewBtnHouseIntroduction2Next = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * After this the activity's view fields are null and the clickable views no longer hold
     * listeners that capture the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        TenantRequirement8Activity target = this.target;
        // A second unbind finds target already null and fails at once instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity keeps no views after unbinding; later code using
        // them sees null.
        target.mToolbar = null;
        target.mTvRight = null;
        target.mTvTitle = null;
        target.mRvRequire = null;
        target.mTvRequireEarlyTime = null;
        target.mRlRequireEarlyTime = null;
        target.mTvRequireLastTime = null;
        target.mRlRequireLastTime = null;
        target.mTvRequireBackTime = null;
        target.mRlRequireBackTime = null;
        target.mEtRequireExtraInfo = null;
        target.mTvRequireExtraInfoCount = null;
        target.mBtnHouseIntroduction2Save = null;
        target.mBtnHouseIntroduction2Next = null;

        // Removing each listener drops the anonymous class's reference to the activity, so a view
        // that outlives the activity does not keep it in memory.
        viewRlRequireLastTime.setOnClickListener(null);
        viewRlRequireLastTime = null;
        viewRlRequireEarlyTime.setOnClickListener(null);
        viewRlRequireEarlyTime = null;
        viewRlRequireBackTime.setOnClickListener(null);
        viewRlRequireBackTime = null;
        viewBtnHouseIntroduction2Save.setOnClickListener(null);
        viewBtnHouseIntroduction2Save = null;
        viewBtnHouseIntroduction2Next.setOnClickListener(null);
        viewBtnHouseIntroduction2Next = null;
    }
}
