/*
 * Renders a set of selectable text chips, one per string, with a parallel list of Boolean flags
 * that decides which chips draw the selected background. Tapping a chip first calls the listener.
 * It then sets that chip's flag true and every other flag false, and redraws all rows, so after a
 * tap exactly one chip is selected. Both lists are the caller's own objects and are changed in
 * place.
 */
package cn.prirotec.hotel.adapter.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirotec.hotel.R;

import java.util.List;

public class JingZhunZuJinAdapter extends RecyclerView.Adapter<JingZhunZuJinAdapter.ViewHolder> {
    private Context context;
    private List<String> arrayList;
    /**
     * Indexed by the same position as arrayList, so it needs at least as many entries. A shorter
     * list throws in onBindViewHolder.
     */
    private List<Boolean> isClickList;
    private OnItemClickListener onItemClickListener;

    public JingZhunZuJinAdapter(Context context, List<String> arrayList,List<Boolean> isClickList) {
        this.context = context;
        this.arrayList = arrayList;
        this.isClickList = isClickList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zu_jin_yu_suan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (!isClickList.get(position)){
            holder.tvSetting.setBackground(context.getDrawable(R.drawable.shape_bg_leixing_unselect));
        }else {
            holder.tvSetting.setBackground(context.getDrawable(R.drawable.shape_bg_leixing_select));
        }

        holder.tvSetting.setText(arrayList.get(position));
        //监听
        holder.tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the flags are rewritten, so if it reads isClickList it
                // still sees the previous selection.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);


                }

                for (int i = 0; i < isClickList.size(); i++) {

                    if (i == position){
                        isClickList.set(position,true);

                    }else {
                        isClickList.set(i,false);
                    }

                }

                // A full refresh is needed because the previously selected chip, which may be on
                // another row, must redraw with the unselected background.
                notifyDataSetChanged();


            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSetting;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSetting = itemView.findViewById(R.id.tv_setting);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
