/*
 * Binds a landlord's listed homes: exterior picture with rounded corners, title, price and a
 * one-line description.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.LandLordHomeBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LandLordHomeAdapter extends BaseQuickAdapter<LandLordHomeBean.ListBean, BaseViewHolder> {

    public LandLordHomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LandLordHomeBean.ListBean item) {

        // Appending "" turns a null picture URL into the text "null" before it reaches Glide.
        Glide.with(mContext).load(item.getHouseExteriorPic()+"").apply(new RequestOptions().transform(new GlideCornersTransform(mContext,10))).into((ImageView) helper.getView(R.id.iv_item_stay));

        // The room figure comes from getRemainNum, and the city text is the fixed "杭州" for every
        // item, not read from the bean. Example: rent type "整租", remain 2 and live 4 give "整租|
        // 2居室 |  可住4人 | 杭州".
        helper.setText(R.id.tv_item_stay_name, item.getHomeTitle())
                .setText(R.id.tv_item_stay_desc,item.getRentTypeStr() + "|  " + item.getRemainNum() +"居室 |  可住"+item.getLiveNum() + "人 | 杭州")
                .setText(R.id.tv_item_stay_price,item.getPrice());
    }
}
