/*
 * Lists MineFabuListItemBean entries with per-row management buttons and forwards every tap to one
 * OnItemClickListener. onCreateViewHolder inflates item_mine_fangyuan and the ViewHolder caches
 * its views. onBindViewHolder fills the owner name, picture, title, area summary and price. It
 * then uses the bean's status to show or hide the reason panel and the xiajia, shangjia and edit
 * buttons. Each click handler reads the listener field when tapped, so the listener can be set at
 * any time; with none set, taps are ignored.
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
import android.widget.RelativeLayout;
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

public class MineFangyuanAdapter extends RecyclerView.Adapter<MineFangyuanAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MineFabuListItemBean> arrayList;

    public MineFangyuanAdapter(Context context, ArrayList<MineFabuListItemBean> arrayList){
        this.context=context;
        this.arrayList=arrayList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout view;
        RelativeLayout resonView;
        ImageView img;
        ImageView fangdongPhoneImg;
        TextView fangdongNameTv;
        TextView titleTv;
        TextView priceTv;
        TextView summaryTv;
        TextView xiajiaResonTv;
        TextView xiajiaBtn;
        TextView shangjiaBtn;
        TextView edtBtn;


        public ViewHolder(View itemView) {
            super(itemView);
            view=itemView.findViewById(R.id.view);
            resonView=itemView.findViewById(R.id.view_reson);
            img=itemView.findViewById(R.id.img);
            fangdongPhoneImg=itemView.findViewById(R.id.img_fangdong_phone);
            fangdongNameTv=itemView.findViewById(R.id.tv_fangdong_name);
            titleTv=itemView.findViewById(R.id.tv_title);
            priceTv=itemView.findViewById(R.id.tv_price);
            summaryTv=itemView.findViewById(R.id.tv_summary);
            xiajiaResonTv=itemView.findViewById(R.id.tv_xiajia_reson);
            xiajiaBtn=itemView.findViewById(R.id.btn_xiajia);
            shangjiaBtn=itemView.findViewById(R.id.btn_shangjia);
            edtBtn=itemView.findViewById(R.id.btn_bianji);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_mine_fangyuan,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MineFabuListItemBean bean=arrayList.get(position);
        // The name follows a fixed label; through string concatenation, a null name still shows as
        // the text null.
        holder.fangdongNameTv.setText("房东："+bean.getHouserName());
        // The phone icon is hidden when JsonUtils.isEmpty reports no phone and shown otherwise, so
        // a reused row never keeps the icon state of an earlier bean. A hidden icon cannot receive
        // the onPhoenClick tap.
        if (JsonUtils.isEmpty(bean.getPhone()))
            holder.fangdongPhoneImg.setVisibility(View.GONE);
        else
            holder.fangdongPhoneImg.setVisibility(View.VISIBLE);
        Glide.with(context).load(bean.getHouseExteriorPic()).
                apply(new RequestOptions().transform(new GlideCornersTransform(context, AndroidUtil.dp2px(context,1)))).
                into(holder.img);
        holder.titleTv.setText(RentUtils.getRentTypeName(bean.getRentType())+" · "+bean.getVillageName());
        // Rent type 2 uses getHouseArea and all other types use getArea. An orientation that is
        // present goes first with a bar, so X and 45 give X|45㎡.
        if (bean.getRentType() == 2) {
            holder.summaryTv.setText((JsonUtils.isEmpty(bean.getOrientation()) ? "" : bean.getOrientation() + "|") + bean.getHouseArea() + "㎡");
        }else {
            holder.summaryTv.setText((JsonUtils.isEmpty(bean.getOrientation()) ? "" : bean.getOrientation() + "|") + bean.getArea() + "㎡");
        }
        // Concatenating with an empty string makes the amount text, so a numeric value is not read
        // as a string resource id.
        holder.priceTv.setText(bean.getRentMoney()+"");
        // Only status 3 shows the reason panel. The reason is concatenated with an empty string,
        // so a null reason appears as null.
        if (bean.getStatus()==3){
            holder.resonView.setVisibility(View.VISIBLE);
            holder.xiajiaResonTv.setText(bean.getReason()+"");
        }else {
            holder.resonView.setVisibility(View.GONE);
        }
        // Every branch sets all three buttons, so recycled rows do not keep old visibility. Status
        // 2 shows xiajia and edit, status 4 hides all three, and any other status, such as 1 or 3,
        // shows shangjia and edit.
        if (bean.getStatus()==2){//已上架
            holder.xiajiaBtn.setVisibility(View.VISIBLE);
            holder.edtBtn.setVisibility(View.VISIBLE);
            holder.shangjiaBtn.setVisibility(View.GONE);
        }else if (bean.getStatus()==4){
            holder.xiajiaBtn.setVisibility(View.GONE);
            holder.edtBtn.setVisibility(View.GONE);
            holder.shangjiaBtn.setVisibility(View.GONE);
        }
        else {
            holder.xiajiaBtn.setVisibility(View.GONE);
            holder.edtBtn.setVisibility(View.VISIBLE);
            holder.shangjiaBtn.setVisibility(View.VISIBLE);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions passed to the listener are the ones captured when the row was bound.
                if (onItemClickListener!=null) onItemClickListener.onItemClick(view,position);
            }
        });
        holder.fangdongPhoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null) onItemClickListener.onPhoenClick(view,position);
            }
        });
        holder.view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener!=null) onItemClickListener.onItemLongClick(view,position);
                // Returning false leaves the long press unconsumed, so the row's click listener
                // can still fire on release after onItemLongClick.
                return false;
            }
        });
        holder.shangjiaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null) onItemClickListener.onShangjiaClick(view,position);
            }
        });
        holder.xiajiaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null) onItemClickListener.onXiajiaClick(view,position);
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
     * This is the single receiver for all six row events; while it is null, every tap is ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each callback gets the tapped view and the bound row position. Which button callbacks can
     * arrive depends on the status visibility rules in onBindViewHolder.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int pos);
        void onPhoenClick(View view,int pos);
        void onItemLongClick(View view,int pos);
        void onShangjiaClick(View view,int pos);
        void onXiajiaClick(View view,int pos);
        void onEditClick(View view,int pos);
    }
}
