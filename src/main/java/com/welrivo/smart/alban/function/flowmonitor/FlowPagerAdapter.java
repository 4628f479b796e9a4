/*
 * Supplies two pager pages, each a new FlowSortFragment whose "type" argument tells the pages
 * apart. Page 0 gets type 1, and every other position gets type 2.
 */
package com.welrivo.smart.alban.function.flowmonitor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class FlowPagerAdapter extends FragmentPagerAdapter {
    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final Fragment getItem(int i) {
        Bundle bundle;
        // Any position other than 0 builds the type-2 fragment. With getCount at 2, that is only
        // position 1.
        if (i == 0) {
            FlowSortFragment flowSortFragment = new FlowSortFragment();
            bundle = new Bundle();
            bundle.putInt("type", 1);
            flowSortFragment.setArguments(bundle);
            return flowSortFragment;
        }
        FlowSortFragment flowSortFragment2 = new FlowSortFragment();
        bundle = new Bundle();
        bundle.putInt("type", 2);
        flowSortFragment2.setArguments(bundle);
        return flowSortFragment2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return 2;
    }

    public FlowPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
