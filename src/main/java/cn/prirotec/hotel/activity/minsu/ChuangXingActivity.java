/*
 * Lets the user choose how many of each bed type a room has, and returns that choice to the
 * calling activity. requestList loads the bed types from the config list (configType 2), shows
 * them, and wires plus and minus buttons for each row. Counts live in each row's text and are
 * mirrored in mHashMap, keyed by bed name. The done click turns that map into two strings and
 * hands them back through setResult, so the caller must open this screen with start, which uses
 * startActivityForResult.
 */
package cn.prirotec.hotel.activity.minsu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.ChuangXingAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.PeiZhiBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.util.AndroidUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ChuangXingActivity extends BaseActivity {

    @BindView(R.id.rv_chuangxing)
    RecyclerView rvChuangxing;
    private ChuangXingAdapter mAdapter = new ChuangXingAdapter(R.layout.item_chuangxing);
    /**
     * Bed types from the last successful load. Row positions index into this list, so it must
     * match the adapter's data.
     */
    private ArrayList<PeiZhiBean> peiZhiThtree;

    /**
     * Maps each bed name to its chosen count. Only counts above zero are kept, and two types with
     * the same name share one entry.
     */
    private HashMap<String, Integer> mHashMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuang_xing);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("床型");
        requestList();

        rvChuangxing.setLayoutManager(new LinearLayoutManager(this));
        rvChuangxing.setAdapter(mAdapter);


    }

    public static void start(Activity context, int code) {
        Intent intent = new Intent(context, ChuangXingActivity.class);
        context.startActivityForResult(intent, code);
    }

    private void requestList() {
        Map<String, Object> map = new HashMap<>();
        map.put("configType", 2);
        Http.get(map, "http://api.hotel.example:8080/homeStayConfig/list", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                peiZhiThtree = JsonUtils.getPeiZhiThtree(JsonUtils.getData(result));
                mAdapter.setNewData(peiZhiThtree);

                //条目点击事件。
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the count shown in the row. getViewByPosition returns null when no
                        // view is bound at that position, and the text must parse as an integer.
                        TextView tv_age = (TextView) adapter.getViewByPosition(rvChuangxing, position, R.id.tv_amount);
                        switch (view.getId()) {
                            case R.id.tv_add:
                                if (tv_age != null) {
                                    int amount = Integer.parseInt(tv_age.getText().toString());
                                    amount++;
                                    tv_age.setText("" + amount);
                                    // Every increment overwrites the entry for this bed name, so
                                    // the map always holds the count currently shown.
                                    mHashMap.put(peiZhiThtree.get(position).getName(), amount);
                                }
                                break;
                            // Minus stops at zero. From 1 the count drops to 0 and the entry is
                            // removed; at 0 the count stays 0 and a toast warns the user.
                            case R.id.tv_del:
                                if (tv_age != null) {
                                    int amount = Integer.parseInt(tv_age.getText().toString());
                                    if (amount > 0) {
                                        amount--;
                                        if (amount > 0) {
                                            mHashMap.put(peiZhiThtree.get(position).getName(), amount);
                                        } else {
                                            mHashMap.remove(peiZhiThtree.get(position).getName());
                                        }
                                    } else {
                                        mHashMap.remove(peiZhiThtree.get(position).getName());
                                        AndroidUtil.Toast("床的数量不能少于0");
                                    }
                                    tv_age.setText("" + amount);
                                }
                                break;
                        }
                    }
                });

            }
        });
    }

    @OnClick(R.id.tv_done)
    public void onViewClicked() {
        // keyBuffer becomes a JSON-style object and mStringBuffer a readable list. For example,
        // counts Big 2 and Twin 1 give {"Big":2,"Twin":1} and "Big * 2 Twin * 1". HashMap
        // iteration order is unspecified, so the pairs may come out in either order.
        StringBuffer keyBuffer = new StringBuffer();
        StringBuffer mStringBuffer = new StringBuffer();
        keyBuffer.append("{");
        Set<String> strings = mHashMap.keySet();
        for (String key : strings) {
            keyBuffer.append("\"").append(key).append("\"").append(":").append(mHashMap.get(key)).append(",");
            mStringBuffer.append(key).append(" * ").append(mHashMap.get(key)).append(" ");
        }
        // drop the trailing comma, keeping "{" when nothing was chosen
        String s = keyBuffer.length() > 1 ? keyBuffer.substring(0, keyBuffer.length() - 1) : keyBuffer.toString();

        // With nothing chosen, s is "{" at this point, so the result is "{}" and the readable
        // string is empty.
        s = s + "}";

//      数据是使用Intent返回
        Intent i = new Intent();
        // The caller reads both extras from the result intent when the result code is RESULT_OK.
        i.putExtra("chuangxing", s);
        i.putExtra("chuangxing2", mStringBuffer.toString().trim());
//      设置返回数据
        this.setResult(RESULT_OK, i);
//      关闭Activity
        this.finish();

    }


}
