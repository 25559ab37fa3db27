/*
 * Builds the home screen as a fixed three-row list. Row 0 is a header with an image banner and
 * four category entries, row 1 is a horizontal list of featured brand apartments, and row 2 is a
 * two-column grid of recommended listings with a precise-search button. Rows 1 and 2 each host a
 * nested RecyclerView, and each bind creates a new adapter for it from the list passed to the
 * constructor. Every tap, in the header or in a nested list, goes to one OnItemViewClickListener,
 * which is checked for null at tap time. To show new data, the caller changes the shared lists and
 * notifies this adapter, which rebinds the rows and rebuilds the nested adapters.
 */
package cn.prirotec.hotel.adapter.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.bean.main.BannerBean;
import cn.prirotec.hotel.bean.main.MainItemBean;
import cn.prirotec.hotel.view.FlyBanner;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The three lists are kept by reference. bannerList may be null or empty. MainPinpaiAdapter
     * calls size() on jingxuanList, so that list must not be null.
     */
    private ArrayList<BannerBean> bannerList;
    private ArrayList<MainItemBean> jingxuanList;
    private ArrayList<MainItemBean> tuijianList;
    private MainAdapter.OnItemViewClickListener onItemViewClickListener;
    /**
     * View-type ids returned by getItemViewType; the two values only need to differ from each
     * other.
     */
    private int HEADER = 11;
    private int RECYCLER = 22;

    public MainAdapter(Context context, ArrayList<BannerBean> bannerList, ArrayList<MainItemBean> jingxuanList,
                       ArrayList<MainItemBean> tuijianList) {
        this.context = context;
        this.bannerList = bannerList;
        this.jingxuanList = jingxuanList;
        this.tuijianList = tuijianList;
    }

    public void setOnItemClickListener(MainAdapter.OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only position 0 gets the header layout. Rows 1 and 2 share the RECYCLER type, so either
        // row can reuse the other's ViewHolder2.
        if (viewType == HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_main_header, parent, false);
            holder = new MainAdapter.ViewHolder1(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_main_reccler, parent, false);
            holder = new MainAdapter.ViewHolder2(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Binding branches on position, not on view type. The casts hold because getItemViewType
        // also maps position 0 to the header holder and every other position to ViewHolder2.
        if (position ==0){
            final ViewHolder1 holder1;
            holder1 = (ViewHolder1) holder;
            // The error image covers failed URL loads. When there are no banners, the same
            // drawable is also shown as the only local image.
            holder1.banner.setErrorImg(R.mipmap.img_banner);

            // Example: two banners produce a URL list with their two pictures. A null or empty
            // list falls back to the single local image.
            if (bannerList!=null&&bannerList.size()>0){
                List<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    imgUrls.add(bannerList.get(i).getBannerPic());
                }
                holder1.banner.setImagesUrl(imgUrls);
            }else {
                List<Integer> imgs = new ArrayList<>();
                imgs.add(R.mipmap.img_banner);
                holder1.banner.setImages(imgs);
            }
            // The inner position is the banner page index. It shadows the row position and is
            // passed on together with the banner view.
            holder1.banner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onBannerClick(holder1.banner, position);
                    }
                }
            });
            holder1.zhengzuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onZhengzuClick(view);
                    }
                }
            });
            holder1.gongyuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onGongyuClick(v);
                    }
                }
            });
            holder1.hezuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onHezuClick(v);
                    }
                }
            });
            holder1.xieZiLouView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onXieZiLouClick(v);
                    }
                }
            });
        }else if (position ==1){
            // 精选品牌公寓列表
            final ViewHolder2 holder2;
            holder2 = (ViewHolder2) holder;
            holder2.titleTv.setText("精选品牌公寓");
            holder2.summaryTv.setText("最好的户型，给最棒的你~");
            holder2.recyclerView.setFocusable(false);
            holder2.img.setVisibility(View.GONE);
            // A new layout manager and adapter are created on every bind, so after this adapter is
            // notified the nested list reflects the current contents of jingxuanList.
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder2.recyclerView.setLayoutManager(llm);
            MainPinpaiAdapter adapter = new MainPinpaiAdapter(context, jingxuanList);
            holder2.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MainPinpaiAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onPinpaiItemClick(view, position);
                    }
                }
            });
            // Both the text and the visibility of the empty-state view are set here, because rows
            // 1 and 2 share the same holder type and text view.
            if (adapter.getItemCount() <= 0) {
                holder2.noDataTv.setText("暂无精选品牌公寓");
                holder2.noDataTv.setVisibility(View.VISIBLE);

            } else {
                holder2.noDataTv.setVisibility(View.GONE);
            }

            holder2.moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onPinpaiMoreClick(v);
                    }
                }
            });
            // Rows 1 and 2 each set this button's visibility explicitly, since a ViewHolder2 bound
            // for one row may later be reused for the other.
            holder2.tvJingZhun.setVisibility(View.GONE);

        }else {
            // Every position other than 0 and 1 lands here. With getItemCount fixed at 3, that is
            // only row 2.
            final ViewHolder2 holder3;
            holder3 = (ViewHolder2) holder;
            holder3.titleTv.setText("为您推荐");
            holder3.summaryTv.setText("最好的户型，推荐给你~");
            holder3.recyclerView.setFocusable(false);
            holder3.img.setVisibility(View.GONE);

            // Recommended items fill two columns, so six items make three grid rows.
            holder3.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            MainTuijianAdapter adapter = new MainTuijianAdapter(context, tuijianList);
            holder3.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MainTuijianAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onTuijianItemClick(view, position);
                    }
                }
            });
            if (adapter.getItemCount() <= 0) {
                holder3.noDataTv.setText("暂无推荐房源");
                holder3.noDataTv.setVisibility(View.VISIBLE);

            } else {
                holder3.noDataTv.setVisibility(View.GONE);
            }

            holder3.moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onTuijianMoreClick(v);
                    }
                }
            });
            //精准找房
            holder3.tvJingZhun.setVisibility(View.VISIBLE);
            holder3.tvJingZhun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        // Unlike the other callbacks, this one carries no view or position.
                        onItemViewClickListener.onJingZhunClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three whatever the lists hold. An empty list still gets its
        // row, which shows the no-data text instead.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : RECYCLER;
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        FlyBanner banner;
        LinearLayout zhengzuView, gongyuView, xieZiLouView, hezuView;

        public ViewHolder1(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            zhengzuView = itemView.findViewById(R.id.view_zhengzu);
            gongyuView = itemView.findViewById(R.id.view_gongyu);
            hezuView = itemView.findViewById(R.id.view_hezu);
            xieZiLouView = itemView.findViewById(R.id.view_xiezilou);
        }
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView titleTv, summaryTv, moreTv, noDataTv;
        /**
         * tvJingZhun is an ImageView, hidden in row 1 and shown in row 2.
         */
        ImageView tvJingZhun;
        RecyclerView recyclerView;
        ImageView img;


        public ViewHolder2(View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.tv_title);
            tvJingZhun = itemView.findViewById(R.id.tv_jingzhun);
            summaryTv = itemView.findViewById(R.id.tv_summary);
            moreTv = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            noDataTv = itemView.findViewById(R.id.tv_no_data);
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * One callback per tappable area. The banner and list-item callbacks pass the index inside the
     * banner or nested list, not the outer row position.
     */
    public interface OnItemViewClickListener {
        void onBannerClick(View view, int position);

        void onHezuClick(View view);

        void onXieZiLouClick(View view);

        void onGongyuClick(View view);

        void onZhengzuClick(View view);

        void onTuijianMoreClick(View view);

        void onJingZhunClick();

        void onTuijianItemClick(View view, int position);

        void onPinpaiMoreClick(View view);

        void onPinpaiItemClick(View view, int position);
    }
}
