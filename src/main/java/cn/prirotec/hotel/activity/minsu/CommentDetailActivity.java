/*
 * Shows a submitted homestay review read-only: the house picture, five grades, the overall score
 * as text, the comment and its pictures. The pictures come from the comment's comma-separated img
 * string, split into a list for the nine-image grid. Tapping one opens ImageWatcher over the
 * grid's image views, and ImageWatcher fetches full images through this class's load method. The
 * order bean must be supplied through start, since initData reads its comment straight away.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;
import cn.prirotec.hotel.circle.GlideSimpleTarget;
import cn.prirotec.hotel.circle.ImageWatcher;
import cn.prirotec.hotel.circle.NineGridView;
import cn.prirotec.hotel.circle.NineImageAdapter;
import cn.prirotec.hotel.circle.Utils;
import cn.prirotec.hotel.glide.GlideCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;

public class CommentDetailActivity extends BaseActivity implements ImageWatcher.Loader, ImageWatcher
        .OnPictureLongPressListener {
    @BindView(R.id.item_rating_bar)
    AppCompatRatingBar itemRatingBar;
    @BindView(R.id.tv_total_point)
    TextView tvTotalPoint;
    @BindView(R.id.item_rating_bar_fuwu)
    AppCompatRatingBar itemRatingBarFuwu;
    @BindView(R.id.item_rating_bar_sheshi)
    AppCompatRatingBar itemRatingBarSheshi;
    @BindView(R.id.item_rating_bar_weizhi)
    AppCompatRatingBar itemRatingBarWeizhi;
    @BindView(R.id.item_rating_bar_weisheng)
    AppCompatRatingBar itemRatingBarWeisheng;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.nine_grid_view)
    NineGridView nineGridView;
    @BindView(R.id.iv_img_main)
    ImageView ivImgMain;
    @BindView(R.id.image_watcher)
    ImageWatcher mImageWatcher;


    private HostelOrderBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("点评详情");
        // Same extra key that start writes.
        bean = (HostelOrderBean) getIntent().getSerializableExtra("bean");
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        final HostelOrderBean.HomestayCommentBean homestayComment = bean.getHomestayComment();
        Glide.with(this).load(bean.getHomestayOrderInfoResult().getHouseExteriorPic())
                .apply(new RequestOptions().transform(new GlideCornersTransform(this, 10f)))
                .into(ivImgMain);
        itemRatingBar.setRating(homestayComment.getTotalGrade());
        // Concatenating with "" turns the numeric total into text for setText.
        tvTotalPoint.setText("" + homestayComment.getTotalGrade());
        tvContent.setText("" + homestayComment.getContent());
        itemRatingBarFuwu.setRating(homestayComment.getServiceGrade());
        itemRatingBarSheshi.setRating(homestayComment.getFacilitiesGrade());
        itemRatingBarWeizhi.setRating(homestayComment.getPositionGrade());
        itemRatingBarWeisheng.setRating(homestayComment.getHygieneGrade());

        mImageWatcher.setTranslucentStatus(cn.prirotec.hotel.circle.Utils.calcStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setLoader(this);
        // An empty img gives an empty grid; otherwise "a,b" becomes [a, b], the reverse of the
        // join in CommentAddActivity.
        nineGridView.setAdapter(new NineImageAdapter(this, new RequestOptions().transform(new
                GlideCornersTransform(this, 10f)), DrawableTransitionOptions.withCrossFade(),
                TextUtils.isEmpty(homestayComment.getImg()) ? new ArrayList<String>() : Arrays.asList(
                homestayComment.getImg().split(","))));
        nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                // The same split is redone here, so URL i lines up with grid image view i.
                mImageWatcher.show((ImageView) view, nineGridView.getImageViews(), Arrays.asList(homestayComment
                        .getImg().split(",")));
            }
        });

    }

    public static void start(Context context, HostelOrderBean bean) {
        Intent intent = new Intent(context, CommentDetailActivity.class).putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Long presses on a viewed picture are accepted and do nothing.
     */
    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }

    /**
     * Called by ImageWatcher for each picture it displays; Glide decodes the URL as a bitmap into
     * a GlideSimpleTarget wrapping lc, so the result reaches the watcher.
     */
    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        Glide.with(context)
                .asBitmap()
                .load(url).into(new GlideSimpleTarget(lc));
    }

}
