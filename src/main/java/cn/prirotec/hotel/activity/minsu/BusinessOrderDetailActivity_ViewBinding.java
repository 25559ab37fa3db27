/*
 * Binds BusinessOrderDetailActivity's order detail views to its fields and sends taps from five
 * views to the single onViewClicked(View) method. The three buttons, the landlord name and the
 * phone icon each pass the tapped view, so the activity must tell them apart by id. This class
 * also keeps each clickable view in its own field. For the phone icon that field is the only
 * reference, since the activity has none. unbind nulls the activity fields, then removes the
 * listeners through these references, and can run only once.
 */
package cn.prirotec.hotel.activity.minsu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.prirotec.hotel.R;

public class BusinessOrderDetailActivity_ViewBinding implements Unbinder {
    private BusinessOrderDetailActivity target;

    private View viewBtnSureRuzhu;
    private View viewBtnOrderSure;
    private View viewBtnCancelOrder;
    private View viewTvLandLordName;
    private View viewImgPhone;

    @UiThread
    public BusinessOrderDetailActivity_ViewBinding(BusinessOrderDetailActivity target) {
        // The root is the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessOrderDetailActivity_ViewBinding(final BusinessOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; castView then throws if the view is not a
        // Button, naming the field from the quoted text.
        view = Utils.findRequiredView(source, R.id.btn_sure_ruzhu, "field 'btnSureRuzhu' and method 'onViewClicked'");
        target.btnSureRuzhu = Utils.castView(view, R.id.btn_sure_ruzhu, "field 'btnSureRuzhu'", Button.class);
        viewBtnSureRuzhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets one handler serve all five clickable views.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_sure, "field 'btnOrderSure' and method 'onViewClicked'");
        target.btnOrderSure = Utils.castView(view, R.id.btn_order_sure, "field 'btnOrderSure'", Button.class);
        viewBtnOrderSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
        target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
        viewBtnCancelOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get no listener and are only assigned.
        target.llTelphone = Utils.findRequiredViewAsType(source, R.id.ll_telphone, "field 'llTelphone'", LinearLayout.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_land_lord_name, "field 'tvLandLordName' and method 'onViewClicked'");
        target.tvLandLordName = Utils.castView(view, R.id.tv_land_lord_name, "field 'tvLandLordName'", TextView.class);
        viewTvLandLordName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvMoneyZucheng = Utils.findRequiredViewAsType(source, R.id.tv_money_zucheng, "field 'tvMoneyZucheng'", TextView.class);
        target.ivOrderHouseImg = Utils.findRequiredViewAsType(source, R.id.iv_order_house_img, "field 'ivOrderHouseImg'", ImageView.class);
        target.tvRuzhuTime = Utils.findRequiredViewAsType(source, R.id.tv_ruzhu_time, "field 'tvRuzhuTime'", TextView.class);
        target.tvWanshu = Utils.findRequiredViewAsType(source, R.id.tv_wanshu, "field 'tvWanshu'", TextView.class);
        target.tvRuzhurenshu = Utils.findRequiredViewAsType(source, R.id.tv_ruzhurenshu, "field 'tvRuzhurenshu'", TextView.class);
        target.tvTuifangTime = Utils.findRequiredViewAsType(source, R.id.tv_tuifang_time, "field 'tvTuifangTime'", TextView.class);
        target.tvRuzhuren = Utils.findRequiredViewAsType(source, R.id.tv_ruzhuren, "field 'tvRuzhuren'", TextView.class);
        target.ivLandLoadImg = Utils.findRequiredViewAsType(source, R.id.iv_land_load_img, "field 'ivLandLoadImg'", ImageView.class);
        // Only a listener is attached here; the activity has no field for the phone icon, so
        // viewImgPhone is its only handle.
        view = Utils.findRequiredView(source, R.id.img_phone, "method 'onViewClicked'");
        viewImgPhone = view;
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
        BusinessOrderDetailActivity target = this.target;
        // Guards against a second call, which would find the target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound activity field is nulled so the activity no longer refers to the views.
        target.btnSureRuzhu = null;
        target.btnOrderSure = null;
        target.btnCancelOrder = null;
        target.llTelphone = null;
        target.tvOrderStatus = null;
        target.tvRenzheng = null;
        target.tvLandLordName = null;
        target.tvOrderName = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
        target.tvMoney = null;
        target.tvMoneyZucheng = null;
        target.ivOrderHouseImg = null;
        target.tvRuzhuTime = null;
        target.tvWanshu = null;
        target.tvRuzhurenshu = null;
        target.tvTuifangTime = null;
        target.tvRuzhuren = null;
        target.ivLandLoadImg = null;

        // Each listener is detached from its stored view before the reference is dropped, in the
        // same order the views were bound.
        viewBtnSureRuzhu.setOnClickListener(null);
        viewBtnSureRuzhu = null;
        viewBtnOrderSure.setOnClickListener(null);
        viewBtnOrderSure = null;
        viewBtnCancelOrder.setOnClickListener(null);
        viewBtnCancelOrder = null;
        viewTvLandLordName.setOnClickListener(null);
        viewTvLandLordName = null;
        viewImgPhone.setOnClickListener(null);
        viewImgPhone = null;
    }
}
