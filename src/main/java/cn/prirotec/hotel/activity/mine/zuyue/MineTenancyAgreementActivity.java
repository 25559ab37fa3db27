/*
 * Shows a user's tenancy agreements in four status tabs, for a role chosen by the integer type the
 * caller puts in the launching intent. initData reads that type once and uses it for the toolbar
 * title, the right-hand text, and every tab's fragment. The right-hand text opens the money list
 * screen with that same text.
 */
package cn.prirotec.hotel.activity.mine.zuyue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.prirotec.hotel.R;
import cn.prirotec.hotel.activity.mine.fragment.MineTenancyAgreementFragment;
import cn.prirotec.hotel.adapter.MyViewPagerAdapter;
import cn.prirotec.hotel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 1/我的租约(Agreement)   2/房东租约管理    3/业务员签约管理列表
 */
public class MineTenancyAgreementActivity extends BaseActivity {

    private int type;
    /**
     * Tab labels (all, pending signing, signed, expired); they go to the adapter in the same order
     * as the fragments added in initData.
     */
    private String[] titles = {"全部", "待签约", "已签约", "已失效"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_tenancy_agreement);
        initData();
    }

    /**
     * Pass type 1, 2 or 3; any other value gives an empty title and right-hand text.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MineTenancyAgreementActivity.class).putExtra("type", type);
        context.startActivity(intent);
    }

    private void initData() {
        // A missing extra reads as 0, which matches no case below.
        type = getIntent().getIntExtra("type", 0);

        initToolbar();

        setTitle(getTitleString());
        String title = "";
        // Types 2 and 3 share one label; an unknown type leaves the title empty.
        switch (type) {
            case 1:
                title = "定金记录";
                break;
            case 2:
                title = "中介费记录";
                break;
            case 3:
                title = "中介费记录";
                break;
        }

        // Copied into a local that is never reassigned so the anonymous listener can capture it.
        String finalTitle = title;
        setRightText(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineTenancyMoneyListActivity.start(MineTenancyAgreementActivity.this, finalTitle);
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);

        List<Fragment> fragments = new ArrayList<>();
        // Status -1 feeds the "all" tab; 1 to 3 feed the remaining tabs in label order.
        fragments.add(MineTenancyAgreementFragment.newInstance(type, -1));
        fragments.add(MineTenancyAgreementFragment.newInstance(type, 1));
        fragments.add(MineTenancyAgreementFragment.newInstance(type, 2));
        fragments.add(MineTenancyAgreementFragment.newInstance(type, 3));

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles);

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);

    }

    private String getTitleString() {
        // For example, type 2 yields the landlord agreement management title.
        return type == 1 ? "我的租约" : type == 2 ? "房东租约管理" : type == 3 ? "业务员签约管理" : "";

    }


}
