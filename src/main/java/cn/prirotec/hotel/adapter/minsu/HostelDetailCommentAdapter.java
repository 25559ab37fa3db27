/*
 * Binds the comments shown on a homestay detail page: name and text, a circular avatar, at most
 * one photo, and the rating bar. Avatar and photo load through Glide. The photo gets rounded
 * corners and an error image if loading fails.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RatingBar;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.HostelDetailBean;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.glide.GlideCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HostelDetailCommentAdapter extends BaseQuickAdapter<HostelDetailBean.CommentInfosBean, BaseViewHolder> {

    public HostelDetailCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HostelDetailBean.CommentInfosBean item) {
        helper.setText(R.id.tv_user_name, item.getName())
                .setText(R.id.tv_comment,item.getContent());
        // 加载头像
        Glide.with(mContext).load(item.getPhoto())
                .apply(new RequestOptions()
                .transform(new GlideCircleTransform(mContext)))
                .into((ImageView) helper.getView(R.id.iv_detail_head_img));

        // Only the first photo of the comma-separated img list is loaded, and an empty string
        // clears the photo instead. getImg must not be null.
        if(item.getImg().length()>0){
            // "a,b" splits to [a, b], so split[0] is "a". A string starting with a comma, such as
            // ",b", gives an empty first entry, and that empty string is what gets loaded.
            String[] split = item.getImg().split(",");
            // 加载评论首张图片
            Glide.with(mContext).load(split[0])
                    .apply(new RequestOptions()
                        .error(R.mipmap.error_picture)  //错误图片
                        .transform(new GlideCornersTransform(mContext,10)))
                    .into((ImageView) helper.getView(R.id.iv_detail_img));
        } else {
            // Clearing the request before nulling the drawable stops a load still running for an
            // earlier comment from filling this recycled view later.
            ImageView imgView = helper.getView(R.id.iv_detail_img);
            Glide.with(mContext).clear(imgView);
            imgView.setImageDrawable(null);
        }

        //设置ratingbar评分
        RatingBar ratingBar = helper.getView(R.id.item_rating_bar);
        // getTotalGrade is passed straight to the bar, so its scale must match the star count set
        // for item_rating_bar in the layout.
        ratingBar.setRating(item.getTotalGrade());

    }
}
