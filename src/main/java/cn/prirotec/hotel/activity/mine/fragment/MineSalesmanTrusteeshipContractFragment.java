/*
 * Shows a paged list of trusteeship contracts, fetched 20 rows per request and optionally filtered
 * by the status argument. onResume, pull-to-refresh and a successful cancel restart at page 1.
 * Load-more advances the page. All of these go through initData, whose callbacks share page and
 * mList and either roll back or discard out-of-date pages. Tapping a row opens the lease detail
 * screen. The cancel action asks for confirmation before posting the contract id to the cancel
 * endpoint.
 */
package cn.prirotec.hotel.activity.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import cn.prirotec.hotel.activity.mine.zuyue.MineLeaseDetailActivity;
import cn.prirotec.hotel.adapter.mine.MineSalesmanTrusteeshipContractAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.mine.MineTrusteeshipContractBean;
import cn.prirotec.hotel.bean.mine.UserInfoBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;

public class MineSalesmanTrusteeshipContractFragment extends BaseFragment implements MineSalesmanTrusteeshipContractAdapter.OnItemClickListener {
    /**
     * Filter read from the arguments in onCreateView; a negative value means no filter is sent, so
     * every contract is listed.
     */
    private int status;
    /**
     * Values go into the arguments bundle rather than fields so they survive the system recreating
     * the fragment.
     */
    public static MineSalesmanTrusteeshipContractFragment newInstance(int type, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        
        MineSalesmanTrusteeshipContractFragment fragment = new MineSalesmanTrusteeshipContractFragment();
        fragment.setArguments(bundle);
        
        return fragment;
    }
    
    private SmartRefreshLayout smartRefreshLayout;
    private MineSalesmanTrusteeshipContractAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Rows accumulated across pages; handed to the adapter in initView, cleared only when a page-1
     * response arrives and appended to for later pages.
     */
    private ArrayList<MineTrusteeshipContractBean> mList = new ArrayList<>();
    /**
     * 1-based page of the latest request: reset to 1 on resume, refresh and successful cancel,
     * incremented on load-more.
     */
    private int page = 1;
    private UserInfoBean allUserInfo;
    private String heTongIDStr;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_zu_yue, null);
        // Read here so the filter is set before onResume issues the first request.
        status = getArguments().getInt("status");
        initView(view);
        return view;
    }

    /**
     * 刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page, replacing the rows already shown.
        page = 1;
        initData();
    }

    private void initView(View view) {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) view.findViewById(R.id.view_empty);

        adapter = new MineSalesmanTrusteeshipContractAdapter(getActivity(), mList);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; onFailed rolls it back if this
                // load fails.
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

    private void initData() {
        allUserInfo = getAllUserInfo();
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", 20);
        
        // 负数表示全部，不传筛选条件
        if (status >= 0) {
            map.put("sigingStatus", status);
        }
        // Remembers which page this request asked for, because page can change before the callback
        // runs; both callbacks compare it with the current page.
        final int requestPage = page;
        Http.post(map, "http://www.hotel-api.example:8080/api/hotelCommissionContract/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Undo the load-more increment only if no newer request moved page meanwhile, and
                // never below 1. Example: page 3 fails while page is still 3, so page becomes 2
                // and the next load-more asks for 3 again.
                if (requestPage == page && page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // A refresh reset page after this load-more was sent, e.g. the page 3 response
                // arrives when page is 1; appending it to the fresh first page would mix old and
                // new rows, so it is dropped.
                if (requestPage > page) {
                    return;
                }
                // A first-page response replaces the list; later pages append.
                if (requestPage == 1) {
                    mList.clear();
                }

                mList.addAll(JsonUtils.getMineTrusteeshipContractResponseList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
                
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                
                // With no rows the placeholder takes the place of the whole refresh layout.
                if (adapter.getItemCount() <= 0) {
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
    public void onItemClick(int position) {
        // Passes the row's contract id and the constant 2 to the detail screen.
        MineLeaseDetailActivity.start(getContext(), mList.get(position).getContractId(), 2);
    }

    @Override
    public void onCancelClick(int position) {
        // Nothing is sent until the user confirms; the negative button only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("是否取消该托管")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("contractId", mList.get(position).getContractId());
                        Http.post(map, "http://www.hotel-api.example:8080/api/hotelCommissionContract/cancel.do", new HttpResult() {
                            @Override
                            public void onFailed(String msg) {
                                AndroidUtil.Toast(msg);
                            }

                            @Override
                            public void onSuccess(String result) {
                                // Reload from page 1 so the list shows the server's state after
                                // the cancel.
                                page = 1;
                                initData();
                            }
                        });
                    }
                })
                .show();
    }
}
