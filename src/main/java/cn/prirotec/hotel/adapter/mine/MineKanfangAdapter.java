/*
 * Binds each appointment bean to one row, hides the phone when it is empty, and derives the tag
 * text and the visible buttons from the int status. One click listener is built per bind and
 * attached to the row and six child views. It picks the callback from the clicked view's id, so
 * every action reaches the listener with the position captured at bind time. If no listener is set
 * at click time, all clicks are ignored.
 */
package cn.prirotec.hotel.adapter.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.mine.MineKanfangListItemBean;
import cn.prirotec.hotel.http.JsonUtils;

import java.util.ArrayList;

/**
 * 业务员的看房预约列表。按每行预约的status显示标签和按钮：0待看房（可取消、确认已看房）
 * 1已看房（可发起签约）2已失效；都可查看房源
 */
public class MineKanfangAdapter extends RecyclerView.Adapter<MineKanfangAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MineKanfangListItemBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public MineKanfangAdapter(Context context, ArrayList<MineKanfangListItemBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_kanfang, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        MineKanfangListItemBean bean = arrayList.get(position);
        holder.villageTv.setText(bean.getVillageName());
        holder.addressTv.setText(bean.getAddress());
        holder.timeTv.setText("约看时间：" + bean.getReservationTime());
        holder.userTv.setText("预约人：" + bean.getUserName());
        holder.phoneTv.setText(bean.getUserPhone());
        // Hiding the phone view also stops its click from reaching onPhoneClick.
        holder.phoneTv.setVisibility(JsonUtils.isEmpty(bean.getUserPhone()) ? View.GONE : View.VISIBLE);
        int status = bean.getStatus();
        // Only 0, 1 and 2 have labels; any other status gives an empty tag and hides the three
        // action buttons. For example, status 1 shows "已看房" together with only the sign and house
        // buttons.
        holder.tagTv.setText(status == 0 ? "待看房" : status == 1 ? "已看房" : status == 2 ? "已失效" : "");
        // Visibility is set both ways on every bind because holders are recycled: a holder last
        // used for status 0 must hide these buttons when it is reused for a status 1 row.
        holder.cancleBtn.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        holder.kanfangBtn.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        holder.qianyueBtn.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        // The house button is shown for every status.
        holder.houseBtn.setVisibility(View.VISIBLE);

        // Built on each bind, so the captured position belongs to the row this holder currently
        // shows.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) return;
                int id = v.getId();
                // The row view itself and any id not listed here fall through to onItemClick.
                if (id == R.id.view_location) onItemClickListener.onLocationClick(v, position);
                else if (id == R.id.tv_phone) onItemClickListener.onPhoneClick(v, position);
                else if (id == R.id.btn_house) onItemClickListener.onHouseClick(v, position);
                else if (id == R.id.btn_cancle) onItemClickListener.onCancleClick(v, position);
                else if (id == R.id.btn_kanfang) onItemClickListener.onKangfangClick(v, position);
                else if (id == R.id.btn_qianyue) onItemClickListener.onQianyueClick(v, position);
                else onItemClickListener.onItemClick(v, position);
            }
        };
        // Every view given this listener must have one of the ids checked above, or its click
        // counts as a row click.
        holder.itemView.setOnClickListener(click);
        holder.locationView.setOnClickListener(click);
        holder.phoneTv.setOnClickListener(click);
        holder.houseBtn.setOnClickListener(click);
        holder.cancleBtn.setOnClickListener(click);
        holder.kanfangBtn.setOnClickListener(click);
        holder.qianyueBtn.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View locationView;
        TextView villageTv, addressTv, timeTv, userTv, phoneTv, tagTv, houseBtn, cancleBtn, kanfangBtn, qianyueBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            locationView = itemView.findViewById(R.id.view_location);
            villageTv = itemView.findViewById(R.id.tv_village_name);
            addressTv = itemView.findViewById(R.id.tv_address);
            timeTv = itemView.findViewById(R.id.tv_time);
            userTv = itemView.findViewById(R.id.tv_user);
            phoneTv = itemView.findViewById(R.id.tv_phone);
            tagTv = itemView.findViewById(R.id.tv_tag);
            houseBtn = itemView.findViewById(R.id.btn_house);
            cancleBtn = itemView.findViewById(R.id.btn_cancle);
            kanfangBtn = itemView.findViewById(R.id.btn_kanfang);
            qianyueBtn = itemView.findViewById(R.id.btn_qianyue);
        }
    }

    /**
     * Each callback gets the clicked view and the adapter position captured when the row was
     * bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLocationClick(View view, int position);

        void onPhoneClick(View view, int position);

        void onHouseClick(View view, int position);

        void onCancleClick(View view, int position);

        void onKangfangClick(View view, int position);

        void onQianyueClick(View view, int position);
    }
}
