/*
 * Binds one CommentListBean per row of a BaseQuickAdapter list. convert fills in the name,
 * creation time and text, loads the avatar through Glide cropped to a circle, sets the rating bar
 * from the total grade, and hands the comma-separated image list to a NineGridView. The base
 * adapter reuses row views, so every field is set on each bind.
 */
package cn.prirotec.hotel.adapter.minsu;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RatingBar;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.CommentListBean;
import cn.prirotec.hotel.circle.NineGridView;
import cn.prirotec.hotel.circle.NineImageAdapter;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.glide.GlideCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class CommentListAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout. It must contain tv_user_name, tv_date, tv_content,
     * iv_detail_head_img, item_rating_bar and nine_grid_view, because convert looks up each of
     * them by id.
     */
    public CommentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentListBean item) {

        helper.setText(R.id.tv_user_name, item.getName())
                .setText(R.id.tv_date,item.getGmtCreated())
                .setText(R.id.tv_content,item.getContent());

        // 加载头像
        Glide.with(mContext).load(item.getPhoto())
                .apply(new RequestOptions()
                        .transform(new GlideCircleTransform(mContext)))
                .into((ImageView) helper.getView(R.id.iv_detail_head_img));

        //设置ratingbar评分
        RatingBar ratingBar = helper.getView(R.id.item_rating_bar);
        // getTotalGrade is passed straight to the bar, so its scale must match the star count and
        // step size set for item_rating_bar in the layout.
        ratingBar.setRating(item.getTotalGrade());

        // 加载图片
        NineGridView nineGridView = helper.getView(R.id.nine_grid_view);
        // Img is a comma-separated list of URLs, and a new grid adapter is built on every bind. An
        // empty string gives no entries, and trailing empty pieces are dropped:
        // "a,b," gives [a, b]. getImg must not be null.
        nineGridView.setAdapter(new NineImageAdapter(mContext,
                        new RequestOptions()
                        .error(R.mipmap.error_picture) //错误图片
                        .centerCrop()
                        .transform(new GlideCornersTransform(mContext,10)),
                DrawableTransitionOptions.withCrossFade(),
                item.getImg().isEmpty() ? new ArrayList<String>()
                        : Arrays.asList(item.getImg().split(","))));
    }
}
