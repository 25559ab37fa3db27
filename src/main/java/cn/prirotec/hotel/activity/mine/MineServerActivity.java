/*
 * Shows four tabs of MineServerFragment instances in a ViewPager, one per status value, with
 * labels from titles passed to MyViewPagerAdapter together with the fragment list.
 */
package cn.prirotec.hotel.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.fragment.MineServerFragment;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MineServerActivity extends BaseActivity {

    private TabLayout                   tabLayout;
    private ViewPager                   viewPager;
    /**
     * Four labels, one for each of the four fragments added in initView, in the same order.
     */
    private String[]                    titles = {"全部","待审核","已上架","已失效"};
    private List<Fragment>              fragments;
    private MyViewPagerAdapter          adapter;

    public static void start(Context context){
        Intent intent = new Intent(context,MineServerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_server);
        initView();
    }

    private void initView(){
        setTitle("生活服务");
        initToolbar();
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        fragments = new ArrayList<>();
        // Each fragment gets a status value passed unchanged to newInstance: -1 for the first tab,
        // then 2, 4 and 3. The list order is what links each value to its label.
        fragments.add(MineServerFragment.newInstance(-1));
        fragments.add(MineServerFragment.newInstance(2));
        fragments.add(MineServerFragment.newInstance(4));
        fragments.add(MineServerFragment.newInstance(3));
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(),this,fragments,titles);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }
}
