/*
 * Binds two TextViews, one EditText and two Buttons of HouseAddress3Activity, and sends clicks on
 * all five to the activity's single onViewClicked(View). For each view the constructor looks it up
 * under the given root, casts it into the activity's field, keeps a private reference and installs
 * a debouncing listener. unbind may run only once; it nulls the five fields and removes the five
 * listeners.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class HouseAddress3Activity_ViewBinding implements Unbinder {
    /**
     * unbind clears this and uses the null to refuse a second call.
     */
    private HouseAddress3Activity target;

    /**
     * Private copies of the clickable views; only unbind reads them.
     */
    private View viewBtnHouseIntroduction2Save;
    private View viewBtnHouseIntroduction2Next;
    private View viewTvName;
    private View viewTvAddress;
    private View viewEtDetail;

    @UiThread
    public HouseAddress3Activity_ViewBinding(HouseAddress3Activity target) {
        // The decor view is the search root, so the content view must be set first or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseAddress3Activity_ViewBinding(final HouseAddress3Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        viewTvName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        viewTvAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The EditText is bound for clicks with the same handler as the buttons, so onViewClicked
        // must recognise it by the view passed in.
        view = Utils.findRequiredView(source, R.id.et_detail, "field 'etDetail' and method 'onViewClicked'");
        target.etDetail = Utils.castView(view, R.id.et_detail, "field 'etDetail'", EditText.class);
        viewEtDetail = view;
        // Each listener captures the final target, so unbind must remove it or the view keeps
        // holding the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save and next buttons share the handler with the text views; only the identity of
        // the passed view separates them.
        view = Utils.findRequiredView(source, R.id.btn_house_introduction2_save, "field 'btnHouseIntroduction2Save' and method 'onViewClicked'");
        target.btnHouseIntroduction2Save = Utils.castView(view, R.id.btn_house_introduction2_save, "field 'btnHouseIntroduction2Save'", Button.class);
        viewBtnHouseIntroduction2Save = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseAddress3Activity target = this.target;
        // Repeat calls throw IllegalStateException, because target is nulled on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvAddress = null;
        target.etDetail = null;
        target.btnHouseIntroduction2Save = null;
        target.btnHouseIntroduction2Next = null;

        // Listeners are removed in field declaration order rather than binding order; any order
        // works, since each pair is independent.
        viewBtnHouseIntroduction2Save.setOnClickListener(null);
        viewBtnHouseIntroduction2Save = null;
        viewBtnHouseIntroduction2Next.setOnClickListener(null);
        viewBtnHouseIntroduction2Next = null;
        viewTvName.setOnClickListener(null);
        viewTvName = null;
        viewTvAddress.setOnClickListener(null);
        viewTvAddress = null;
        viewEtDetail.setOnClickListener(null);
        viewEtDetail = null;
    }
}
