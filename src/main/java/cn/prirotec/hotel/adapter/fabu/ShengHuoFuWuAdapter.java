/*
 * Shows service subcategories as a grid of name tags for multi-select. Each row's text comes from
 * arrayList, and its background comes from the Boolean at the same index in checks. The adapter
 * never changes checks itself. A tap only reports the position to the listener, so the caller must
 * flip the flag and refresh the list before the new state shows.
 */
package cn.prirotec.hotel.adapter.fabu;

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
 * 生活服务分类多选格子，选中状态由页面的checks数组保存，点击后由页面切换并刷新
 */
public class ShengHuoFuWuAdapter extends RecyclerView.Adapter<ShengHuoFuWuAdapter.ViewHolder> {
    private Context context;
    private List<ServiceCategoryBean.DataBean.ChildrenBean> arrayList;
    /**
     * Stored by reference, not copied, so flags the caller changes here appear on the next bind.
     * It needs an entry for every index of arrayList, and a null entry would throw when unboxed.
     */
    private ArrayList<Boolean> checks;
    private OnitemClickListener onItemClickListener;

    public ShengHuoFuWuAdapter(Context context, List<ServiceCategoryBean.DataBean.ChildrenBean> arrayList, ArrayList<Boolean> checks) {
        this.context = context;
        this.arrayList = arrayList;
        this.checks = checks;
    }

    public void setOnItemClickListener(OnitemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sheshi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.nameTv.setText(arrayList.get(position).getName());
        // The drawable is set on every bind, both selected and unselected, so a recycled holder
        // never keeps another row's highlight.
        holder.nameTv.setBackgroundResource(checks.get(position) ? R.drawable.shape_bg_leixing_select : R.drawable.shape_bg_leixing_unselect);
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are ignored.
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

    public interface OnitemClickListener {
        void onItemClick(View view, int position);
    }
}
