/*
 * Builds a fixed three-row hotel page with no data source. Row 0 is a header whose banner,
 * location, check-in time, check-out time and search controls each call their own listener method.
 * Rows 1 and 2 are entry rows titled 民宿 and 酒店. Because getItemViewType returns the position
 * itself, the row index also serves as the view type, which picks the layout in onCreateViewHolder
 * and the branch in onBindViewHolder. Clicks do nothing until setOnItemClickListener supplies a
 * listener.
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

/**
 * 酒店页：第0行为头部（banner、定位、入住/离店时间、搜索），其后为民宿、酒店两个入口行。
 * 页面不提供数据，点击只回调给页面。
 */
public class HotelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These constants are both the view types and the fixed row positions; TYPE_JIUDIAN is the
     * last index, so the row count is TYPE_JIUDIAN + 1.
     */
    private static final int TYPE_HEAD = 0, TYPE_MINSU = 1, TYPE_JIUDIAN = 2;
    private Context context;
    private OnItemViewClickListener listener;

    public HotelAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type (0, 1 or 2), so a holder is never recycled between the
        // header and an entry row; rows 1 and 2 share a layout but not a holder pool.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 0 gets the header layout; types 1 and 2 both use item_hotel.
        int layout = viewType == TYPE_HEAD ? R.layout.item_hotel_header : R.layout.item_hotel;
        // An anonymous holder subclass is enough here because binding looks up views directly on
        // itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        View v = holder.itemView;
        // The header branch returns early, so only rows 1 and 2 get a title and a row click:
        // position 1 is titled 民宿 and any other non-header position, here only 2, is titled 酒店.
        // The banner callback always reports position 0.
        if (position == TYPE_HEAD) {
            v.findViewById(R.id.img_banner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onBannerClick(view, 0);
                }
            });
            v.findViewById(R.id.tv_location).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onLocation(view);
                }
            });
            v.findViewById(R.id.tv_ruzhu_time).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onRuzhuTime(view);
                }
            });
            v.findViewById(R.id.tv_lidian_time).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onLidianTime(view);
                }
            });
            v.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onSearch(view);
                }
            });
            return;
        }
        ((TextView) v.findViewById(R.id.tv_title)).setText(position == TYPE_MINSU ? "民宿" : "酒店");
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                // Row 1 goes to onMinsuItemClick and row 2 to onJiudianItemClick, each with its
                // own position.
                if (position == TYPE_MINSU) listener.onMinsuItemClick(view, position);
                else listener.onJiudianItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return TYPE_JIUDIAN + 1;
    }

    public interface OnItemViewClickListener {
        void onBannerClick(View vew, int position);

        void onLocation(View vew);

        void onRuzhuTime(View vew);

        void onLidianTime(View vew);

        void onSearch(View vew);

        void onMinsuItemClick(View vew, int position);

        void onJiudianItemClick(View vew, int position);
    }
}
