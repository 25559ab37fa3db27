/*
 * Feeds a RecyclerView one cell per image path or URL, plus a trailing add cell, with every cell
 * inflated from the same layout. Each bind sets which of the cell's three images is visible and
 * installs click listeners that forward to an optional OnItemClickListener. Changing the list and
 * enforcing any limit are left to the host.
 */
package cn.prirotec.hotel.adapter.fabu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.prirotec.hotel.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 发布页图片九宫格：图片（本地路径或网址）后面总跟一个"添加"格，数量上限由页面在onAdd里判断
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> arrayList;
    /**
     * May be null, in which case taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The list is stored as given, not copied.
     */
    public PictureAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One view type serves both kinds of cell; onBindViewHolder decides per position what is
        // shown.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic_add, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The position equal to the list size is the add cell: with two pictures, positions 0 and
        // 1 show images and position 2 shows the add icon.
        boolean isAdd = position == arrayList.size();
        holder.img.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        holder.deleteImg.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        holder.addImg.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        // Glide is skipped for the add cell, because its position has no list entry.
        if (!isAdd) {
            Glide.with(context).load(arrayList.get(position)).into(holder.img);
        }
        // Listeners are reset on every bind and capture this bind's position; in the add cell img
        // and deleteImg are gone, so only addImg can be tapped there.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) onItemClickListener.onImg(view, position);
            }
        });
        holder.addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) onItemClickListener.onAdd(view, position);
            }
        });
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) onItemClickListener.onClear(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the add cell, so an empty list still shows a single add
        // cell.
        return arrayList.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img, addImg, deleteImg;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            addImg = itemView.findViewById(R.id.img_add);
            deleteImg = itemView.findViewById(R.id.img_clear);
        }
    }

    /**
     * Each callback gets the tapped view and the bound position; for onAdd that position equals
     * the list size at bind time.
     */
    public interface OnItemClickListener {
        void onImg(View view, int position);

        void onAdd(View view, int position);

        void onClear(View view, int position);
    }
}
