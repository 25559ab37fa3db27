/*
 * Lists rental listings. Each row shows an exterior photo with slightly rounded corners, a title
 * made from the rent type and village name, a summary of orientation and area, and a monthly
 * price. A tap on the row reports its position to an optional listener, which resolves it against
 * the caller's list.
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
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.RentUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 房源列表：外观图、"出租类型 · 小区"、朝向|面积、租金
 */
public class FangyuanListAdapter extends RecyclerView.Adapter<FangyuanListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MainItemBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public FangyuanListAdapter(Context context, ArrayList<MainItemBean> arrayList) {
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
        MainItemBean bean = arrayList.get(position);
        // The photo is loaded as a single address, with a smaller corner radius (dp2px of 1) than
        // the service lists use.
        Glide.with(context).load(bean.getHouseExteriorPic())
                .apply(new RequestOptions().transform(new GlideCornersTransform(context, AndroidUtil.dp2px(context, 1))))
                .into(holder.img);
        // The title is the rent type name from RentUtils, then " · ", then the village name. The
        // summary below adds the orientation and "|" only when JsonUtils.isEmpty says orientation
        // is non-empty. For example, orientation 南 with area 89 gives "南|89㎡", and an empty
        // orientation gives "89㎡".
        holder.titleTv.setText(RentUtils.getRentTypeName(bean.getRentType()) + " · " + bean.getVillageName());
        // 合租(2)显示房间面积，其他显示整套面积
        holder.summaryTv.setText((JsonUtils.isEmpty(bean.getOrientation()) ? "" : bean.getOrientation() + "|")
                + (bean.getRentType() == 2 ? bean.getHouseArea() : "" + bean.getArea()) + "㎡");
        // The rent value is appended unchanged with "元/月"; for example, 2500 shows as "2500元/月".
        holder.priceTv.setText(bean.getRentMoney() + "元/月");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored when no listener is set; otherwise the listener gets the
                // position from the last bind.
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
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
    }
}
