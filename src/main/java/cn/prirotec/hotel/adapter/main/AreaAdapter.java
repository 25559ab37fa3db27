/*
 * Shows the district grid in the area-switch popup on the home page. Each cell shows the address
 * name of a QuyuBean, and getName falls back to a fixed city name when that name is missing. A tap
 * reports the position to OnItenClickListener, and the caller maps it back to its own list.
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
 * 首页切换区域弹窗的区县宫格，第0项是空的QuyuBean，代表整个杭州市
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {
    private Context context;
    private ArrayList<QuyuBean> arrayList;
    /**
     * The listener type keeps its own spelling, and so does its setter.
     */
    private OnItenClickListener onItenClickListener;

    public AreaAdapter(Context context, ArrayList<QuyuBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItenClickListener(OnItenClickListener onItenClickListener) {
        this.onItenClickListener = onItenClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.nameTv.setText(getName(position));
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is passed unchanged, so the caller can tell the fallback city entry
                // from the districts by index.
                if (onItenClickListener != null) onItenClickListener.onItemClick(view, position);
            }
        });
    }

    /**
     * Returns the bean's address name, or "杭州市" when it is null or empty. A QuyuBean with no
     * address name, such as a blank first entry, shows as the city, while one named "西湖区" shows as
     * is.
     */
    private String getName(int position) {
        String name = arrayList.get(position).getAddressName();
        return name == null || name.length() == 0 ? "杭州市" : name;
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
