package cn.prirotec.hotel.circle.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.circle.adapter.MineCircleReleaseAdapter;
import cn.prirotec.hotel.circle.adapter.MineResponseListAdapter;
import cn.prirotec.hotel.circle.bean.MineCircleReleaseBean;
import cn.prirotec.hotel.circle.bean.MineResponseListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;

public class MineLifeCircleFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private MineCircleReleaseAdapter mineCircleReleaseAdapter;
    private MineResponseListAdapter mineResponseListAdapter;
    private int page = 1;
    private int pageSize = 200;
    private int status;
    private LinearLayout emptyView;
    private ArrayList<MineCircleReleaseBean> mineCircleReleaseBeans;
    private ArrayList<MineResponseListBean> mineResponseListBeans;

    public static MineLifeCircleFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("status", type);
        MineLifeCircleFragment fragment = new MineLifeCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_server, null);
        status = getArguments().getInt("status");
        initView(view);
        initData();

        return view;
    }

    private void initView(View view) {

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (LinearLayout) view.findViewById(R.id.view_empty);

        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (status == 0) {
            mineCircleReleaseBeans = new ArrayList<>();
            mineCircleReleaseAdapter = new MineCircleReleaseAdapter(getActivity());
            recyclerView.setAdapter(mineCircleReleaseAdapter);
        } else {
            mineResponseListBeans = new ArrayList<>();
            mineResponseListAdapter = new MineResponseListAdapter(getActivity(), mineResponseListBeans);
            recyclerView.setAdapter(mineResponseListAdapter);
        }
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                initData();
            }
        });

    }

    private void initData() {

        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", pageSize);
        if (status == 0) {
            Http.post(map, "http://api.hotel.example:8080/api/dynamic/myList.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                    AndroidUtil.Toast(msg);
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    String data = JsonUtils.getData(result);
                    ArrayList<MineCircleReleaseBean> circleMineReleaseList = JsonUtils.getCircleMineReleaseList(data);
                    if (page == 1) {
                        mineCircleReleaseBeans.clear();
                    }
                    for (int i = 0; i < circleMineReleaseList.size(); i++) {
                        MineCircleReleaseBean bean = circleMineReleaseList.get(i);
                        String pic = bean.getPic();
                        String video = bean.getVideo();
                        if (TextUtils.isEmpty(pic) && TextUtils.isEmpty(video)) {
                            //不显示图片
                            bean.setViewType(MineCircleReleaseAdapter.FRIEND_CIRCLE_TYPE_ONLY_WORD);
                            //不显示视频
                        } else if (!TextUtils.isEmpty(pic) && TextUtils.isEmpty(video)) {
                            bean.setViewType(MineCircleReleaseAdapter.FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES);
                        } else if (TextUtils.isEmpty(pic) && !TextUtils.isEmpty(video)) {
                            bean.setViewType(MineCircleReleaseAdapter.FRIEND_CIRCLE_TYPE_WORD_AND_VIDEO);
                        } else {
                            bean.setViewType(MineCircleReleaseAdapter.FRIEND_CIRCLE_TYPE_WORD_AND_IMAGES);
                        }
                    }
                    mineCircleReleaseBeans.addAll(circleMineReleaseList);
                    mineCircleReleaseAdapter.setFriendCircleBeans(mineCircleReleaseBeans);
                    mineCircleReleaseAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (mineCircleReleaseAdapter.getItemCount() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            Http.post(map, "http://api.hotel.example:8080/api/dynamicComment/myReply.do", new HttpResult() {
                @Override
                public void onFailed(String msg) {
                    L.e(msg);
                    AndroidUtil.Toast(msg);
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }

                @Override
                public void onSuccess(String result) {
                    L.e(result);
                    String data = JsonUtils.getData(result);
                    ArrayList<MineResponseListBean> mineServerList = JsonUtils.getCircleMineResponseList(data);
                    if (page == 1) {
                        mineResponseListBeans.clear();
                    }
                    mineResponseListBeans.addAll(mineServerList);
                    mineResponseListAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (mineResponseListAdapter.getItemCount() <= 0) {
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
}
