/*
 * Binds orders for the business side: exterior picture, village and title, status name, dates with
 * day count, order number, guest name and total amount, plus action buttons chosen by order
 * status. All three buttons are registered as child clicks, so the adapter's child-click listener
 * can tell them apart by view id. getHomestayOrderInfoResult, getOrderPeople and getPayInfoEntity
 * must be non-null, because convert reads each of them.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HostelOrdersBusinessListAdapter extends BaseQuickAdapter<HostelOrderBean, BaseViewHolder> {

    public HostelOrdersBusinessListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HostelOrderBean item) {

        HostelOrderBean.HomestayOrderInfoResultBean homestayIntroResult = item.getHomestayOrderInfoResult();

        Glide.with(mContext).load(homestayIntroResult.getHouseExteriorPic()).into((ImageView) helper.getView(R.id.iv_pic));

        int status = item.getOrderStatus();
        // The variable names do not follow the ids: btnOrderInfoFace is btn_order_sure and
        // btnOrderInfoSure is btn_sure_ruzhu.
        Button btnOrderInfoFace = helper.getView(R.id.btn_order_sure);
        Button btnOrderInfoSure = helper.getView(R.id.btn_sure_ruzhu);
        Button btnOrderInfoCancel = helper.getView(R.id.btn_cancel_order);
        // Status 1 shows the check-in button. Status 11 shows the confirm and cancel buttons. Any
        // other status shows none, also on a row recycled from another order.
        btnOrderInfoFace.setVisibility(View.GONE);
        btnOrderInfoSure.setVisibility(View.GONE);
        btnOrderInfoCancel.setVisibility(View.GONE);
        switch (status) {
            // 待入住
            case 1:
                helper.setText(R.id.tv_pic_frame,"待入住");
                btnOrderInfoSure.setVisibility(View.VISIBLE);
                break;
            // 待确认
            case 11:
                helper.setText(R.id.tv_pic_frame,"待确认");
                btnOrderInfoFace.setVisibility(View.VISIBLE);
                btnOrderInfoCancel.setVisibility(View.VISIBLE);
                break;
        }

        // Example: start "A", end "B" and dayNum 3 give "A — B 共3 天". The total amount is shown in
        // its default Java string form, with "" appended.
        helper.setText(R.id.tv_hostel_order_name, homestayIntroResult.getVillageName() + " / " + homestayIntroResult.getHomeTitle())
                .setText(R.id.tv_pic_frame,item.getOrderStatusName()+"")
                .setText(R.id.tv_hostel_order_time, item.getStartTime() + " — " + item.getEndTime() + " 共" + item.getDayNum() + " 天")
                .setText(R.id.tv_hostel_order_order_no, "订单编号：" + item.getOrderNo())
                .setText(R.id.tv_hostel_order_order_name, item.getOrderPeople().getName())
                .setText(R.id.tv_hostel_order_price, item.getPayInfoEntity().getTotalAmount() + "")
                .addOnClickListener(R.id.btn_order_sure)
                .addOnClickListener(R.id.btn_sure_ruzhu)
                .addOnClickListener(R.id.btn_cancel_order);
    }
}
