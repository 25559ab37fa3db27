/*
 * Connects AddCheckInActivity's layout to its fields and routes taps on the save button to
 * onViewClicked(). The constructor finds each view by id under a root view and fails fast when a
 * view is missing or has the wrong type. It also keeps its own reference to the save button, so
 * unbind can detach the listener after clearing the activity fields. unbind may run only once.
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

public class AddCheckInActivity_ViewBinding implements Unbinder {
    private AddCheckInActivity target;

    private View viewBtnAddCheckInSave;

    @UiThread
    public AddCheckInActivity_ViewBinding(AddCheckInActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCheckInActivity_ViewBinding(final AddCheckInActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, quoting the field description, if the id is absent from the layout
        // or the view has a different type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mEtCheckInName = Utils.findRequiredViewAsType(source, R.id.et_check_in_name, "field 'mEtCheckInName'", EditText.class);
        target.mTvAddCheckCardType = Utils.findRequiredViewAsType(source, R.id.tv_add_check_card_type, "field 'mTvAddCheckCardType'", TextView.class);
        target.mEtAddCheckInCard = Utils.findRequiredViewAsType(source, R.id.et_add_check_in_card, "field 'mEtAddCheckInCard'", EditText.class);
        target.mEtAddCheckInPhone = Utils.findRequiredViewAsType(source, R.id.et_add_check_in_phone, "field 'mEtAddCheckInPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_add_check_in_save, "field 'mBtnAddCheckInSave' and method 'onViewClicked'");
        target.mBtnAddCheckInSave = Utils.castView(view, R.id.btn_add_check_in_save, "field 'mBtnAddCheckInSave'", Button.class);
        viewBtnAddCheckInSave = view;
        // The debouncing listener drops a repeat tap that arrives before it re-enables itself.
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
        AddCheckInActivity target = this.target;
        // A second call throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mEtCheckInName = null;
        target.mTvAddCheckCardType = null;
        target.mEtAddCheckInCard = null;
        target.mEtAddCheckInPhone = null;
        target.mBtnAddCheckInSave = null;

        // The stored reference lets the listener be removed even though the activity's field is
        // already null.
        viewBtnAddCheckInSave.setOnClickListener(null);
        viewBtnAddCheckInSave = null;
    }
}
