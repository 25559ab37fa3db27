/*
 * Shows recommended houses as image cards. Each card has a cover picture loaded by Glide with
 * lightly rounded corners, a title built from the rent type name and the community name, and the
 * rent amount. Taps on the card's inner view report the position to OnItemClickListener.
 */
package cn.prirotec.hotel.adapter.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.main.MainItemBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.RentUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 首页"推荐房源"两列卡片，卡片样式同品牌公寓
 */
public class MainTuijianAdapter extends RecyclerView.Adapter<MainTuijianAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MainItemBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public MainTuijianAdapter(Context context, ArrayList<MainItemBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_main_reccler_pinpai, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MainItemBean item = arrayList.get(position);
        // The corner radius is 1 dp converted to pixels for the screen density, so the rounding
        // looks the same on all devices.
        Glide.with(context).load(item.getHouseExteriorPic())
                .apply(new RequestOptions().transform(new GlideCornersTransform(context, AndroidUtil.dp2px(context, 1))))
                .into(holder.img);
        // For example, a rent type that RentUtils names 整租 and community A give "整租 · A".
        holder.titleTv.setText(RentUtils.getRentTypeName(item.getRentType()) + " · " + item.getVillageName());
        // Joining with "" turns the rent amount into text; no unit is added here.
        holder.priceTv.setText("" + item.getRentMoney());
        // The listener sits on the inner view with id view, so only taps inside that view count.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called against it.
        return arrayList == null ? 0 : arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView img;
        TextView titleTv, priceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            img = itemView.findViewById(R.id.img);
            titleTv = itemView.findViewById(R.id.tv_title);
            priceTv = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
