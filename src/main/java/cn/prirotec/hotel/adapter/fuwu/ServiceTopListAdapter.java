/*
 * Shows the top grid of service categories, each cell an icon and a name from ServerTopListBean.
 * Icons are loaded plainly, with no corner transform. Tapping a cell reports its position to an
 * optional listener so the caller can open that category from its own list.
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
import cn.prirotec.hotel.bean.fuwu.ServerTopListBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 生活服务顶部二级分类宫格：图标和名称
 */
public class ServiceTopListAdapter extends RecyclerView.Adapter<ServiceTopListAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the caller can fill it after creating the adapter and then notify it.
     */
    private ArrayList<ServerTopListBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public ServiceTopListAdapter(Context context, ArrayList<ServerTopListBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_service_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ServerTopListBean bean = arrayList.get(position);
        // Unlike the other service lists, there are no RequestOptions here, so the icon keeps its
        // original corners.
        Glide.with(context).load(bean.getPic()).into(holder.img);
        holder.nameTv.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole cell takes the tap; nothing happens if no listener has been set.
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
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_pic);
            nameTv = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
