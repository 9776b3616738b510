/*
 * Feeds a list of fragments to a ViewPager, one page per entry, in list order.
 */
package com.fenribex.healthyplatform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 适配器
 */
public class MFragementAdapter extends FragmentPagerAdapter {

    /**
     * This is the caller's list itself, so changes to it show up in getCount and getItem. Item ids
     * stay at the default, which is the position.
     */
    private List<Fragment> fragments;

    public MFragementAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
