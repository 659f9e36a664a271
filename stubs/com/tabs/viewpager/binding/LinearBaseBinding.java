// Stand-in for the tab/view-pager binding library (com.tabs.viewpager, not served): ties a TabLayout to a ViewPager.
package com.tabs.viewpager.binding;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps a TabLayout and a ViewPager in step once enabled: a tab per page, titled by the pager's
 * adapter; choosing a tab turns the page and turning the page selects its tab.
 */
public class LinearBaseBinding {

    private final TabLayout tabLayout;
    private final ViewPager viewPager;

    public LinearBaseBinding(TabLayout tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public void setEnabled(boolean enabled) {
        tabLayout.setupWithViewPager(enabled ? viewPager : null);
    }
}
