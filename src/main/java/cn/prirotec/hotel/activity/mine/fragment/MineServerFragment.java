/*
 * Lists the user's service merchants page by page, pageSize rows per request, optionally filtered
 * by the status argument. onResume and pull-to-refresh restart at page 1, while load-more advances
 * page. All three go through initData, whose callbacks share page and arrayList and either roll
 * back or discard out-of-date pages. Tapping a row opens that merchant's service detail. The phone
 * button opens the dialer with the row's number.
 */
package cn.prirotec.hotel.activity.mine.fragment;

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
import cn.prirotec.hotel.activity.fuwu.ServiceDetailActivity;
import cn.prirotec.hotel.adapter.fuwu.MineServiceListAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.fuwu.MineServiceBean;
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
 * description：我的服务
 */
public class MineServerFragment extends BaseFragment {
    /**
     * Created in initView, so it is null until onCreateView runs; the click handlers and network
     * callbacks index into it by adapter position.
     */
    private ArrayList<MineServiceBean> arrayList;
    private LinearLayout emptyView;
    private MineServiceListAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page of the latest request: reset to 1 on resume and refresh, incremented on
     * load-more.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Read from the arguments; a negative value sends no status parameter, listing merchants of
     * every status.
     */
    private int status;

    public static MineServerFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);

        MineServerFragment fragment = new MineServerFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_server, null);
        // Read before initView and before onResume triggers the first request, since initData
        // depends on it.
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

        arrayList = new ArrayList<>();
        adapter = new MineServiceListAdapter(getActivity(), arrayList);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MineServiceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
                // The detail screen receives only the merchant id, under the merchant_id extra.
                intent.putExtra("merchant_id", arrayList.get(position).getMerchantId());
                startActivity(intent);
            }

            @Override
            public void onItemPhoneClick(View view, int position) {
                // ACTION_DIAL only fills the number into the dialer and the user still places the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + arrayList.get(position).getPhone());
                intent.setData(data);
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; onFailed rolls it back if this load fails.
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
        if (status >= 0) {
            map.put("status", status);
        }
        // Captured because page may change before the response arrives; the callbacks compare the
        // two to spot stale results.
        final int requestPage = page;
        Http.post(map, "http://www.hotel-api.example:8080/api/hotelServiceMerchant/myList.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Roll back the failed load-more only if it is still the latest request and page
                // stays at least 1. Example: page 2 fails while page is 2, so page returns to 1
                // and the next load-more retries page 2.
                if (requestPage == page && page > 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                // A refresh reset page after this load-more was sent, e.g. a page 2 reply arriving
                // when page is 1, so these rows belong to an older listing and are dropped.
                if (requestPage > page) {
                    return;
                }
                // A first-page response replaces the list; later pages are appended below it.
                if (requestPage == 1) {
                    arrayList.clear();
                }

                ArrayList<MineServiceBean> mineServerList = JsonUtils.getMineServerList(JsonUtils.getData(result));
                arrayList.addAll(mineServerList);
                adapter.notifyDataSetChanged();

                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // With no rows the placeholder replaces the whole refresh layout rather than
                // showing an empty list.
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
