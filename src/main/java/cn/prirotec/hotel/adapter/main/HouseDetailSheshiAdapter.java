/*
 * Shows facility names as a plain list. The constructor copies only the values of a
 * configId-to-name map into its own list, in the map's iteration order, and each row binds one
 * name. The keys are dropped, and the adapter does not see later changes to the map.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 房源详情的配套设施，map为 configId→名称，只显示名称
 */
public class HouseDetailSheshiAdapter extends RecyclerView.Adapter<HouseDetailSheshiAdapter.ViewHolder> {
    private Context context;
    /**
     * This list is owned by the adapter and starts empty, so a null map gives zero rows instead of
     * failing.
     */
    private List<String> names = new ArrayList<>();

    public HouseDetailSheshiAdapter(Context context, Map<String, String> map) {
        this.context = context;
        if (map != null) names.addAll(map.values());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hostel_sheshi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTv.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
        }
    }
}
