/*
 * Lists the landlord's homestay orders in six tabs, each a HostelBusinessOrdersFragment created
 * with a status code. MyViewPagerAdapter pairs fragments[i] with titles[i], so both lists must
 * keep the same order and length.
 */
package cn.prirotec.hotel.activity.minsu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房东订单列表
 */

public class MineHostelBusinessOrdersActivity extends BaseActivity {


    /**
     * Tab labels in page order; for example the second label "待确认" belongs to the fragment created
     * with 11.
     */
    private String[] titles = {"全部", "待确认", "待入住", "待评价", "已评价", "已失效"};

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

        List<Fragment> fragments = new ArrayList<>();
        // Each newInstance argument selects which orders that tab loads; the order of these calls
        // fixes the tab order.
        fragments.add(HostelBusinessOrdersFragment.newInstance(-1));
        fragments.add(HostelBusinessOrdersFragment.newInstance(11));
        fragments.add(HostelBusinessOrdersFragment.newInstance(1));
        fragments.add(HostelBusinessOrdersFragment.newInstance(2));
        fragments.add(HostelBusinessOrdersFragment.newInstance(21));
        fragments.add(HostelBusinessOrdersFragment.newInstance(3));

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        // The TabLayout is linked first and picks up the adapter set on the next line, building
        // one tab per page title.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineHostelBusinessOrdersActivity.class);
        context.startActivity(intent);
    }
}
