/*
 * Lists Baidu map PoiInfo search results, showing each entry's name and address in the
 * item_village layout. The whole row is clickable and reports its position to an optional
 * listener. The caller can then read the chosen PoiInfo from the same list it passed in.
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

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

/**
 * 小区搜索结果列表：名称和地址
 */
public class VillageAdapter extends RecyclerView.Adapter<VillageAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, so the caller can clear and refill it with new search results and then
     * notify the adapter; getItemCount reads its size directly.
     */
    private ArrayList<PoiInfo> arrayList;
    private OnItemClickListener onItemClickListener;

    public VillageAdapter(Context context, ArrayList<PoiInfo> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_village, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        PoiInfo poi = arrayList.get(position);
        holder.nameTv.setText(poi.getName());
        holder.addressTv.setText(poi.getAddress());
        // The whole row takes the tap here, unlike the tag grids, where only the label does.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No listener set means the tap is ignored.
                if (onItemClickListener != null) onItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, addressTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
            addressTv = itemView.findViewById(R.id.tv_address);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
