/*
 * Connects HouseFacilities4Activity to its layout. The constructor finds the five grids and two
 * buttons in the given view, stores them in the activity's fields and routes clicks on both
 * buttons to onViewClicked; unbind reverses all of this. The lookups are required, so a layout
 * without one of these ids fails at bind time instead of leaving a null field.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class HouseFacilities4Activity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null here marks the binding as already
     * released.
     */
    private HouseFacilities4Activity target;

    /**
     * The button views are kept only so unbind can detach their click listeners after the
     * activity's fields are nulled.
     */
    private View saveView;
    private View nextView;

    @UiThread
    public HouseFacilities4Activity_ViewBinding(HouseFacilities4Activity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseFacilities4Activity_ViewBinding(HouseFacilities4Activity target, View source) {
        this.target = target;

        target.rvSheshi = Utils.findRequiredViewAsType(source, R.id.rv_sheshi, "field 'rvSheshi'", RecyclerView.class);
        target.rvDianqi = Utils.findRequiredViewAsType(source, R.id.rv_dianqi, "field 'rvDianqi'", RecyclerView.class);
        target.rvWeiyu = Utils.findRequiredViewAsType(source, R.id.rv_weiyu, "field 'rvWeiyu'", RecyclerView.class);
        target.rvChufang = Utils.findRequiredViewAsType(source, R.id.rv_chufang, "field 'rvChufang'", RecyclerView.class);
        target.rvKefang = Utils.findRequiredViewAsType(source, R.id.rv_kefang, "field 'rvKefang'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_house_introduction2_save, "field 'btnHouseIntroduction2Save' and method 'onViewClicked'");
        target.btnHouseIntroduction2Save = Utils.castView(view, R.id.btn_house_introduction2_save, "field 'btnHouseIntroduction2Save'", Button.class);
        saveView = view;
        // The debouncing listener drops a repeat tap that arrives before its reset runs, so a fast
        // double tap on save starts one post rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons call the same method, which tells them apart by the clicked view's
                // id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_house_introduction2_next, "field 'btnHouseIntroduction2Next' and method 'onViewClicked'");
        target.btnHouseIntroduction2Next = Utils.castView(view, R.id.btn_house_introduction2_next, "field 'btnHouseIntroduction2Next'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HouseFacilities4Activity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSheshi = null;
        target.rvDianqi = null;
        target.rvWeiyu = null;
        target.rvChufang = null;
        target.rvKefang = null;
        target.btnHouseIntroduction2Save = null;
        target.btnHouseIntroduction2Next = null;

        // Listeners are removed so the views no longer reference this binding or the activity.
        saveView.setOnClickListener(null);
        saveView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
