/*
 * Lists the services the user has published. Each row shows the first picture with rounded
 * corners, the name, the detailed address, a review-status label, and a phone icon. Two separate
 * taps are reported through one listener: the row itself goes to onItemClick, and the phone icon
 * goes to onItemPhoneClick. Both receive the position so the caller can look up the
 * MineServiceBean in its own list.
 */
package cn.prirotec.hotel.adapter.fuwu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.fuwu.MineServiceBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 我发布的生活服务：首张图片、名称、地址、审核状态和拨号按钮
 */
public class MineServiceListAdapter extends RecyclerView.Adapter<MineServiceListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MineServiceBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public MineServiceListAdapter(Context context, ArrayList<MineServiceBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_service_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MineServiceBean bean = arrayList.get(position);
        // pic may hold several URLs separated by commas; only the first is shown. For example,
        // "a.jpg,b.jpg" gives "a.jpg". When JsonUtils.isEmpty reports it empty, an empty string is
        // loaded instead of calling split on it.
        String pic = JsonUtils.isEmpty(bean.getPic()) ? "" : bean.getPic().split(",")[0];
        // Corners are rounded by a radius from AndroidUtil.dp2px(context, 4), so the radius
        // follows screen density.
        Glide.with(context).load(pic)
                .apply(new RequestOptions().transform(new GlideCornersTransform(context, AndroidUtil.dp2px(context, 4))))
                .into(holder.img);
        holder.nameTv.setText(bean.getName());
        holder.addressTv.setText(bean.getAddressDetail());
        // 状态与"我的服务"各页签一致：2待审核 4已上架 3已失效
        switch (bean.getStatus()) {
            case 2:
                holder.statusTv.setText("待审核");
                break;
            case 3:
                holder.statusTv.setText("已失效");
                break;
            case 4:
                holder.statusTv.setText("已上架");
                break;
            // Any other status clears the label. Without this, a recycled holder would keep the
            // status text of the row it showed before.
            default:
                holder.statusTv.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(view, position);
            }
        });
        // The phone icon has its own click listener, so tapping it goes to onItemPhoneClick and
        // does not also fire the row's onItemClick.
        holder.phoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) onItemClickListener.onItemPhoneClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img, phoneImg;
        TextView nameTv, addressTv, statusTv;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_pic);
            phoneImg = itemView.findViewById(R.id.iv_phone);
            nameTv = itemView.findViewById(R.id.tv_name);
            addressTv = itemView.findViewById(R.id.tv_address);
            statusTv = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Callers must implement both callbacks, even if they handle only one kind of tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemPhoneClick(View view, int position);
    }
}
