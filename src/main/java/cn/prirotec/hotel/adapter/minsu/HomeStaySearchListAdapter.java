/*
 * Binds homestay search results: the price block, title, a rating badge, a description line, and
 * two Glide images, the exterior with rounded corners and the landlord avatar as a circle. A
 * non-empty favourable price adds a struck-through "¥ " price and shows tv_xingfangtehui. A grade
 * of 4.0 or more shows rl_pingfen and is also appended to the description. Both image URLs have ""
 * appended, so a null URL reaches Glide as the text "null".
 */
package cn.prirotec.hotel.adapter.minsu;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.HostelHomeListBean;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.glide.GlideCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeStaySearchListAdapter extends BaseQuickAdapter<HostelHomeListBean, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public HomeStaySearchListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HostelHomeListBean item) {

        TextView tvOldPrice = helper.getView(R.id.tv_old_price);

        // A null favourable result or an empty favourable price takes the else branch. Because &&
        // short-circuits, getFavourablePrice is only called on a non-null result.
        if (null != item.getHomestayFavourableResult()
                && !TextUtils.isEmpty(item.getHomestayFavourableResult().getFavourablePrice())) {
                helper.setText(R.id.tv_item_stay_price,item.getPrice());
                tvOldPrice.setText("¥ "+item.getHomestayFavourableResult().getFavourablePrice());
                tvOldPrice.setVisibility(View.VISIBLE);
                // setFlags sets the paint's flags to exactly the strike-through flag, dropping any
                // other flags on this view's paint. The flag stays on a recycled row, but the else
                // branch hides the view.
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setGone(R.id.tv_xingfangtehui,true);
        } else {
            helper.setText(R.id.tv_item_stay_price,item.getPrice());
            tvOldPrice.setVisibility(View.GONE);
            helper.setGone(R.id.tv_xingfangtehui,false);
        }

        // rl_pingfen is shown only for a grade of 4.0 or more, but tv_pingfen is filled on every
        // bind. getAverageTotalGrade must parse as a double, or the bind throws. Example: "4.0"
        // shows the badge with "4.0分" and appends "|4.0分" to the description. "3.5" hides the
        // badge and appends nothing.
        helper.setText(R.id.tv_item_stay_name, item.getHomeTitle())
                .setGone(R.id.rl_pingfen,Double.parseDouble(item.getAverageTotalGrade())>=4.0)
                .setText(R.id.tv_pingfen,item.getAverageTotalGrade() + "分")
                .setText(R.id.tv_item_stay_desc,item.getRentTypeStr() + "|  " + item.getRootNum() +"居室 |  可住"+item.getLiveNum() + "人 | " + item.getVillageName()+(Double.parseDouble(item.getAverageTotalGrade())>=4.0?"|"+ item.getAverageTotalGrade() + "分":""));

        // 使用自定义图片加载器
        Glide.with(mContext)
                .load(item.getHouseExteriorPic() + "")
                .apply(new RequestOptions()
                .transform(new GlideCornersTransform(mContext,10)))
                .into((ImageView) helper.getView(R.id.iv_item_stay));
        // 使用自定义图片加载器
        Glide.with(mContext)
                .load(item.getLandlordHeader() + "")
                .apply(new RequestOptions()
                .transform(new GlideCircleTransform(mContext)))
                .into((ImageView) helper.getView(R.id.iv_item_stay_head));
    }
}
