/*
 * Shows a list of submitted house-finding requests, one row per JingZhunListBean. Each row is
 * filled from the bean's id, community name, address, rent type, status, budget range and
 * preference text. The adapter keeps the caller's list by reference, so the caller edits that list
 * and notifies the adapter to refresh. Taps on the location area and on the status button go to
 * one OnItemClickListener set through setOnItemClickListener, together with the row position.
 * Until a listener is set, taps do nothing.
 */
package cn.prirotec.hotel.adapter.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.main.JingZhunListBean;

import java.util.List;

public class JingZhunZhaoFangManageAdapter extends RecyclerView.Adapter<JingZhunZhaoFangManageAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    private List<JingZhunListBean> mArrayList;
    private JingZhunZhaoFangManageAdapter.OnItemClickListener onItemClickListener;


    public JingZhunZhaoFangManageAdapter(Context context, List<JingZhunListBean> arrayList) {
        this.context = context;
        mArrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jing_zhun_manage_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //ui
        final JingZhunListBean jingZhunListBean = mArrayList.get(position);
        holder.tvTijiaoBinhao.setText(jingZhunListBean.getFindHouseId());
        holder.tvXiaoQu.setText(jingZhunListBean.getVillageName());
        holder.tvDingWei.setText(jingZhunListBean.getAddressDetail());

        //1：整租 2：合租 3：公寓 4：不限
        switch (jingZhunListBean.getRentType()) {
            // Codes outside 1 to 4 match no case and leave the label text as it was, which for a
            // recycled holder is the previous row's label.
            case 1:
                holder.tvFangYuanLeiXing.setText("整租");
                break;
            case 2:
                holder.tvFangYuanLeiXing.setText("合租");
                break;
            case 3:
                holder.tvFangYuanLeiXing.setText("公寓");
                break;
            case 4:
                holder.tvFangYuanLeiXing.setText("不限");
                break;
        }

        // Status 0 marks a request that is still open: the button is shown so it can be handled.
        // Any other value hides the button and shows the handled label.
        if (jingZhunListBean.getStatus() == 0) {
            holder.yichuli.setVisibility(View.VISIBLE);
            holder.tvzhuangtai.setText("待处理");
        } else {
            holder.yichuli.setVisibility(View.GONE);
            holder.tvzhuangtai.setText("已处理");
        }

        // The unlimited label appears only when both bounds are null. Otherwise each null bound
        // becomes an empty side, e.g. down 1500 and up null gives "1500 - ".
        if (jingZhunListBean.getAmountUp() == null && jingZhunListBean.getAmountDown() == null) {
            holder.tvZuJinYuSuan.setText("不限");
        } else {
            holder.tvZuJinYuSuan.setText((jingZhunListBean.getAmountDown() == null ? "" : jingZhunListBean.getAmountDown())
                    + " - " + (jingZhunListBean.getAmountUp() == null ? "" : jingZhunListBean.getAmountUp()));
        }


        holder.tvGeRenPianHao.setText(jingZhunListBean.getHobby());
        //监听
        holder.rlDingWei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                // The position passed is the value this holder was bound with.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // The status button reports through setOnYiChuLiClick rather than onItemClick, so the
        // handler can tell the two taps apart.
        holder.yichuli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.setOnYiChuLiClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlDingWei;
        TextView tvzhuangtai, tvTijiaoBinhao, tvXiaoQu, tvDingWei, tvFangYuanLeiXing, tvZuJinYuSuan, tvGeRenPianHao;
        Button yichuli;

        /**
         * Every id must exist in item_jing_zhun_manage_list. A missing id leaves its field null,
         * and onBindViewHolder then throws when it sets text or a listener on it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rlDingWei = itemView.findViewById(R.id.view_location);
            tvzhuangtai = itemView.findViewById(R.id.tv_zhuangtai);
            tvTijiaoBinhao = itemView.findViewById(R.id.tv_tijiaobianhao);
            tvXiaoQu = itemView.findViewById(R.id.tv_xiao_qu_ming_cheng);
            tvDingWei = itemView.findViewById(R.id.tv_address);
            tvFangYuanLeiXing = itemView.findViewById(R.id.tv_fangyuanleixing);
            tvZuJinYuSuan = itemView.findViewById(R.id.tv_zujinyusuan);
            tvGeRenPianHao = itemView.findViewById(R.id.tv_gerenpianhao);
            yichuli = itemView.findViewById(R.id.btn_yichuli);
        }
    }

    /**
     * Callbacks carry only the adapter position. The handler looks the bean up in the same list it
     * passed to the constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void setOnYiChuLiClick(int position);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
