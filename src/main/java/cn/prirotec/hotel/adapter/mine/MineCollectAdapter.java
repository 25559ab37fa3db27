/*
 * Shows the user's saved long-term rental houses as rows with a rounded cover image, a title, an
 * orientation and area summary, and a monthly price. A tap reports the row through onItemClick and
 * a long press through onItemLongClick, both on the same listener and both with the position
 * captured at bind time. The list is held by reference, so after removing an entry the owner
 * updates the list and notifies the adapter.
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
import cn.prirotec.hotel.bean.mine.MineCollectListItemBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.RentUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 我收藏的长租房源，长按回调onItemLongClick（删除收藏）
 */
public class MineCollectAdapter extends RecyclerView.Adapter<MineCollectAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MineCollectListItemBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public MineCollectAdapter(Context context, ArrayList<MineCollectListItemBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fangyuan_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MineCollectListItemBean bean = arrayList.get(position);
        // The cover corners are 1 dp converted to pixels.
        Glide.with(context).load(bean.getHouseExteriorPic())
                .apply(new RequestOptions().transform(new GlideCornersTransform(context, AndroidUtil.dp2px(context, 1))))
                .into(holder.img);
        // For example, a rent type that RentUtils names 合租 and community A give "合租 · A".
        holder.titleTv.setText(RentUtils.getRentTypeName(bean.getRentType()) + " · " + bean.getVillageName());
        // The orientation and a bar are added only when JsonUtils.isEmpty does not report the
        // orientation as empty; orientation 南 with area 30 gives "南|30㎡", and an empty orientation
        // gives "30㎡".
        holder.summaryTv.setText((JsonUtils.isEmpty(bean.getOrientation()) ? "" : bean.getOrientation() + "|") + bean.getArea() + "㎡");
        // The unit 元/月 is added here, unlike the recommended cards, which show the bare amount.
        holder.priceTv.setText(bean.getRentMoney() + "元/月");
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
                // Returning true consumes the long press, so Android does not also deliver a click
                // and onItemClick does not fire after onItemLongClick.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView titleTv, summaryTv, priceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            titleTv = itemView.findViewById(R.id.tv_title);
            summaryTv = itemView.findViewById(R.id.tv_summary);
            priceTv = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
