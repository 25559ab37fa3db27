/*
 * Shows a list of picture paths or URLs with Glide, ending in an add cell while there are fewer
 * than nine pictures. getItemCount sets the number of cells. onBindViewHolder treats the position
 * just past the last picture as the add cell and every other position as a picture with a delete
 * icon. The picture, add and delete icons each pass their position to one OnItemClickListener. The
 * adapter never changes the list itself.
 */
package cn.prirotec.hotel.adapter.mine;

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

public class TousuPictureAdapter extends RecyclerView.Adapter<TousuPictureAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; a null or empty list gives zero cells.
     */
    private ArrayList<String> arrayList;
    /**
     * May stay null; each click handler checks it when the click happens.
     */
    private OnItemClickListener onItemClickListener;

    public TousuPictureAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic_add, parent, false);
        ViewHolder viewHolder= new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (arrayList != null && arrayList.size() > 0) {
            // position equals the list size only when the size is below nine, because only then
            // does getItemCount add the extra cell.
            if (position == arrayList.size()) {
                holder.img.setVisibility(View.GONE);
                holder.deleteImg.setVisibility(View.GONE);
                holder.addImg.setVisibility(View.VISIBLE);
            } else {
                // Each element is passed to Glide as a load string, and the picture and its delete
                // icon are shown together.
                Glide.with(context)
                        .load(arrayList.get(position))
                        .into(holder.img);
                holder.img.setVisibility(View.VISIBLE);
                holder.deleteImg.setVisibility(View.VISIBLE);
                holder.addImg.setVisibility(View.GONE);
            }
        } else {
            holder.img.setVisibility(View.GONE);
            holder.deleteImg.setVisibility(View.GONE);
            holder.addImg.setVisibility(View.VISIBLE);

        }
        // A view set to GONE gets no clicks, so the add cell can only fire onAdd and a picture
        // cell only onImg or onClear; with three pictures, the add cell calls onAdd with position
        // 3.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onImg(view, position);
                }
            }
        });
        holder.addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAdd(view, position);
                }
            }
        });
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClear(view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        int count = 0;
        // at most 9 cells; below that an extra "add" cell follows the pictures
        if (arrayList != null && arrayList.size() > 0) {
            if (arrayList.size() < 9) {
                // For example, three pictures give four cells: positions 0–2 show pictures and
                // position 3 is the add cell.
                count = arrayList.size() + 1;
            }else {
                // With twelve pictures, the count is still nine, so elements 9–11 get no cell and
                // there is no add cell.
                count=9;
            }
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Each cell has three overlapping icons, and binding switches their visibility to make the
     * cell either a picture or the add button.
     */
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
     * Positions from onImg and onClear index into the list; the position from onAdd equals the
     * list size.
     */
    public interface OnItemClickListener {
        void onImg(View view, int position);

        void onAdd(View view, int position);

        void onClear(View view, int position);

    }


}
