/*
 * Supplies fragments and tab titles to a ViewPager paired with a TabLayout, reading both from
 * parallel lists indexed by page position.
 */
package com.fenribex.healthyplatform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 适配器（配合 TabLayout.setupWithViewPager）
 * 每页的 id 取自 Fragment 对象本身，所以换一组页面重新 setAdapter 时，各页仍显示自己的 Fragment。
 */
public class TabTitleFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    /**
     * Must hold a title for every fragment position, because getCount counts fragments while
     * getPageTitle indexes this list at the same positions.
     */
    private List<String> titles;

    public TabTitleFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
