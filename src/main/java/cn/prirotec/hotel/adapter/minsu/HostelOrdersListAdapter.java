/*
 * Binds a guest's own orders: exterior picture, village and title, status name, stay dates with a
 * count of nights, order number, total amount, and a pay button. The pay button is registered as a
 * child click, so taps reach the adapter's child-click listener.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HostelOrdersListAdapter extends BaseQuickAdapter<HostelOrderBean,BaseViewHolder> {

    public HostelOrdersListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HostelOrderBean item) {

        // getHomestayOrderInfoResult must be non-null, because the picture and the name line read
        // it. getPayInfoEntity must be non-null for the price line.
        HostelOrderBean.HomestayOrderInfoResultBean homestayIntroResult = item.getHomestayOrderInfoResult();

        Glide.with(mContext).load(homestayIntroResult.getHouseExteriorPic()).into((ImageView) helper.getView(R.id.iv_pic));

        int status = item.getOrderStatus();
        // Only case 0 makes the pay button visible. Cases 1, 2, 3 and 21 and the default all hide
        // it, so every status ends in a setVisible call and a recycled row is always reset.
        switch (status) {
            case 0:
                helper.setVisible(R.id.btn_hostel_order_pay,true);
                break;
            case 1:
                helper.setVisible(R.id.btn_hostel_order_pay,false);
                break;
            case 2:
                helper.setVisible(R.id.btn_hostel_order_pay,false);
                break;
            case 3:
                helper.setVisible(R.id.btn_hostel_order_pay,false);
                break;
            case 21:
                helper.setVisible(R.id.btn_hostel_order_pay,false);
                break;
            default:
                helper.setVisible(R.id.btn_hostel_order_pay,false);
                break;
        }

        helper.setText(R.id.tv_hostel_order_name,homestayIntroResult.getVillageName() + " / " + homestayIntroResult.getHomeTitle());
        helper.setText(R.id.tv_pic_frame,item.getOrderStatusName()+"");
        // Example: start "A", end "B" and dayNum 2 give "A — B 共 2 晚".
        helper.setText(R.id.tv_hostel_order_time,item.getStartTime() + " — " + item.getEndTime() + " 共 " + item.getDayNum() + " 晚" );
        helper.setText(R.id.tv_hostel_order_order_no,"订单编号：" + item.getOrderNo());
        helper.setText(R.id.tv_hostel_order_price,item.getPayInfoEntity().getTotalAmount() + "");

        helper.addOnClickListener(R.id.btn_hostel_order_pay);
    }
}
