/*
 * Shows the user's saved items as two swipeable tabs, each a MineCollectFragment: the first is
 * created with type 1 and the second with type 2. start() is the entry point, and onCreate
 * inflates the tab/pager layout before initData builds the pager.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.fragment.MineCollectFragment;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：1 长租房源，2 民宿
 */
public class MineCollectActivity extends BaseActivity {
    /**
     * Tab labels, listed in the same order as the fragments added in initData.
     */
    private String[] titles = {"长租", "民宿"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tenancy_agreement);
        initData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineCollectActivity.class);
        context.startActivity(intent);
    }

    private void initData() {
        initToolbar();
        setTitle("我的收藏");
        TabLayout mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
        List<Fragment> fragments = new ArrayList<>();
        // Index 0 gets type 1 and index 1 gets type 2, so each fragment lines up with titles at
        // the same index.
        fragments.add(MineCollectFragment.newInstance(1));
        fragments.add(MineCollectFragment.newInstance(2));
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        // Links the tab strip to the pager so that selecting a tab and swiping stay in step.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(adapter);
    }
}
