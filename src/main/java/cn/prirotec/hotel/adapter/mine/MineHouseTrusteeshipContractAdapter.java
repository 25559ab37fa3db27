/*
 * Lists MineTrusteeshipContractBean entries as contract rows from item_house_keeper_agreement.
 * Each row is labelled by its signing status, and row taps and cancel-button taps go to an
 * OnItemClickListener. From getSigingStatus, onBindViewHolder picks the label, whether the cancel
 * button shows and whether the row is tappable. It then fills the village name, house number and
 * monthly rent. Holders are marked not recyclable, so a status-dependent row listener stays with
 * the row it was set for.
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

public class MineHouseTrusteeshipContractAdapter extends RecyclerView.Adapter<MineHouseTrusteeshipContractAdapter.ViewHolder>{

    private Context context;
    private ArrayList<MineTrusteeshipContractBean> arrayList;
    /**
     * Every click handler reads this at tap time; while it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public MineHouseTrusteeshipContractAdapter(Context context, ArrayList<MineTrusteeshipContractBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout llItem;
        ImageView img;
        TextView frame,name,location,zuJin,dingJin,zhongJieFei,signStatus;
        Button btnCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem=itemView.findViewById(R.id.ll_item);
            img=itemView.findViewById(R.id.iv_pic);
            frame=itemView.findViewById(R.id.tv_pic_frame);
            name=itemView.findViewById(R.id.tv_house_name);
            location=itemView.findViewById(R.id.tv_house_location);
            zuJin=itemView.findViewById(R.id.tv_house_price);
            dingJin=itemView.findViewById(R.id.tv_dingjin);
            zhongJieFei=itemView.findViewById(R.id.tv_zhongjiefei);
            signStatus=itemView.findViewById(R.id.tv_sign_status);
            btnCancel=itemView.findViewById(R.id.btn_house_cancel_sign);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_house_keeper_agreement,parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Keeping this holder out of the recycled pool means a row listener attached for status 1,
        // 2 or 4 is not carried over to a status 3 or 5 row, which sets none. In return, rows
        // scrolled into view need holders built fresh instead of taken from the pool.
        holder.setIsRecyclable(false);
        MineTrusteeshipContractBean bean=arrayList.get(position);
        // Statuses 1, 2 and 4 make the whole row tappable and report onItemClick; 3 and 5 attach
        // no row listener. The cancel button shows only for status 1.
        switch (bean.getSigingStatus()){
            case 1://未签约
                holder.frame.setText("待签约");
                holder.btnCancel.setVisibility(View.VISIBLE);
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case 2://已签约
                holder.frame.setText("已签约");
                holder.btnCancel.setVisibility(View.GONE);
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case 3://已失效
                holder.frame.setText("已失效");
                holder.btnCancel.setVisibility(View.GONE);
                break;
            case 4://房东解约中
                holder.frame.setText("房东解约中");
                holder.btnCancel.setVisibility(View.GONE);
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case 5://已解约
                holder.frame.setText("已解约");
                holder.btnCancel.setVisibility(View.GONE);
                break;
        }
        holder.name.setText(bean.getVillageName());
        holder.location.setText(bean.getHouseNumber());
        // The rent shows as the ¥ sign, a space, the amount and the fixed suffix, so 2500 gives ¥
        // 2500/月.
        holder.zuJin.setText("¥ "+bean.getRentMoney()+"/月");
        // The cancel listener is attached for every status, but the button is visible, and so
        // tappable, only for status 1.
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onCancelClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks carry only the row position captured at bind time. onCancelClick comes from the
     * cancel button and onItemClick from the row itself.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onCancelClick(int position);
    }
}
