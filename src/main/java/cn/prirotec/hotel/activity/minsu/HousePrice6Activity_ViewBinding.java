/*
 * Binds the price step screen's three image views and three text inputs into HousePrice6Activity,
 * and hooks five clickable views, two buttons and three ll_ rows, to the activity's single
 * onViewClicked(View). Only the inputs and images become activity fields. The five click sources
 * are kept privately in this binding just so their listeners can be removed. The handler receives
 * the clicked view, so it tells the sources apart by id. Construction must come after the layout
 * is inflated, and unbind() may run only once.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class HousePrice6Activity_ViewBinding implements Unbinder {
    private HousePrice6Activity target;

    private View viewBtnHouseIntroduction2Next;
    private View viewBtnHouseIntroduction2Save;
    private View viewLlKuansong;
    private View viewLlShizhong;
    private View viewLlYange;

    @UiThread
    public HousePrice6Activity_ViewBinding(HousePrice6Activity target) {
        // Defaults the lookup root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HousePrice6Activity_ViewBinding(final HousePrice6Activity target, View source) {
        this.target = target;

        View view;
        // Every lookup throws IllegalStateException with the quoted field description if the id is
        // missing or the view is not an ImageView or EditText, so layout drift is caught at bind
        // time.
        target.ivShizhong = Utils.findRequiredViewAsType(source, R.id.iv_shizhong, "field 'ivShizhong'", ImageView.class);
        target.ivKuansong = Utils.findRequiredViewAsType(source, R.id.iv_kuansong, "field 'ivKuansong'", ImageView.class);
        target.ivYange = Utils.findRequiredViewAsType(source, R.id.iv_yange, "field 'ivYange'", ImageView.class);
        target.etChuzhuprice = Utils.findRequiredViewAsType(source, R.id.et_chuzhuprice, "field 'etChuzhuprice'", EditText.class);
        target.etJiejiariprice = Utils.findRequiredViewAsType(source, R.id.et_jiejiariprice, "field 'etJiejiariprice'", EditText.class);
        target.etWeishengfei = Utils.findRequiredViewAsType(source, R.id.et_weishengfei, "field 'etWeishengfei'", EditText.class);
        // The description names only the method because no field receives this view; the local
        // variable is reused for each click source in turn.
        view = Utils.findRequiredView(source, R.id.btn_house_introduction2_next, "method 'onViewClicked'");
        viewBtnHouseIntroduction2Next = view;
        // Each of the five listeners is a separate debouncing instance, but they share one enabled
        // flag, so taps on two rows before the posted re-enable runs deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_house_introduction2_save, "method 'onViewClicked'");
        viewBtnHouseIntroduction2Save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three rows are clickable containers rather than buttons, so they are found as plain
        // Views and never cast.
        view = Utils.findRequiredView(source, R.id.ll_kuansong, "method 'onViewClicked'");
        viewLlKuansong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shizhong, "method 'onViewClicked'");
        viewLlShizhong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yange, "method 'onViewClicked'");
        viewLlYange = view;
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
        HousePrice6Activity target = this.target;
        // Guards against a double unbind; clearing this.target before the nulling below makes a
        // repeat call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShizhong = null;
        target.ivKuansong = null;
        target.ivYange = null;
        target.etChuzhuprice = null;
        target.etJiejiariprice = null;
        target.etWeishengfei = null;

        // Listeners are removed only from views this binding attached them to; the image and input
        // fields just lose their references.
        viewBtnHouseIntroduction2Next.setOnClickListener(null);
        viewBtnHouseIntroduction2Next = null;
        viewBtnHouseIntroduction2Save.setOnClickListener(null);
        viewBtnHouseIntroduction2Save = null;
        viewLlKuansong.setOnClickListener(null);
        viewLlKuansong = null;
        viewLlShizhong.setOnClickListener(null);
        viewLlShizhong = null;
        viewLlYange.setOnClickListener(null);
        viewLlYange = null;
    }
}
