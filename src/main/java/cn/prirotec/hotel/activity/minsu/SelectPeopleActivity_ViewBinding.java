/*
 * Binds SelectPeopleActivity's people RecyclerView, toolbar, title and right-side labels, and an
 * add-user label. It wires two click sources, the add-user label and a confirm button, to
 * onViewClicked(View). The confirm button gets no field, so the activity reaches it only through
 * the view passed to the click callback. unbind() nulls the five fields and detaches both
 * listeners.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class SelectPeopleActivity_ViewBinding implements Unbinder {
    private SelectPeopleActivity target;

    private View viewTvAddUser;
    private View viewBtnSelectPeopleSure;

    @UiThread
    public SelectPeopleActivity_ViewBinding(SelectPeopleActivity target) {
        // Roots the lookups at the decor view, so the toolbar and list must already be in the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPeopleActivity_ViewBinding(final SelectPeopleActivity target, View source) {
        this.target = target;

        View view;
        target.mRvSelectPeople = Utils.findRequiredViewAsType(source, R.id.rv_select_people, "field 'mRvSelectPeople'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The label is found, cast to TextView for tvAddUser, and its raw view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_add_user, "field 'tvAddUser' and method 'onViewClicked'");
        target.tvAddUser = Utils.castView(view, R.id.tv_add_user, "field 'tvAddUser'", TextView.class);
        viewTvAddUser = view;
        // Both listeners pass the tapped view, so the handler can branch on its id; the shared
        // debounce lets only the first of two quick taps through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Found as a plain View because no field needs it, but it must still exist in the layout
        // or this lookup throws.
        view = Utils.findRequiredView(source, R.id.btn_select_people_sure, "method 'onViewClicked'");
        viewBtnSelectPeopleSure = view;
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
        SelectPeopleActivity target = this.target;
        // A second unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSelectPeople = null;
        target.mToolbar = null;
        target.tvAddUser = null;
        target.mTvRight = null;
        target.mTvTitle = null;

        viewTvAddUser.setOnClickListener(null);
        viewTvAddUser = null;
        viewBtnSelectPeopleSure.setOnClickListener(null);
        viewBtnSelectPeopleSure = null;
    }
}
