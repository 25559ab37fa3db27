/*
 * Lists the seller's homestay orders page by page, optionally filtered by one order status, and
 * lets the seller confirm, cancel or check in an order. newInstance stores the status in the
 * arguments; onCreateView reads it and wires up the RecyclerView, the adapter listeners and the
 * refresh/load-more layout. initData posts the current page and fills or extends the adapter,
 * while mList mirrors the adapter rows so click positions map to orders. Each row action posts the
 * order number and, on success, reloads from page 1.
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
import cn.prirotec.hotel.adapter.minsu.HostelOrdersBusinessListAdapter;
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

public class HostelBusinessOrdersFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Status filter read from the arguments; a negative value leaves orderStatus out of the
     * request.
     */
    private int status;

    /**
     * 1-based page to request. Load-more increments it, refresh and onResume reset it to 1, and a
     * failed load-more rolls it back.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private HostelOrdersBusinessListAdapter mAdapter = new HostelOrdersBusinessListAdapter(R.layout.item_hostel_business_orders);
    /**
     * Parallel copy of the rows on screen, used by the click handlers to find the order at a
     * position.
     */
    private List<HostelOrderBean> mList = new ArrayList<>();
    private LinearLayout emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_zu_yue, null);
        // Arguments exist only when the fragment is built through newInstance; built any other
        // way, getArguments returns null and this line throws.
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

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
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
        // Reloading on every resume refreshes the list when the user returns from the detail
        // screen.
        page = 1;
        initData();
    }

    public static HostelBusinessOrdersFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        HostelBusinessOrdersFragment fragment = new HostelBusinessOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {

        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", 20);
        map.put("orderNo", "");
        // For example, newInstance(-1) sends only page, limit and an empty orderNo, while
        // newInstance(2) also sends orderStatus 2.
        if (status >= 0) {
            map.put("orderStatus", status);
        }
        // Captured so the callbacks can tell whether page changed while this request was in
        // flight.
        final int requestPage = page;
        Http.post(map, "http://www.hostel-app.example:8080/api/homestayOrder/sellerList.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Rolls back only a failed load-more whose page is still current, so the next
                // load-more asks for the same page. For example, if the request for page 3 fails,
                // page returns to 2.
                if (requestPage == page && page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                // Drops a stale load-more answer. If page 2 was requested and a refresh then reset
                // page to 1, the page-2 rows would otherwise be appended to the fresh list.
                if (requestPage > page) {
                    return;
                }
                ArrayList<HostelOrderBean> hostelOrderList = JsonUtils.getHostelOrderList(JsonUtils.getData(result));
                // A first-page response replaces both the adapter data and mList, and later pages
                // are appended to both, so the two stay the same length.
                if (requestPage == 1) {
                    mList.clear();
                    mAdapter.setNewData(mList);
                    mAdapter.setNewData(hostelOrderList);
                } else {
                    mAdapter.addData(hostelOrderList);
                }
                mList.addAll(hostelOrderList);
                // Both finish calls run because the same request serves refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // With no orders, the refresh layout is hidden and the empty view is shown; a
                // later load that returns rows, such as the next onResume, brings the list back.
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


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the order up in mList, which initData keeps in line with the adapter rows.
        BusinessOrderDetailActivity.start(getContext(), mList.get(position));
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Each button posts only this order's number. On success the list reloads from page 1 so
        // the new status shows; on failure the handler only logs and shows a toast.
        HostelOrderBean hostelOrderBean = mList.get(position);
        switch (view.getId()) {
            case R.id.btn_order_sure:
//                确认订单
                Map<String, Object> map = new ArrayMap<>();
                map.put("orderNo", hostelOrderBean.getOrderNo());
                Http.post(map, "http://www.hostel-app.example:8080/api/homestayOrder/sure.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        page = 1;
                        initData();
                        AndroidUtil.Toast("商家已确认订单");
                    }
                });

                break;

            // Same flow as confirmation, against the cancel endpoint.
            case R.id.btn_cancel_order:

                Map<String, Object> map2 = new ArrayMap<>();
                map2.put("orderNo", hostelOrderBean.getOrderNo());
                Http.post(map2, "http://www.hostel-app.example:8080/api/homestayOrder/cancal.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);

                    }

                    @Override
                    public void onSuccess(String result) {
                        page = 1;
                        initData();
                        AndroidUtil.Toast("商家已取消订单");
                    }
                });

                break;

            case R.id.btn_sure_ruzhu:
//                确认入住
                Map<String, Object> map1 = new ArrayMap<>();
                map1.put("orderNo", hostelOrderBean.getOrderNo());
                Http.post(map1, "http://www.hostel-app.example:8080/api/homestayOrder/sureIn.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        page = 1;
                        initData();
                        AndroidUtil.Toast("商家已确认入住");
                    }
                });

                break;

            default:
                break;
        }
    }
}
