/*
 * ViewPager2 adapter that serves pages from a fragment list supplied by the caller. createFragment
 * hands back the list's existing instance at each position rather than building a new one, and the
 * page count is the list's size.
 */
package com.draradex.localmode.deye_5411_full.view.adapter;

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
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing; a
        // non-null list is kept as given, not copied.
        mFragments = fragments == null? new ArrayList<>() : fragments;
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
