/*
 * Shows one status-filtered page list of homestay orders with pull-to-refresh and load-more.
 * newInstance stores the status in the arguments, and onCreateView reads it back before the list
 * is wired up. Every fetch goes through initData, which posts the current page and filter. On
 * success it replaces or appends adapter data and mirrors the same items in mList, which the click
 * handlers index by position. On failure it rolls back a page advance and ends both refresh states
 * without success. onResume, refresh and load-more decide which page is fetched by setting page
 * before calling initData.
 */
package cn.prirotec.hotel.activity.minsu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.HostelOrdersListAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.minsu.HostelOrderBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HostelOrdersFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;

    private int status;// order status filter; a negative value requests all orders
    /**
     * The next page to fetch, counted from 1; load-more raises it, while refresh and onResume
     * reset it to 1.
     */
    private int page = 1;
    private LinearLayout emptyView;
    private HostelOrdersListAdapter mAdapter;
    /**
     * Holds the same items, in the same order, as the adapter, so an adapter position can be used
     * directly as an index here.
     */
    private List<HostelOrderBean> mList;

    public HostelOrdersFragment() {
        // The adapter and list are created once per fragment instance, so they survive the view
        // being recreated.
        mAdapter = new HostelOrdersListAdapter(R.layout.item_hostel_orders);
        mList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_zu_yue, null);

        // Requires the fragment to have been created through newInstance; without arguments
        // getArguments returns null and this line throws.
        status = getArguments().getInt("status");
        initView(view);
        return view;
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.view_empty);

        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDetailActivity.start(getContext(), mList.get(position));
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HostelOrderBean hostelOrderBean = mList.get(position);
                // Passes the order number and amount, plus two display strings: the village name
                // and address detail joined by a slash, and the start and end times followed by
                // the night count.
                MinSuPayActivity.start(getContext(),
                        hostelOrderBean.getOrderNo(),
                        hostelOrderBean.getPayAmount(),
                        hostelOrderBean.getHomestayOrderInfoResult().getVillageName() + "/" + hostelOrderBean.getHomestayOrderInfoResult().getAddressDetail(),
                        hostelOrderBean.getStartTime() + "-" + hostelOrderBean.getEndTime() + "共" + hostelOrderBean.getDayNum() + "晚");
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailed moves it back if this request
                // fails.
                page += 1;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes, so returning from the detail
        // or pay screen shows current data.
        page = 1;
        initData();
    }

    public static HostelOrdersFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        HostelOrdersFragment fragment = new HostelOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        // Fixed page size of 20 orders per request.
        map.put("limit", 20);
        map.put("orderNo", "");
        // A status below zero sends no orderStatus field, so the server is not asked to filter by
        // status.
        if (status >= 0) {
            map.put("orderStatus", status);
        }
        // Captures which page this request is for, because page may change before the response
        // arrives.
        final int requestPage = page;
        Http.post(map, "http://www.hostel-service.example:8080/api/homestayOrder/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Rolls back only if no other request has changed page since and the failed page
                // was past the first; for example, a failed load of page 3 returns page to 2.
                if (requestPage == page && page > 1) {
                    page -= 1;
                }
                // Both states are ended because it is not known here whether a refresh or a
                // load-more started this request.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSuccess(String r) {
                L.e(r);
                // Drops a response for a page later than the current one; for example, after
                // load-more asks for page 3 and a refresh resets page to 1, the page 3 result is
                // ignored.
                if (requestPage > page) {
                    return;
                }
                String jsonResult = JsonUtils.getData(r);
                ArrayList<HostelOrderBean> list = JsonUtils.getHostelOrderList(jsonResult);
                // A first-page result replaces everything, so mList is cleared before the add
                // below; later pages are appended to the adapter.
                if (requestPage == 1) {
                    mList.clear();
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
                mList.addAll(list);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // Shows the empty view in place of the refresh layout only when no orders have
                // been loaded at all.
                if (mList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
