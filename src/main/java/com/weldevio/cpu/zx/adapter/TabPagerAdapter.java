/*
 * Supplies the main pager's tab fragments by position, building a new one each time the pager asks
 * for a page, and reports the page count it was constructed with.
 */
package com.weldevio.cpu.zx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weldevio.cpu.sysinfo.FragmentActivity.DeviceInfoFragment;
import com.weldevio.cpu.zx.power.AppStore;
import com.weldevio.cpu.zx.power.CpuStatusFragment;
import com.weldevio.cpu.zx.power.JunkFragment;

/**
 * Pages of the main tabs: battery, CPU cooler, junk cleaner and device info.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    int count;

    public TabPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 map to the four tabs in this order, and the tab bar must use the same
        // order.
        switch (position) {
            case 0:
                return new CpuStatusFragment();
            case 1:
                return new AppStore();
            case 2:
                return new JunkFragment();
            case 3:
                return new DeviceInfoFragment();
            default:
                // Any other position yields null, so only counts up to 4 give a fragment for every
                // page.
                return null;
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
