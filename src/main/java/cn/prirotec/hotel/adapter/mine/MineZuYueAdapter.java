/*
 * Binds MineZuYueListBean agreements to item_mine_tenancy_agreement rows and decides, for each
 * row, which labels and buttons appear. Inside onBindViewHolder, the item's status (1, 2 or 3)
 * selects the case, and the constructor's type selects a sub-branch. Types 1 and 2 read the tenant
 * or landlord signing flag; type 3 adds cancel, signer-setting, deposit and signing-progress
 * views. The agent-fee text depends on getPaySuccess. Binding changes only the views that the
 * matching branch touches, and it relies on setIsRecyclable(false) so that every other view keeps
 * the layout's own default. Every button passes the bound position to one shared
 * OnItemClickListener.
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
import cn.prirotec.hotel.bean.mine.MineZuYueListBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MineZuYueAdapter extends RecyclerView.Adapter<MineZuYueAdapter.ViewHolder>{
    private Context context;
    /**
     * Held by reference, not copied; it must not be null, because getItemCount calls size() on it.
     */
    private ArrayList<MineZuYueListBean> arrayList;
    /**
     * May stay null; each click handler checks it when the click happens.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Selects the sub-branch in onBindViewHolder; a value other than 1, 2 or 3 leaves every
     * type-specific view of status 1 and 2 at its layout default.
     */
    private int type;

    public MineZuYueAdapter(Context context, ArrayList<MineZuYueListBean> arrayList, int type) {
        this.context=context;
        this.arrayList=arrayList;
        this.type=type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view= LayoutInflater.from(context).inflate(R.layout.item_mine_tenancy_agreement,parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Marking the holder non-recyclable keeps views changed for one row (for example
        // btnAlredySign, btnModify, dingJin or btnCancelRent made visible) from showing up on
        // another row, because no branch resets the views it does not handle.
        holder.setIsRecyclable(false);
        MineZuYueListBean bean=arrayList.get(position);
        // A status other than 1, 2 or 3 sets neither the status label nor a row click; only the
        // name, location, price, picture and button listeners below are bound.
        switch (bean.getStatus()){
            case 1:
                holder.frame.setText("待签约");
                // Type 1 checks the tenant flag and type 2 the landlord flag: once signed, the
                // sign button is hidden and the already-signed button is shown; otherwise only the
                // sign button is made visible, and btnAlredySign keeps its layout default.
                if (type==1){
                    if (bean.isTenantSiging()){
                        holder.btnSign.setVisibility(View.GONE);
                        holder.btnAlredySign.setVisibility(View.VISIBLE);
                    }else {
                        holder.btnSign.setVisibility(View.VISIBLE);
                    }
                }else if (type==2){
                    if (bean.isLandlordSiging()){
                        holder.btnSign.setVisibility(View.GONE);
                        holder.btnAlredySign.setVisibility(View.VISIBLE);
                    }else {
                        holder.btnSign.setVisibility(View.VISIBLE);
                    }
                }else if (type==3){
                    // Type 3 always shows cancel. A settingStatus of 0 shows the set-signer
                    // button; any other value hides it and shows the modify button instead.
                    holder.btnCancel.setVisibility(View.VISIBLE);
                    if (bean.getSettingStatus()==0){
                        holder.btnSet.setVisibility(View.VISIBLE);
                    }else {
                        holder.btnSet.setVisibility(View.GONE);
                        holder.btnModify.setVisibility(View.VISIBLE);
                    }
                    // The deposit line appears only when getDingPaySuccess is 1; for example, a
                    // getDingFee of 200 gives "定金:200元已支付".
                    if (bean.getDingPaySuccess()==1){
                        holder.dingJin.setVisibility(View.VISIBLE);
                        holder.dingJin.setText("定金:"+bean.getDingFee()+"元已支付");
                    }
                    // The progress line is shown only when exactly one side has signed; when both
                    // or neither have signed, it is hidden.
                    if (bean.isTenantSiging()&&!bean.isLandlordSiging()){
                        holder.signStatus.setText("租客已签约，待房东签约");
                        holder.signStatus.setVisibility(View.VISIBLE);
                    }else if (!bean.isTenantSiging()&&bean.isLandlordSiging()){
                        holder.signStatus.setText("房东已签约，待租客签约");
                        holder.signStatus.setVisibility(View.VISIBLE);
                    }else {
                        holder.signStatus.setVisibility(View.GONE);
                    }
                }
                // Only status 1 and 2 rows respond to a tap on the whole row.
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                break;
            case 2:
                holder.frame.setText("已签约");
                // Type 2 shows the pay-agent-fee button only while getPaySuccess is 0; once paid,
                // the text shows the amount, such as "中介费:500元已支付" for an agent fee of 500, and
                // the button is hidden.
                if (type==2){
                    if (bean.getPaySuccess()==0){
                        holder.zhongJieFei.setText("中介费未支付");
                        holder.btnZhongJie.setVisibility(View.VISIBLE);
                    }else {
                        holder.zhongJieFei.setText("中介费:"+bean.getAgentFee()+"元已支付");
                        holder.btnZhongJie.setVisibility(View.GONE);
                    }
                }else if (type==3){
                    // Type 3 never gets the pay button; the fee text is visible only while unpaid
                    // and is hidden once paid, even though the paid text is still set.
                    if (bean.getDingPaySuccess()==1){
                        holder.dingJin.setVisibility(View.VISIBLE);
                        holder.dingJin.setText("定金:"+bean.getDingFee()+"元已支付");
                    }
                    if (bean.getPaySuccess()==0){
                        holder.zhongJieFei.setText("中介费未支付");
                        holder.zhongJieFei.setVisibility(View.VISIBLE);
                    }else {
                        holder.zhongJieFei.setText("中介费:"+bean.getAgentFee()+"元已支付");
                        holder.zhongJieFei.setVisibility(View.GONE);
                    }
                }
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener!=null){
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                // The cancel-rent button appears for every status 2 row, whatever the type.
                holder.btnCancelRent.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.frame.setText("已失效");
                // Status 3 ignores type: the fee line is shown only while the fee is unpaid.
                if (bean.getPaySuccess()==0){
                    holder.zhongJieFei.setText("中介费未支付");
                    holder.zhongJieFei.setVisibility(View.VISIBLE);
                }else {
                    holder.zhongJieFei.setText("中介费:"+bean.getAgentFee()+"元已支付");
                    holder.zhongJieFei.setVisibility(View.GONE);
                }
                break;
        }

        holder.name.setText(bean.getVillageName());
        holder.location.setText(bean.getHouseNumber());
        // For example, a getRentMoney of 3000 shows "¥ 3000/月".
        holder.zuJin.setText( "¥ " + bean.getRentMoney() + "/月");
        // The picture gets a GlideCornersTransform whose size comes from
        // AndroidUtil.dp2px(context, 1), as in the reservation list.
        Glide.with(context)
                .load(bean.getHouseExteriorPic())
                .apply(new RequestOptions().transform(new GlideCornersTransform(context,AndroidUtil.dp2px(context,1))))
                .into(holder.img);

        //取消待签约协议
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button handler reports the position captured at this bind call, checking
                // the listener only when the click happens.
                if (onItemClickListener!=null){
                    onItemClickListener.onCancelClick(position);
                }
            }
        });
        //去支付
        holder.btnGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing in this adapter changes btnGoPay's visibility, so whether it can be
                // tapped depends only on the layout.
                if (onItemClickListener!=null){
                    onItemClickListener.onGoToPayClick(position);
                }
            }
        });
        //去签约
        holder.btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onSignClick(position);
                }
            }
        });
        //设置签约人
        holder.btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onSetClick(position);
                }
            }
        });
        //更改签约人
        holder.btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onModifyClick(position);
                }
            }
        });
        //取消租赁关系
        holder.btnCancelRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onCancelRentClick(position);
                }
            }
        });
        //支付中介费
        holder.btnZhongJie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onZhongJieClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per list element, with no extra rows.
        return arrayList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Looks up every row view once when the holder is created.
     */
    class ViewHolder extends  RecyclerView.ViewHolder{
        LinearLayout llItem;
        ImageView img;
        TextView frame, name,location,zuJin,dingJin,zhongJieFei,signStatus;
        Button btnCancel,btnSign,btnGoPay,btnSet,btnModify,btnZhongJie,btnAlredySign,btnCancelRent;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem= itemView.findViewById(R.id.ll_item);
            img = itemView.findViewById(R.id.iv_pic);
            frame = itemView.findViewById(R.id.tv_pic_frame);
            name  = itemView.findViewById(R.id.tv_house_name);
            location = itemView.findViewById(R.id.tv_house_location);
            zuJin = itemView.findViewById(R.id.tv_house_price);
            dingJin = itemView.findViewById(R.id.tv_dingjin);
            zhongJieFei = itemView.findViewById(R.id.tv_zhongjiefei);
            signStatus = itemView.findViewById(R.id.tv_sign_status);
            btnCancel = itemView.findViewById(R.id.btn_house_cancel_sign);
            btnSign = itemView.findViewById(R.id.btn_house_go_sign);
            btnGoPay = itemView.findViewById(R.id.btn_house_go_pay);
            btnSet = itemView.findViewById(R.id.btn_house_set);
            btnModify = itemView.findViewById(R.id.btn_house_modify);
            btnZhongJie = itemView.findViewById(R.id.btn_pay_zhong_jie);
            btnAlredySign = itemView.findViewById(R.id.btn_house_already_sign);
            btnCancelRent=itemView.findViewById(R.id.btn_house_cancel_rent);
        }
    }

    /**
     * Each callback receives only the bound position; unlike the reservation adapter's listener,
     * the clicked view is not passed.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onCancelClick(int position);
        void onGoToPayClick(int position);
        void onSignClick(int position);
        void onSetClick(int position);
        void onModifyClick(int position);
        void onZhongJieClick(int position);
        void onCancelRentClick(int position);
    }
}
