/*
 * Shows the user's records for one type and one status as a paged, pull-to-refresh list. A row
 * opens a media detail screen when it has a video or exterior picture, and a location tap offers
 * to open its address in an external map app. newInstance stores type and status, and onCreateView
 * reads both before initView builds the adapter, which also receives status. onResume and both
 * refresh gestures call initData, which posts page, limit, type and an optional status and merges
 * the reply into arrayList. A captured page number is used to ignore stale replies and roll back
 * failed load-mores.
 */
package cn.prirotec.hotel.activity.mine.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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
import android.widget.LinearLayout;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.MineWeituoDetailActivity;
import cn.prirotec.hotel.adapter.mine.MineWeituoAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.mine.MineWeituoListItemBean;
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
 * 我的委托记录：type 1 委托，status -1 全部 / 0 待确认 / 1 已确认 / 2 已失效
 */
public class MineWeituoFragment extends BaseFragment {

    /**
     * One-based page for the next request, reset to 1 by refresh and onResume, and incremented by
     * load-more.
     */
    private int page = 1;
    /**
     * Sent as the limit field of each request.
     */
    private int pageSize = 20;
    private int type;
    /**
     * A negative value leaves the status out of the request; it is also passed to the adapter.
     */
    private int status;
    private LinearLayout emptyView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Shared with the adapter and changed in place.
     */
    private ArrayList<MineWeituoListItemBean> arrayList = new ArrayList<>();
    private MineWeituoAdapter adapter;

    public static MineWeituoFragment newInstance(int type, int status) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("status", status);
        MineWeituoFragment fragment = new MineWeituoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This list inflates its own layout, which must still provide the smart_refresh_layout,
        // recyclerView and view_empty ids that initView looks up.
        View view = inflater.inflate(R.layout.fragment_mine_yuyue_history, null);
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first display.
        page = 1;
        initData();
    }

    private void initView(View view) {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) view.findViewById(R.id.view_empty);
        adapter = new MineWeituoAdapter(getActivity(), arrayList, status);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MineWeituoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the row behaves the same as the detail button.
                onDetailClick(view, position);
            }

            @Override
            public void onLocationClick(View view, final int position) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("打开百度地图？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent intent = new Intent();
                                    // The address is URI-encoded so that spaces, non-ASCII text or
                                    // & in it cannot break the query string.
                                    intent.setData(Uri.parse("baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address="
                                            + Uri.encode(arrayList.get(position).getAddress())));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    AndroidUtil.Toast("请安装百度地图");
                                }
                            }
                        })
                        .show();
            }

            // 有视频或图片时查看托管房屋的图片视频
            @Override
            public void onDetailClick(View view, int position) {
                MineWeituoListItemBean bean = arrayList.get(position);
                // A row with neither a video nor an exterior picture does nothing when tapped.
                if (!JsonUtils.isEmpty(bean.getHouseVideo()) || !JsonUtils.isEmpty(bean.getHouseExteriorPic())) {
                    MineWeituoDetailActivity.start(getActivity(), bean);
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page, and a failure steps it back in initData.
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
        if (status >= 0) {
            map.put("status", status);
        }
        // Page this request asks for, compared with the live page field in the callbacks.
        final int requestPage = page;
        Http.post(map, "http://www.rental.example:8080/api/hotelRentReservation/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Undoes a failed load-more only while it is still the latest: if page 2 fails
                // while page is 2, page goes back to 1 and the next load-more retries page 2.
                if (requestPage == page && page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // A reply for a page beyond the current one was overtaken by a refresh and is
                // discarded.
                if (requestPage > page) {
                    return;
                }
                // A first-page reply replaces the rows, and later pages append.
                if (requestPage == 1) {
                    arrayList.clear();
                }
                arrayList.addAll(JsonUtils.getMineWeituoList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // With no rows, the empty view replaces the refresh layout.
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
}
