/*
 * Shows a paged pull-to-refresh list of records, filtered by the status given to newInstance. Each
 * record can be opened in a map app or marked handled. onResume, pull-to-refresh and load-more all
 * call initData, which posts the shared page counter and appends each response to mArrayList, the
 * list the adapter renders. The adapter calls onItemClick and setOnYiChuLiClick with a position
 * into that same list, so those handlers read whatever mArrayList holds when the click happens.
 */
package cn.prirotec.hotel.activity.mine.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.main.JingZhunZhaoFangManageAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.main.JingZhunListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JingZhunZhaoFangFragment extends BaseFragment implements JingZhunZhaoFangManageAdapter.OnItemClickListener {
    /**
     * Filter sent with each list request; it is read from the arguments in onCreateView, so it is
     * set before any load runs.
     */
    private int status;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private JingZhunZhaoFangManageAdapter adapter;
    private List<JingZhunListBean> mArrayList;
    /**
     * One-based number of the page most recently requested: reset to 1 on resume and refresh,
     * raised on load-more, and stepped back when a request fails.
     */
    private int page = 1;
    private int pageSize = 20;
    private LinearLayout emptyView;

    /**
     * Putting status in the argument bundle rather than a field lets the value survive when the
     * framework recreates the fragment from its arguments.
     */
    public static JingZhunZhaoFangFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        JingZhunZhaoFangFragment fragment = new JingZhunZhaoFangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_jing_zhun_zhao_fang, container, false);
        status = getArguments().getInt("status");
        initView(inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing and notifying before the request stops stale rows from showing while the new
        // first page loads.
        mArrayList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        initData();
    }

    private void initView(View inflate) {
        smartRefreshLayout = inflate.findViewById(R.id.smart_refresh_layout);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        emptyView = inflate.findViewById(R.id.view_empty);
        mArrayList = new ArrayList<>();
        // The adapter holds this same list instance, so the addAll and clear calls on mArrayList
        // are what it displays after notifyDataSetChanged.
        adapter = new JingZhunZhaoFangManageAdapter(getActivity(), mArrayList);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; onFailed steps it back so the next
                // load-more asks for the same page again.
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the fetch makes the first page replace the rows already shown
                // rather than follow them.
                mArrayList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initData();
            }
        });
        adapter.setOnItemClickListener(this);
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("page", page);
        // a negative status sends no status filter
        if (status >= 0) {
            map.put("status", status);
        }
        Http.post(map, "http://hotel-api.example:8080/api/findHouse/operationList.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                // Undoes the load-more increment: a failed request for page 3 leaves page at 2.
                // Page 1 is never lowered to 0.
                if (page > 1) {
                    page--;
                }
                // Both finish calls run whichever gesture started the request, ending the spinner
                // of either refresh or load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Appends rather than replaces, because resume and refresh already cleared the
                // list for page 1 and load-more must keep the earlier pages.
                mArrayList.addAll(JsonUtils.getJingZhunList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // The check uses the whole list, not this response. An empty later page keeps the
                // list visible; only an empty first load swaps in the empty view.
                if (adapter.getItemCount() <= 0) {
                    smartRefreshLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("打开百度地图？").setNegativeButton("取消", null)
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // A marker link needs both coordinates. If either is empty, the
                            // address text is geocoded instead, and if both are missing nothing
                            // happens.
                            if (mArrayList.get(position).getX().length() > 0 && mArrayList.get(position).getY().length() > 0) {
                                Intent intent = new Intent();
                                // The title and content are URI-encoded so that spaces, ampersands
                                // or non-ASCII text cannot break the query string.
                                String strUri = "baidumap://map/marker?location="
                                        + mArrayList.get(position).getX() + ","
                                        + mArrayList.get(position).getY() + "&title="
                                        + Uri.encode(mArrayList.get(position).getVillageName()) + "&content="
                                        + Uri.encode(mArrayList.get(position).getAddressDetail()) + "&traffic=on&src=andr.baidu.openAPIdemo";
                                intent.setData(Uri.parse(strUri));
                                startActivity(intent);
                            } else if (mArrayList.get(position).getAddressDetail() != null && mArrayList.get(position).getAddressDetail().length() > 0) {
                                Intent intent = new Intent();
                                String strUri = "baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + Uri.encode(mArrayList.get(position).getAddressDetail());
                                intent.setData(Uri.parse(strUri));
                                startActivity(intent);
                            }
                        } catch (ActivityNotFoundException e) {
                            // Reached when no installed app handles the baidumap scheme.
                            AndroidUtil.Toast("请安装百度地图");
                        }
                    }
                }).show();
    }

    @Override
    public void setOnYiChuLiClick(int position) {
        // The position indexes mArrayList as it is when the button is pressed; the id is read now,
        // before the asynchronous post.
        String findHouseId = mArrayList.get(position).getFindHouseId();

        Map<String, Object> map = new HashMap<>();
        map.put("findHouseId", findHouseId);

        Http.post(map, "http://hotel-api.example:8080/api/findHouse/editItem.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Only the local item's status is set to 1 and redrawn, with no refetch. The row
                // stays in place even if the list is filtered by a status it no longer matches,
                // until the next reload.
                mArrayList.get(position).setStatus(1);
                adapter.notifyDataSetChanged();
                AndroidUtil.Toast("记录已处理");
            }
        });
    }

}
