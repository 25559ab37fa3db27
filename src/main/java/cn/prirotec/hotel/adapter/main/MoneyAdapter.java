/*
 * Lists rent ranges in a filter dialog, turning each MoneyBean's limit and max strings into a
 * label and coloring the row at selectIndex yellow. A change made through setSelectIndex shows
 * only after the owner rebinds the rows. Taps report the bound position to OnItenClickListener.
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
import cn.prirotec.hotel.bean.main.MoneyBean;

import java.util.ArrayList;

/**
 * 筛选弹窗租金区间列表，如(0,不限)→不限，(0,1500)→1500以下，(4500,不限)→4500以上
 */
public class MoneyAdapter extends RecyclerView.Adapter<MoneyAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MoneyBean> arrayList;
    /**
     * Index of the highlighted row; an out-of-range value highlights no row.
     */
    private int selectIndex;
    private OnItenClickListener onItenClickListener;

    public MoneyAdapter(Context context, ArrayList<MoneyBean> arrayList, int selectIndex) {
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
        // The color is set again on each bind, so recycled rows never keep an old highlight.
        holder.nameTv.setTextColor(context.getResources().getColor(position == selectIndex ? R.color.yellow : R.color.text));
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItenClickListener != null) onItenClickListener.onItemClick(view, position);
            }
        });
    }

    /**
     * A limit of "0" means no lower bound, and a max of 不限 means no upper bound; both are exact
     * string matches, so "0.0" counts as a real bound. Traced: ("0","不限") gives 不限, ("4500","不限")
     * gives 4500元以上, ("0","1500") gives 1500元以下, and ("1500","3000") gives 1500-3000元.
     */
    private String getName(int position) {
        MoneyBean bean = arrayList.get(position);
        boolean noMax = "不限".equals(bean.getMax());
        boolean noLimit = "0".equals(bean.getLimit());
        if (noMax && noLimit) return "不限";
        if (noMax) return bean.getLimit() + "元以上";
        if (noLimit) return bean.getMax() + "元以下";
        return bean.getLimit() + "-" + bean.getMax() + "元";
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
