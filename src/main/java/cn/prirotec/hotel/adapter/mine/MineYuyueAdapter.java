/*
 * Binds a list of MineYuyueListItemBean reservations to item_mine_yuyue rows in a RecyclerView.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its views once. onBindViewHolder
 * fills in the picture, title, size, price, number and viewing time, then uses the item's status
 * to pick the tag text and which action button is visible. The row and every button send clicks,
 * with the bound position, to one shared OnItemClickListener. The listener may be set before or
 * after binding, because each click reads the field at the moment it happens.
 */
package cn.prirotec.hotel.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.mine.MineYuyueListItemBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.RentUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 描述:我的预约
 */
public class MineYuyueAdapter extends RecyclerView.Adapter<MineYuyueAdapter.ViewHolder>{
    private Context context;
    /**
     * Held by reference, not copied, so getItemCount and binding see whatever the owner puts in
     * it; it must not be null, or getItemCount throws.
     */
    private ArrayList<MineYuyueListItemBean> arrayList;
    /**
     * May stay null; every click handler checks it at click time, so a click made before a
     * listener is set does nothing.
     */
    private OnItemClickListener onItemClickListener;
    private int status;

    /**
     * Only context, arrayList and status are stored here; the listener comes later through
     * setOnItemClickListener.
     */
    public MineYuyueAdapter(Context context, ArrayList<MineYuyueListItemBean> arrayList,int status) {
        this.context=context;
        this.arrayList=arrayList;
        this.status=status;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View view= LayoutInflater.from(context).inflate(R.layout.item_mine_yuyue,parent,false);
        return  new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        MineYuyueListItemBean item=arrayList.get(position);
        // The exterior picture is loaded with a GlideCornersTransform whose size comes from
        // AndroidUtil.dp2px(context, 1).
        Glide.with(context)
                .load(item.getHouseExteriorPic())
                .apply(new RequestOptions().transform(new GlideCornersTransform(context,AndroidUtil.dp2px(context,1))))
                .into(holder.img);
        // The title joins RentUtils' name for the rent type and the village name with a " · "
        // separator.
        holder.titleTv.setText(RentUtils.getRentTypeName(item.getRentType())+" · "+item.getVillageName());
        // The "|" is added only when JsonUtils.isEmpty reports the orientation as not empty; for
        // example, orientation "S" and area 50 give "S|50㎡", and an empty orientation gives "50㎡".
        holder.summaryTv.setText((JsonUtils.isEmpty(item.getOrientation())?"":item.getOrientation()+"|")+item.getArea()+"㎡");
        // Adding an empty string turns the money value into a CharSequence, so a numeric value is
        // never passed to setText's resource-id overload.
        holder.priceTv.setText(""+item.getRentMoney());
        holder.bianhaoTv.setText("预约编号："+item.getReservationId());

        // A sourceType of 1 shows a fixed line about arranging the viewing offline instead of
        // getReservationTime.
        if (item.getSourceType()==1){
            holder.timeTv.setText("约看时间：线下沟通看房时间");
        }else {
            holder.timeTv.setText("约看时间："+item.getReservationTime());
        }

        // Status 0 shows only the cancel button, 1 shows only the pay button, and 2 and 4 show
        // none; the delete and re-book buttons are hidden in each of these four branches.
        if (item.getStatus()==0){
            holder.tagTv.setText("预约成功");
            holder.cancleTv.setVisibility(View.VISIBLE);
            holder.deleteTv.setVisibility(View.GONE);
            holder.reYuyueTv.setVisibility(View.GONE);
            holder.payTv.setVisibility(View.GONE);
        }else if (item.getStatus()==1){
            holder.tagTv.setText("已看房");
            holder.cancleTv.setVisibility(View.GONE);
            holder.deleteTv.setVisibility(View.GONE);
            holder.reYuyueTv.setVisibility(View.GONE);
            holder.payTv.setVisibility(View.VISIBLE);
        }else if (item.getStatus()==2){
            holder.tagTv.setText("已失效");
            holder.cancleTv.setVisibility(View.GONE);
            holder.deleteTv.setVisibility(View.GONE);
            holder.reYuyueTv.setVisibility(View.GONE);
            holder.payTv.setVisibility(View.GONE);
        }else if (item.getStatus()==4){
            // When status is 4, the tag text comes from getSigningStatus, with 0, 1 and 2 each
            // mapping to their own label.
            if (item.getSigningStatus()==0){
                holder.tagTv.setText("未签约");
            }else if (item.getSigningStatus()==1){
                holder.tagTv.setText("待签约");
            }else if (item.getSigningStatus()==2){
                holder.tagTv.setText("签约成功");
            }
            holder.cancleTv.setVisibility(View.GONE);
            holder.deleteTv.setVisibility(View.GONE);
            holder.reYuyueTv.setVisibility(View.GONE);
            holder.payTv.setVisibility(View.GONE);
        }

        // Each handler captures the position passed to this bind call and reports that value, not
        // a position looked up at click time.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
        holder.cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onCancle(v,position);
                }
            }
        });
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onDelete(v,position);
                }
            }
        });
        holder.reYuyueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onYuyue(v,position);
                }
            }
        });
        holder.payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onPay(v,position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per list element, with no header or footer rows.
        return arrayList.size();
    }

    /**
     * Caches the row's views once per holder, so binding does no findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout view;
        ImageView img;
        TextView titleTv;
        TextView summaryTv;
        TextView priceTv,bianhaoTv,timeTv,cancleTv,deleteTv,reYuyueTv,payTv,tagTv;
        public ViewHolder(View itemView) {
            super(itemView);
            view=itemView.findViewById(R.id.view);
            img=itemView.findViewById(R.id.img);
            titleTv=itemView.findViewById(R.id.tv_title);
            priceTv=itemView.findViewById(R.id.tv_price);
            summaryTv=itemView.findViewById(R.id.tv_summary);
            bianhaoTv=itemView.findViewById(R.id.tv_bianhao);
            timeTv=itemView.findViewById(R.id.tv_time);
            tagTv=itemView.findViewById(R.id.tv_tag);
            cancleTv=itemView.findViewById(R.id.btn_cancle);
            deleteTv=itemView.findViewById(R.id.btn_delete);
            reYuyueTv=itemView.findViewById(R.id.btn_yuyue);
            payTv=itemView.findViewById(R.id.btn_pay);
        }
    }

    /**
     * Each callback receives the clicked view and the position captured when the row was last
     * bound.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int posotion);
        void onCancle(View view, int posotion);
        void onDelete(View view, int posotion);
        void onYuyue(View view, int posotion);
        void onPay(View view, int posotion);
    }
}
