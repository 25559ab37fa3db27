/*
 * Shows four MineFangyuanFragment pages in a ViewPager tied to a TabLayout. Each fragment is
 * created with an integer argument and is paired by position with the title at the same index in
 * titles.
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
import cn.prirotec.hotel.activity.mine.fragment.MineFangyuanFragment;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MineFangyuanActivity extends BaseActivity{

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView titleTv;

    private MyViewPagerAdapter adapter;
    private List<Fragment> fragments;

    /**
     * Tab labels, matched by index to the fragments list built in initView.
     */
    private String[] titles = new String[]{"全部", "已上架", "已签约", "已下架"};

    public static void start(Context context) {
        Intent starter = new Intent(context, MineFangyuanActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_fangyuan);
        initView();
    }

    private void initView() {
        setTitle("房源列表");
        initToolbar();

        titleTv = (TextView) findViewById(R.id.tv_title);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        fragments = new ArrayList<>();
        // The arguments are not in ascending order: the second, third and fourth titles go with 2,
        // 4 and 3. Reordering either list without the other puts the wrong label on a tab.
        fragments.add(MineFangyuanFragment.newInstance(-1));
        fragments.add(MineFangyuanFragment.newInstance(2));
        fragments.add(MineFangyuanFragment.newInstance(4));
        fragments.add(MineFangyuanFragment.newInstance(3));

        // The titles array is handed to the adapter together with the fragments, which is where
        // the tabs get their labels.
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }




}
