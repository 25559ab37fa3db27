/*
 * Lets the user pick furniture items from a list loaded from the server. The "type" extra decides
 * which list is used: "top" takes getKey1, anything else takes getKey2. Each row's checked state
 * sits in mTopCheckList at the same index as its item in mTopList. The adapter's click callback
 * flips that state and returns the shared mTopHashMap. The save button copies the map's values
 * into topTotal and returns them as the "topList" extra with RESULT_OK.
 */
package cn.prirotec.hotel.activity.mine.zuyue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.mine.MineJiaJuAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.MineJiaJuBean;
import cn.prirotec.hotel.bean.mine.MineJiaJuListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 家具选择设置
 */

public class MineJiaJuSettingActivity extends BaseActivity {

    //顶部滑动列表的组件
    private RecyclerView rvListTop;
    //顶部滑动列表的适配器
    private MineJiaJuAdapter mTopAdapter;
    //定义一个数组来保存顶部滑动列表的数据
    private List<MineJiaJuBean> mTopList = new ArrayList<>();
    //定义一个map保存顶部被选中的数据
    private HashMap<String, String> mTopHashMap = new HashMap<>();
    //定义一个数组保存顶部选中状态
    private ArrayList<Boolean> mTopCheckList = new ArrayList<>();
    //将mTopHashMap中的内容存放到数组中，然后传递回上一个页面
    private ArrayList<String> topTotal = new ArrayList<>();
    /**
     * Read from the "type" intent extra; the caller must supply it, because initView calls equals
     * on it and a missing extra throws.
     */
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_jia_ju_setting);
        initView();
    }

    private void initView() {
        initToolbar();
        setTitle("家具列表");
        type = getIntent().getStringExtra("type");
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        // "top" labels the screen for room furniture; any other value labels it for shared
        // furniture and selects the second list in initData.
        if (type.equals("top")) {
            tvName.setText("家具");
        } else {
            tvName.setText("公共家具");
        }
        rvListTop = (RecyclerView) findViewById(R.id.rv_jia_ju);
        rvListTop.setLayoutManager(new LinearLayoutManager(this));
        // The request is asynchronous, so the adapter is only attached later in the success
        // callback; until then the list shows nothing.
        initData();
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //遍历map,得到它的value值，并放到一个数组中
                Set<Map.Entry<String, String>> entries = mTopHashMap.entrySet();
                L.e("mtopMap" + entries.size() + "=========================");
                // Values come out in HashMap iteration order, not in the order the rows appear on
                // screen.
                for (Map.Entry<String, String> entry : entries) {
                    topTotal.add(entry.getValue());
                }
                L.e("topTotal" + topTotal.size() + "=========================");
                for (String key : topTotal) {
                    L.e("topTotal" + key + "=========================");
                }
                // Hands the collected values back to the starting activity, which must have used
                // startActivityForResult to receive them.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("topList", topTotal));
                finish();
            }
        });

    }


    private void initData() {
        //请求家具列表
        Http.post(null, "http://www.rental.example:8080/api/hotelRentContract/content.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                // A failure is only logged: no adapter is set and the list stays empty.
                L.e(msg);
            }

            @Override
            public void onSuccess(String result) {
                MineJiaJuListBean mineJiaJuListBean = new Gson().fromJson(JsonUtils.getData(result), MineJiaJuListBean.class);
                //顶部列表的相关设置
                if (type.equals("top")) {
                    List<MineJiaJuBean> keyListOne = mineJiaJuListBean.getKey1();
                    //初始化选中状态，让默认状态为没有选
                    for (int i = 0; i < keyListOne.size(); i++) {
                        mTopCheckList.add(false);
                    }
                    mTopList.addAll(keyListOne);
                } else {
                    List<MineJiaJuBean> keyListOne = mineJiaJuListBean.getKey2();
                    //初始化选中状态，让默认状态为没有选
                    for (int i = 0; i < keyListOne.size(); i++) {
                        mTopCheckList.add(false);
                    }
                    mTopList.addAll(keyListOne);
                }
                mTopAdapter = new MineJiaJuAdapter(MineJiaJuSettingActivity.this, mTopList, mTopCheckList);
                rvListTop.setAdapter(mTopAdapter);
                //对顶部列表点击设置监听，并把数据传送到数组中
                mTopAdapter.setOnItemClickListener(new MineJiaJuAdapter.OnItemClickListener() {
                    //切换选中状态，并把顶部map交给适配器
                    @Override
                    public HashMap<String, String> onCheckClick(View view, int position) {
                        // Flips the tapped row's checked state. The same mTopHashMap instance is
                        // returned each time, not a copy, and the save button later reads its
                        // values.
                        mTopCheckList.set(position, !mTopCheckList.get(position));
                        L.e("mtopMap.size" + mTopHashMap.size() + "=======================");
                        return mTopHashMap;
                    }
                });
            }
        });

    }
}
