/*
 * Builds a life-services screen from four independent HTTP requests whose callbacks fill its
 * views: a four-column grid of at most eight second-level categories, a horizontal banner list,
 * category tabs with a four-item sub-category grid and a popup showing every sub-category, and a
 * merchant list at the bottom. The category response is the hub: it stores the category list that
 * the tab, grid and popup listeners all index by the selected tab position. Each of those
 * listeners calls sendServiceListRequest to reload the merchant list. onCreateView must run
 * initPopupView before initData, because the category callback attaches a listener to the popup
 * adapter.
 */
package cn.prirotec.hotel.activity.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.fuwu.ServiceCategoryActivity;
import cn.prirotec.hotel.activity.fuwu.ServiceDetailActivity;
import cn.prirotec.hotel.activity.fuwu.ServiceNewsListActivity;
import cn.prirotec.hotel.activity.main.BaseWebViewActivity;
import cn.prirotec.hotel.adapter.fuwu.ServiceCategoryAdapter;
import cn.prirotec.hotel.adapter.fuwu.ServiceCategoryMoreAdapter;
import cn.prirotec.hotel.adapter.fuwu.ServiceListAdapter;
import cn.prirotec.hotel.adapter.fuwu.ServiceMiddleListAdapter;
import cn.prirotec.hotel.adapter.fuwu.ServiceTopListAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.fuwu.ServerMiddleListBean;
import cn.prirotec.hotel.bean.fuwu.ServerTopListBean;
import cn.prirotec.hotel.bean.fuwu.ServiceCategoryBean;
import cn.prirotec.hotel.bean.fuwu.ServiceListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.PopupWindowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment whose views are all wired inside onCreateView; every list is populated asynchronously
 * from HTTP callbacks rather than from saved state.
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRvService;
    private RecyclerView mRvTop;
    private RecyclerView mRvMiddle;
    private RecyclerView mRvCategory;
    private RecyclerView mRvServiceCategoryPop;
    private TabLayout mTabService;
    private ImageView mIvCategoryMore;
    private View mLlMore;

    /**
     * Set once by the category response; index i holds the data for tab i, so every lookup by
     * getSelectedTabPosition() depends on tabs being added in this list's order.
     */
    private ArrayList<ServiceCategoryBean.DataBean> mServiceCategoryList;

    /**
     * Adapter for the inline sub-category grid, which is given at most four children of the
     * selected category.
     */
    private ServiceCategoryAdapter mServiceCategoryAdapter;

    private ServiceCategoryBean mServiceCategory;
    private List<ServiceCategoryBean.DataBean.ChildrenBean> mChildrenBeansList = new ArrayList<>();
    private View popView;
    /**
     * Created in initPopupView and, if still null, again on the first More click; the same window
     * is reused for every tab.
     */
    private PopupWindow popupWindow;
    /**
     * Receives the selected category's full child list each time the popup opens; its click
     * listener is attached only inside the category response.
     */
    private ServiceCategoryMoreAdapter mServiceCategoryMoreAdapter;

    //顶部title列表
    ArrayList<ServerTopListBean> mTopList = new ArrayList<>();
    /**
     * Four columns, so the eight-item cap in the top-list response fills two rows.
     */
    private GridLayoutManager mTopGridLayoutManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_service, null);
        initView(view);
        // Must come before initData: the category callback calls setOnItemClickListener on
        // mServiceCategoryMoreAdapter, which this call creates.
        initPopupView();
        initData();

        return view;
    }

    /**
     * Looks up all views and gives each RecyclerView its layout manager; adapters are assigned
     * later, when each request's response arrives.
     */
    private void initView(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        setTitle(tvTitle, "生活服务");

        mTabService = (TabLayout) view.findViewById(R.id.tab_service);
        mRvService = (RecyclerView) view.findViewById(R.id.rv_service);
        mRvTop = (RecyclerView) view.findViewById(R.id.rv_top);
        mRvMiddle = (RecyclerView) view.findViewById(R.id.rv_middle);
        view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the news list screen; this click handler needs no loaded data.
                ServiceNewsListActivity.start(getActivity());
            }
        });


        //顶部rv
        mTopGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        // Scrolling of this grid is disabled below so that an enclosing scroll container scrolls
        // the page as a whole.
        mRvTop.setLayoutManager(mTopGridLayoutManager);
        mRvTop.setNestedScrollingEnabled(false);
        //中部rv
        mRvMiddle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRvMiddle.setNestedScrollingEnabled(false);
        //下部服务列表
        mRvService.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A vertical divider is drawn between merchant rows.
        mRvService.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRvService.setNestedScrollingEnabled(false);
        //服务分类
        mRvCategory = (RecyclerView) view.findViewById(R.id.rv_category);
        mIvCategoryMore = (ImageView) view.findViewById(R.id.iv_category_more);
        mLlMore = view.findViewById(R.id.ll_service_more);
        // Four columns, matching the four-child limit applied in the category response.
        mRvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    /**
     * Fires all four requests at once without waiting on each other, so their callbacks may
     * complete in any order; the merchant list starts with empty strings for name and both
     * category ids.
     */
    private void initData() {
        sendTopRvListRequest();
        sendMiddleRvListRequest();
        sendCategoryRequest();
        sendServiceListRequest("", "", "");

    }

    // 上部顶部标题列表
    private void sendTopRvListRequest() {
        Map<String, Object> map = new HashMap<>();
        // Sends an empty parameter map; the response body is unwrapped with JsonUtils.getData
        // before parsing.
        Http.post(map, "http://www.hotel-service.example:8080/api/hotelServiceCategory/secondList.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                ArrayList<ServerTopListBean> serviceList = JsonUtils.getServiceTopList(JsonUtils.getData(result));

                ServiceTopListAdapter adapter;
                // Caps the grid at eight items, e.g. 11 results copy entries 0 to 7 into mTopList,
                // while 5 results go to the adapter as-is; the clear stops a repeated response
                // from appending to old entries.
                if (serviceList.size() >= 8) {
                    mTopList.clear();
                    for (int i = 0; i < 8; i++) {
                        mTopList.add(serviceList.get(i));
                    }
                    adapter = new ServiceTopListAdapter(getActivity(), mTopList);

                } else {
                    adapter = new ServiceTopListAdapter(getActivity(), serviceList);
                }
                mRvTop.setAdapter(adapter);
                adapter.setOnItemClickListener(new ServiceTopListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //跳转子页面
                        Intent intent = new Intent(getActivity(), ServiceCategoryActivity.class);
                        // Indexes the full parsed list, not mTopList; for capped results positions
                        // 0 to 7 are the same entries in both lists, so the extras match the
                        // tapped cell.
                        intent.putExtra("title", serviceList.get(position).getName());
                        intent.putExtra("secondCategor", serviceList.get(position).getCategoryId());
                        startActivity(intent);
                    }
                });
            }
        });

    }


    // 中部 轮播图
    private void sendMiddleRvListRequest() {
        Map<String, Object> map = new HashMap<>();
        // Asks for the first page of ten banner entries.
        map.put("limit", 10);
        map.put("page", 1);
        Http.post(map, "http://www.hotel-service.example:8080/api/hotelBanner/hotnews.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                final ArrayList<ServerMiddleListBean> serviceList = JsonUtils.getServiceMiddleList(JsonUtils.getData(result));
                ServiceMiddleListAdapter adapter = new ServiceMiddleListAdapter(getActivity(), serviceList);
                mRvMiddle.setAdapter(adapter);
                adapter.setOnItemClickListener(new ServiceMiddleListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens a web view with the banner's content field for the tapped
                        // position.
                        BaseWebViewActivity.start(getContext(), serviceList.get(position).getBannerContent());
                    }
                });
            }
        });
    }

    // 底部服务列表
    private void sendServiceListRequest(String name, String firstCategor, String secondCategor) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("firstCategor", firstCategor);
        map.put("secondCategor", secondCategor);
        Http.post(map, "http://www.hotel-service.example:8080/api/hotelServiceMerchant/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                final ArrayList<ServiceListBean.DataBean> serviceList = JsonUtils.getServiceList(JsonUtils.getData(result));
                ServiceListAdapter serviceListAdapter = new ServiceListAdapter(getActivity(), serviceList);
                mRvService.setAdapter(serviceListAdapter);
                serviceListAdapter.setOnItemClickListener(new ServiceListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //跳转详情页面
                        Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
                        // The detail screen receives only the merchant id under the key
                        // merchant_id.
                        intent.putExtra("merchant_id", serviceList.get(position).getMerchantId());
                        startActivity(intent);
                    }

                    @Override
                    public void onItemPhoneClick(View view, int position) {
                        // Dialing is gated on checkLogin(); the phone field is appended to "tel:"
                        // and opens the dialer with that number filled in, without placing the
                        // call.
                        if (checkLogin()) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + serviceList.get(position).getPhone());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    // 服务分类 tab
    private void sendCategoryRequest() {
        Map<String, Object> map = new HashMap<>();
        Http.post(map, "http://www.hotel-service.example:8080/api/hotelServiceCategory/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                mServiceCategoryList = JsonUtils.getServiceCategoryList(JsonUtils.getData(result));
                // Adds one tab per category, each with its own custom view; because TabLayout
                // selects the first tab added, getTabView bolds index 0 to match.
                for (int i = 0; i < mServiceCategoryList.size(); i++) {
                    mTabService.addTab(mTabService.newTab());
                    mTabService.getTabAt(i).setCustomView(getTabView(i));
                }
                mServiceCategoryAdapter = new ServiceCategoryAdapter(getActivity());
                mRvCategory.setAdapter(mServiceCategoryAdapter);
                // Reads the first category's children for the initial grid, so this step needs at
                // least one category; get(0) on an empty list throws IndexOutOfBoundsException.
                List<ServiceCategoryBean.DataBean.ChildrenBean> children = mServiceCategoryList.get(0).getChildren();
                // With four or fewer children all are shown and More is hidden (INVISIBLE keeps
                // its space); e.g. 6 children show subList(0, 4), a view of items 0 to 3, and More
                // becomes visible.
                if (children.size() <= 4) {
                    mServiceCategoryAdapter.setNewData(children);
                    mLlMore.setVisibility(View.INVISIBLE);
                } else {
                    mServiceCategoryAdapter.setNewData(children.subList(0, 4));
                    mLlMore.setVisibility(View.VISIBLE);
                }
                mServiceCategoryAdapter.setOnItemClickListener(new ServiceCategoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Position 0 is handled as the "全部" entry and filters by the tab's
                        // top-level category id; any other position filters by that child's id.
                        // Since the grid shows the first four children in order, position maps
                        // straight into the full children list.
                        if (position == 0) {
                            //"全部"
                            sendServiceListRequest("", mServiceCategoryList.get(mTabService.getSelectedTabPosition()).getCategoryId(), "");
                        } else {
                            sendServiceListRequest("", "", mServiceCategoryList.get(mTabService.getSelectedTabPosition()).getChildren().get(position).getCategoryId());
                        }
                        // Moves the grid's highlight to the tapped item.
                        mServiceCategoryAdapter.setTextChange(position);
                    }
                });

                // Registered only after all tabs exist, so adding the first tab, which selects it,
                // does not fire onTabSelected and send a second request.
                mTabService.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        changeTabSelect(tab);
                        // Repeats the four-child split for the newly selected category, e.g. 3
                        // children show all three and hide More.
                        List<ServiceCategoryBean.DataBean.ChildrenBean> childrenBeanList = mServiceCategoryList.get(tab.getPosition()).getChildren();
                        if (childrenBeanList.size() <= 4) {
                            mServiceCategoryAdapter.setNewData(childrenBeanList);
                            mLlMore.setVisibility(View.INVISIBLE);
                        } else {
                            mServiceCategoryAdapter.setNewData(childrenBeanList.subList(0, 4));
                            mLlMore.setVisibility(View.VISIBLE);
                        }
                        // Resets the highlight to the first grid item and reloads merchants for
                        // the whole top-level category, matching the position-0 branch.
                        mServiceCategoryAdapter.setTextChange(0);
                        sendServiceListRequest("", mServiceCategoryList.get(tab.getPosition()).getCategoryId(), "");
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        // Returns the tab that lost selection to normal weight, keeping exactly
                        // one bold tab.
                        changeTabNormal(tab);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                mIvCategoryMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recreates the popup only if it does not exist yet; otherwise the same
                        // window and adapter are reused.
                        if (popupWindow == null) {
                            initPopupView();
                        }
                        // 当前tab 的list
                        mServiceCategoryMoreAdapter.setNewData(mServiceCategoryList.get(mTabService.getSelectedTabPosition()).getChildren());
                        //根据弹框是否显示 判断当前事件执行
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow.showAsDropDown(mTabService);
                        } else {
                            popupWindow.showAsDropDown(mTabService);
                        }
                        // Dims the activity window behind the popup to an alpha of 0.4.
                        PopupWindowUtils.setBackgroundAlpha(getActivity(), 0.4f);
                    }
                });

                mServiceCategoryMoreAdapter.setOnItemClickListener(new ServiceCategoryMoreAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Closes the popup before loading, then applies the same
                        // position-0-means-all mapping as the inline grid; the inline grid's
                        // highlight is left unchanged here.
                        popupWindow.dismiss();
                        if (position == 0) {
                            //"全部"
                            sendServiceListRequest("", mServiceCategoryList.get(mTabService.getSelectedTabPosition()).getCategoryId(), "");
                        } else {
                            sendServiceListRequest("", "", mServiceCategoryList.get(mTabService.getSelectedTabPosition()).getChildren().get(position).getCategoryId());
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the popup, full width and content height, with an empty background drawable and
     * outside touches enabled, so a tap outside it dismisses it.
     */
    private void initPopupView() {
        //设置contentView
        popView = View.inflate(getContext(), R.layout.view_popupwindow_service, null);
        // The final false creates the popup as not focusable.
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // The dismiss behaviour is delegated to PopupWindowUtils with the host activity.
        PopupWindowUtils.setOnDismissListener(getActivity(), popupWindow);

        mRvServiceCategoryPop = (RecyclerView) popView.findViewById(R.id.rv_service_category_pop);
        mRvServiceCategoryPop.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The popup's list also uses four columns, so its item positions follow the same order as
        // the children list.
        mServiceCategoryMoreAdapter = new ServiceCategoryMoreAdapter(getActivity());
        mRvServiceCategoryPop.setAdapter(mServiceCategoryMoreAdapter);

        //设置点击外部popwindow消失
        popupWindow.setOutsideTouchable(true);
        //设置背景透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Both branches set 14sp; only the typeface differs, bold for index 0, the tab that starts out
     * selected.
     */
    private View getTabView(int index) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_service_tab, null);
        TextView tvTabTitle = (TextView) view.findViewById(R.id.tv_service_tab);
        tvTabTitle.setText(mServiceCategoryList.get(index).getName());
        if (index == 0) {
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return view;
    }

    /**
     * Called from onTabSelected; a tab without a custom view is skipped.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView tvTabTitle = (TextView) view.findViewById(R.id.tv_service_tab);
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Mirror of changeTabSelect, switching the label back to the normal typeface at the same size.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            TextView tvTabTitle = (TextView) view.findViewById(R.id.tv_service_tab);
            tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Satisfies View.OnClickListener; every click handler in this class is attached as a separate
     * anonymous listener, and this one takes no action.
     */
    @Override
    public void onClick(View v) {
    }
}
