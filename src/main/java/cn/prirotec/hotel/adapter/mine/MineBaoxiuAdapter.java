/*
 * Shows the user's repair requests, one row per MineBaoxiuListItemBean, with the community, repair
 * type name, description, creation time and a status tag. The type code becomes text through
 * NameCodeUtils, and the status through a string comparison. A tap anywhere on the row reports the
 * bound position to OnItemClickListener. The list is held by reference, so the owner must notify
 * the adapter after adding items.
 */
package cn.prirotec.hotel.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.mine.MineBaoxiuListItemBean;
import cn.prirotec.hotel.util.NameCodeUtils;

import java.util.ArrayList;

/**
 * 我的报修列表：小区、报修类型、描述、提交时间和处理状态（"1"已处理，其余待处理）
 */
public class MineBaoxiuAdapter extends RecyclerView.Adapter<MineBaoxiuAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MineBaoxiuListItemBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public MineBaoxiuAdapter(Context context, ArrayList<MineBaoxiuListItemBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_baoxiu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MineBaoxiuListItemBean bean = arrayList.get(position);
        holder.villageTv.setText(bean.getVillageName());
        // The bean carries only a type code; the readable name comes from NameCodeUtils.
        holder.typeTv.setText(NameCodeUtils.getBaoxiuTypeName(bean.getType()));
        holder.descTv.setText(bean.getRepairDesc());
        holder.timeTv.setText(bean.getCreateTime());
        // Only the exact string "1" reads as 已处理; a null, empty or other status, including "01",
        // shows 待处理. Calling equals on the literal keeps a null status from throwing.
        holder.tagTv.setText("1".equals(bean.getStatus()) ? "已处理" : "待处理");
        // The whole row is the tap target.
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
        TextView villageTv, typeTv, descTv, timeTv, tagTv;

        public ViewHolder(View itemView) {
            super(itemView);
            villageTv = itemView.findViewById(R.id.tv_village_name);
            typeTv = itemView.findViewById(R.id.tv_type);
            descTv = itemView.findViewById(R.id.tv_desc);
            timeTv = itemView.findViewById(R.id.tv_time);
            tagTv = itemView.findViewById(R.id.tv_tag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
