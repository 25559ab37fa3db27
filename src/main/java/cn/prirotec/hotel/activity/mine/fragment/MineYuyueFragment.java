/*
 * Shows a paged list of the user's reservation rows from the server, filtered by the type and
 * status given to newInstance. MineYuyueAdapter renders the rows and reports each row action back
 * through its listener: open detail, cancel, delete, book again, or pay. Cancel, delete and
 * book-again each ask for confirmation first. Pull-to-refresh, load-more, onResume and a
 * successful cancel or book-again all set the shared page counter and call initData. initData
 * fills the single arrayList that the adapter holds. onCreateView must have built the views before
 * onResume, because initData's callbacks touch them.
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
import cn.prirotec.hotel.activity.main.HouseDetailActivity;
import cn.prirotec.hotel.activity.mine.MinePayActivity;
import cn.prirotec.hotel.adapter.mine.MineYuyueAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.mine.MineYuyueListItemBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MineYuyueFragment extends BaseFragment {

    /**
     * One-based number of the page most recently asked for. Load-more increments it; refresh,
     * onResume and a successful cancel or book-again reset it to 1; a failed load-more rolls it
     * back.
     */
    private int page = 1;
    private int pageSize = 20;
    private int type;
    /**
     * Passed to both the adapter and the list request. A negative value means no status key is
     * sent, so the server is not filtered by status.
     */
    private int status;
    private LinearLayout emptyView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ArrayList<MineYuyueListItemBean> arrayList;
    private MineYuyueAdapter adapter;

    /**
     * Stores type and status in the arguments Bundle so they survive fragment re-creation;
     * onCreateView reads them back.
     */
    public static MineYuyueFragment newInstance(int type, int status) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("status", status);
        MineYuyueFragment fragment = new MineYuyueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_yuyue_history, null);
        // Arguments must have been set through newInstance; if they were not, getArguments returns
        // null and these reads throw.
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so edits made in the detail or pay screens
        // appear on return.
        page = 1;
        initData();
    }

    private void initView(View view) {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) view.findViewById(R.id.view_empty);
        arrayList = new ArrayList<>();
        // The adapter keeps this same list instance, so initData edits it in place and calls
        // notifyDataSetChanged instead of replacing it.
        adapter = new MineYuyueAdapter(getActivity(), arrayList, status);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MineYuyueAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes arrayList directly, so it is only valid while the list
                // still matches what the adapter shows.
                HouseDetailActivity.start(getActivity(), arrayList.get(position).getListingId());
            }

            @Override
            public void onCancle(View view, int position) {

                // Only the positive button sends the cancel request; the negative button has a
                // null listener and just dismisses the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("取消预约?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                cancle(position);

                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

            }

            @Override
            public void onDelete(View view, int position) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("删除记录?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                delete(position);

                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }

            @Override
            public void onYuyue(View view, int position) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("重新预约?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                yuyue(position);

                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }

            @Override
            public void onPay(View view, int position) {

                // Opens the payment screen with this row's reservation and listing ids and a fixed
                // amount string.
                MinePayActivity.start(getActivity(), 1, arrayList.get(position).getReservationId(), "500.00", arrayList.get(position).getListingId());

            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; if that request fails, onFailed
                // steps it back down.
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
        map.put("type", type);
        // A negative status leaves the key out of the request entirely.
        if (status >= 0) {
            map.put("status", status);
        }

        // Captures the page this request is for, so the callbacks can tell whether a newer refresh
        // has reset page since it was sent.
        final int requestPage = page;
        Http.post(map, "http://www.rental.example:8080/api/hotelRentReservation/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Rolls back only if no newer request has changed page, and never below 1.
                // Example: load-more moves page from 2 to 3 and the request fails, so page returns
                // to 2.
                if (requestPage == page && page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Drops stale load-more results. Example: page 3 is in flight, the user refreshes
                // so page becomes 1, and the late page-3 reply (3 > 1) is ignored.
                if (requestPage > page) {
                    return;
                }
                // A first-page reply replaces the list; replies for later pages append to it.
                if (requestPage == 1) {
                    arrayList.clear();
                }
                arrayList.addAll(JsonUtils.getMineYuyueList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // With no rows, the empty view replaces the refresh layout, so pull-to-refresh is
                // hidden until a later reload finds rows.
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
     * Sends the row's reservation id. On success it reloads from page 1 so the row's new state
     * shows.
     */
    private void cancle(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("reservationId", arrayList.get(position).getReservationId());
        Http.post(map, "http://www.rental.example:8080/api/hotelRentReservation/cancel.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                AndroidUtil.Toast("已取消");
                page = 1;
                initData();
            }
        });
    }

    private void delete(int position) {
        AndroidUtil.Toast("删除记录");
    }

    /**
     * Books the row's listing again as a new reservation with type fixed to 0, then reloads from
     * page 1 on success.
     */
    private void yuyue(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("listingId", arrayList.get(position).getListingId());
        map.put("type", 0);
        Http.post(map, "http://www.rental.example:8080/api/hotelRentReservation/addItem.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                AndroidUtil.Toast("预约成功");
                page = 1;
                initData();
            }
        });
    }
}
