/*
 * Binds each delegation bean to a row of the item_mine_kanfang layout, filling the village,
 * address, creation time, client name, remark and phone. Row, location and phone clicks each have
 * their own listener and pass the position captured at bind time. The status is mapped to a tag
 * the same way as in the viewing list. The listener is checked at click time, so it can be set
 * after rows are bound.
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
import cn.prirotec.hotel.bean.mine.MineOnlineWeituoListItemBean;
import cn.prirotec.hotel.http.JsonUtils;

import java.util.ArrayList;

/**
 * 业务员的在线委托列表：小区、地址（点开地图）、委托人电话（拨号）、备注，标签为每行委托的状态
 */
public class MineOnlineWeituoAdapter extends RecyclerView.Adapter<MineOnlineWeituoAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MineOnlineWeituoListItemBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public MineOnlineWeituoAdapter(Context context, ArrayList<MineOnlineWeituoListItemBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every id looked up in ViewHolder, including tv_mark, must exist in item_mine_kanfang.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_kanfang, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MineOnlineWeituoListItemBean bean = arrayList.get(position);
        holder.villageTv.setText(bean.getVillageName());
        holder.addressTv.setText(bean.getAddress());
        // The creation time is shown as it comes, with no label.
        holder.timeTv.setText(bean.getCreateTime());
        holder.userTv.setText("委托人：" + bean.getUserName());
        holder.markTv.setText(bean.getMark());
        holder.phoneTv.setText(bean.getUserPhone());
        // When the phone is empty the view is hidden, so its dial click cannot fire.
        holder.phoneTv.setVisibility(JsonUtils.isEmpty(bean.getUserPhone()) ? View.GONE : View.VISIBLE);
        int status = bean.getStatus();
        // Set on every bind so a recycled holder does not keep the previous row's tag; statuses
        // other than 0, 1 and 2 give an empty tag.
        holder.tagTv.setText(status == 0 ? "待看房" : status == 1 ? "已看房" : status == 2 ? "已失效" : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
            }
        });
        holder.locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onLocationClick(v, position);
            }
        });
        holder.phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onPhoneClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View locationView;
        TextView villageTv, addressTv, timeTv, userTv, markTv, phoneTv, tagTv;

        public ViewHolder(View itemView) {
            super(itemView);
            locationView = itemView.findViewById(R.id.view_location);
            villageTv = itemView.findViewById(R.id.tv_village_name);
            addressTv = itemView.findViewById(R.id.tv_address);
            timeTv = itemView.findViewById(R.id.tv_time);
            userTv = itemView.findViewById(R.id.tv_user);
            markTv = itemView.findViewById(R.id.tv_mark);
            phoneTv = itemView.findViewById(R.id.tv_phone);
            tagTv = itemView.findViewById(R.id.tv_tag);
        }
    }

    /**
     * Each callback gets the clicked view and the row position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLocationClick(View view, int position);

        void onPhoneClick(View view, int position);
    }
}
