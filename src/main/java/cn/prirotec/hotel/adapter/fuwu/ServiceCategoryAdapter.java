/*
 * Shows the subcategories of the current service tab as a row of names, with the selected one
 * highlighted. Data arrives through setNewData, and the highlight moves through setTextChange.
 * Both methods call notifyDataSetChanged so every row is rebound with the right colour. Taps only
 * report the position; the caller decides whether to call setTextChange.
 */
package cn.prirotec.hotel.adapter.fuwu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.fuwu.ServiceCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活服务当前页签下的子分类（最多4个），选中项高亮
 */
public class ServiceCategoryAdapter extends RecyclerView.Adapter<ServiceCategoryAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 and nothing binds before the first setNewData call.
     */
    private List<ServiceCategoryBean.DataBean.ChildrenBean> arrayList = new ArrayList<>();
    /**
     * Index of the highlighted row, starting at 0. setNewData does not reset it, and an index past
     * the end simply highlights no row.
     */
    private int selectIndex = 0;
    private OnItemClickListener onItemClickListener;

    public ServiceCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setNewData(List<ServiceCategoryBean.DataBean.ChildrenBean> data) {
        // Null is replaced by an empty list. Any other list is kept by reference, not copied.
        arrayList = data == null ? new ArrayList<ServiceCategoryBean.DataBean.ChildrenBean>() : data;
        notifyDataSetChanged();
    }

    /**
     * Stores the position, and the full refresh recolours the old and new rows in one pass. For
     * example, moving from 0 to 2 turns row 0 back to the text colour and row 2 yellow.
     */
    public void setTextChange(int position) {
        selectIndex = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_service_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.nameTv.setText(arrayList.get(position).getName());
        // Each bind sets one colour or the other, so recycled holders never keep a stale
        // highlight.
        holder.nameTv.setTextColor(context.getResources().getColor(position == selectIndex ? R.color.yellow : R.color.text));
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
