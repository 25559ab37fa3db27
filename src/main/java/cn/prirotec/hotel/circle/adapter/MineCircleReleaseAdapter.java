/*
 * Feeds a RecyclerView with the user's released posts, choosing one of three row layouts per item
 * from the bean's view type: text only, text with an image grid, or text with a video. Items come
 * in through setFriendCircleBeans, which replaces the list and redraws everything, or
 * addFriendCircleBeans, which appends and announces only the new range. Every holder type inherits
 * the time, content and clickable content area, which initContentData fills before the
 * type-specific part is bound. Tapping the content area or any grid image opens
 * CircleDetailActivity for that post's dynamic id.
 */
package cn.prirotec.hotel.circle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.circle.ImageWatcher;
import cn.prirotec.hotel.circle.NineGridView;
import cn.prirotec.hotel.circle.NineImageAdapter;
import cn.prirotec.hotel.circle.activity.CircleDetailActivity;
import cn.prirotec.hotel.circle.bean.MineCircleReleaseBean;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineCircleReleaseAdapter extends RecyclerView.Adapter<MineCircleReleaseAdapter.BaseFriendCircleViewHolder> {

    /**
     * 只有文字
     */
    public static final int FRIEND_CIRCLE_TYPE_ONLY_WORD = 0;

    /**
     * 文字+图片
     */
    public static final int FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES = 1;

    /**
     * 文字+视频
     * {@link WordAndVideoViewHolder}
     */
    public static final int FRIEND_CIRCLE_TYPE_WORD_AND_VIDEO = 2;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied, so after setFriendCircleBeans the add method appends into the
     * caller's own list. It is null until the first set or add, and getItemCount reports that as
     * zero rows.
     */
    private List<MineCircleReleaseBean> mFriendCircleBeans;
    /**
     * Shared by every NineImageAdapter this adapter creates, so all grid thumbnails are
     * center-cropped and cross-faded the same way.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private ImageWatcher mImageWatcher;

    public MineCircleReleaseAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    /**
     * Replaces the whole data set and rebinds every row; passing null leaves getItemCount
     * reporting zero rows.
     */
    public void setFriendCircleBeans(List<MineCircleReleaseBean> friendCircleBeans) {
        mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }

    public void addFriendCircleBeans(List<MineCircleReleaseBean> friendCircleBeans) {
        if (friendCircleBeans != null) {
            if (mFriendCircleBeans == null) {
                mFriendCircleBeans = new ArrayList<>();
            }
            // The old size is the first new position: with 10 rows and 5 added, rows 10 to 14 are
            // announced as inserted, so existing rows are not rebound.
            int positionStart = mFriendCircleBeans.size();
            mFriendCircleBeans.addAll(friendCircleBeans);
            notifyItemRangeInserted(positionStart, friendCircleBeans.size());
        }
    }

    @Override
    @NonNull
    public BaseFriendCircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps the value from getItemViewType to its layout and holder; each layout must contain
        // the ids looked up by BaseFriendCircleViewHolder plus the one its own holder needs.
        return viewType == FRIEND_CIRCLE_TYPE_ONLY_WORD ? new OnlyWordViewHolder(
                mLayoutInflater.inflate(R.layout.item_mine_release_only_word, parent, false))
                : viewType == FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES ? new WordAndImagesViewHolder(
                mLayoutInflater.inflate(R.layout.item_mine_release_word_and_image, parent, false))
                : viewType == FRIEND_CIRCLE_TYPE_WORD_AND_VIDEO ? new WordAndVideoViewHolder(
                mLayoutInflater.inflate(R.layout.item_mine_release_word_and_video, parent, false))
                : null;
    }

    @Override
    public void onBindViewHolder(BaseFriendCircleViewHolder holder, int position) {
        // Binding is skipped when the list is unset or the position lies past its end.
        if (holder != null && mFriendCircleBeans != null && position < mFriendCircleBeans.size()) {
            final MineCircleReleaseBean friendCircleBean = mFriendCircleBeans.get(position);
            // Shared fields are filled first, then the branch for the concrete holder class binds
            // the media part.
            initContentData(holder, friendCircleBean, position);
            if (holder instanceof OnlyWordViewHolder) {
                OnlyWordViewHolder onlyWordViewHolder = (OnlyWordViewHolder) holder;
            } else if (holder instanceof WordAndImagesViewHolder) {
                final WordAndImagesViewHolder wordAndImagesViewHolder = (WordAndImagesViewHolder) holder;
               // The pic field holds comma-separated entries, one per grid cell: "a.jpg,b.jpg"
               // yields two cells.
               String[] split = friendCircleBean.getPic().split(",");
                // The listener ignores which image was tapped and opens the post's detail page,
                // the same target as the content area. It is set on every bind because holders are
                // recycled across posts.
                wordAndImagesViewHolder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int position, View view) {
                        CircleDetailActivity.start(mContext,friendCircleBean.getDynamicId());
                    }
                });
                // A fresh NineImageAdapter is built per bind from the split entries, so a recycled
                // grid shows only the current post's images.
                wordAndImagesViewHolder.nineGridView.setAdapter(
                        new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions,   Arrays.asList(split)));
            } else if (holder instanceof WordAndVideoViewHolder) {
                WordAndVideoViewHolder wordAndVideoViewHolder = (WordAndVideoViewHolder) holder;
                // The path is replaced on each bind so a recycled holder points at the current
                // post's video.
                wordAndVideoViewHolder.videoView.setVideoPath(friendCircleBean.getVideo());
                wordAndVideoViewHolder.videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
        }
    }

    /**
     * Fills the views every holder inherits; the time is shown as the raw gmtCreated value with no
     * formatting, and concatenation with an empty string turns a null value into the text null.
     */
    @SuppressLint("SetTextI18n")
    private void initContentData(@NonNull final BaseFriendCircleViewHolder holder, final MineCircleReleaseBean friendCircleBean, int position) {
        holder.tvTime.setText(""+friendCircleBean.getGmtCreated());
        holder.tvContent.setText(""+ friendCircleBean.getContent());
        // The final bean ties the click to the post bound now; a later bind of the same holder
        // replaces this listener.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleDetailActivity.start(mContext,friendCircleBean.getDynamicId());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read straight from the bean, so each bean's viewType must be one of the
        // three constants above for onCreateViewHolder to pick a layout.
        return mFriendCircleBeans.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mFriendCircleBeans == null ? 0 : mFriendCircleBeans.size();
    }

    /**
     * Looks up the three views every row layout shares; a layout lacking one of these ids leaves
     * that field null.
     */
    static class BaseFriendCircleViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llContent;
        private TextView tvTime;
        private TextView tvContent;
        private BaseFriendCircleViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_release_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_release_content);
        }
    }
    /**
     * 文字+视频
     */
    private class WordAndVideoViewHolder extends BaseFriendCircleViewHolder {
        VideoView videoView;
        private WordAndVideoViewHolder(View itemView) {
            super(itemView);
            videoView = (VideoView) itemView.findViewById(R.id.video);
        }
    }

    /**
     * 文字+图片
     */
    private class WordAndImagesViewHolder extends BaseFriendCircleViewHolder {
        NineGridView nineGridView;

        private WordAndImagesViewHolder(View itemView) {
            super(itemView);
            nineGridView = (NineGridView) itemView.findViewById(R.id.nine_grid_view);
        }
    }

    /**
     * 只有文字
     */
    private class OnlyWordViewHolder extends BaseFriendCircleViewHolder {

        private OnlyWordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
