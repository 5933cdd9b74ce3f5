/*
 * Feeds a ViewPager from a parallel fragment list and title array, where index i of both describes
 * page i. The adapter holds the caller's list and array without copying them.
 */
package com.obrevo.walk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment列表 + 标题的ViewPager适配器
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final String[] mTitles;

    public MyPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds check against the list, so titles must have at least as many entries
        // as fragments, or a title lookup throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the held instance rather than building a new one; FragmentPagerAdapter asks for
        // it only when no fragment is attached yet for that position.
        return mFragments.get(position);
    }
}
