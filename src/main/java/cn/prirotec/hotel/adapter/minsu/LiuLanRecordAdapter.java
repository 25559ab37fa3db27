/*
 * Binds browsing-history entries. Title, base price and description come from the nested homestay
 * info result, while Glide loads the exterior picture with rounded corners and the landlord avatar
 * as a circle. getHomestayInfoResult must be non-null, because every line reads it.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.LiuLanRecordBean;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.glide.GlideCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiuLanRecordAdapter extends BaseQuickAdapter<LiuLanRecordBean, BaseViewHolder> {

    public LiuLanRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiuLanRecordBean item) {
        // The price shown is getBasePrice, and no grade is appended to the description. Example:
        // rent type "整租", 2 rooms, 4 guests and village "V" give "整租|  2居室 |  可住4人 | V".
        helper.setText(R.id.tv_item_stay_name, item.getHomestayInfoResult().getHomeTitle())
                .setText(R.id.tv_item_stay_price, item.getHomestayInfoResult().getBasePrice())
                .setText(R.id.tv_item_stay_desc,item.getHomestayInfoResult().getRentTypeStr() + "|  " + item.getHomestayInfoResult().getRootNum() +"居室 |  可住"+item.getHomestayInfoResult().getLiveNum() + "人 | " + item.getHomestayInfoResult().getVillageName());

        // Both URLs have "" appended, so a null URL reaches Glide as the text "null".
        Glide.with(mContext).load(item.getHomestayInfoResult().getHouseExteriorPic() + "").apply(new RequestOptions().transform(new GlideCornersTransform(mContext,10))).into((ImageView) helper.getView(R.id.iv_item_stay));
        Glide.with(mContext).load(item.getLandlordHeaderImg() + "").apply(new RequestOptions().transform(new GlideCircleTransform(mContext))).into((ImageView) helper.getView(R.id.iv_item_stay_head));
    }
}
