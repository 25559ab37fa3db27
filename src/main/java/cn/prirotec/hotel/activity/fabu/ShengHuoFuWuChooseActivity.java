/*
 * Lets the user pick service categories for a new listing. It posts an empty request, splits the
 * response's first three top-level categories into three four-column grids, and keeps one boolean
 * list per grid, shared with that grid's adapter, recording which items are checked. Tapping an
 * item flips its flag and redraws the grid. The next button turns the checked children, and the
 * parents of any group with a check, into comma-separated id strings and passes both to the
 * publish screen. onCreate must run initData before initCategory because the success callback
 * appends to the check lists that initData creates.
 */
package cn.prirotec.hotel.activity.fabu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.fabu.ShengHuoFuWuAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.fuwu.ServiceCategoryBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShengHuoFuWuChooseActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView weiXiuRv;
    private RecyclerView yangHuRv;
    private RecyclerView jiaZhengRv;

    /**
     * Children of the first, second and third top-level entries in the response. They start empty
     * and are replaced as a whole in onSuccess, so until the request succeeds every selection loop
     * below runs zero times.
     */
    private List<ServiceCategoryBean.DataBean.ChildrenBean> weiXiuArray;
    private List<ServiceCategoryBean.DataBean.ChildrenBean> yangHuArray;
    private List<ServiceCategoryBean.DataBean.ChildrenBean> jiaZhengArray;

    /**
     * Each list runs parallel to the matching child list: index i holds whether child i is
     * checked. The adapters receive these same list objects, so a flag set here is what the grid
     * draws.
     */
    private ArrayList<Boolean> weiXiuChecks;
    private ArrayList<Boolean> yangHuChecks;
    private ArrayList<Boolean> jiaZhengChecks;

    private ShengHuoFuWuAdapter weiXiuAdapter;
    private ShengHuoFuWuAdapter yangHuAdapter;
    private ShengHuoFuWuAdapter jiaZhengAdapter;

    /**
     * Recomputed on every button click as whether at least one child of that group is checked;
     * they control which parent ids go into the first-level string.
     */
    private boolean isWeiXiu = false;
    private boolean isYangHu = false;
    private boolean isJiaZheng = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheng_huo_server);
        initView();
        // Order matters: the check lists must exist before the network callback can append to
        // them.
        initData();
        initCategory();
    }

    private void initView() {
        initToolbar();
        setTitle("服务商类别");
        weiXiuRv = (RecyclerView) findViewById(R.id.rv_weixiu);
        yangHuRv = (RecyclerView) findViewById(R.id.rv_yanghubaojie);
        jiaZhengRv = (RecyclerView) findViewById(R.id.rv_jiazhengfuwu);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    private void initData() {
        weiXiuArray = new ArrayList<>();
        yangHuArray = new ArrayList<>();
        jiaZhengArray = new ArrayList<>();
        weiXiuChecks = new ArrayList<>();
        yangHuChecks = new ArrayList<>();
        jiaZhengChecks = new ArrayList<>();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ShengHuoFuWuChooseActivity.class);
        context.startActivity(intent);
    }

    private void initCategory() {
        // No parameters are sent; the whole category list is requested.
        Map<String, Object> map = new ArrayMap<>();
        Http.post(map, "http://api.example:8080/api/hotelServiceCategory/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                String data = JsonUtils.getData(result);
                ArrayList<ServiceCategoryBean.DataBean> array = JsonUtils.getServiceCategoryList(data);
                // Groups are chosen by position alone. Entry 0 feeds the first grid, 1 the second
                // and 2 the third, whatever their ids or names.
                weiXiuArray = array.get(0).getChildren();
                yangHuArray = array.get(1).getChildren();
                jiaZhengArray = array.get(2).getChildren();

                // One false per child keeps each check list exactly as long as its child list, so
                // an adapter position indexes both safely and nothing starts selected.
                for (int i = 0; i < weiXiuArray.size(); i++) {
                    weiXiuChecks.add(false);
                }
                for (int i = 0; i < yangHuArray.size(); i++) {
                    yangHuChecks.add(false);
                }
                for (int i = 0; i < jiaZhengArray.size(); i++) {
                    jiaZhengChecks.add(false);
                }

                weiXiuAdapter = new ShengHuoFuWuAdapter(ShengHuoFuWuChooseActivity.this, weiXiuArray, weiXiuChecks);
                yangHuAdapter = new ShengHuoFuWuAdapter(ShengHuoFuWuChooseActivity.this, yangHuArray, yangHuChecks);
                jiaZhengAdapter = new ShengHuoFuWuAdapter(ShengHuoFuWuChooseActivity.this, jiaZhengArray, jiaZhengChecks);

                weiXiuRv.setLayoutManager(new GridLayoutManager(ShengHuoFuWuChooseActivity.this, 4));
                weiXiuRv.setFocusable(false);
                yangHuRv.setLayoutManager(new GridLayoutManager(ShengHuoFuWuChooseActivity.this, 4));
                yangHuRv.setFocusable(false);
                jiaZhengRv.setLayoutManager(new GridLayoutManager(ShengHuoFuWuChooseActivity.this, 4));
                jiaZhengRv.setFocusable(false);

                weiXiuRv.setAdapter(weiXiuAdapter);
                yangHuRv.setAdapter(yangHuAdapter);
                jiaZhengRv.setAdapter(jiaZhengAdapter);

                weiXiuAdapter.setOnItemClickListener(new ShengHuoFuWuAdapter.OnitemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Toggle rather than set, so a second tap deselects; notifyDataSetChanged
                        // redraws the whole grid so the adapter shows the new flag.
                        weiXiuChecks.set(position, !weiXiuChecks.get(position));
                        weiXiuAdapter.notifyDataSetChanged();
                    }
                });

                yangHuAdapter.setOnItemClickListener(new ShengHuoFuWuAdapter.OnitemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        yangHuChecks.set(position, !yangHuChecks.get(position));
                        yangHuAdapter.notifyDataSetChanged();
                    }
                });

                jiaZhengAdapter.setOnItemClickListener(new ShengHuoFuWuAdapter.OnitemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        jiaZhengChecks.set(position, !jiaZhengChecks.get(position));
                        jiaZhengAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        // recompute the selected groups for the current checks
        isWeiXiu = false;
        isYangHu = false;
        isJiaZheng = false;
        StringBuilder sbFirstCategory = new StringBuilder();
        StringBuilder sbSecondCategory = new StringBuilder();
        // Checked child ids are collected group by group in grid order, each followed by a comma,
        // so the ids keep both the grid order and the order within each grid.
        for (int i = 0; i < weiXiuChecks.size(); i++) {
            if (weiXiuChecks.get(i)) {
                isWeiXiu = true;
                sbSecondCategory.append(weiXiuArray.get(i).getCategoryId()).append(",");
            }
        }

        for (int i = 0; i < yangHuChecks.size(); i++) {
            if (yangHuChecks.get(i)) {
                isYangHu = true;
                sbSecondCategory.append(yangHuArray.get(i).getCategoryId()).append(",");
            }
        }

        for (int i = 0; i < jiaZhengChecks.size(); i++) {
            if (jiaZhengChecks.get(i)) {
                isJiaZheng = true;
                sbSecondCategory.append(jiaZhengArray.get(i).getCategoryId()).append(",");
            }
        }

        // The group's parent id is read from its first child, which exists here because a checked
        // entry was found in that group.
        if (isWeiXiu) {
            sbFirstCategory.append(weiXiuArray.get(0).getParentId()).append(",");
        }

        if (isYangHu) {
            sbFirstCategory.append(yangHuArray.get(0).getParentId()).append(",");
        }

        if (isJiaZheng) {
            sbFirstCategory.append(jiaZhengArray.get(0).getParentId()).append(",");
        }
        String firstCategoryStr = sbFirstCategory.toString();
        String secondCategoryStr = sbSecondCategory.toString();


        // Both strings are empty together exactly when nothing is checked, which also covers a
        // click before the categories have loaded.
        if (TextUtils.isEmpty(firstCategoryStr) || TextUtils.isEmpty(secondCategoryStr)) {
            AndroidUtil.Toast("请先选择服务类别");
        } else {
            // Drop the trailing comma. For example, checking children 5 and 9 in the first grid,
            // whose parent is 1, gives "1," and "5,9,", which become "1" and "5,9".
            firstCategoryStr = firstCategoryStr.substring(0, firstCategoryStr.length() - 1);
            secondCategoryStr = secondCategoryStr.substring(0, secondCategoryStr.length() - 1);
            ShengHuoFuWuFaBuActivity.start(this, firstCategoryStr, secondCategoryStr);
        }
    }
}
