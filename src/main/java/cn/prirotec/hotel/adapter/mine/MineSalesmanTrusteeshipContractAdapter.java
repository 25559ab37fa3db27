/*
 * Shows a salesman's trusteeship contracts in a RecyclerView, one row per
 * MineTrusteeshipContractBean in the list passed to the constructor. onCreateViewHolder inflates
 * item_sale_man_agreement, and ViewHolder looks up the row's views once. onBindViewHolder then
 * fills a row from the bean at that position and wires its clicks. The signing status decides the
 * label, whether the cancel button shows, and whether tapping the row does anything. Clicks go to
 * the single OnItemClickListener given through setOnItemClickListener. It may be set at any time,
 * since every click checks it for null before calling it.
 */
package cn.prirotec.hotel.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.mine.MineTrusteeshipContractBean;

import java.util.ArrayList;

public class MineSalesmanTrusteeshipContractAdapter extends RecyclerView.Adapter<MineSalesmanTrusteeshipContractAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, and getItemCount reads its size on each call. A caller that
     * changes this list must tell the adapter through the usual RecyclerView notify calls.
     */
    private ArrayList<MineTrusteeshipContractBean> arrayList;
    private MineSalesmanTrusteeshipContractAdapter.OnItemClickListener onItemClickListener;

    public MineSalesmanTrusteeshipContractAdapter(Context context, ArrayList<MineTrusteeshipContractBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public MineSalesmanTrusteeshipContractAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sale_man_agreement, parent, false);
        return new MineSalesmanTrusteeshipContractAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MineSalesmanTrusteeshipContractAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        
        
        // Keeps this holder out of the recycled pool. A row of status 3 or 5, which sets no row
        // click listener, therefore does not keep one left over from another row.
        holder.setIsRecyclable(false);
        MineTrusteeshipContractBean mineTrusteeshipContractBean = arrayList.get(position);
        // Statuses 1 to 5 map to pending, signed, expired, landlord terminating and terminated.
        // Only 1 shows the cancel button, and 3 and 5 leave the row without a click listener. Any
        // other value sets neither the label nor the button, so both keep what the layout gives
        // them.
        switch (mineTrusteeshipContractBean.getSigingStatus()) {
            case 1:
                holder.frame.setText("待签约");
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Passes the position captured when this row was bound, not a live adapter
                    // position.
                    onItemClickListener.onItemClick(position);
                    }
                    }
                });
                break;
            case 2:
                holder.frame.setText("已签约");
                holder.btnCancel.setVisibility(View.GONE);
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case 3:
                holder.frame.setText("已失效");
                holder.btnCancel.setVisibility(View.GONE);
                break;
            case 4:
                holder.frame.setText("房东解约中");
                holder.btnCancel.setVisibility(View.GONE);
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case 5:
                holder.frame.setText("已解约");
                holder.btnCancel.setVisibility(View.GONE);
                break;
        }


        holder.name.setText(mineTrusteeshipContractBean.getVillageName());
        holder.location.setText(mineTrusteeshipContractBean.getHouseNumber());
        // Rent gets a yuan sign and a per-month suffix, so a rent of 1500 shows as "¥ 1500/月".
        holder.zuJin.setText("¥ "+mineTrusteeshipContractBean.getRentMoney()+"/月");

        // Set for every status, even where the button is hidden. Views set to GONE take no taps,
        // so this fires only on rows whose button is visible.
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onCancelClick(position);
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llItem;
        ImageView img;
        TextView frame;
        TextView name;
        TextView location;
        TextView zuJin;
        TextView dingJin;
        TextView zhongJieFei;
        TextView signStatus;
        Button btnCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            img = itemView.findViewById(R.id.iv_pic);
            frame = itemView.findViewById(R.id.tv_pic_frame);
            name = itemView.findViewById(R.id.tv_house_name);
            location = itemView.findViewById(R.id.tv_house_location);
            zuJin = itemView.findViewById(R.id.tv_house_price);
            dingJin = itemView.findViewById(R.id.tv_dingjin);
            zhongJieFei = itemView.findViewById(R.id.tv_zhongjiefei);
            signStatus = itemView.findViewById(R.id.tv_sign_status);
            btnCancel = itemView.findViewById(R.id.btn_house_cancel_sign);
        }
    }

    public void setOnItemClickListener(MineSalesmanTrusteeshipContractAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for the row tap and the cancel tap. Both receive the bound position rather than
     * the bean.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onCancelClick(int position);
    }
}
