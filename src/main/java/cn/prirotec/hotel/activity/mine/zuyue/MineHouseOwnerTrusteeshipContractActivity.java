/*
 * Hosts four tabs, each a MineHouseTrusteeshipContractFragment built with type 0 and a different
 * status, paired by index with titles in a ViewPager.
 */
package cn.prirotec.hotel.activity.mine.zuyue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.fragment.MineHouseTrusteeshipContractFragment;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的托管协议
 */

public class MineHouseOwnerTrusteeshipContractActivity extends BaseActivity {
    /**
     * Tab titles in the same order as the fragments added in initData; both have four entries and
     * must stay the same length.
     */
    private String[] titles = {"全部","待签约","已签约","已失效"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tenancy_agreement);
        initData();
    }

    /**
     * Starts this screen from any Context; no extras are needed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineHouseOwnerTrusteeshipContractActivity.class);
        context.startActivity(intent);
    }
    private void initData() {
        initToolbar();
        setTitle("我的托管签约");
        TabLayout mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
        List<Fragment> fragments = new ArrayList<>();
        // The first tab passes -1 as status, the others 1 to 3, each lining up with titles at the
        // same index.
        fragments.add(MineHouseTrusteeshipContractFragment.newInstance(0, -1));
        fragments.add(MineHouseTrusteeshipContractFragment.newInstance(0, 1));
        fragments.add(MineHouseTrusteeshipContractFragment.newInstance(0, 2));
        fragments.add(MineHouseTrusteeshipContractFragment.newInstance(0, 3));
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(adapter);
    }
}
