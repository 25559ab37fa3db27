/*
 * Shows the selected furniture names as grid cells, followed by one extra cell labeled "+ 设置".
 * Every cell, name or extra, fires the same onItemClick with no position, so the owner reopens its
 * selection screen and then refreshes the list, which the adapter holds by reference.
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

import java.util.List;

/**
 * 合同家具/公共家具宫格：已选名称后跟一个"设置"格，点任一格回调onItemClick去重新选择
 */
public class HeTongSettingAdapter extends RecyclerView.Adapter<HeTongSettingAdapter.ViewHolder> {
    private Context context;
    private List<String> arrayList;
    private OnItemClickListener onItemClickListener;

    public HeTongSettingAdapter(Context context, List<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_he_tong_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions below the list size show a name, and the one position equal to the size is the
        // extra cell; for example, three names give name cells 0 to 2 and "+ 设置" at cell 3.
        holder.nameTv.setText(position < arrayList.size() ? arrayList.get(position) : "+ 设置");
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) onItemClickListener.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The +1 reserves the trailing cell, so an empty list still shows one cell.
        return arrayList.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
