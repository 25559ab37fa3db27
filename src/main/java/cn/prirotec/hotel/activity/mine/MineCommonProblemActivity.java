/*
 * Shows a fixed list of frequently asked questions with their answers, plus a toolbar action that
 * opens the phone dialer for support. initView sets up the toolbar, menu and list, then calls
 * initData. initData pairs each question with the answer at the same index and hands the pairs to
 * the list adapter.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.mine.MineCommonProblemAdapter;
import cn.prirotec.hotel.base.BaseActivity;
import cn.prirotec.hotel.bean.mine.MineCommonProblemBean;

import java.util.ArrayList;
import java.util.List;

public class MineCommonProblemActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Paired with value by index; value must have at least as many entries as title, because the
     * loop bounds come from title.
     */
    private String[] title = new String[]{"Q1.提现到账时间需要多久？",
            "Q2.为什么会提现失败？",
            "Q3.提现是否有金额和次数限制？",
            "Q4.如何查询交易记录？"};

    private String[] value = new String[]{"答：提现包含人工审核、付款到账等多个步骤，到账时间大约为3到10个工作日。",
            "答：提现失败常见的可能原因为支付宝帐号与姓名不一致。",
            "答：单笔金额最低50元，单笔金额最高4000元；每周限提1笔。",
            "答：进入【钱包】页面，点击右上角【明细】即可查询所有的交易记录。"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_common_problem);
        initView();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineCommonProblemActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        initToolbar();
        setTitle("常见问题");
        initToolbarMenu(R.menu.kefu, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.kefu:
                        // ACTION_DIAL opens the dialer with the number filled in but leaves
                        // placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:4000000000");
                        intent.setData(data);
                        startActivity(intent);
                        break;
                }
                // Returns false for every menu item, including the handled one.
                return false;
            }
        });
        recyclerView = findViewById(R.id.rv_problem);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Runs after the layout manager is set, so the adapter is attached to a fully configured
        // list.
        initData();
    }

    private void initData() {
        List<MineCommonProblemBean> mBeanList = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            MineCommonProblemBean bean = new MineCommonProblemBean(title[i], value[i]);
            mBeanList.add(bean);
        }
        MineCommonProblemAdapter mAdapter = new MineCommonProblemAdapter(mBeanList, MineCommonProblemActivity.this);
        recyclerView.setAdapter(mAdapter);
    }

}
