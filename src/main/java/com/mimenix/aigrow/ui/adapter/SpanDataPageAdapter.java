/*
 * Supplies the two pages of a pager owned by the main activity: climate data at position 0 and bay
 * data at position 1. Each fragment is created on first request, with the given intent's extras as
 * its arguments, and returned from the cache afterwards. The bay fragment field is public so other
 * code can reach the instance. It stays null until that page is first requested.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.fragment.BayDataFragment;
import com.mimenix.aigrow.ui.fragment.ClimateDataFragment;

public class SpanDataPageAdapter extends FragmentPagerAdapter {
    private Intent mIntent;
    private MainActivity mainActivity;
    public BayDataFragment bayDataFragment;
    private ClimateDataFragment climateDataFragment;

    public SpanDataPageAdapter(FragmentManager fragmentManager, Intent intent, MainActivity targetActivity) {
        super(fragmentManager);
        this.mIntent = intent;
        this.mainActivity = targetActivity;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return getClimateDataFragment();

            case 1:
                return getBayDataFragment();

            default:
                // Any other position returns the same climate-data instance as position 0.
                return getClimateDataFragment();
        }
    }

    private Fragment getBayDataFragment() {
        if (bayDataFragment == null) {
            bayDataFragment = new BayDataFragment();
            bayDataFragment.setArguments(mIntent.getExtras());
        }
        return bayDataFragment;
    }

    private Fragment getClimateDataFragment() {
        if (climateDataFragment == null) {
            climateDataFragment = new ClimateDataFragment();
            climateDataFragment.setArguments(mIntent.getExtras());
        }
        return climateDataFragment;
    }

    @Override
    public int getCount() {
        // Two pages, matching the positions handled in getItem.
        return 2;
    }
}
