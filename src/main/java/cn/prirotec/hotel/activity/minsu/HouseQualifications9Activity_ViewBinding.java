/*
 * Binds the qualifications step of HouseQualifications9Activity: a save button and a next button
 * that both feed onViewClicked(View), plus two RecyclerViews bound to rv_zizhileixing and
 * recyclerView_pic. The buttons are bound before the recyclers, but each lookup is independent, so
 * the order has no effect. unbind() nulls the four activity fields and detaches both click
 * listeners.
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

public class HouseQualifications9Activity_ViewBinding implements Unbinder {
    private HouseQualifications9Activity target;

    private View viewBtnHouseIntroduction2Save;
    private View viewBtnHouseIntroduction2Next;

    @UiThread
    public HouseQualifications9Activity_ViewBinding(HouseQualifications9Activity target) {
        // Resolves views from the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseQualifications9Activity_ViewBinding(final HouseQualifications9Activity target, View source) {
        this.target = target;

        View view;
        // The view is fetched once, cast to Button for the field, and remembered so unbind can
        // detach its listener; a non-Button at this id makes castView throw.
        view = Utils.findRequiredView(source, R.id.btn_house_introduction2_save, "field 'btnHouseIntroduction2Save' and method 'onViewClicked'");
        target.btnHouseIntroduction2Save = Utils.castView(view, R.id.btn_house_introduction2_save, "field 'btnHouseIntroduction2Save'", Button.class);
        viewBtnHouseIntroduction2Save = view;
        // Each click passes the button itself to onViewClicked, so the handler tells save from
        // next by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_house_introduction2_next, "field 'btnHouseIntroduction2Next' and method 'onViewClicked'");
        target.btnHouseIntroduction2Next = Utils.castView(view, R.id.btn_house_introduction2_next, "field 'btnHouseIntroduction2Next'", Button.class);
        viewBtnHouseIntroduction2Next = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvZizhileixing = Utils.findRequiredViewAsType(source, R.id.rv_zizhileixing, "field 'rvZizhileixing'", RecyclerView.class);
        // The field name does not mirror the id recyclerView_pic, so the layout must keep that
        // exact id.
        target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'picRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseQualifications9Activity target = this.target;
        // Throws on a second unbind rather than tolerating it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnHouseIntroduction2Save = null;
        target.btnHouseIntroduction2Next = null;
        target.rvZizhileixing = null;
        target.picRecyclerView = null;

        viewBtnHouseIntroduction2Save.setOnClickListener(null);
        viewBtnHouseIntroduction2Save = null;
        viewBtnHouseIntroduction2Next.setOnClickListener(null);
        viewBtnHouseIntroduction2Next = null;
    }
}
