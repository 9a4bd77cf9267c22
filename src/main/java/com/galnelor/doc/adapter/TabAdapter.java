/*
 * Feeds a ViewPager from two parallel lists, giving the fragment and the title at the same index
 * for each page. The page count comes from the fragment list alone, so a null or shorter title
 * list gives null titles for the extra pages instead of failing.
 */
package com.galnelor.doc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面和标题按下标一一对应
 */
public class TabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The caller builds the fragments up front; FragmentPagerAdapter asks for a page here only
        // when it has no fragment for it yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * 页面标题（TabLayout.setupWithViewPager 使用）
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles == null || position < 0 || position >= mTitles.size()) {
            return null;
        }
        return mTitles.get(position);
    }
}
