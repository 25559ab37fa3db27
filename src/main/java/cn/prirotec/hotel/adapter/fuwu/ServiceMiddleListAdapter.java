/*
 * Shows the middle row of service news cards, each with a banner picture and a title from
 * ServerMiddleListBean. The picture gets rounded corners and the title is set as given. The whole
 * card is clickable and reports its position to an optional listener, which resolves it against
 * the caller's list.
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

import java.util.ArrayList;

/**
 * 生活服务中部横向资讯卡片：图片和标题
 */
public class ServiceMiddleListAdapter extends RecyclerView.Adapter<ServiceMiddleListAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference; its size drives getItemCount, so the caller must notify the adapter after
     * changing it.
     */
    private ArrayList<ServerMiddleListBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public ServiceMiddleListAdapter(Context context, ArrayList<ServerMiddleListBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_service_middle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ServerMiddleListBean bean = arrayList.get(position);
        // bannerPic is loaded as a single address, without the comma split the service lists
        // apply. The corner radius comes from AndroidUtil.dp2px(context, 4).
        Glide.with(context).load(bean.getBannerPic())
                .apply(new RequestOptions().transform(new GlideCornersTransform(context, AndroidUtil.dp2px(context, 4))))
                .into(holder.img);
        // The title is shown exactly as it appears in the bean, with no trimming or fallback for
        // empty values.
        holder.titleTv.setText(bean.getTitle());
        // The whole card takes the tap; with no listener set, the tap is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_pic);
            titleTv = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
