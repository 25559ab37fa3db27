/*
 * Hosts four JingZhunZhaoFangFragment pages in a ViewPager, each created with a status code, and
 * links a TabLayout to the pager so each page has a labelled tab.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.fragment.JingZhunZhaoFangFragment;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class JingZhunZhaoFangManageActivity extends BaseActivity {

    /**
     * Tab labels, matched by index to the fragment list built in initData.
     */
    private String[] titles = {"全部", "待处理", "已处理", "已失效"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jing_zhun_zhao_fang_manage);
        initData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, JingZhunZhaoFangManageActivity.class);
        context.startActivity(intent);
    }

    private void initData() {
        initToolbar();
        setTitle("精准找房管理");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        List<Fragment> fragments = new ArrayList<>();
        // Status codes -1, 0, 1, 2 follow the order of titles, so -1 pairs with the first label
        // 全部.
        fragments.add(JingZhunZhaoFangFragment.newInstance(-1));
        fragments.add(JingZhunZhaoFangFragment.newInstance(0));
        fragments.add(JingZhunZhaoFangFragment.newInstance(1));
        fragments.add(JingZhunZhaoFangFragment.newInstance(2));
        // The adapter gets both the fragments and titles; the two must stay the same length and
        // order.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

}
