/*
 * Lists lease contracts for one type and one status with pull-to-refresh paging, and routes each
 * row's buttons to detail, payment, setup and cancellation. type selects which contracts the
 * server returns and is also passed to the adapter; status narrows the list unless it is negative.
 * onResume and both refresh gestures call initData, which posts page, limit 20, type and an
 * optional status and merges the reply into mList. A page number captured per request guards
 * against stale replies. Both cancel buttons share one confirm-and-post helper, which reloads from
 * page 1 on success.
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
import cn.prirotec.hotel.activity.mine.MinePayActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineLeaseDetailActivity;
import cn.prirotec.hotel.activity.mine.zuyue.MineTenancySetStepOneActivity;
import cn.prirotec.hotel.adapter.mine.MineZuYueAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.mine.MineZuYueListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 租约列表：type 1 我的租约 / 2 房东租约管理 / 3 业务员签约管理，status -1 全部 / 1 待签约 / 2 已签约 / 3 已失效
 */
public class MineTenancyAgreementFragment extends BaseFragment implements MineZuYueAdapter.OnItemClickListener {

    /**
     * Sent as the request's type and also handed to the adapter.
     */
    private int type;
    /**
     * A negative value leaves the status out of the request.
     */
    private int status;
    /**
     * One-based page for the next request, reset to 1 by refresh, onResume and a successful
     * cancel, and incremented by load-more.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout emptyView;
    private MineZuYueAdapter adapter;
    /**
     * Shared with the adapter and changed in place.
     */
    private ArrayList<MineZuYueListBean> mList = new ArrayList<>();

    /**
     * Both values go into the arguments Bundle so they survive the fragment being recreated.
     */
    public static MineTenancyAgreementFragment newInstance(int type, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        MineTenancyAgreementFragment fragment = new MineTenancyAgreementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_zu_yue, null);
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first, reloads from page 1.
        page = 1;
        initData();
    }

    private void initView(View view) {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) view.findViewById(R.id.view_empty);

        // Unlike the other lists, this adapter also receives type.
        adapter = new MineZuYueAdapter(getActivity(), mList, type);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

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

    private void initData() {
        // Taken before the request is built, so the callbacks can compare it with the live page
        // field.
        final int requestPage = page;
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", 20);
        map.put("type", type);
        // 负数表示全部，不传筛选条件
        if (status >= 0) {
            map.put("status", status);
        }
        Http.post(map, "http://www.hotel-api.example:8080/api/hotelRentContract/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Rolls back only a load-more that is still the latest: if page 3 fails while page
                // is 3, page becomes 2. A failed page 1 is left alone.
                if (requestPage > 1 && requestPage == page) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Drops a stale load-more reply. For example, page 2 is in flight, a refresh sets
                // page to 1, and the page-2 reply arrives with 2 > 1, so it is ignored.
                if (requestPage > page) {
                    return;
                }
                // Page 1 replaces the rows, and later pages append.
                if (requestPage == 1) {
                    mList.clear();
                }
                mList.addAll(JsonUtils.getMineZuYueList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();

                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // With no rows, the empty view takes the refresh layout's place.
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
        // Opens the contract detail with mode 1, while the trusteeship list uses 2 for the same
        // screen.
        MineLeaseDetailActivity.start(getContext(), mList.get(position).getContractId(), 1);
    }

    @Override
    public void onCancelClick(int position) {
        // Uses the same cancel endpoint as onCancelRentClick; only the confirmation message
        // differs.
        cancel(position, "是否取消该签约");
    }

    @Override
    public void onGoToPayClick(int position) {
        // Pays the row's rent money. onZhongJieClick pays the agent fee through the same screen
        // with the same other arguments.
        MinePayActivity.start(getActivity(), 2, mList.get(position).getContractId(), mList.get(position).getRentMoney(), "");
    }

    // 在合同详情里查看合同并签署
    @Override
    public void onSignClick(int position) {
        onItemClick(position);
    }

    @Override
    public void onSetClick(int position) {
        // Passes the whole row bean along with its contract id.
        MineTenancySetStepOneActivity.start(getActivity(), mList.get(position).getContractId(), mList.get(position));
    }

    @Override
    public void onModifyClick(int position) {
        // Modify opens the same setup screen as set.
        onSetClick(position);
    }

    @Override
    public void onZhongJieClick(int position) {
        MinePayActivity.start(getActivity(), 2, mList.get(position).getContractId(), mList.get(position).getAgentFee(), "");
    }

    @Override
    public void onCancelRentClick(int position) {
        cancel(position, "是否取消租赁关系");
    }

    /**
     * Both cancel buttons end up here. position is the index when the dialog opened, and mList is
     * read at that index again when the user confirms.
     */
    private void cancel(final int position, String message) {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("否", null)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("contractId", mList.get(position).getContractId());
                        Http.post(map, "http://www.hotel-api.example:8080/api/hotelRentContract/cancel.do", new HttpResult() {
                            @Override
                            public void onFailed(String msg) {
                                // On failure only a toast is shown, and the list is left
                                // unchanged.
                                AndroidUtil.Toast(msg);
                            }

                            @Override
                            public void onSuccess(String result) {
                                // Reloads from page 1 so the cancelled contract shows its new
                                // state.
                                page = 1;
                                initData();
                            }
                        });
                    }
                })
                .show();
    }
}
