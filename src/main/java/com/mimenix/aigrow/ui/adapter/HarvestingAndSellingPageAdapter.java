/*
 * Supplies the two pages of the harvesting and selling view pager: position 1 gives a
 * GroupHarvestFragment and every other position a GetHarvestFragment. Each fragment is created
 * lazily on first request, handed the intent's extras as arguments and cached, so repeated
 * requests return the same instance. The GetHarvestFragment also receives the parent
 * HarvestingAndSellingFragment through its constructor.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mimenix.aigrow.ui.fragment.GetHarvestFragment;
import com.mimenix.aigrow.ui.fragment.GroupHarvestFragment;
import com.mimenix.aigrow.ui.fragment.HarvestingAndSellingFragment;

/**
 * This class is the adapter class for HarvestingAndSellingPage
 * This act as a controller between view pager in Harvesting and Selling tab and
 * corresponding fragments you want to show in the pagers items
 *
 */
public class HarvestingAndSellingPageAdapter extends FragmentPagerAdapter {
    private GetHarvestFragment getHarvestFragment;
    private GroupHarvestFragment groupHarvestFragment;
    /**
     * Its extras become the arguments of both page fragments; getExtras may be null, which
     * setArguments accepts.
     */
    private Intent mIntent;
    private HarvestingAndSellingFragment harvestingAndSellingFragment;

    public HarvestingAndSellingPageAdapter(FragmentManager fragmentManager, Intent intent, HarvestingAndSellingFragment harvestingAndSellingFragment) {
        super(fragmentManager);
        this.mIntent = intent;
        this.harvestingAndSellingFragment = harvestingAndSellingFragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return getGetHarvestfragment();
            case 1:
                return getGroupHarvestFragment();
            // Any position other than 1, including out-of-range ones, falls back to the first
            // page.
            default:
                return getGetHarvestfragment();
        }
    }

    private Fragment getGetHarvestfragment() {
        // Creates the fragment once; arguments are set only at creation, so later changes to
        // mIntent do not reach an existing page.
        if (getHarvestFragment == null) {
            getHarvestFragment = new GetHarvestFragment(harvestingAndSellingFragment);
            getHarvestFragment.setArguments(mIntent.getExtras());
        }
        return getHarvestFragment;
    }

    private Fragment getGroupHarvestFragment() {
        if (groupHarvestFragment == null) {
            groupHarvestFragment = new GroupHarvestFragment();
            groupHarvestFragment.setArguments(mIntent.getExtras());
        }
        return groupHarvestFragment;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two cases handled in getItem.
        return 2;
    }
}
