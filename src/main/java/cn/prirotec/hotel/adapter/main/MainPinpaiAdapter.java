/*
 * Fills the featured brand apartment strip hosted in row 1 of MainAdapter. Each item shows a cover
 * image with rounded corners loaded through Glide, a title that joins the rent-type name and the
 * community name, the rent, and a tag image when the listing type is 1. Taps on the whole item
 * view are passed to OnItemClickListener with the tapped view and the position.
 */
package cn.prirotec.hotel.adapter.main;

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
import cn.prirotec.hotel.bean.main.MainItemBean;
import cn.prirotec.hotel.glide.GlideCornersTransform;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.RentUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MainPinpaiAdapter extends RecyclerView.Adapter<MainPinpaiAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored by reference and read on every bind. getItemCount calls size(), so a null list
     * throws.
     */
    private ArrayList<MainItemBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public MainPinpaiAdapter(Context context,ArrayList<MainItemBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_main_reccler_pinpai, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MainItemBean item = arrayList.get(position);
        // The image arrives asynchronously. Starting a new Glide load into holder.img replaces any
        // earlier request on that view, so a recycled holder does not end up showing a previous
        // item's picture.
        Glide.with(context).load(item.getHouseExteriorPic())
                .apply(new RequestOptions().transform(new GlideCornersTransform(context,
                        AndroidUtil.dp2px(context,1)))).into(holder.img);
        // The title is the rent-type name, a middle dot, then the community name, in the form
        // "<type> · <community>".
        holder.titleTv.setText(RentUtils.getRentTypeName(item.getRentType())+" · "+item.getVillageName());
        // Concatenating with "" turns the rent into a String, so setText shows the number instead
        // of treating an int as a resource id; e.g. 2500 shows "2500".
        holder.priceTv.setText(""+item.getRentMoney());

        // Both branches set visibility, so a recycled holder does not keep the tag from a previous
        // item.
        if (item.getListingType()==1){
            holder.tagImg.setVisibility(View.VISIBLE);
        }else {
            holder.tagImg.setVisibility(View.GONE);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time. MainAdapter sets it right after attaching this
                // adapter, within the same bind, so it is in place before any tap.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img,tagImg,playImg;
        TextView titleTv,priceTv,tagTv;
        LinearLayout view;

        public ViewHolder(View itemView) {
            super(itemView);

            view = itemView.findViewById(R.id.view);
            img = itemView.findViewById(R.id.img);
            tagImg= itemView.findViewById(R.id.img_tag);
            playImg = itemView.findViewById(R.id.img_play);
            titleTv = itemView.findViewById(R.id.tv_title);
            priceTv = itemView.findViewById(R.id.tv_price);
            tagTv = itemView.findViewById(R.id.tv_tag);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
}
