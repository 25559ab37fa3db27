/*
 * Shows a list of MineCommonProblemBean entries in a RecyclerView, one item_common_problem row
 * each, putting the entry's title and value into two TextViews. The adapter keeps the caller's
 * list itself, not a copy, so the caller must call the adapter's notify methods after changing
 * that list.
 */
package cn.prirotec.hotel.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.mine.MineCommonProblemBean;

import java.util.List;

public class MineCommonProblemAdapter extends RecyclerView.Adapter<MineCommonProblemAdapter.ViewHolder> {

    private List<MineCommonProblemBean> mList;

    private Context mContext;

    public MineCommonProblemAdapter(List<MineCommonProblemBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_problem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row position indexes straight into mList, so getItemCount and this lookup must see
        // the same list.
        MineCommonProblemBean mineCommonProblemBean = mList.get(position);
        holder.tvTile.setText(mineCommonProblemBean.getTitle());
        holder.tvValue.setText(mineCommonProblemBean.getValue());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are looked up once when the row is inflated and reused on every rebind.
         */
        TextView tvTile,tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTile = itemView.findViewById(R.id.tv_tile);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
