package com.draradex.localmode.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** The main screen of the local-mode parameter packages: a tab row over a pager. */
public final class TabPagerBinding implements ViewBinding {
    private final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    public TabPagerBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        pager = new ViewPager2(context);
        pager.setId(View.generateViewId());
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Tabs follow enable: while a page talks to the device, neither tabs nor swipes switch pages. */
    public void setTabsEnabled(boolean enable) {
        pager.setUserInputEnabled(enable);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) tab.view.setEnabled(enable);
        }
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
