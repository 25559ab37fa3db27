/*
 * Reuses MyViewPagerAdapter with a null title array, so getPageTitle returns null for every page
 * and the page count follows the fragment list.
 */
package cn.prirotec.hotel.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 详情页视频/图片Fragment页面适配器，不带标题
 */
public class ViewPagerAdapter extends MyViewPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm, context, fragments, null);
    }
}
