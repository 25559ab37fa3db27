package cn.prirotec.hotel.circle.activity;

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

public class MineLifeCircleActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fragments;
    private MyViewPagerAdapter adapter;
    private String[] titles = new String[]{
         "我的发布", "我的回复"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_life_circle);
        initView();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MineLifeCircleActivity.class);
        context.startActivity(starter);
    }

    private void initView() {

        setTitle("我的生活圈");
        initToolbar();
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        fragments = new ArrayList<>();
        fragments.add(MineLifeCircleFragment.newInstance(0));
        fragments.add(MineLifeCircleFragment.newInstance(1));
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);

        //给ViewPager设置适配器
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。
        viewPager.setAdapter(adapter);
    }
}
