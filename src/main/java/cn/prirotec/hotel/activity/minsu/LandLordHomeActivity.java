/*
 * Shows one landlord's homestay listings page by page, under a header with that landlord's
 * profile. onCreate binds the views, attaches the adapter and its load-more listener, reads userID
 * from the intent and requests the first page. Each later load-more callback calls the same
 * initData, which appends each response to both mAllList and the adapter. It advances page only
 * while fewer items are held than the server-reported count. The header (avatar, name, listing
 * total, verification text) is rewritten from the user part of every successful response, and item
 * clicks look up positions in mAllList, so it must stay in step with the adapter's data.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.LandLordHomeAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.LandLordHomeBean;
import cn.prirotec.hotel.glide.GlideCircleTransform;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandLordHomeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.iv_land_load_img)
    ImageView ivLandLoadImg;
    @BindView(R.id.tv_land_lord_name)
    TextView tvLandLordName;
    @BindView(R.id.tv_tao)
    TextView tvTao;
    @BindView(R.id.rv_land_lord)
    RecyclerView rvLandLord;
    @BindView(R.id.tv_zong)
    TextView tvZong;
    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    /**
     * Created with the item layout only; rows are added solely through addData in initData, never
     * replaced.
     */
    private LandLordHomeAdapter mAdapter = new LandLordHomeAdapter(R.layout.item_home_stay);
    private LandLordHomeBean.UserBean landLordHomeBeanUser;
    /**
     * 1-based page number sent as "page"; it is incremented only after a successful response that
     * still leaves items to fetch, so a failed request is retried with the same page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Every item received so far, in adapter order; its size is compared with the server count,
     * and onItemClick resolves positions against it.
     */
    private List<LandLordHomeBean.ListBean> mAllList = new ArrayList<>();
    private String userID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_lord_home);
        initToolbar();
        setTitle("我的民宿房源");
        ButterKnife.bind(this);
        rvLandLord.setLayoutManager(new LinearLayoutManager(this));
        rvLandLord.setAdapter(mAdapter);
        // Null when start was not used or passed no id; initData then leaves the user filter out
        // of the request.
        userID = getIntent().getStringExtra("userID");

        // From now on the adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, rvLandLord);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HostelDetailActivity.start(LandLordHomeActivity.this, mAllList.get(position).getHomestayId());
            }
        });

        initData(userID);
    }

    private void initData(String userID) {
        Map<String, Object> map = new HashMap<>();
        // An empty or null userID drops the "userId" parameter entirely rather than sending an
        // empty value.
        if (!TextUtils.isEmpty(userID)) {map.put("userId", userID);}
        map.put("page", page);
        map.put("limit", pageSize);
        Http.get(map, "http://api.hotel.example:8080/api/homestayInfo/landor/home.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                // Puts the adapter's footer into its retry state; page is unchanged, so the next
                // attempt asks for the same page.
                mAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String result) {
                int count = JsonUtils.getCount(result);
                LandLordHomeBean landLordHomeBean = new Gson().fromJson(JsonUtils.getData(result), LandLordHomeBean.class);
                List<LandLordHomeBean.ListBean> list = landLordHomeBean.getList();
                mAllList.addAll(list);
                mAdapter.addData(list);

                // Example with count 45 and pageSize 20: after page 1 the size is 20, so page
                // becomes 2; after page 2 it is 40, so page becomes 3; after page 3 it is 45, so
                // loadMoreEnd stops further requests.
                if (mAllList.size() < count) {
                    page++;
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }

                // The user block arrives with every page, so the header is redrawn on each load,
                // not only the first.
                landLordHomeBeanUser = landLordHomeBean.getUser();
                tvZong.setText("此房东共有" + landLordHomeBeanUser.getHomeStayNum() + "个房源");
                if (landLordHomeBeanUser.isAuth()) {
                    tvRenzheng.setText("已实名认证");
                } else {
                    tvRenzheng.setText("未实名认证");
                }
                Glide.with(LandLordHomeActivity.this)
                        .load(landLordHomeBeanUser.getAvatar())
                        .apply(new RequestOptions().error(R.mipmap.img_head).transform(new GlideCircleTransform(LandLordHomeActivity.this)))
                        .into(ivLandLoadImg);
                // Concatenating with "" passes a String to setText; a null name would display as
                // the text "null".
                tvLandLordName.setText(landLordHomeBeanUser.getName() + "");

            }
        });

    }

    /**
     * The extra key "userID" must match the one onCreate reads.
     */
    public static void start(Context context, String userID) {
        Intent intent = new Intent(context, LandLordHomeActivity.class).putExtra("userID", userID);
        context.startActivity(intent);
    }


    /**
     * Requests the next page using the page value left by the last successful response.
     */
    @Override
    public void onLoadMoreRequested() {
        initData(userID);
    }
}
