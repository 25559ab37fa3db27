/*
 * Lists response items in a RecyclerView, each row showing the item's content, its toUserName
 * value, a formatted publish time and a preview of the related post. The preview is the post's
 * picture loaded through Glide when a picture URL exists, and the post's text otherwise. Tapping a
 * row opens CircleDetailActivity for the item's dynamic id.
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
import cn.prirotec.hotel.circle.bean.MineResponseListBean;
import cn.prirotec.hotel.util.TimeUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MineResponseListAdapter extends RecyclerView.Adapter<MineResponseListAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference and read directly by getItemCount, so it must not be null, and changes
     * made to it by the owner need a notify call before the list shows them.
     */
    private ArrayList<MineResponseListBean> arrayList;


    public MineResponseListAdapter(Context context, ArrayList<MineResponseListBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_mine_response, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final MineResponseListBean item = arrayList.get(position);
        String commentContent = item.getContent();
        holder.tvTile.setText(""+commentContent);
        // The click target is the ll_click layout rather than the whole item view; the listener is
        // replaced on every bind so a recycled row opens the right post.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleDetailActivity.start(  context, item.getDynamicId());
            }
        });
        String dynamicContent = item.getDynamicContent();
        // Both visibilities are set in each branch because a recycled row may still carry the
        // other preview's state; an empty or null URL selects the text preview.
        if (TextUtils.isEmpty(item.getDynamicPicUrl())){
            holder.tvMsgPreview.setText(dynamicContent);
            holder.tvMsgPreview.setVisibility(View.VISIBLE);
            holder.ivMsgPreview.setVisibility(View.GONE);
        }else {
            Glide.with(context).load(item.getDynamicPicUrl()).into(holder.ivMsgPreview);
            holder.ivMsgPreview.setVisibility(View.VISIBLE);
            holder.tvMsgPreview.setVisibility(View.GONE);
        }
        holder.tvDescribe.setText(""+item.getToUserName());
        // The publish time is turned into a string and parsed back as a long, so it must render as
        // a plain decimal number; anything else, including null, makes Long.parseLong throw
        // NumberFormatException.
        String t = ""+item.getPublishTime();
        long time = Long.parseLong(t);
        String formatTime = TimeUtil.format(time);
        holder.tvTime.setText(formatTime);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Views are looked up once per inflated row and reused on every rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTile,tvDescribe,tvTime,tvMsgPreview;
        ImageView ivMsgPreview;
        LinearLayout view;
        public ViewHolder(View itemView) {
            super(itemView);
            view = (LinearLayout) itemView.findViewById(R.id.ll_click);
            ivMsgPreview = itemView.findViewById(R.id.iv_message_preview);
            tvTile = itemView.findViewById(R.id.tv_title);
            tvDescribe = itemView.findViewById(R.id.tv_summary);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMsgPreview = itemView.findViewById(R.id.tv_message_preview);
        }
    }

    /**
     * 点击该自定义监听器的接口
     */
    public interface OnItemClickListener {
        public void onItemClick(View v, int pos);

    }
}
