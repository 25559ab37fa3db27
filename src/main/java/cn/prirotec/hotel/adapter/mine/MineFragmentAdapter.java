/*
 * Shows a list of MineModuleBean entries as icon-and-title rows from item_mine_module and reports
 * row taps, with the row position, to an optional OnItemClickListener. The adapter keeps the
 * caller's list, so the caller must make the usual notify calls after changing it before the
 * RecyclerView shows the change.
 */
package cn.prirotec.hotel.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.mine.MineModuleBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MineFragmentAdapter extends RecyclerView.Adapter<MineFragmentAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MineModuleBean> arrayList;

    public MineFragmentAdapter(Context context, ArrayList<MineModuleBean> arrayList){
        this.context=context;
        this.arrayList=arrayList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout view;
        ImageView img;
        TextView titleTv;

        public ViewHolder(View itemView) {
            super(itemView);
            view=itemView.findViewById(R.id.view);
            img=itemView.findViewById(R.id.img);
            titleTv=itemView.findViewById(R.id.tv_title);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_mine_module,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MineModuleBean bean=arrayList.get(position);
        // The pic value becomes an Integer, which Glide loads as an Android resource id rather
        // than a URL. The image is then drawn with a GlideCornersTransform built from
        // AndroidUtil.dp2px(context, 1).
        Glide.with(context).load(Integer.valueOf(bean.getPic())).
                apply(new RequestOptions().transform(new GlideCornersTransform(context, AndroidUtil.dp2px(context,1)))).
                into(holder.img);
        holder.titleTv.setText(bean.getTitle());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap reports the position captured at bind time; with no listener set,
                // nothing happens.
                if (onItemClickListener!=null) onItemClickListener.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Set through setOnItemClickListener and read on each tap, so it can be set after rows are
     * bound.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The single callback receives the tapped row view and its position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int pos);
    }
}
