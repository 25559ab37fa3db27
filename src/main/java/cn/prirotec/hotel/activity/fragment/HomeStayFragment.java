/*
 * Builds the homestay tab: a banner carousel, check-in and check-out labels that default to today
 * and tomorrow, category shortcuts, and a paged homestay list. initData runs on each view
 * creation; it fills the labels, wires the adapter and loads the banner and the first page.
 * Pull-to-refresh sets page back to 1 and reloads both. page is shared by initHomeList, its
 * success callback and the adapter's load-more hook, and it advances while fewer items are held
 * than the server's total. Dates picked in another screen come back through shared preferences in
 * onResume.
 */
package cn.prirotec.hotel.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.minsu.HostelDatePickActivity;
import cn.prirotec.hotel.activity.minsu.HostelDetailActivity;
import cn.prirotec.hotel.activity.minsu.MinSuSearchListActivity;
import cn.prirotec.hotel.adapter.minsu.HomeStayListAdapter;
import cn.prirotec.hotel.base.BaseFragment;
import cn.prirotec.hotel.bean.main.BannerBean;
import cn.prirotec.hotel.bean.minsu.HostelHomeListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;
import cn.prirotec.hotel.util.ImageUtils;
import cn.prirotec.hotel.view.BannerImage;
import cn.prirotec.hotel.view.BottomSheetDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HomeStayFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_home_stay_start_date)
    TextView tvHomeStayStartDate;
    @BindView(R.id.tv_home_stay_duration)
    TextView tvHomeStayDuration;
    @BindView(R.id.tv_home_stay_end_date)
    TextView tvHomeStayEndDate;
    @BindView(R.id.btn_home_stay_search)
    Button btnHomeStaySearch;
    @BindView(R.id.rv_home_stay)
    RecyclerView rvHomeStay;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    Unbinder unbinder;
    /**
     * Created together with the fragment, before onCreateView attaches it to the RecyclerView.
     */
    private HomeStayListAdapter mAdapter = new HomeStayListAdapter(R.layout.item_home_stay);
    private View emptyView;

    /**
     * Becomes true once a date label opens the picker. Until then onResume keeps the default today
     * and tomorrow labels.
     */
    private boolean isSelect = false;
    /**
     * One-based page number. It is reset to 1 on refresh and incremented after a successful page
     * that leaves more items on the server.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * homeStayList gathers every loaded page in adapter order so row clicks can find a homestay
     * id. bannerList holds only the latest banner response.
     */
    private ArrayList<HostelHomeListBean> homeStayList = new ArrayList<>();
    private ArrayList<BannerBean> bannerList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_stay, null);
        // Binding has to happen before initData, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @SuppressLint("InflateParams")
    private void initData() {
        SimpleDateFormat currentTimeFormat = new SimpleDateFormat("MM月dd日");
        Calendar currentTime = Calendar.getInstance();
        tvHomeStayStartDate.setText(currentTimeFormat.format(currentTime.getTime()));
        // Adding to DAY_OF_MONTH rolls over into the next month or year, so the end label is
        // always the following calendar day.
        currentTime.add(Calendar.DAY_OF_MONTH, 1);
        tvHomeStayEndDate.setText(currentTimeFormat.format(currentTime.getTime()));
        // Inflated once and reused whenever a load returns no homestays.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        rvHomeStay.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHomeStay.setNestedScrollingEnabled(false);
        rvHomeStay.setAdapter(mAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, and that is
        // how further pages are loaded.
        mAdapter.setOnLoadMoreListener(this, rvHomeStay);
        initBanner();
        initHomeList();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The refresh layout's own load-more is closed at once; paging goes only through
                // the adapter.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page is reset before the request, so initHomeList asks for page 1 and its
                // callback clears homeStayList.
                page = 1;
                initBanner();
                initHomeList();
            }
        });
    }

    private void initBanner() {
        // The request sends no parameters. Each response replaces bannerList, and the carousel
        // restarts with image URLs in the same order.
        Http.post(null, "http://api.hotel.example:8080/api/hotelBanner/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                bannerList.clear();
                bannerList.addAll(JsonUtils.getBannerList(JsonUtils.getData(result)));
                List<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    imgUrls.add(bannerList.get(i).getBannerPic());
                }
                banner.setImages(imgUrls).setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Glide loads each banner URL. A long press then offers one sheet item
                        // that passes the pressed view to ImageUtils.convertViewToBitmap.
                        Glide.with(context).load(path).into(imageView);
                        /**
                         * 长按保存到相册
                         */
                        imageView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(final View v) {
                                new BottomSheetDialog(getContext()).builder()
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true)
                                        .addSheetItem("保存到相册", null, new BottomSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                ImageUtils.convertViewToBitmap(getContext(), v);
                                            }
                                        })
                                        .show();
                                // Returning true consumes the long press, so no ordinary click
                                // follows it.
                                return true;
                            }
                        });
                    }

                    @Override
                    public ImageView createImageView(Context context) {
                        return new BannerImage(context);
                    }
                }).start();
            }
        });

    }

    /**
     * Builds the query for the current page. Its dates are always today and tomorrow in
     * yyyy-MM-dd, not the labels the user picked, and fixed x and y strings are sent alongside
     * them.
     */
    private void initHomeList() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DATE, 1);
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", pageSize);
        map.put("sortType", "desc");
        map.put("startDate", sf.format(c.getTime()));
        map.put("endDate", sf.format(c1.getTime()));
        map.put("x", "30.2543038014");
        map.put("y", "120.1641225815");
        L.e(map.toString());
        Http.get(map, "http://api.hotel.example:8080/api/homestayInfo/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // ButterKnife's unbind nulls the bound views, so a reply that arrives after
                // onDestroyView returns here without touching them.
                if (smartRefreshLayout == null) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                // Marks load-more as failed so the adapter lets the user retry.
                mAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String result) {
                if (smartRefreshLayout == null) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                // count is the server's total number of homestays, compared below against how many
                // are held.
                int count = JsonUtils.getCount(result);
                if (page == 1) {
                    homeStayList.clear();
                }
                homeStayList.addAll(JsonUtils.getHomeStayList(JsonUtils.getData(result)));
                // The check is on the accumulated list. A later page that returns nothing still
                // takes the addData path as long as earlier pages loaded items.
                if (!homeStayList.isEmpty()) {
                    if (page == 1) {
                        // The result is parsed again here, so the adapter gets a list of its own
                        // instead of homeStayList.
                        mAdapter.setNewData(JsonUtils.getHomeStayList(JsonUtils.getData(result)));
                    } else {
                        mAdapter.addData(JsonUtils.getHomeStayList(JsonUtils.getData(result)));
                    }
                    // Example with count 45 and pageSize 20: after page 1, 20 < 45 and page
                    // becomes 2; after page 2, 40 < 45 and page becomes 3; after page 3, 45 is not
                    // less than 45, so loadMoreEnd stops further requests.
                    if (homeStayList.size() < count) {
                        page++;
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    // With nothing loaded, the rows are cleared and the shared empty view is
                    // shown.
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(emptyView);
                }
                // The listener is set again after every success. position indexes homeStayList,
                // which holds the rows in the same order as the adapter.
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HostelDetailActivity.start(getContext(), homeStayList.get(position).getHomestayId());
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The picker's choice is read from the startTime and endTime preference keys, but only
        // after a label was tapped and when startTime is not empty.
        if (isSelect && !TextUtils.isEmpty(MySpUtil.getInstance().getString("startTime"))) {
            tvHomeStayStartDate.setText(MySpUtil.getInstance().getString("startTime"));
            tvHomeStayEndDate.setText(MySpUtil.getInstance().getString("endTime"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_home_stay_start_date, R.id.tv_home_stay_end_date, R.id.btn_home_stay_search,
            R.id.iuv_lianzhu, R.id.iv_xinfang, R.id.iv_tejia})
    public void onViewClicked(View view) {
        // Both date labels open the same picker with 0. The search button and the three shortcuts
        // open the search list with the trimmed date labels and type 0, 1, 2 or 3.
        switch (view.getId()) {
            case R.id.tv_home_stay_start_date:
                isSelect = true;
                HostelDatePickActivity.start(getContext(), 0);
                break;
            case R.id.tv_home_stay_end_date:
                isSelect = true;
                HostelDatePickActivity.start(getContext(), 0);
                break;
            case R.id.btn_home_stay_search:
                MinSuSearchListActivity.start(getContext(), tvHomeStayStartDate.getText().toString().trim(),
                        tvHomeStayEndDate.getText().toString().trim(), 0);
                break;
            case R.id.iuv_lianzhu:
                MinSuSearchListActivity.start(getContext(), tvHomeStayStartDate.getText().toString().trim(),
                        tvHomeStayEndDate.getText().toString().trim(), 1);
                break;
            case R.id.iv_xinfang:
                MinSuSearchListActivity.start(getContext(), tvHomeStayStartDate.getText().toString().trim(),
                        tvHomeStayEndDate.getText().toString().trim(), 2);
                break;
            case R.id.iv_tejia:
                MinSuSearchListActivity.start(getContext(), tvHomeStayStartDate.getText().toString().trim(),
                        tvHomeStayEndDate.getText().toString().trim(), 3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page number that the last successful load left in page.
        initHomeList();
    }
}
