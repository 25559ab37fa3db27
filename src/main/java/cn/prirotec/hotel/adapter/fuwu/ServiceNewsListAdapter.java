/*
 * Lists news items. Each row shows a banner picture, a title, and a creation time, using the same
 * ServerMiddleListBean and rounded-corner image handling as the middle card row but a taller
 * item_service_news layout. A tap on the row reports its position to the listener. The adapter
 * holds the caller's list and reads it on every bind.
 */
package cn.prirotec.hotel.adapter.fuwu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.fuwu.ServerMiddleListBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 酒店资讯列表：图片、标题和时间
 */
public class ServiceNewsListAdapter extends RecyclerView.Adapter<ServiceNewsListAdapter.ViewHolder> {
    private Context context;
    /**
     * Typed as List rather than ArrayList, so any list implementation the caller already has can
     * be passed in.
     */
    private List<ServerMiddleListBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public ServiceNewsListAdapter(Context context, List<ServerMiddleListBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_service_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ServerMiddleListBean bean = arrayList.get(position);
        // The banner address is loaded as-is, with corners rounded by a radius from
        // AndroidUtil.dp2px(context, 4).
        Glide.with(context).load(bean.getBannerPic())
                .apply(new RequestOptions().transform(new GlideCornersTransform(context, AndroidUtil.dp2px(context, 4))))
                .into(holder.img);
        holder.titleTv.setText(bean.getTitle());
        // createTime is shown exactly as the bean returns it; no date parsing or formatting
        // happens here.
        holder.timeTv.setText(bean.getCreateTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is dropped when no listener has been set; otherwise the caller gets the
                // bound position.
                if (onItemClickListener != null) onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView titleTv, timeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_pic);
            titleTv = itemView.findViewById(R.id.tv_title);
            timeTv = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
