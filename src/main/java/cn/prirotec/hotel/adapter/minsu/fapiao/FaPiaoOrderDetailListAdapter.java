/*
 * Renders read-only order cards by loading the house exterior picture with rounded corners and
 * filling order number, title, room summary, stay period and paid amount from the order and its
 * nested house info.
 */
package cn.prirotec.hotel.adapter.minsu.fapiao;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.fapiao.FaPiaoOrderListBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FaPiaoOrderDetailListAdapter extends BaseQuickAdapter<FaPiaoOrderListBean, BaseViewHolder> {

    public FaPiaoOrderDetailListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FaPiaoOrderListBean item) {
        // GlideCornersTransform is built from the context and 10 and applied through
        // RequestOptions before the picture goes into iv_home_img.
        Glide.with(mContext).load("" + item.getHomestayOrderInfoResult().getHouseExteriorPic()).apply(new RequestOptions()
                .transform(new GlideCornersTransform(mContext, 10)))
                .into((ImageView) helper.getView(R.id.iv_home_img));
        // For 2 rooms and 4 guests the detail line reads 2居室 |  可住4人 followed by a fixed city
        // suffix; the title joins home title and village name with a slash, and the time joins
        // start and end with a hyphen.
        helper.setText(R.id.tv_order_num, "" + item.getOrderNo())
                .setText(R.id.tv_title, "" + item.getHomestayOrderInfoResult().getHomeTitle() + "/" + item.getHomestayOrderInfoResult().getVillageName())
                .setText(R.id.tv_detail, "" + item.getHomestayOrderInfoResult().getRootNum() + "居室" + " |  " + "可住" + item.getHomestayOrderInfoResult().getLiveNum() + "人" + " | 杭州")
                .setText(R.id.tv_time, "" + item.getStartTime() + "-" + item.getEndTime())
                .setText(R.id.tv_price, "¥" + item.getPayAmount());
    }
}
