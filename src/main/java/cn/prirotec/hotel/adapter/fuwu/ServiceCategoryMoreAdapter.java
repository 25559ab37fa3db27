/*
 * Lists every subcategory of the current service tab inside the "more" popup, one name per row in
 * the same item_service_category layout. It keeps no selection state. Unlike
 * ServiceCategoryAdapter it does no highlighting. New data comes in through setNewData, and each
 * tap reports its position to the listener.
 */
package cn.prirotec.hotel.adapter.fuwu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.fuwu.ServiceCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活服务"更多"弹窗里当前页签的全部子分类
 */
public class ServiceCategoryMoreAdapter extends RecyclerView.Adapter<ServiceCategoryMoreAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so the list shows no rows until setNewData is called.
     */
    private List<ServiceCategoryBean.DataBean.ChildrenBean> arrayList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ServiceCategoryMoreAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<ServiceCategoryBean.DataBean.ChildrenBean> data) {
        // A null argument becomes an empty list. Otherwise the caller's list is used directly, and
        // the whole list is rebound.
        arrayList = data == null ? new ArrayList<ServiceCategoryBean.DataBean.ChildrenBean>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_service_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Only the text is set, so every row looks the same whatever the caller has selected.
        holder.nameTv.setText(arrayList.get(position).getName());
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position refers to the list last passed to setNewData; a tap with no
                // listener set is ignored.
                if (onItemClickListener != null) onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
