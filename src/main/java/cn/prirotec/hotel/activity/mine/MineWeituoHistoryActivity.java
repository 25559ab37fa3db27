/*
 * Hosts four MineWeituoFragment pages in a tabbed ViewPager, one per entry of titles. Each page is
 * created with the same first argument, 1, and a different second argument: -1, 0, 1 or 2. Tabs
 * follow the order of the fragment list, so the fragment list and titles must stay aligned in
 * order and length.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.fragment.MineWeituoFragment;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MineWeituoHistoryActivity extends BaseActivity {

    private TextView titleTv;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private MyViewPagerAdapter adapter;
    /**
     * Tab labels; the label at index i names the fragment added i-th in initView.
     */
    private String[] titles = {"全部","待确认","已确认","已失效"};

    public static void start(Context context) {
        Intent intent = new Intent(context, MineWeituoHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the appointment-history layout, so the view ids looked up below must exist in that
        // layout.
        setContentView(R.layout.activity_mine_yuyue_history);
        initView();
    }

    private void initView() {
        setTitle("我的委托记录");
        initToolbar();
        titleTv=findViewById(R.id.tv_title);
        tabLayout=findViewById(R.id.tab_layout);
        viewPager=findViewById(R.id.viewpager);
        fragments=new ArrayList<>();
        // -1 goes with the first tab, then 0, 1 and 2 with the next three in tab order.
        fragments.add(MineWeituoFragment.newInstance(1,-1));
        fragments.add(MineWeituoFragment.newInstance(1,0));
        fragments.add(MineWeituoFragment.newInstance(1,1));
        fragments.add(MineWeituoFragment.newInstance(1,2));
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(),this,fragments,titles);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }
}
