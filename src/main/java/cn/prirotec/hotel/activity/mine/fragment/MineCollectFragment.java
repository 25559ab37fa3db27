/*
 * Lists the user's saved items in one of two modes chosen by the status argument: rental listings
 * with a detail link and long-press delete, or homestays with a detail link only. Each mode has
 * its own list, adapter and page counter, and initView wires the refresh handlers and click
 * handlers for the chosen mode only. onResume, pull-to-refresh and load-more reset or advance that
 * mode's counter and call its loader. The loader appends the response and toggles the shared empty
 * view. Deleting a rental reloads the rental list from page 1.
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
import cn.prirotec.hotel.activity.minsu.HostelDetailActivity;
import cn.prirotec.hotel.adapter.mine.MineCollectAdapter;
import cn.prirotec.hotel.adapter.mine.MineCollectHostelAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.mine.MineCollectListItemBean;
import cn.prirotec.hotel.bean.minsu.HostelCollectListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;

public class MineCollectFragment extends BaseFragment {
    /**
     * Read from the arguments in onCreateView before initView branches on it. Nothing changes it
     * afterwards, so the mode is fixed for the fragment's lifetime.
     */
    private int status;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private MineCollectAdapter adapter;
    private MineCollectHostelAdapter mAdapter;
    /**
     * Backing list shared with adapter; the rental loader appends to it, and refresh, resume and
     * delete clear it.
     */
    private ArrayList<MineCollectListItemBean> arrayList = new ArrayList<>();
    private ArrayList<HostelCollectListBean> mHostelList = new ArrayList<>();
    /**
     * The page field drives the rental loader and mPage drives the homestay loader; each is reset
     * to 1 on resume and on its own refresh.
     */
    private int page = 1;
    private int mPage = 1;
    /**
     * Sent as the limit by both loaders.
     */
    private int pageSize = 20;
    private LinearLayout emptyView;

    public static MineCollectFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        MineCollectFragment fragment = new MineCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_mine_yuyue_history, null);
        status = getArguments().getInt("status");
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are reset even though only one adapter is attached to the RecyclerView.
        arrayList.clear();
        adapter.notifyDataSetChanged();
        mHostelList.clear();
        mAdapter.notifyDataSetChanged();
        page = 1;
        mPage = 1;
        // Only the current mode's list is loaded, starting from its first page.
        if (status == 1) {
            initChangZuData();
        } else {
            initMinSuShouCangData();
        }
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.view_empty);
        // Both adapters are built whatever the mode, so onResume can clear and notify either one
        // without a null check.
        adapter = new MineCollectAdapter(getContext(), arrayList);
        mAdapter = new MineCollectHostelAdapter(getContext(), mHostelList);

        // status 1 lists rental listings, any other value lists homestays
        if (status == 1) {
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MineCollectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the listing detail using the id of the row at the clicked position.
                    HouseDetailActivity.start(getContext(), arrayList.get(position).getListingId());
                }

                @Override
                public void onItemLongClick(View view, final int position) {
                    // The delete action sits on the negative button; the positive button just
                    // dismisses the dialog.
                    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("删除收藏？")
                            .setNegativeButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteItem(position);
                                }
                            }).setPositiveButton("取消", null).show();
                }
            });
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Advances before loading; the rental loader's onFailed steps it back so the
                    // same page is retried next time.
                    page++;
                    initChangZuData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Clears first so page 1 replaces the rows on screen instead of being appended
                    // after them.
                    arrayList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    initChangZuData();
                }
            });
        } else {
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new MineCollectHostelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the homestay detail by the clicked row's homestay id.
                    HostelDetailActivity.start(getContext(), mHostelList.get(position).getHomestayId());
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Only the homestay counter is advanced; page is left alone in this mode.
                    mPage++;
                    initMinSuShouCangData();
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    mHostelList.clear();
                    mAdapter.notifyDataSetChanged();
                    mPage = 1;
                    initMinSuShouCangData();
                }
            });
        }
    }

    /**
     * Requests page number page of the saved rentals, sending only page and limit, and appends the
     * result to arrayList.
     */
    private void initChangZuData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", pageSize);
        Http.post(map, "http://hotel-api.example:8080/api/hotelUserCollect/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Undoes a failed load-more, for example page 4 back to 3, but never lowers it
                // below 1.
                if (page > 1) {
                    page--;
                }
                // Both finishers are called because either gesture may have started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                arrayList.addAll(JsonUtils.getMineCollectList(JsonUtils.getData(result)));
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // The check uses the whole accumulated list, so only an empty first page shows the
                // empty view.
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
     * Removes the saved rental at position by its listingId. The id is read before the post, while
     * position still matches arrayList.
     */
    private void deleteItem(int position) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("listingId", arrayList.get(position).getListingId());
        Http.post(map, "http://hotel-api.example:8080/api/hotelUserCollect/delete.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                AndroidUtil.Toast("删除成功");
                // Reloads from page 1 instead of removing a single row, so the list and its
                // positions match the server after the delete. Any later pages the user had loaded
                // have to be scrolled in again.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initChangZuData();
            }
        });
    }

    /**
     * Homestay counterpart of the rental loader, with the same request fields and empty-view
     * logic, but driven by mPage and filling mHostelList.
     */
    private void initMinSuShouCangData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", mPage);
        map.put("limit", pageSize);
        Http.post(map, "http://hotel-api.example:8080/api/homestayCollect/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Steps mPage back after a failed load-more, never below 1.
                if (mPage > 1) {
                    mPage--;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                // Appends, because resume and refresh clear mHostelList before page 1 is
                // requested.
                mHostelList.addAll(JsonUtils.getMineHostelCollectList(JsonUtils.getData(result)));
                mAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // The empty view is shared with the rental mode, but only this adapter's count
                // matters because just one mode is attached.
                if (mAdapter.getItemCount() <= 0) {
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
