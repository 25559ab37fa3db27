/*
 * Shows a list of circle notifications in a RecyclerView. Each row has the sender's avatar and
 * name, a line of text, and a preview of the related post. The adapter reads the list passed to
 * its constructor on every bind. Tapping a row opens CircleDetailActivity for that message's
 * dynamic id.
 */
package cn.prirotec.hotel.circle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.circle.activity.CircleDetailActivity;
import cn.prirotec.hotel.circle.bean.MessageBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class CircleMessageListAdapter extends RecyclerView.Adapter<CircleMessageListAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference and never copied, so the caller must notify the adapter after changing it;
     * it must not be null because getItemCount reads its size.
     */
    private ArrayList<MessageBean> arrayList;


    public CircleMessageListAdapter(Context context, ArrayList<MessageBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_message, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is read by position on each bind, and the click listener below captures this
        // bean.
        MessageBean messageBean = arrayList.get(position);
        // The avatar gets rounded corners of 1dp, converted to pixels for this screen.
        Glide.with(context).load(messageBean.getUserHeader())
                .apply(new RequestOptions().
                        transform(new GlideCornersTransform(context, AndroidUtil.dp2px(context, 1))))
                .into(holder.ivUserHead);

        // The empty-string prefix makes a null name show as the text null instead of throwing.
        holder.tvTile.setText("" + messageBean.getUserName());

        String pinlun = messageBean.getCommentContent();
        // Levels 1 and 2 show the comment text, and level 3 shows a fixed like message; any other
        // level leaves tvDescribe unchanged.
        switch (messageBean.getLevel()) {
            case 1:
            case 2:
                holder.tvDescribe.setText("" + pinlun);
                break;
            case 3:
                holder.tvDescribe.setText("点了个赞");

                break;
        }

        // A new listener is set on every bind, so a recycled row always opens the post of the bean
        // it now shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                CircleDetailActivity.start(context, messageBean.getDynamicId());
            }
        });

        String preImgStr = messageBean.getDynamicContent();
        // A null or empty content shows the text preview and hides the image. Any other content is
        // treated as a comma-separated list of image URLs.
        if (TextUtils.isEmpty(preImgStr)){
            holder.tvMsgPreview.setText(preImgStr);
            holder.tvMsgPreview.setVisibility(View.VISIBLE);
            holder.ivMsgPreview.setVisibility(View.GONE);
        } else{
            // Only the first entry is loaded; for example "a.jpg,b.jpg" loads a.jpg.
            String[] preImgs = preImgStr.split(",");
            Glide.with(context).load(preImgs[0]).into(holder.ivMsgPreview);
            holder.ivMsgPreview.setVisibility(View.VISIBLE);
            holder.tvMsgPreview.setVisibility(View.GONE);

        }



    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the row's views once when the row is inflated; onBindViewHolder then reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivUserHead;
        TextView tvTile, tvDescribe, tvTime, tvMsgPreview;
        LinearLayout view;
        ImageView ivMsgPreview;


        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.ll_click);
            ivUserHead = itemView.findViewById(R.id.iv_user_head);
            ivMsgPreview = itemView.findViewById(R.id.iv_message_preview);
            tvTile = itemView.findViewById(R.id.tv_title);
            tvDescribe = itemView.findViewById(R.id.tv_summary);
            tvTime = itemView.findViewById(R.id.tv_price);
            tvMsgPreview = itemView.findViewById(R.id.tv_message_preview);
        }
    }
}
