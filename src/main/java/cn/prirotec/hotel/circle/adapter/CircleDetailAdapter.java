/*
 * Shows one image per row in a RecyclerView, loading each URL with Glide into the img view of an
 * item_picture row.
 */
package cn.prirotec.hotel.circle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.prirotec.hotel.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 动态详情的图片，一张一行
 */
public class CircleDetailAdapter extends RecyclerView.Adapter<CircleDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * Must not be null, since getItemCount reads its size directly.
     */
    private List<String> urls;

    public CircleDetailAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without being attached; the RecyclerView adds them itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide cancels any earlier load into the recycled view before starting this one.
        Glide.with(context).load(urls.get(position)).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, not on every bind.
            img = itemView.findViewById(R.id.img);
        }
    }
}
