/*
 * Lists wallet transactions in a RecyclerView, one row per MineWalletDetailBean in the list passed
 * in. onBindViewHolder puts the bean's mark, creation time and trade amount into text views and
 * formats the balance. Taps on the row container go to an optional OnItemClickListener, which
 * receives the tapped view and the position.
 */
package cn.prirotec.hotel.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.mine.MineWalletDetailBean;

import java.text.DecimalFormat;
import java.util.List;

public class MineWalletDetailAdapter extends RecyclerView.Adapter<MineWalletDetailAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Kept by reference, and getItemCount reads its current size. Changes to the list need a
     * matching notify call on the adapter.
     */
    private List<MineWalletDetailBean> mArrayList;
    private OnItemClickListener onItemClickListener;

    public MineWalletDetailAdapter(Context mContext, List<MineWalletDetailBean> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_wallet_detail, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MineWalletDetailBean mineWalletDetailBean = mArrayList.get(position);
        holder.tvType.setText(mineWalletDetailBean.getMark());
        holder.tvDate.setText(mineWalletDetailBean.getGmtCreated());
        holder.tvYuE.setText(mineWalletDetailBean.getTradeAmount());
        // The "0.00" pattern keeps at least one integer digit and exactly two decimals. A balance
        // of 12.5 shows as "余额 12.50", and 0.3 shows as "余额 0.30".
        holder.tvTotal.setText("余额 " + new DecimalFormat("0.00").format(mineWalletDetailBean.getBalanceAmount()));

        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvDate;
        TextView tvYuE;
        TextView tvTotal;
        ConstraintLayout itemClick;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvYuE = itemView.findViewById(R.id.tv_money);
            tvTotal = itemView.findViewById(R.id.tv_total);
            itemClick = itemView.findViewById(R.id.cons_item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
