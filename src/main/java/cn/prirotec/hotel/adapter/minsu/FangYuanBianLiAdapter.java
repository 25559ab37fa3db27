/*
 * Shows named options, each with a checked or unchecked icon chosen from isSelect. convert only
 * reads the flag, so after an item's flag changes, its row must be bound again before the icon
 * updates.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.PeiZhiThreeResetBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FangYuanBianLiAdapter extends BaseQuickAdapter<PeiZhiThreeResetBean, BaseViewHolder> {

    public FangYuanBianLiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PeiZhiThreeResetBean item) {

        helper.setText(R.id.tv_item_house_type_title,item.getName());

        // Each bind starts a new Glide load into the same ImageView, which replaces any request
        // still pending for that view.
        if(item.isSelect()){
            Glide.with(mContext).load(R.mipmap.img_select_yes).into((ImageView) helper.getView(R.id.iv_item_house_type));
        }else{
            Glide.with(mContext).load(R.mipmap.img_select_no).into((ImageView) helper.getView(R.id.iv_item_house_type));
        }

    }

}
