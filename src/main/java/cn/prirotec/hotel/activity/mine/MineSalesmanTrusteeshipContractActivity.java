/*
 * Lists a salesman's trusteeship contracts in four tabs and offers a toolbar action that starts a
 * new contract. Each tab is a MineSalesmanTrusteeshipContractFragment built with type 1 and a
 * status of -1, 1, 2 or 3, and the tab at index i shows titles[i]. start() opens the screen, and
 * onCreate inflates the shared tab/pager layout before initData wires the toolbar and the pager.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.fragment.MineSalesmanTrusteeshipContractFragment;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务员托管签约管理，右上角新建托管合同
 */
public class MineSalesmanTrusteeshipContractActivity extends BaseActivity {
    /**
     * There is one label per fragment added below, in the same order; the first label, meaning
     * all, belongs to the status -1 tab.
     */
    private String[] titles = {"全部", "待签约", "已签约", "已失效"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tenancy_agreement);
        initData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineSalesmanTrusteeshipContractActivity.class);
        context.startActivity(intent);
    }

    private void initData() {
        initToolbar();
        setTitle("托管签约管理");
        // The toolbar's right-hand text button only launches step one of the new-contract flow,
        // with this activity as the context.
        setRightText("新建托管", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineTuoGuanStepOneActivity.start(MineSalesmanTrusteeshipContractActivity.this);
            }
        });
        TabLayout mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
        List<Fragment> fragments = new ArrayList<>();
        // Every tab uses type 1, and only the status argument differs. The -1 tab is the one
        // titled as showing all contracts.
        fragments.add(MineSalesmanTrusteeshipContractFragment.newInstance(1, -1));
        fragments.add(MineSalesmanTrusteeshipContractFragment.newInstance(1, 1));
        fragments.add(MineSalesmanTrusteeshipContractFragment.newInstance(1, 2));
        fragments.add(MineSalesmanTrusteeshipContractFragment.newInstance(1, 3));
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(adapter);
    }
}
