/*
 * Feeds a ViewPager2 from a caller-supplied list of fragments. Each position maps straight to a
 * list index, and the page count is the list size.
 */
package com.draradex.localmode.deye_5406_ble.view.adapter;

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
        // A null list becomes an empty one, so getItemCount returns zero instead of failing.
        // Otherwise the caller's list is kept by reference, not copied.
        mFragments = null == fragments ? new ArrayList<>() : fragments;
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
