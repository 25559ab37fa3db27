/*
 * Hosts four MineYuyueFragment pages in a tabbed ViewPager, one per title. Each page is created
 * with first argument 0 and second argument -1, 0, 1 or 2 in tab order. MyViewPagerAdapter
 * supplies the tab labels from titles, so the fragment list and titles must keep the same order
 * and length.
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
import cn.prirotec.hotel.activity.mine.fragment.MineYuyueFragment;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MineYuyueHistoryActivity extends BaseActivity {

    private TextView titleTv;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private MyViewPagerAdapter adapter;
    /**
     * Tab labels; the label at index i names the fragment added i-th in initView.
     */
    private String[] titles = {"全部","待看房","已看房","已失效"};
    public static void start(Context context) {
        Intent intent = new Intent(context, MineYuyueHistoryActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_yuyue_history);
        initView();
    }

    private void initView() {
        setTitle("我的预约记录");
        initToolbar();
        titleTv=findViewById(R.id.tv_title);
        tabLayout=findViewById(R.id.tab_layout);
        viewPager=findViewById(R.id.viewpager);
        fragments=new ArrayList<>();
        // -1 goes with the first tab, then 0, 1 and 2 with the next three.
        fragments.add(MineYuyueFragment.newInstance(0,-1));
        fragments.add(MineYuyueFragment.newInstance(0,0));
        fragments.add(MineYuyueFragment.newInstance(0,1));
        fragments.add(MineYuyueFragment.newInstance(0,2));
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(),this,fragments,titles);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }
}
