/*
 * Supplies fragments and tab titles to a pager by position, from a list and an array given once at
 * construction.
 */
package com.lorrenor.charge.user.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @Description: Fragment Tab适配器
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    /**
     * Both are kept by reference, and the page count follows fragments, so titles needs at least
     * as many entries.
     */
    private List<Fragment> fragments;
    private String[] titles;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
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
    public CharSequence getPageTitle(int position) {
        // There is no bounds check, so a position beyond the titles array throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
