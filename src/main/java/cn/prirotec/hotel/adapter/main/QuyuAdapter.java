/*
 * Lists districts in a filter dialog from QuyuBean entries, showing each address name, or 不限 when
 * the name is missing, and highlighting the row at selectIndex in yellow. The owner supplies the
 * list and the selection, refreshes the rows itself after setSelectIndex, and receives taps with
 * the bound position through OnItenClickListener.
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
import cn.prirotec.hotel.bean.main.QuyuBean;

import java.util.ArrayList;

/**
 * 筛选弹窗"区域"列表，第0项是空的QuyuBean，显示"不限"
 */
public class QuyuAdapter extends RecyclerView.Adapter<QuyuAdapter.ViewHolder> {
    private Context context;
    private ArrayList<QuyuBean> arrayList;
    private int selectIndex;
    private OnItenClickListener onItenClickListener;

    public QuyuAdapter(Context context, ArrayList<QuyuBean> arrayList, int selectIndex) {
        this.context = context;
        this.arrayList = arrayList;
        this.selectIndex = selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setOnItenClickListener(OnItenClickListener onItenClickListener) {
        this.onItenClickListener = onItenClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.nameTv.setText(getName(position));
        // The color is set on every bind, which covers recycled holders that were highlighted
        // before.
        holder.nameTv.setTextColor(context.getResources().getColor(position == selectIndex ? R.color.yellow : R.color.text));
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed at bind time; after inserts or removals without a rebind,
                // it may point at a different entry.
                if (onItenClickListener != null) onItenClickListener.onItemClick(view, position);
            }
        });
    }

    /**
     * A null or empty address name maps to 不限, so an entry with no name, such as a blank first
     * QuyuBean, becomes the no-limit choice; any other name, even blanks, is shown as it is.
     */
    private String getName(int position) {
        String name = arrayList.get(position).getAddressName();
        return name == null || name.length() == 0 ? "不限" : name;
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

    public interface OnItenClickListener {
        void onItemClick(View view, int position);
    }
}
