/*
 * Pager adapter that gives ViewPager2 one page per element of a caller-supplied fragment list; the
 * page count and each page are read straight from that list, which setFragments replaces without
 * copying.
 */
package com.draradex.localmode.deye_5406_wifi.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.draradex.basecomponent.fragment.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter extends FragmentStateAdapter {

    private List<AbstractFragment> mFragments = new ArrayList<>();

    public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setFragments(List<AbstractFragment> fragments) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        mFragments = fragments == null ? new ArrayList<>() : fragments;
    }

    @NonNull
    @Override
    public AbstractFragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    public List<AbstractFragment> getFragments() {
        return mFragments;
    }
}
