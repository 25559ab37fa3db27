/*
 * Shows a paged, server-fetched list of records. It posts to the same list endpoint and uses the
 * same paging scheme as MineKanfangFragment, but rows are parsed with getMineOnlineWeituoList.
 * newInstance stores type and status, onCreateView reads them before initView, and onResume,
 * refresh and load-more all go through initData, sharing the page counter. Rows only offer map and
 * dial actions, and the three private action methods only show a toast.
 */
package cn.prirotec.hotel.activity.mine.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.mine.MineOnlineWeituoAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.mine.MineOnlineWeituoListItemBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;

public class MineOnlineWeituoFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout emptyView;

    /**
     * Shared in place with the adapter; callback positions index into it.
     */
    private ArrayList<MineOnlineWeituoListItemBean> arrayList;
    private MineOnlineWeituoAdapter adapter;

    /**
     * Reset to 1 by onResume and refresh, incremented by load-more, and stepped back when a
     * load-more request fails.
     */
    private int page = 1;
    private int pageSize = 20;

    private int type;
    private int status;// a negative value sends no status filter

    /**
     * Fragments must be created here, because onCreateView reads getArguments() with no null
     * check.
     */
    public static MineOnlineWeituoFragment newInstance(int type, int status) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putInt("status", status);
        MineOnlineWeituoFragment fragment = new MineOnlineWeituoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_mine_yuyue_history, null);
        type = getArguments().getInt("type");
        status = getArguments().getInt("status");
        initView(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, replacing the list.
        page = 1;
        initData();
    }

    private void initView(View contentView) {
        smartRefreshLayout = contentView.findViewById(R.id.smart_refresh_layout);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        emptyView = contentView.findViewById(R.id.view_empty);

        arrayList = new ArrayList<>();
        adapter = new MineOnlineWeituoAdapter(getActivity(), arrayList);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // This adapter's listener has three callbacks, and item taps do nothing.
        adapter.setOnItemClickListener(new MineOnlineWeituoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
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
                                    // Both coordinates non-empty gives a marker URI, otherwise a
                                    // non-empty address gives a geocoder search, otherwise nothing
                                    // happens.
                                    if (arrayList.get(position).getX().length() > 0 && arrayList.get(position).getY().length() > 0) {
                                        Intent intent = new Intent();
                                        // Example: x "39.9" and y "116.4" give
                                        // location=39.9,116.4; Uri.encode keeps names with spaces
                                        // or '&' from splitting the query.
                                        String uri = "baidumap://map/marker?location=" +
                                                arrayList.get(position).getX() + "," +
                                                arrayList.get(position).getY() + "&title=" +
                                                Uri.encode(arrayList.get(position).getVillageName()) + "&content=" +
                                                Uri.encode(arrayList.get(position).getAddress()) + "&traffic=on&src=andr.baidu.openAPIdemo";
                                        intent.setData(Uri.parse(uri));
                                        startActivity(intent);
                                    } else if (arrayList.get(position).getAddress() != null &&
                                            arrayList.get(position).getAddress().length() > 0) {
                                        Intent intent = new Intent();
                                        String uri = "baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address="
                                                + Uri.encode(arrayList.get(position).getAddress());
                                        intent.setData(Uri.parse(uri));
                                        startActivity(intent);
                                    }
                                } catch (ActivityNotFoundException e) {
                                    AndroidUtil.Toast("请安装百度地图");
                                }
                            }
                        })
                        .show();
            }

            @Override
            public void onPhoneClick(View view, int position) {
                // Rows with an empty phone are skipped; ACTION_DIAL only fills in the dialer.
                if (!JsonUtils.isEmpty(arrayList.get(position).getUserPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + arrayList.get(position).getUserPhone());
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increment first; onFailed reverts it if the request fails.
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
        // Lets the callbacks detect that page changed while this request was pending.
        final int requestPage = page;
        Http.post(map, "http://api.hotel.example:8080/api/hotelRentReservation/operator/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Example: a page-3 load fails while page is still 3, so page becomes 2 and the
                // next load-more retries 3. Page 1 is never decremented.
                if (requestPage == page && page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // Example: a refresh resets page to 1 while page 2 is loading; the page-2 reply
                // (requestPage 2 > 1) is discarded instead of appended.
                if (requestPage > page) {
                    return;
                }
                // The first page replaces the rows; later pages append.
                if (requestPage == 1) {
                    arrayList.clear();
                }
                arrayList.addAll(JsonUtils.getMineOnlineWeituoList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Uses the merged total, so an empty later page keeps existing rows visible.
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
     * Only shows a toast; no request is sent and the list is unchanged.
     */
    private void cancle(int position) {
        AndroidUtil.Toast("取消预约");
    }

    /**
     * Like cancle, this only shows a toast.
     */
    private void delete(int position) {
        AndroidUtil.Toast("删除记录");
    }

    /**
     * Like cancle, this only shows a toast.
     */
    private void yuyue(int position) {
        AndroidUtil.Toast("重新预约");
    }

}
