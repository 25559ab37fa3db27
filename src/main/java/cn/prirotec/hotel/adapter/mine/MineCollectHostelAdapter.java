/*
 * Shows the user's saved homestays in the browsing-history row layout: a rounded cover image, a
 * round landlord avatar, the title, the base price and a summary line, all taken from the nested
 * HomestayInfoResultBean. Rows whose bean has no nested info are blanked, not skipped, so the row
 * count always equals the list size. Taps and long presses go to the same listener with the bound
 * position, and long presses are consumed.
 */
package cn.prirotec.hotel.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.minsu.HostelCollectListBean;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.glide.GlideCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 我收藏的民宿，行样式同浏览记录
 */
public class MineCollectHostelAdapter extends RecyclerView.Adapter<MineCollectHostelAdapter.ViewHolder> {
    private Context context;
    private ArrayList<HostelCollectListBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public MineCollectHostelAdapter(Context context, ArrayList<HostelCollectListBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_liulan_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Every displayed field comes from this nested info object, which may be null; the saved
        // bean itself is used only to reach it.
        HostelCollectListBean.HomestayInfoResultBean info = arrayList.get(position).getHomestayInfoResult();
        if (info != null) {
            holder.nameTv.setText(info.getHomeTitle());
            holder.priceTv.setText(info.getBasePrice());
            // For example, rent type text 整租, 2 rooms, 4 people and community A give "整租|  2居室 |
            // 可住4人 | A", spacing included.
            holder.descTv.setText(info.getRentTypeStr() + "|  " + info.getRootNum() + "居室 |  可住" + info.getLiveNum() + "人 | " + info.getVillageName());
            // Adding "" turns the URL into a String before it reaches Glide; the cover corners
            // here use a fixed value of 10 rather than a dp conversion.
            Glide.with(context).load(info.getHouseExteriorPic() + "").apply(new RequestOptions().transform(new GlideCornersTransform(context, 10))).into(holder.img);
            Glide.with(context).load(info.getLandlordHeaderImg() + "").apply(new RequestOptions().transform(new GlideCircleTransform(context))).into(holder.headImg);
        } else {
            holder.nameTv.setText("");
            holder.priceTv.setText("");
            holder.descTv.setText("");
            // Clearing through Glide cancels any load still pending for this view, so a late image
            // from an earlier row cannot appear here; setImageDrawable(null) then empties what is
            // shown.
            Glide.with(context).clear(holder.img);
            Glide.with(context).clear(holder.headImg);
            holder.img.setImageDrawable(null);
            holder.headImg.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemLongClick(v, position);
                // Consuming the long press means no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img, headImg;
        TextView nameTv, priceTv, descTv;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_item_stay);
            headImg = itemView.findViewById(R.id.iv_item_stay_head);
            nameTv = itemView.findViewById(R.id.tv_item_stay_name);
            priceTv = itemView.findViewById(R.id.tv_item_stay_price);
            descTv = itemView.findViewById(R.id.tv_item_stay_desc);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
