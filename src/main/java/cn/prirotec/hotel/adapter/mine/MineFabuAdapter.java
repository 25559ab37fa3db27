/*
 * Lists MineFabuListItemBean entries and forwards row taps, long presses and edit-button taps to
 * one OnItemClickListener. onCreateViewHolder inflates item_mine_fabu and the ViewHolder caches
 * its views. onBindViewHolder then fills the picture, title, area summary, price, time and a
 * status tag for the bean at that position. Each click handler reads the listener field when the
 * tap happens, so the listener can be set before or after rows appear.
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
import cn.prirotec.hotel.bean.mine.MineFabuListItemBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.RentUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MineFabuAdapter extends RecyclerView.Adapter<MineFabuAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MineFabuListItemBean> arrayList;

    public MineFabuAdapter(Context context, ArrayList<MineFabuListItemBean> arrayList){
        this.context=context;
        this.arrayList=arrayList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout view;
        ImageView img;
        TextView titleTv;
        TextView priceTv;
        TextView summaryTv;
        TextView timeTv;
        TextView tagTv;
        TextView edtBtn;


        public ViewHolder(View itemView) {
            super(itemView);
            view=itemView.findViewById(R.id.view);
            img=itemView.findViewById(R.id.img);
            titleTv=itemView.findViewById(R.id.tv_title);
            priceTv=itemView.findViewById(R.id.tv_price);
            summaryTv=itemView.findViewById(R.id.tv_summary);
            timeTv=itemView.findViewById(R.id.tv_time);
            tagTv=itemView.findViewById(R.id.tv_tag);
            edtBtn=itemView.findViewById(R.id.btn_bianji);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_mine_fabu,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MineFabuListItemBean bean=arrayList.get(position);
        Glide.with(context).load(bean.getHouseExteriorPic()).
                apply(new RequestOptions().transform(new GlideCornersTransform(context, AndroidUtil.dp2px(context,1)))).
                into(holder.img);
        holder.titleTv.setText(RentUtils.getRentTypeName(bean.getRentType())+" · "+bean.getVillageName());
        // Rent type 2 takes its size from getHouseArea and every other type from getArea. When
        // JsonUtils.isEmpty says there is an orientation, it comes first, followed by a bar:
        // orientation X with area 30 shows X|30㎡, and an empty orientation shows just 30㎡.
        if (bean.getRentType() == 2) {
            holder.summaryTv.setText((JsonUtils.isEmpty(bean.getOrientation()) ? "" : bean.getOrientation() + "|") + bean.getHouseArea() + "㎡");
        }else {
            holder.summaryTv.setText((JsonUtils.isEmpty(bean.getOrientation()) ? "" : bean.getOrientation() + "|") + bean.getArea() + "㎡");
        }
        // Appending an empty string turns the amount into text, so setText does not treat a
        // numeric value as a string resource id.
        holder.priceTv.setText(bean.getRentMoney()+"");
        holder.timeTv.setText(bean.getCreateTimeStr());
        // The edit button is hidden first because holders are reused. Only status 2 shows it
        // again, so a row never keeps the button from an earlier bean.
        holder.edtBtn.setVisibility(View.GONE);
        switch (bean.getStatus()){
            case 1://审核中
                holder.tagTv.setText("审核中");
                break;
            case 2://已上架
                holder.tagTv.setText("已上架");
                holder.edtBtn.setVisibility(View.VISIBLE);
                break;
            case 3://已出租
                holder.tagTv.setText("已出租");
                break;
            case 4://已下架
                holder.tagTv.setText("已下架");
                break;
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position reported is the one captured when this row was bound.
                if (onItemClickListener!=null) onItemClickListener.onItemClick(view,position);
            }
        });
        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener!=null) onItemClickListener.onItemLongClick(view,position);
                // Returning false leaves the long press unconsumed, so on release the row's click
                // listener can also run and report onItemClick after onItemLongClick.
                return false;
            }
        });
        holder.edtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null) onItemClickListener.onEditClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * This is the single receiver for all three row events; while it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each callback gets the tapped view and the row position. onEditClick can only arrive for
     * status 2 rows, the only ones where the edit button is visible.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int pos);
        void onItemLongClick(View view,int pos);
        void onEditClick(View view,int pos);
    }
}
