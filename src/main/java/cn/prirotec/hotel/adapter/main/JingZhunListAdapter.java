/*
 * Shows the user's submitted precise house-search requests, one card per JingZhunListBean, and
 * turns coded fields into labels. A status of 0 shows 待处理, 1 shows 已处理, and any other value shows
 * 已失效. Only the location area is clickable: it reports the row position through
 * OnItemClickListener, and taps made before a listener is set are dropped. The list is held by
 * reference, so the owner changes it and notifies the adapter itself.
 */
package cn.prirotec.hotel.adapter.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.main.JingZhunListBean;

import java.util.List;

/**
 * 我的精准找房提交记录，点位置一栏回调onItemClick打开地图
 */
public class JingZhunListAdapter extends RecyclerView.Adapter<JingZhunListAdapter.ViewHolder> {
    private Context context;
    private List<JingZhunListBean> mArrayList;
    private OnItemClickListener onItemClickListener;

    public JingZhunListAdapter(Context context, List<JingZhunListBean> mArrayList) {
        this.context = context;
        this.mArrayList = mArrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jing_zhun_manage_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        JingZhunListBean bean = mArrayList.get(position);
        holder.tvTijiaoBinhao.setText(bean.getFindHouseId());
        holder.tvXiaoQu.setText(bean.getVillageName());
        holder.tvDingWei.setText(bean.getAddressDetail());
        //1：整租 2：合租 3：公寓 4：不限
        switch (bean.getRentType()) {
            case 1:
                holder.tvFangYuanLeiXing.setText("整租");
                break;
            case 2:
                holder.tvFangYuanLeiXing.setText("合租");
                break;
            case 3:
                holder.tvFangYuanLeiXing.setText("公寓");
                break;
            // Code 4 and any code outside 1 to 3 land here, so an unknown rent type reads as 不限.
            default:
                holder.tvFangYuanLeiXing.setText("不限");
        }
        //0：待处理 1：已处理 2：已失效
        holder.tvZhuangtai.setText(bean.getStatus() == 0 ? "待处理" : bean.getStatus() == 1 ? "已处理" : "已失效");
        // If both bounds are missing there is no budget, shown as 不限. If only one bound is
        // missing, that side becomes an empty string: down 1000 with up missing gives "1000 - ",
        // and down 1000 with up 3000 gives "1000 - 3000".
        if (bean.getAmountUp() == null && bean.getAmountDown() == null) {
            holder.tvZuJinYuSuan.setText("不限");
        } else {
            holder.tvZuJinYuSuan.setText((bean.getAmountDown() == null ? "" : bean.getAmountDown()) + " - " + (bean.getAmountUp() == null ? "" : bean.getAmountUp()));
        }
        holder.tvGeRenPianHao.setText(bean.getHobby());
        holder.rlDingWei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; the owner looks up the bean itself
                // to open the map.
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View rlDingWei;
        TextView tvZhuangtai, tvTijiaoBinhao, tvXiaoQu, tvDingWei, tvFangYuanLeiXing, tvZuJinYuSuan, tvGeRenPianHao;

        public ViewHolder(View itemView) {
            super(itemView);
            // The click target is the view_location container, not the whole card.
            rlDingWei = itemView.findViewById(R.id.view_location);
            tvZhuangtai = itemView.findViewById(R.id.tv_zhuangtai);
            tvTijiaoBinhao = itemView.findViewById(R.id.tv_tijiaobianhao);
            tvXiaoQu = itemView.findViewById(R.id.tv_xiao_qu_ming_cheng);
            tvDingWei = itemView.findViewById(R.id.tv_address);
            tvFangYuanLeiXing = itemView.findViewById(R.id.tv_fangyuanleixing);
            tvZuJinYuSuan = itemView.findViewById(R.id.tv_zujinyusuan);
            tvGeRenPianHao = itemView.findViewById(R.id.tv_gerenpianhao);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
