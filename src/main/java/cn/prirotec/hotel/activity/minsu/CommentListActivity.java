/*
 * Shows the review list for one homestay. onCreate fills a header of one total score and four
 * category scores with bars from a comma-separated intent extra, then pages comments from the
 * server into a RecyclerView. initData requests the current page, and onLoadMoreRequested calls it
 * again when the adapter reaches the end. The page counter and mList are shared between these
 * calls. page advances only after a successful response leaves fewer items loaded than the
 * server's total, so a failed request retries the same page.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.CommentListAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.CommentListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Map;

public class CommentListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_total_point)
    TextView tvTotalPoint;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.pb_service)
    ProgressBar pbService;
    @BindView(R.id.tv_sheshi)
    TextView tvSheshi;
    @BindView(R.id.pb_sheshi)
    ProgressBar pbSheshi;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.pb_location)
    ProgressBar pbLocation;
    @BindView(R.id.tv_weisheng)
    TextView tvWeisheng;
    @BindView(R.id.pb_weisheng)
    ProgressBar pbWeisheng;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    /**
     * Every comment received so far across pages; its size is compared with the server's total to
     * decide whether another page exists.
     */
    ArrayList<CommentListBean> mList = new ArrayList<>();
    private int page = 1;
    private CommentListAdapter commentListAdapter = new CommentListAdapter(R.layout.item_comment_list);

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("点评列表");
        //加载更多
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(commentListAdapter);
        commentListAdapter.setOnLoadMoreListener(this, rvComment);

        initData();
        // commentStr must hold at least five comma-separated numbers: the total, then the four
        // categories in the order shown. Fewer parts throw ArrayIndexOutOfBoundsException, and
        // non-numeric category parts throw NumberFormatException.
        String[] split = getIntent().getStringExtra("commentStr").split(",");
        tvTotalPoint.setText(split[0]);
        tvService.setText("服务  " + split[1]);
        // Scales a score by 20 and truncates; for example, 4.57 gives 91.4 and thus progress 91.
        pbService.setProgress((int) (Float.parseFloat(split[1]) * 20));
        tvSheshi.setText("设施  " + split[2]);
        pbSheshi.setProgress((int) (Float.parseFloat(split[2]) * 20));
        tvLocation.setText("位置  " + split[3]);
        pbLocation.setProgress((int) (Float.parseFloat(split[3]) * 20));
        tvWeisheng.setText("卫生  " + split[4]);
        pbWeisheng.setProgress((int) (Float.parseFloat(split[4]) * 20));
    }

    private void initData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("limit", 20);
        map.put("page", page);
        map.put("homestayId", getIntent().getStringExtra("hostelID"));
        Http.post(map, "http://www.hotel-api.example:8080/api/homestayComment/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
                commentListAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String result) {
                ArrayList<CommentListBean> minSuCommentList = JsonUtils.getMinSuCommentList(JsonUtils.getData(result));
                int count = JsonUtils.getCount(result);
                // The first page replaces both the adapter data and mList, so a reload from page 1
                // does not duplicate earlier items.
                if (page == 1) {
                    mList.clear();
                    commentListAdapter.setNewData(minSuCommentList);
                } else {
                    commentListAdapter.addData(minSuCommentList);
                }
                mList.addAll(minSuCommentList);
                // Example with count 45 and limit 20: pages 1 and 2 bring mList to 20 and then 40
                // and each advances page, and page 3 brings it to 45 and ends loading.
                if (mList.size() < count) {
                    page++;
                    commentListAdapter.loadMoreComplete();
                }else {
                    commentListAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Entry point for opening the list; hostelID is sent as homestayId and commentStr supplies the
     * header scores.
     */
    public static void start(Context context, String hostelID, String commentStr) {
        Intent intent = new Intent(context, CommentListActivity.class)
                .putExtra("hostelID", hostelID)
                .putExtra("commentStr", commentStr);

        context.startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        initData();
    }
}
