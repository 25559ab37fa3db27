/*
 * Lists the MineWeituoListItemBean entries passed to the constructor in a RecyclerView.
 * onBindViewHolder shows each entry's creation time, a status tag, village name, address and mark.
 * It shows the detail button only when the entry has a video or an exterior picture. Three parts
 * of a row forward taps to one optional OnItemClickListener: the whole row, the location area and
 * the detail button. Each tap passes its view and position, and the listener is checked for null
 * at click time.
 */
package cn.prirotec.hotel.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.mine.MineWeituoListItemBean;
import cn.prirotec.hotel.http.JsonUtils;

import java.util.ArrayList;

public class MineWeituoAdapter extends RecyclerView.Adapter<MineWeituoAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MineWeituoListItemBean> arrayList;
    private OnItemClickListener onItemClickListener;
    private int status;

    public MineWeituoAdapter(Context context,ArrayList<MineWeituoListItemBean> arrayList,int status){
        this.context = context;
        this.arrayList = arrayList;
        this.status = status;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_weituo,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MineWeituoListItemBean bean = arrayList.get(position);

        holder.timeTv.setText(bean.getCreateTime());
        // Statuses 0, 1 and 2 map to pending confirmation, confirmed and expired. Any other value
        // sets the tag to an empty string, so a reused holder shows no label from an earlier row.
        if (bean.getStatus()==0){
            holder.tagTv.setText("待确认");
        }else if (bean.getStatus()==1){
            holder.tagTv.setText("已确认");
        }else if (bean.getStatus()==2){
            holder.tagTv.setText("已失效");
        }else {
            holder.tagTv.setText("");
        }
        // The detail button is hidden only when JsonUtils.isEmpty holds for both the video and the
        // exterior picture, and either one is enough to show it. Both branches set visibility, so
        // a reused holder never keeps the previous row's state.
        if (JsonUtils.isEmpty(bean.getHouseVideo()) && JsonUtils.isEmpty(bean.getHouseExteriorPic())){
            holder.detailBtn.setVisibility(View.GONE);
        }else {
            holder.detailBtn.setVisibility(View.VISIBLE);
        }
        holder.villageTv.setText(bean.getVillageName());
        holder.addressTv.setText(bean.getAddress());
        holder.markTv.setText(bean.getMark());

        // Row, location and detail taps go to separate callbacks, each carrying the position from
        // this bind.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });

        holder.locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onLocationClick(view,position);
                }
            }
        });

        // The listener stays set even when the button is hidden, but a view set to GONE receives
        // no taps.
        holder.detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onDetailClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout view;
        TextView timeTv;
        TextView tagTv;
        TextView villageTv;
        TextView addressTv;
        TextView markTv;
        RelativeLayout locationView;
        TextView detailBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            timeTv = itemView.findViewById(R.id.tv_time);
            tagTv = itemView.findViewById(R.id.tv_tag);
            villageTv = itemView.findViewById(R.id.tv_village_name);
            addressTv = itemView.findViewById(R.id.tv_address);
            markTv = itemView.findViewById(R.id.tv_mark);
            locationView = itemView.findViewById(R.id.view_location);
            detailBtn = itemView.findViewById(R.id.btn_detail);
        }
    }

    /**
     * All three methods must be implemented, since the interface declares no default methods.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onLocationClick(View view, int position);
        void onDetailClick(View view, int position);
    }
}
