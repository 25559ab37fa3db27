package cn.prirotec.hotel.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.prirotec.hotel.Log.L;
import cn.prirotec.hotel.R;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.circle.adapter.CircleMessageListAdapter;
import cn.prirotec.hotel.circle.bean.MessageBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.http.JsonUtils;
import cn.prirotec.hotel.sp.MySpUtil;
import cn.prirotec.hotel.util.AndroidUtil;

import java.util.ArrayList;
import java.util.Map;

public class CircleMessageActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ArrayList<MessageBean> mArrayList = new ArrayList<>();
    private CircleMessageListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new CircleMessageListAdapter(this, mArrayList);
        recyclerView.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        initToolbar();
        setTitle("消息");
        getMessageList();

        //设置需要刷新
        MySpUtil.getInstance().set("sp_key_need_refresh", true);
    }

    private void getMessageList() {

        Map<String, Object> map = new ArrayMap<>();
        Http.post(map, "http://api.hotel.example:8080/api/dynamicMsg/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                L.e(msg);
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
                L.e(result);
                String data = JsonUtils.getData(result);
                ArrayList<MessageBean> messageBeans = JsonUtils.getCircleMessageList(data);
                for (int i = 0; i < messageBeans.size(); i++) {
                    if (!messageBeans.get(i).isRead()) {
                        mArrayList.add(messageBeans.get(i));
                    }
                }

                Map<String, Object> map = new ArrayMap<>();
                Http.post(map, "http://api.hotel.example:8080/api/dynamicComment/myReply.do", new HttpResult() {
                    @Override
                    public void onFailed(String msg) {
                        L.e(msg);
                        AndroidUtil.Toast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        L.e(result);
                        String data = JsonUtils.getData(result);
                        ArrayList<MessageBean> messageBeans = JsonUtils.getCircleMessageList(data);
                        for (int i = 0; i < messageBeans.size(); i++) {
                            if (!messageBeans.get(i).isRead()) {
                                mArrayList.add(messageBeans.get(i));
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, CircleMessageActivity.class);
        context.startActivity(starter);
    }
}
