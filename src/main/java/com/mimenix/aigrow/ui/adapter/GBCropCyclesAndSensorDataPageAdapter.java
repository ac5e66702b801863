/*
 * Supplies the two pages of a ViewPager: crop cycles at position 0 and sensor data at position 1.
 * Each page's fragment is created once, on first request, cached in a field and returned again on
 * later calls. Both fragments receive the extras of the Intent given to the constructor as their
 * arguments.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mimenix.aigrow.ui.fragment.GBCropCyclesFragment;
import com.mimenix.aigrow.ui.fragment.GBSensorDataFragment;
import com.mimenix.aigrow.ui.fragment.GrowBoxFragment;

public class GBCropCyclesAndSensorDataPageAdapter extends FragmentPagerAdapter {

    private Intent mIntent;
    private GrowBoxFragment parentfragment;


    public GBCropCyclesAndSensorDataPageAdapter(FragmentManager fm, Intent intent, GrowBoxFragment growBoxFragment) {
        super(fm);
        this.mIntent = intent;
        this.parentfragment = growBoxFragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {

            case 0:
                return getCropCycleFragment();
            case 1:
                return getSensorDataFragment();
            // Any position other than 0 or 1 falls back to the crop-cycle page, although getCount
            // only allows 0 and 1.
            default:
                return getCropCycleFragment();
        }
    }

    @Override
    public int getCount() {
        return 2;   // no of pages
    }

    private GBCropCyclesFragment gbCropCyclesFragment;

    private Fragment getCropCycleFragment() {
        // FragmentPagerAdapter asks for an item only when it has no fragment for that page yet.
        // This cache also guarantees that the fragment is constructed and given its arguments only
        // once.
        if (gbCropCyclesFragment == null) {
            gbCropCyclesFragment = new GBCropCyclesFragment();
            // Arguments are attached before the fragment is added, which is the point at which
            // setArguments is allowed.
            gbCropCyclesFragment.setArguments(mIntent.getExtras());

        }

        return gbCropCyclesFragment;
    }

    private GBSensorDataFragment gbSensorDataFragment;

    private Fragment getSensorDataFragment() {
        if (gbSensorDataFragment == null) {
            gbSensorDataFragment = new GBSensorDataFragment();
            gbSensorDataFragment.setArguments(mIntent.getExtras());
        }

        return gbSensorDataFragment;
    }

}
