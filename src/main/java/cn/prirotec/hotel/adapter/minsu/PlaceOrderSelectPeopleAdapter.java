/*
 * Lists check-in people when an order is placed, showing each person's name with a selected or
 * unselected icon chosen from the bean's check flag.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.CheckInListBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PlaceOrderSelectPeopleAdapter extends BaseQuickAdapter<CheckInListBean.DataBean, BaseViewHolder> {
    public PlaceOrderSelectPeopleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheckInListBean.DataBean item) {
        helper.setText(R.id.tv_item_place_people, item.getName());
        // The icon is reloaded through Glide from a local mipmap resource in both branches on
        // every bind, because a recycled row would otherwise show the previous person's selection
        // state.
        if (item.isCheck()) {
            Glide.with(mContext).load(R.mipmap.img_select_yes).into((ImageView) helper.getView(R.id.iv_select));
        } else {
            Glide.with(mContext).load(R.mipmap.img_select_no).into((ImageView) helper.getView(R.id.iv_select));
        }
    }
}
