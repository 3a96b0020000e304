/*
 * Feeds the main pager from a tab factory fixed at three pages; getItem asks the factory each
 * time, and the factory builds a new fragment on every call.
 */
package com.elbevex.psb2.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elbevex.psb2.MainTabFactory;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private MainTabFactory factory = new MainTabFactory(3);

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return factory.getPageCount();
    }

    @Override
    public Fragment getItem(int position) {
        return factory.createFragment(position);
    }
}
