/*
 * Shows one row per bean with a tick image, where checks is read at the same index as arrayList
 * and so must be at least as long. On a click the listener runs first, and only after it returns
 * does the adapter read checks again, so the map follows whatever state the listener left. Map
 * keys are the row position as a string: a tick on the fourth row stores "3" → that row's name.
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
import cn.prirotec.hotel.bean.mine.MineJiaJuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 家具多选列表。点击时页面在onCheckClick里切换checks并交回选中map，
 * 适配器按新的选中状态把 位置→名称 放入或移出该map
 */
public class MineJiaJuAdapter extends RecyclerView.Adapter<MineJiaJuAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so a row added here needs a matching entry in checks before
     * the next bind.
     */
    private List<MineJiaJuBean> arrayList;
    private ArrayList<Boolean> checks;
    private OnItemClickListener onItemClickListener;

    public MineJiaJuAdapter(Context context, List<MineJiaJuBean> arrayList, ArrayList<Boolean> checks) {
        this.context = context;
        this.arrayList = arrayList;
        this.checks = checks;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_jia_ju, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.nameTv.setText(arrayList.get(position).getName());
        // Each entry must be true or false, not null, because the Boolean is unboxed for the
        // ternary.
        holder.checkImg.setImageResource(checks.get(position) ? R.mipmap.img_select_yes : R.mipmap.img_select_no);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click does nothing, not even a redraw.
                if (onItemClickListener == null) return;
                HashMap<String, String> map = onItemClickListener.onCheckClick(view, position);
                if (map != null) {
                    // Read after onCheckClick so the map matches the listener's toggle: if the
                    // entry went from false to true, the name is put under the position key,
                    // otherwise that key is removed.
                    if (checks.get(position)) {
                        map.put(String.valueOf(position), arrayList.get(position).getName());
                    } else {
                        map.remove(String.valueOf(position));
                    }
                }
                // Redraws the row even when the listener returned null, so the tick image still
                // reflects checks.
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView checkImg;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
            checkImg = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface OnItemClickListener {
        /**
         * Return the map the adapter should update, or null to skip the map update for this click.
         */
        HashMap<String, String> onCheckClick(View view, int position);
    }
}
