/*
 * Renders order cards in the same layout and text format as the detail cards, but adds a selection
 * icon from the bean's select flag and shows the total amount instead of the pay amount.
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

public class FaPiaoOrderListAdapter extends BaseQuickAdapter<FaPiaoOrderListBean, BaseViewHolder> {

    public FaPiaoOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FaPiaoOrderListBean item) {
        // Both branches load an icon, so a recycled card does not keep the previous order's
        // selection.
        if (item.isSelect()) {
            Glide.with(mContext).load(R.mipmap.xuanzhong).into((ImageView) helper.getView(R.id.iv_select));
        } else {
            Glide.with(mContext).load(R.mipmap.weixuanzhong).into((ImageView) helper.getView(R.id.iv_select));
        }

        // The exterior picture is passed as a string, with its corners shaped by
        // GlideCornersTransform built from the context and 10.
        Glide.with(mContext).load("" + item.getHomestayOrderInfoResult().getHouseExteriorPic()).apply(new RequestOptions()
                .transform(new GlideCornersTransform(mContext, 10)))
                .into((ImageView) helper.getView(R.id.iv_home_img));
        // For 2 rooms and 4 guests the detail line reads 2居室 |  可住4人 followed by a fixed city
        // suffix, and a total of 598 shows as ¥598.
        helper.setText(R.id.tv_order_num, "" + item.getOrderNo())
                .setText(R.id.tv_title, "" + item.getHomestayOrderInfoResult().getHomeTitle() + "/" + item.getHomestayOrderInfoResult().getVillageName())
                .setText(R.id.tv_detail, "" + item.getHomestayOrderInfoResult().getRootNum() + "居室" + " |  " + "可住" + item.getHomestayOrderInfoResult().getLiveNum() + "人" + " | 杭州")
                .setText(R.id.tv_time, "" + item.getStartTime() + "-" + item.getEndTime())
                .setText(R.id.tv_price, "¥" + item.getTotalAmount());
    }
}
