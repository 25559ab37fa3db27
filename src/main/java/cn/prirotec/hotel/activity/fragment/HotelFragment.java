/*
 * Builds the hotel tab: a title and a pull-to-refresh list driven by HotelAdapter. Refresh and
 * load-more load nothing and only close their indicators after 2000 ms. Every adapter callback,
 * whether banner, location, check-in, check-out, search or item, shows a toast naming the action.
 * The two item callbacks also include the row position.
 */
package cn.prirotec.hotel.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.main.HotelAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 酒店
 */

public class HotelFragment extends BaseFragment {
    private TextView titleTv;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private RelativeLayout headView;
    private LinearLayout networView;
    private HotelAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel, null);
        // initView has to run first, because initListener uses smartRefreshLayout and adapter,
        // which initView assigns.
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) view.findViewById(R.id.view_empty);
        headView = (RelativeLayout) view.findViewById(R.id.view_head);
        networView = (LinearLayout) view.findViewById(R.id.view_network);
        // The title text comes from the R.string.main_foot_1 resource through BaseFragment's
        // setTitle.
        setTitle(titleTv, R.string.main_foot_1);

        adapter = new HotelAdapter(getActivity());
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The 2000 passed here and to finishRefresh delays closing the indicator by 2000
                // ms; no data is requested.
                smartRefreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.finishRefresh(2000);
            }
        });
        // position in the two item callbacks is the index the adapter reports and is only shown in
        // the toast.
        adapter.setOnItemClickListener(new HotelAdapter.OnItemViewClickListener() {
            @Override
            public void onBannerClick(View vew, int position) {
                AndroidUtil.Toast("查看banner活动");
            }

            @Override
            public void onLocation(View vew) {
                AndroidUtil.Toast("定位");
            }

            @Override
            public void onRuzhuTime(View vew) {
                AndroidUtil.Toast("选择入住时间");
            }

            @Override
            public void onLidianTime(View vew) {
                AndroidUtil.Toast("选择离店时间");
            }

            @Override
            public void onSearch(View vew) {
                AndroidUtil.Toast("搜索");
            }

            @Override
            public void onMinsuItemClick(View vew, int position) {
                AndroidUtil.Toast("民宿详情，position：" + position);
            }

            @Override
            public void onJiudianItemClick(View vew, int position) {
                AndroidUtil.Toast("酒店详情，position：" + position);
            }
        });
    }
}
