/*
 * Keeps the view pager in step with the tab bar: each tab selection sets the pager's page to that
 * tab's position, while unselect and reselect do nothing.
 */
package com.weldevio.cpu.battery;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Moves the pager to the tab the user selects.
 */
class TabPageSelector implements TabLayout.OnTabSelectedListener {
    final MainActivity activity;
    final ViewPager viewPager;

    TabPageSelector(MainActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used as the page index, so the tab order must match
        // TabPagerAdapter's page order.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
