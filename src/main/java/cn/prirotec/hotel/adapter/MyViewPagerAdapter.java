/*
 * Gives a ViewPager fragments from a fixed list and, optionally, tab titles from a parallel array.
 */
package cn.prirotec.hotel.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的Fragment页面适配器，标题给TabLayout使用
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    /**
     * The list and array are stored as given, not copied; the context parameter is not stored.
     */
    public MyViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Page count comes from the fragment list alone; the title array may be shorter.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null array, or a position past its end, yields null; with three fragments and two
        // titles, position 2 has no title.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
