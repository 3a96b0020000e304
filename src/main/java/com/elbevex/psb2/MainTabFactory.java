/*
 * Creates the main tab fragments on demand, with positions 0, 1 and 2 each yielding a newly built
 * fragment; the page count is simply whatever the constructor receives, so nothing ties it to the
 * three cases handled.
 */
package com.elbevex.psb2;

import android.support.v4.app.Fragment;

import com.elbevex.psb2.my.MyFragment;
import com.elbevex.psb2.order.OrderFragment;
import com.elbevex.psb2.setting.SettingFragment;

/**
 * Maps a pager position to a new tab fragment.
 */
public class MainTabFactory {
    private int pageCount;
    /**
     * Holds the fragment from the latest createFragment call, so a position other than 0 to 2
     * returns that earlier fragment, or null if none was created yet.
     */
    private Fragment fragment;

    public MainTabFactory(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                fragment = new OrderFragment();
                break;
            case 1:
                fragment = new MyFragment();
                break;
            case 2:
                fragment = new SettingFragment();
                break;
        }
        return fragment;
    }
}
