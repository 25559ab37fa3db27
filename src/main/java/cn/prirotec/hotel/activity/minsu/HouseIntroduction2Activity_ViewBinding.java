/*
 * Binds twenty views of HouseIntroduction2Activity and wires nineteen of them to one handler. For
 * each clickable view the constructor finds it under the root, casts it into the activity field
 * and keeps a private reference. It then installs a debouncing listener that passes the clicked
 * view to onViewClicked(View). The people amount TextView is the only view bound without a
 * listener. unbind may run once: it clears all twenty fields, then detaches all nineteen
 * listeners.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class HouseIntroduction2Activity_ViewBinding implements Unbinder {
    /**
     * unbind clears this first, and its null marks the binding as released.
     */
    private HouseIntroduction2Activity target;

    /**
     * Nineteen private view references, one per listener, read only by unbind.
     */
    private View viewTvRentStyle;
    private View viewLlRentStyleSelect;
    private View viewTvHouseType;
    private View viewLlHouseTypeSelect;
    private View viewTvHouseApartment;
    private View viewLlHouseApartmentSelect;
    private View viewEtHouseArea;
    private View viewTvHouseBedType;
    private View viewLlBedTypeSelect;
    private View viewRbWc1;
    private View viewRbWc2;
    private View viewRgWcType;
    private View viewTvHousePeopleDelete;
    private View viewTvHousePeopleAdd;
    private View viewTvHouseSameHouseDelete;
    private View viewTvHouseSameHouseAmount;
    private View viewTvHouseSameHouseAdd;
    private View viewBtnHouseIntroduction2Save;
    private View viewBtnHouseIntroduction2Next;

    @UiThread
    public HouseIntroduction2Activity_ViewBinding(HouseIntroduction2Activity target) {
        // The search root is the window decor view, so the activity's layout must be set before
        // this runs; otherwise the first required lookup throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseIntroduction2Activity_ViewBinding(final HouseIntroduction2Activity target, View source) {
        // The target is stored before the lookups; if any lookup throws, the constructor fails and
        // no binding object is produced.
        this.target = target;

        View view;
        // The description string appears only in the exception message for a missing id, where it
        // names both the field and the method so the layout mismatch can be traced.
        view = Utils.findRequiredView(source, R.id.tv_rent_style, "field 'mTvRentStyle' and method 'onViewClicked'");
        // castView throws IllegalStateException if the found view is not a TextView, so a wrong
        // widget type fails here rather than later in the activity.
        target.mTvRentStyle = Utils.castView(view, R.id.tv_rent_style, "field 'mTvRentStyle'", TextView.class);
        viewTvRentStyle = view;
        // Because of the debouncing base, a second click arriving before the first has been
        // handled is dropped, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // House type, apartment and rent style each have a TextView and a separate LinearLayout
        // with a select id bound to the same handler, so a tap on either reaches onViewClicked
        // with a different view.
        view = Utils.findRequiredView(source, R.id.tv_house_type, "field 'mTvHouseType' and method 'onViewClicked'");
        target.mTvHouseType = Utils.castView(view, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
        viewTvHouseType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_house_apartment, "field 'mTvHouseApartment' and method 'onViewClicked'");
        target.mTvHouseApartment = Utils.castView(view, R.id.tv_house_apartment, "field 'mTvHouseApartment'", TextView.class);
        viewTvHouseApartment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The area EditText is clickable too, and onViewClicked receives it like any button.
        view = Utils.findRequiredView(source, R.id.et_house_area, "field 'mEtHouseArea' and method 'onViewClicked'");
        target.mEtHouseArea = Utils.castView(view, R.id.et_house_area, "field 'mEtHouseArea'", EditText.class);
        viewEtHouseArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The delete and add views for the people count share the handler, while the amount view
        // is bound as a field only.
        view = Utils.findRequiredView(source, R.id.tv_house_people_delete, "field 'mTvHousePeopleDelete' and method 'onViewClicked'");
        target.mTvHousePeopleDelete = Utils.castView(view, R.id.tv_house_people_delete, "field 'mTvHousePeopleDelete'", TextView.class);
        viewTvHousePeopleDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up directly as a TextView with no listener, so it has no private reference and
        // unbind only nulls its field.
        target.mTvHousePeopleAmount = Utils.findRequiredViewAsType(source, R.id.tv_house_people_amount, "field 'mTvHousePeopleAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_house_people_add, "field 'mTvHousePeopleAdd' and method 'onViewClicked'");
        target.mTvHousePeopleAdd = Utils.castView(view, R.id.tv_house_people_add, "field 'mTvHousePeopleAdd'", TextView.class);
        viewTvHousePeopleAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the people amount, the same-house amount view is clickable, so it gets a listener
        // and a private reference.
        view = Utils.findRequiredView(source, R.id.tv_house_same_house_delete, "field 'mTvHouseSameHouseDelete' and method 'onViewClicked'");
        target.mTvHouseSameHouseDelete = Utils.castView(view, R.id.tv_house_same_house_delete, "field 'mTvHouseSameHouseDelete'", TextView.class);
        viewTvHouseSameHouseDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_house_same_house_amount, "field 'mTvHouseSameHouseAmount' and method 'onViewClicked'");
        target.mTvHouseSameHouseAmount = Utils.castView(view, R.id.tv_house_same_house_amount, "field 'mTvHouseSameHouseAmount'", TextView.class);
        viewTvHouseSameHouseAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_house_same_house_add, "field 'mTvHouseSameHouseAdd' and method 'onViewClicked'");
        target.mTvHouseSameHouseAdd = Utils.castView(view, R.id.tv_house_same_house_add, "field 'mTvHouseSameHouseAdd'", TextView.class);
        viewTvHouseSameHouseAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save and next buttons use the same handler, so the activity must check the passed
        // view to tell them apart.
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
        // The select layouts are bound after the buttons; lookup order matters only in that the
        // first missing id stops binding.
        view = Utils.findRequiredView(source, R.id.ll_rent_style_select, "field 'mLlRentStyleSelect' and method 'onViewClicked'");
        target.mLlRentStyleSelect = Utils.castView(view, R.id.ll_rent_style_select, "field 'mLlRentStyleSelect'", LinearLayout.class);
        viewLlRentStyleSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_house_type_select, "field 'mLlHouseTypeSelect' and method 'onViewClicked'");
        target.mLlHouseTypeSelect = Utils.castView(view, R.id.ll_house_type_select, "field 'mLlHouseTypeSelect'", LinearLayout.class);
        viewLlHouseTypeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_house_apartment_select, "field 'mLlHouseApartmentSelect' and method 'onViewClicked'");
        target.mLlHouseApartmentSelect = Utils.castView(view, R.id.ll_house_apartment_select, "field 'mLlHouseApartmentSelect'", LinearLayout.class);
        viewLlHouseApartmentSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_house_bed_type, "field 'mTvHouseBedType' and method 'onViewClicked'");
        target.mTvHouseBedType = Utils.castView(view, R.id.tv_house_bed_type, "field 'mTvHouseBedType'", TextView.class);
        viewTvHouseBedType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bed_type_select, "field 'mLlBedTypeSelect' and method 'onViewClicked'");
        target.mLlBedTypeSelect = Utils.castView(view, R.id.ll_bed_type_select, "field 'mLlBedTypeSelect'", LinearLayout.class);
        viewLlBedTypeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both radio buttons get plain click listeners rather than checked-change listeners, so
        // onViewClicked is told about clicks, not about checked-state changes.
        view = Utils.findRequiredView(source, R.id.rb_wc_1, "field 'mRbWc1' and method 'onViewClicked'");
        target.mRbWc1 = Utils.castView(view, R.id.rb_wc_1, "field 'mRbWc1'", RadioButton.class);
        viewRbWc1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wc_2, "field 'mRbWc2' and method 'onViewClicked'");
        target.mRbWc2 = Utils.castView(view, R.id.rb_wc_2, "field 'mRbWc2'", RadioButton.class);
        viewRbWc2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The RadioGroup itself is also given a click listener and is reported through the same
        // handler.
        view = Utils.findRequiredView(source, R.id.rg_wc_type, "field 'mRgWcType' and method 'onViewClicked'");
        target.mRgWcType = Utils.castView(view, R.id.rg_wc_type, "field 'mRgWcType'", RadioGroup.class);
        viewRgWcType = view;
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
        HouseIntroduction2Activity target = this.target;
        // A second call finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty activity fields are cleared, including the people amount view that had no
        // listener.
        target.mTvRentStyle = null;
        target.mTvHouseType = null;
        target.mTvHouseApartment = null;
        target.mEtHouseArea = null;
        target.mTvHousePeopleDelete = null;
        target.mTvHousePeopleAmount = null;
        target.mTvHousePeopleAdd = null;
        target.mTvHouseSameHouseDelete = null;
        target.mTvHouseSameHouseAmount = null;
        target.mTvHouseSameHouseAdd = null;
        target.mBtnHouseIntroduction2Save = null;
        target.mBtnHouseIntroduction2Next = null;
        target.mLlRentStyleSelect = null;
        target.mLlHouseTypeSelect = null;
        target.mLlHouseApartmentSelect = null;
        target.mTvHouseBedType = null;
        target.mLlBedTypeSelect = null;
        target.mRbWc1 = null;
        target.mRbWc2 = null;
        target.mRgWcType = null;

        // Each listener is removed before its reference is dropped, which releases the captured
        // activity. The order follows the field declarations, and no pair depends on another.
        viewTvRentStyle.setOnClickListener(null);
        viewTvRentStyle = null;
        viewLlRentStyleSelect.setOnClickListener(null);
        viewLlRentStyleSelect = null;
        viewTvHouseType.setOnClickListener(null);
        viewTvHouseType = null;
        viewLlHouseTypeSelect.setOnClickListener(null);
        viewLlHouseTypeSelect = null;
        viewTvHouseApartment.setOnClickListener(null);
        viewTvHouseApartment = null;
        viewLlHouseApartmentSelect.setOnClickListener(null);
        viewLlHouseApartmentSelect = null;
        viewEtHouseArea.setOnClickListener(null);
        viewEtHouseArea = null;
        viewTvHouseBedType.setOnClickListener(null);
        viewTvHouseBedType = null;
        viewLlBedTypeSelect.setOnClickListener(null);
        viewLlBedTypeSelect = null;
        viewRbWc1.setOnClickListener(null);
        viewRbWc1 = null;
        viewRbWc2.setOnClickListener(null);
        viewRbWc2 = null;
        viewRgWcType.setOnClickListener(null);
        viewRgWcType = null;
        viewTvHousePeopleDelete.setOnClickListener(null);
        viewTvHousePeopleDelete = null;
        viewTvHousePeopleAdd.setOnClickListener(null);
        viewTvHousePeopleAdd = null;
        viewTvHouseSameHouseDelete.setOnClickListener(null);
        viewTvHouseSameHouseDelete = null;
        viewTvHouseSameHouseAmount.setOnClickListener(null);
        viewTvHouseSameHouseAmount = null;
        viewTvHouseSameHouseAdd.setOnClickListener(null);
        viewTvHouseSameHouseAdd = null;
        viewBtnHouseIntroduction2Save.setOnClickListener(null);
        viewBtnHouseIntroduction2Save = null;
        // The next button's listener is the last one detached; after this, none of this object's
        // listeners remain on the layout's views.
        viewBtnHouseIntroduction2Next.setOnClickListener(null);
        viewBtnHouseIntroduction2Next = null;
    }
}
