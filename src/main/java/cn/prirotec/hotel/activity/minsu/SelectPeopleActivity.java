/*
 * Lists saved check-in people and lets the user add, edit or delete them. initView, run once from
 * onCreate, sets up the adapter and handles taps on each row's delete and modify children.
 * onResume calls initData every time the screen comes forward, so changes made in
 * AddCheckInActivity show up on return. checkInListBeanData holds the last fetched list, and row
 * positions index into it for both delete and edit. A delete asks for confirmation, posts the
 * person's id, idCard, name and phone, and on success reloads the whole list.
 */
package cn.prirotec.hotel.activity.minsu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.minsu.SelectPeopleAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.minsu.CheckInListBean;
import cn.prirotec.hotel.http.Http;
import cn.prirotec.hotel.http.HttpResult;
import cn.prirotec.hotel.util.AndroidUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class SelectPeopleActivity extends BaseActivity {


    @BindView(R.id.rv_select_people)
    RecyclerView mRvSelectPeople;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_add_user)
    TextView tvAddUser;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private SelectPeopleAdapter mSelectPeopleAdapter;
    /**
     * Replaced by each successful load and null before the first one. Row taps index into it, so
     * it must stay the same list the adapter was given.
     */
    private List<CheckInListBean.DataBean> checkInListBeanData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_people);
        ButterKnife.bind(this);
        initToolbar();
        setTitle("编辑入住人");
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list after an add or edit screen
        // finishes. That matters because this class never handles an activity result.
        initData();
    }

    private void initView() {
        mRvSelectPeople.setLayoutManager(new LinearLayoutManager(this));
        mSelectPeopleAdapter = new SelectPeopleAdapter(R.layout.item_select_people);
        mRvSelectPeople.setAdapter(mSelectPeopleAdapter);
        mSelectPeopleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the tv_delete and tv_modify children act; taps on any other child id fall
                // through and do nothing.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        AlertDialog.Builder alert = new AlertDialog.Builder(SelectPeopleActivity.this);
                        alert.setTitle("提示").setMessage("是否删除该入住人？").
                                setNegativeButton("删除",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        final HashMap<String, Object> map=new HashMap<>();
                                        final CheckInListBean.DataBean dataBean
                                                = checkInListBeanData.get(position);
                                        map.put("id",dataBean.getId());
                                        map.put("idCard",dataBean.getIdCard());
                                        map.put("name",dataBean.getName());
                                        map.put("phone",dataBean.getPhone());
                                        Http.post(map, "http://www.hotel-app.example:8080/api/homestayOrderPeople/delete.do", new HttpResult() {
                                            @Override
                                            public void onFailed(String msg) {
                                                AndroidUtil.Toast(msg);
                                            }

                                            @Override
                                            public void onSuccess(String result) {
                                                AndroidUtil.Toast("删除成功");
                                                // Refetches from the server instead of removing the
                                                // row locally, so the list reflects what the server
                                                // now holds.
                                                initData();
                                            }
                                        });
                                    }
                                }).setPositiveButton("取消", null).show();
                        break;
                    case R.id.tv_modify:
                        // Opens the edit screen with request code 1 and the tapped person; adding
                        // uses code 0. Neither result is read here, because onResume reloads the
                        // list instead.
                        AddCheckInActivity.start(SelectPeopleActivity.this,1,checkInListBeanData.get(position));
                        break;
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectPeopleActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_add_user, R.id.btn_select_people_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_user:
                AddCheckInActivity.start(this,0);
                break;
            case R.id.btn_select_people_sure:
                // Closes the screen without setting a result; a caller that needs the chosen
                // people must reload them itself.
                finish();
                break;
        }
    }


    private void initData() {
        // The list request sends no parameters.
        final HashMap<String, Object> map=new HashMap<>();
        Http.post(map, "http://www.hotel-app.example:8080//api/homestayOrderPeople/list.do", new HttpResult() {
            @Override
            public void onFailed(String msg) {
                AndroidUtil.Toast(msg);
            }

            @Override
            public void onSuccess(String result) {
               // Gson parses the whole response into CheckInListBean, and only its data list is
               // kept and handed to the adapter.
               CheckInListBean checkInListBean = new Gson().fromJson(result, CheckInListBean.class);
                checkInListBeanData=checkInListBean.getData();
                mSelectPeopleAdapter.setNewData(checkInListBeanData);

            }
        });
    }
}
