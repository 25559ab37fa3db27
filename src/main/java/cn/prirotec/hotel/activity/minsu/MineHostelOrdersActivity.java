/*
 * Lists the guest's homestay orders in six tabs, each a HostelOrdersFragment created with a status
 * code, and adds a "开发票" toolbar action that opens FaPiaoOneActivity. MyViewPagerAdapter pairs
 * fragments[i] with titles[i]. The layout and tab structure match the landlord order list, but the
 * second tab here is "待支付" with code 0 instead of "待确认" with 11.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.minsu.fapiao.FaPiaoOneActivity;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 民宿订单列表
 */

public class MineHostelOrdersActivity extends BaseActivity {


    /**
     * Must stay aligned with the fragment list below; "待支付" at index 1 pairs with code 0.
     */
    private String[] titles = {"全部", "待支付", "待入住", "待评价", "已评价", "已失效"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hostel_orders);
        initData();
    }

    private void initData() {
        initToolbar();
        setTitle("民宿订单");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The toolbar's right-hand text opens the invoice flow, independent of which tab is
        // showing.
        setRightText("开发票", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaPiaoOneActivity.start(MineHostelOrdersActivity.this);
            }
        });

        List<Fragment> fragments = new ArrayList<>();
        // The argument order sets the tab order and must match titles.
        fragments.add(HostelOrdersFragment.newInstance(-1));
        fragments.add(HostelOrdersFragment.newInstance(0));
        fragments.add(HostelOrdersFragment.newInstance(1));
        fragments.add(HostelOrdersFragment.newInstance(2));
        fragments.add(HostelOrdersFragment.newInstance(21));
        fragments.add(HostelOrdersFragment.newInstance(3));

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineHostelOrdersActivity.class);
        context.startActivity(intent);
    }
}
