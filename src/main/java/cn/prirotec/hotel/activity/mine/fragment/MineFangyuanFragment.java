/*
 * Shows the user's own listings for one status as a paged, pull-to-refresh list. The user can open
 * a listing, dial its phone number, edit it, or put it on or take it off sale. newInstance stores
 * the status filter in the arguments, onCreateView reads it, and initView wires the adapter and
 * the refresh callbacks. onResume and both refresh gestures call initData, which posts page, limit
 * and an optional status and merges the reply into arrayList. Its callbacks compare a captured
 * page number with the shared page field to ignore stale replies. A status change posts to a
 * second endpoint and then reloads from page 1.
 */
package cn.prirotec.hotel.activity.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fabu.HouseEditActivity;
import cn.prirotec.hotel.activity.main.HouseDetailActivity;
import cn.prirotec.hotel.adapter.mine.MineFangyuanAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.mine.MineFabuListItemBean;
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
 * 房源列表：-1 全部，2 已上架，4 已签约，3 已下架
 */
public class MineFangyuanFragment extends BaseFragment {

    /**
     * Status filter read from the arguments; a negative value sends no filter, see initData.
     */
    private int status;
    /**
     * One-based page for the next request. Refresh, onResume and status changes reset it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    private int pageSize = 20;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout emptyView;
    private MineFangyuanAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the field must not be reassigned.
     */
    private ArrayList<MineFabuListItemBean> arrayList = new ArrayList<>();

    /**
     * The status goes into the arguments Bundle so the framework can restore it if it recreates
     * the fragment.
     */
    public static MineFangyuanFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        MineFangyuanFragment fragment = new MineFangyuanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_zu_yue, null);
        status = getArguments().getInt("status");
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        // Reloads from page 1 every time the fragment resumes, so the first display and any return
        // to this screen both show fresh data.
        super.onResume();
        page = 1;
        initData();
    }

    private void initView(View view) {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) view.findViewById(R.id.view_empty);

        adapter = new MineFangyuanAdapter(getActivity(), arrayList);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MineFangyuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The detail screen is keyed by listingId, whereas edit and changeStatus use
                // getId.
                HouseDetailActivity.start(getActivity(), arrayList.get(pos).getListingId());
            }

            @Override
            public void onPhoenClick(View view, int pos) {
                // ACTION_DIAL only opens the dialer with the number filled in, and nothing is
                // called until the user confirms there.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + arrayList.get(pos).getPhone()));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }

            @Override
            public void onShangjiaClick(View view, final int pos) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("是否上架该房源？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Status 2 with an empty reason puts the listing on sale.
                                changeStatus(pos, 2, "");
                            }
                        })
                        .show();
            }

            @Override
            public void onXiajiaClick(View view, final int pos) {
                // A new EditText is created for each dialog, and its text is read only when the
                // positive button is pressed.
                final EditText reasonEdt = new EditText(getActivity());
                reasonEdt.setHint("请输入下架原因");
                new AlertDialog.Builder(getActivity())
                        .setTitle("下架房源")
                        .setView(reasonEdt)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Status 3 with the trimmed reason; an empty reason is still sent.
                                changeStatus(pos, 3, reasonEdt.getText().toString().trim());
                            }
                        })
                        .show();
            }

            @Override
            public void onEditClick(View view, int pos) {
                HouseEditActivity.start(getActivity(), arrayList.get(pos).getId(), arrayList.get(pos).getRentType());
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page. If that request fails, onFailed in initData steps page
                // back.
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
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", pageSize);
        // 负数表示全部，不传筛选条件
        if (status >= 0) {
            map.put("status", status);
        }
        // Snapshot of the page this request asks for. The callbacks compare it with the live page
        // field, which a refresh or load-more may change while the request is in flight.
        final int requestPage = page;
        Http.post(map, "http://www.backend.example:8080/api/listingInfo/listingInfoList.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Undoes the load-more increment so the same page is asked for again: if page 3
                // fails while page is still 3, page goes back to 2. This is skipped when a newer
                // request already moved page, or when page 1 failed.
                if (requestPage == page && page > 1) {
                    page--;
                }
                // Both finish calls are made because the request may have come from either
                // gesture.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Drops a load-more reply that a refresh overtook. For example, page 3 is in
                // flight, the user refreshes so page becomes 1, and when the page-3 reply arrives,
                // 3 > 1 discards it.
                if (requestPage > page) {
                    return;
                }
                // A first-page reply replaces the list, and later pages append to it.
                if (requestPage == 1) {
                    arrayList.clear();
                }
                arrayList.addAll(JsonUtils.getMineFabuList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // When there are no rows, the empty view takes the place of the whole refresh
                // layout.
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

    /**
     * 上架(2)/下架(3，带下架原因)
     */
    private void changeStatus(int pos, int newStatus, String reason) {
        // Uses the row's id rather than listingId. pos is the index captured when the dialog was
        // opened.
        Map<String, Object> map = new ArrayMap<>();
        map.put("id", arrayList.get(pos).getId());
        map.put("status", newStatus);
        map.put("reason", reason);
        Http.post(map, "http://www.backend.example:8080/api/listingInfo/editItem.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                // On failure only a toast is shown, and the list stays as it was.
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Any status other than 2 is reported as taken off sale.
                AndroidUtil.Toast(newStatus == 2 ? "已上架" : "已下架");
                // Reloads from page 1 so this list shows the changed listing's new status.
                page = 1;
                initData();
            }
        });
    }
}
