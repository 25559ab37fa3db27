/*
 * Lists payment records for houses in a RecyclerView, one row per MineTenancyMoneyBean in the list
 * given to the constructor. onCreateViewHolder inflates item_mine_tenancy_money, and ViewHolder
 * resolves its views. onBindViewHolder copies the bean's house, amount, payer and order fields
 * into those views and loads the exterior picture with Glide. The type string passed in is the
 * same for every row and is shown as the fee label. Rows have no click handling.
 */
package cn.prirotec.hotel.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.mine.MineTenancyMoneyBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MineTenancyMoneyAdapter extends RecyclerView.Adapter<MineTenancyMoneyAdapter.ViewHolder> {

    private Context context;
    private List<MineTenancyMoneyBean> mList;
    /**
     * Label shown in tvFeiYongType on every row. It is set once in the constructor and has no
     * setter, so a different label needs a new adapter.
     */
    private String type;

    public MineTenancyMoneyAdapter(Context context, List<MineTenancyMoneyBean> mList,String type) {
        this.context = context;
        this.mList = mList;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_tenancy_money,parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MineTenancyMoneyBean mineTenancyMoneyBean = mList.get(position);

        // Glide loads the exterior picture into img, using a GlideCornersTransform built from
        // AndroidUtil.dp2px(context, 1).
        Glide.with(context)
                .load(mineTenancyMoneyBean.getHouseExteriorPic())
                .apply(new RequestOptions().transform(new GlideCornersTransform(context,AndroidUtil.dp2px(context,1))))
                .into(holder.img);
        holder.tvHouseName.setText(mineTenancyMoneyBean.getVillageName());
        // Area gets a square-metre suffix, so 60 shows as "60㎡". The rent line works the same way,
        // with 2000 giving "¥2000/月".
        holder.tvHouseType.setText(mineTenancyMoneyBean.getHouseArea()+"㎡");
        holder.tvHousePrice.setText("¥"+mineTenancyMoneyBean.getRentMoney()+"/月");
        holder.tvFeiYongType.setText(type);
        holder.tvFeiYong.setText(mineTenancyMoneyBean.getTotalAmount()+"元");
        holder.tvZhiFuRen.setText(mineTenancyMoneyBean.getName());
        holder.tvPhone.setText(mineTenancyMoneyBean.getPhone());
        int payType = mineTenancyMoneyBean.getPayType();
        // Only payType 1 sets a label. Any other value leaves tvFangShi's text unchanged.
        if (payType == 1){ holder.tvFangShi.setText("支付宝"); }

        holder.tvShiJian.setText(mineTenancyMoneyBean.getPayTime());
        holder.tvBianHao.setText(mineTenancyMoneyBean.getOrderNo());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvHouseName;
        TextView tvHouseType;
        TextView tvHousePrice;
        TextView tvFeiYongType;
        TextView tvFeiYong;
        TextView tvZhiFuRen;
        TextView tvPhone;
        TextView tvFangShi;
        TextView tvShiJian;
        TextView tvBianHao;
        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_pic);
            tvHouseName = itemView.findViewById(R.id.tv_house_name);
            // tvHouseType is bound to tv_house_location and holds the area text, not a house type.
            tvHouseType = itemView.findViewById(R.id.tv_house_location);
            tvHousePrice = itemView.findViewById(R.id.tv_house_price);
            tvFeiYongType = itemView.findViewById(R.id.tv_ding_jin);
            tvFeiYong = itemView.findViewById(R.id.tv_jin_e);
            tvZhiFuRen = itemView.findViewById(R.id.tv_zhifuren);
            tvPhone = itemView.findViewById(R.id.tv_shoujihao);
            tvFangShi = itemView.findViewById(R.id.tv_zhifufangshi);
            tvShiJian = itemView.findViewById(R.id.tv_zhifushijian);
            tvBianHao = itemView.findViewById(R.id.tv_dingdanbianhao);
        }
    }

}
