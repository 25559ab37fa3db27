/*
 * Shows a feed of posts in a RecyclerView, each row being text only, text with an image grid, or
 * text with a video preview. The row type comes from the bean's view type. onBindViewHolder first
 * fills the parts every row shares through initContentData: header, time, text, like, comment
 * count, share, report and an inline comment list. It then fills the part that belongs to that
 * type. The list is replaced by setFriendCircleBeans or extended by addFriendCircleBeans, and both
 * notify the RecyclerView. Most taps open CircleDetailActivity for the post's dynamic id.
 */
package cn.prirotec.hotel.circle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.VideoActivity;
import cn.prirotec.hotel.circle.ImageWatcher;
import cn.prirotec.hotel.circle.NineGridView;
import cn.prirotec.hotel.circle.NineImageAdapter;
import cn.prirotec.hotel.circle.activity.CircleDetailActivity;
import cn.prirotec.hotel.circle.activity.JuBaoActivity;
import cn.prirotec.hotel.circle.bean.ContentBean;
import cn.prirotec.hotel.circle.bean.FriendCircleBean;
import cn.prirotec.hotel.circle.view.CommentExpandableListView;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈内容等
 */

public class FriendCircleAdapter extends RecyclerView.Adapter<FriendCircleAdapter.BaseFriendCircleViewHolder> {

    /**
     * 只有文字
     */
    private static final int FRIEND_CIRCLE_TYPE_ONLY_WORD = 0;
    /**
     * 文字和图片
     */
    private static final int FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES = 1;
    /**
     * 文字和视频
     */
    private static final int FRIEND_CIRCLE_TYPE_WORD_AND_VIDEO = 2;


    /**
     * Used for Glide loads, drawable lookups and starting activities.
     */
    private Context mContext;
    /**
     * Null until a list is set or added; getItemCount then reports 0, so no other method reads it
     * while it is null.
     */
    private List<FriendCircleBean> mFriendCircleBeans;
    /**
     * Optional; only share taps use it, and they do nothing while it is null.
     */
    private OnItemClickListener onItemClickListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Shows images full size when a picture in a grid is tapped.
     */
    private ImageWatcher mImageWatcher;
    /**
     * Shared by every image grid so all thumbnails are center-cropped.
     */
    private RequestOptions mRequestOptions;
    /**
     * One cross-fade transition reused by every grid adapter.
     */
    private DrawableTransitionOptions mDrawableTransitionOptions;

    public FriendCircleAdapter(Context context, ImageWatcher imageWatcher) {
        mContext = context;
        this.mImageWatcher = imageWatcher;
        mLayoutInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }



    @Override
    public void onBindViewHolder(final BaseFriendCircleViewHolder holder, int position) {
        // A position beyond the current list returns without binding, so a stale position never
        // reads out of range.
        if (holder == null || mFriendCircleBeans == null || position >= mFriendCircleBeans.size()) {
            return;
        }
        final FriendCircleBean friendCircleBean = mFriendCircleBeans.get(position);

        //初始化公用的数据
        initContentData(holder, friendCircleBean, position);

        // Text-only rows need nothing beyond the shared part.
        if (holder instanceof OnlyWordViewHolder) {
            OnlyWordViewHolder onlyWordViewHolder = (OnlyWordViewHolder) holder;

        } else if (holder instanceof WordAndImagesViewHolder) {
            final WordAndImagesViewHolder wordAndImagesViewHolder = (WordAndImagesViewHolder) holder;
            // The pic string is comma-separated; "a.jpg,b.jpg,c.jpg" gives three URLs. The same
            // array feeds both the grid and the image watcher, so the indices of a tapped image
            // and its URL match.
            final String[] split = friendCircleBean.getContentBeans().getPic().split(",");
            wordAndImagesViewHolder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {
                    // The watcher gets the tapped view, every image view in the grid and the URL
                    // list, so it can open at the tapped picture.
                    mImageWatcher.show((ImageView) view, wordAndImagesViewHolder.nineGridView
                            .getImageViews(), Arrays.asList(split));
                }
            });
            // A fresh grid adapter is built on every bind, so a recycled row drops the previous
            // post's images.
            wordAndImagesViewHolder.nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, Arrays.asList(split)));
        } else if (holder instanceof WordAndVideoViewHolder) {
            WordAndVideoViewHolder wordAndVideoViewHolder = (WordAndVideoViewHolder) holder;
            // The poster image fills the preview; the video is only loaded once the play button is
            // tapped.
            Glide.with(mContext).load(friendCircleBean.getContentBeans().getVideoPic()).into(wordAndVideoViewHolder.imgPreview);
            wordAndVideoViewHolder.imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player receives both the video URL and the poster URL.
                    VideoActivity.start(mContext, friendCircleBean.getContentBeans().getVideo(), friendCircleBean.getContentBeans().getVideoPic());
                }
            });
        }
    }

    /**
     * 初始化相同的动态数据（点赞和评论部分）
     */
    @SuppressLint("SetTextI18n")
    private void initContentData(final BaseFriendCircleViewHolder holder, final FriendCircleBean friendCircleBean, final int position) {
        // The avatar is cropped to a circle.
        Glide.with(mContext).load(friendCircleBean.getContentBeans().getUserHeader())
                .apply(new RequestOptions().transform(new GlideCircleTransform(mContext))).into(holder.imgHead);
        holder.tvUerName.setText("" + friendCircleBean.getContentBeans().getUserName());

        String timeStr = friendCircleBean.getContentBeans().getPublishTime();
        // publishTime must be a decimal string of a long. The empty-string prefix turns null into
        // "null", which parseLong rejects with NumberFormatException.
        long time = Long.parseLong("" + timeStr);
        String createTime = TimeUtil.format(time);
        holder.tvCreateTime.setText(createTime);

        holder.tvContent.setText("" + friendCircleBean.getContentBeans().getContent());

        // length() counts the characters of the text just set. At 30 or more a tvStatus link is
        // shown, and it opens the full post.
        if (holder.tvContent.length() >= 30){
            holder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
        // One-element arrays let the click listener change the count and liked state captured by
        // this bind. They are rebuilt from the bean on every bind, and each change is kept in the
        // bean, so a row bound again shows it.
        final int[] zanCount = {friendCircleBean.getContentBeans().getDynamicVantResults().size()};
        final boolean [] isVant = {friendCircleBean.getContentBeans().isVant()};
        // The like icon follows the bean's liked state when the row is bound.
        if (!isVant[0]) {
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.icon_circle_zan);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set or
            // the icon is not drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvZanCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable= mContext.getResources().getDrawable(R.mipmap.icon_circle_zan_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvZanCount.setCompoundDrawables(drawable, null, null, null);
        }
        // The count shown is the size of the like list, the same value that seeds zanCount.
        holder.tvZanCount.setText("" + friendCircleBean.getContentBeans().getDynamicVantResults().size());
        holder.tvZanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips the state at once; for example liked with 5 likes becomes not liked
                // with 4, and a second tap gives back liked with 6.
                if (isVant[0]){
                    zanCount[0]--;
                    isVant[0] = false;
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_circle_zan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvZanCount.setCompoundDrawables(drawable, null, null, null);
                } else {
                    zanCount[0]++;
                    isVant[0] = true;
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_circle_zan_select);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvZanCount.setCompoundDrawables(drawable, null, null, null);
                }

                holder.tvZanCount.setText("" + zanCount[0]);
                // The bean is updated before the request, so the new state holds while the request
                // is pending.
                friendCircleBean.getContentBeans().setVant(isVant[0]);

                // Only the dynamic id is sent, and the same endpoint both adds and cancels. A
                // failure shows a toast and undoes the toggle.
                Map<String, Object> map = new ArrayMap<>();
                map.put("dynamicId", friendCircleBean.getContentBeans().getDynamicId());
                Http.post(map, "http://www.hotel-api.example:8080/api/dynamicVant/addOrCancel.do", new HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Undoes the toggle: after a like that raised 5 to 6, a failure flips
                        // isVant back to false and lowers the count to 5.
                        isVant[0] = !isVant[0];
                        zanCount[0] += isVant[0] ? 1 : -1;
                        Drawable drawable = mContext.getResources().getDrawable(isVant[0] ? R.mipmap.icon_circle_zan_select : R.mipmap.icon_circle_zan);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.tvZanCount.setCompoundDrawables(drawable, null, null, null);
                        holder.tvZanCount.setText("" + zanCount[0]);
                        friendCircleBean.getContentBeans().setVant(isVant[0]);
                        AndroidUtil.Toast(msg);
                    }
                });
            }
        });
        // The comment count, the long-text link, the content area and the inline comment list all
        // open the same detail screen for this post.
        holder.tvCommentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CircleDetailActivity.start(mContext, friendCircleBean.getContentBeans().getDynamicId());



            }
        });
        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CircleDetailActivity.start(mContext, friendCircleBean.getContentBeans().getDynamicId());

            }
        });


        // The comment list must not be null, because its size is read directly.
        List<ContentBean.DynamicCommentResultsBean> dynamicCommentResults =
                friendCircleBean.getContentBeans().getDynamicCommentResults();
        // The total counts each top-level comment plus its replies; two comments with 3 and 0
        // replies show 5.
        int chilCommentCount = 0;
        for (int i = 0; i < dynamicCommentResults.size(); i++){
            chilCommentCount += dynamicCommentResults.get(i).getChilds().getCount();
        }
        holder.tvCommentCount.setText("" + (dynamicCommentResults.size() + chilCommentCount));


        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleDetailActivity.start(mContext, friendCircleBean.getContentBeans().getDynamicId());
            }
        });

        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemShareClick(friendCircleBean.getContentBeans().getUserName(),
                            friendCircleBean.getContentBeans().getContent(), friendCircleBean.getContentBeans().getDynamicId());
                }
            }
        });

        // A new comment adapter is built on every bind, so a recycled row shows only this post's
        // comments.
        CommentExpandAdapter commentExpandAdapter = new CommentExpandAdapter(mContext, dynamicCommentResults);

        holder.commentExpandableListView.setAdapter(commentExpandAdapter);
        // A null indicator removes the expand arrow next to each group.
        holder.commentExpandableListView.setGroupIndicator(null);
        holder.commentExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                CircleDetailActivity.start(mContext, friendCircleBean.getContentBeans().getDynamicId());
                // Returning true consumes the click, so a tap does not collapse the group and only
                // opens the detail screen.
                return true;
            }
        });
        holder.commentExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                CircleDetailActivity.start(mContext, friendCircleBean.getContentBeans().getDynamicId());
                return true;
            }
        });
        holder.imgJuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report receives the post id, the author's user id and an empty string.
                JuBaoActivity.start(mContext,friendCircleBean.getContentBeans().getDynamicId(),friendCircleBean.getContentBeans().getUserId(),"");
            }
        });
        //展开评论列表
        for (int i = 0; i < dynamicCommentResults.size(); i++) {
            // Every group is expanded after the adapter is set, so all replies are visible;
            // expanding needs the adapter in place first.
            holder.commentExpandableListView.expandGroup(i);
        }
    }

    /**
     * 每个item类型
     */
    @Override
    public int getItemViewType(int position) {
        // The bean's view type must be 0, 1 or 2 to match the holder types built in
        // onCreateViewHolder.
        return mFriendCircleBeans.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mFriendCircleBeans == null ? 0 : mFriendCircleBeans.size();
    }

    /**
     * Holds the views that all three row layouts share; each layout must contain every id looked
     * up here.
     */
    static class BaseFriendCircleViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llContent;
        private ImageView imgHead;
        private TextView tvUerName;
        private TextView tvCreateTime;
        private TextView tvContent;
        private TextView tvStatus;
        private TextView tvZanCount;
        private TextView tvCommentCount;
        private TextView tvShare;
        private CommentExpandableListView commentExpandableListView;
        private ImageView imgJuBao;

        private BaseFriendCircleViewHolder(View itemView) {
            super(itemView);
            llContent = itemView.findViewById(R.id.ll_content);
            imgHead = itemView.findViewById(R.id.img_head);
            tvUerName = itemView.findViewById(R.id.tv_user_name);
            tvCreateTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvStatus = itemView.findViewById(R.id.tv_state);
            tvZanCount = itemView.findViewById(R.id.tv_zan);
            tvCommentCount = itemView.findViewById(R.id.tv_comment);
            tvShare = itemView.findViewById(R.id.tv_share);
            commentExpandableListView = itemView.findViewById(R.id.comment_expand);
            imgJuBao = itemView.findViewById(R.id.iv_jubao);
        }
    }

    private class OnlyWordViewHolder extends BaseFriendCircleViewHolder {

        private OnlyWordViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds the image grid for posts with pictures.
     */
    private class WordAndImagesViewHolder extends BaseFriendCircleViewHolder {

        NineGridView nineGridView;
        private WordAndImagesViewHolder(View itemView) {
            super(itemView);
            nineGridView = itemView.findViewById(R.id.nine_grid_view);
        }
    }

    /**
     * Adds the video poster and the play button.
     */
    private class WordAndVideoViewHolder extends BaseFriendCircleViewHolder {
        ImageView imgPreview;
        ImageView imgPlay;

        private WordAndVideoViewHolder(View itemView) {
            super(itemView);
            imgPreview = itemView.findViewById(R.id.img_video);
            imgPlay = itemView.findViewById(R.id.img_play);
        }
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row.
     */
    public void setFriendCircleBeans(List<FriendCircleBean> friendCircleBeans) {
        this.mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends into the same list object set earlier, creating one if none is set. Only the new
     * range is announced; with 10 rows and 5 added it reports 5 rows inserted at 10. A null
     * argument is ignored.
     */
    public void addFriendCircleBeans(List<FriendCircleBean> friendCircleBeans) {
        if (friendCircleBeans != null) {
            if (mFriendCircleBeans == null) {
                mFriendCircleBeans = new ArrayList<>();
            }
            int insertStart = mFriendCircleBeans.size();
            mFriendCircleBeans.addAll(friendCircleBeans);
            notifyItemRangeInserted(insertStart, friendCircleBeans.size());
        }
    }

    /**
     * Each type inflates its own layout with attachToRoot false, so the RecyclerView attaches the
     * row.
     */
    @NonNull
    @Override
    public BaseFriendCircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other type yields no holder.
        return viewType == FRIEND_CIRCLE_TYPE_ONLY_WORD ? new OnlyWordViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_only_word, parent, false))
                : viewType == FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES ? new WordAndImagesViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_word_and_images, parent, false))
                : viewType == FRIEND_CIRCLE_TYPE_WORD_AND_VIDEO ? new WordAndVideoViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_word_and_video, parent, false)) : null;
    }


    /**
     * Passing null turns share taps back into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Share taps report the author's name, the post text and the dynamic id.
     */
    public interface OnItemClickListener {
        void onItemShareClick(String name, String content, String dynamicId);
    }
}
