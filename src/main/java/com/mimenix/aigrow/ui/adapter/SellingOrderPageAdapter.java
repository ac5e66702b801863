/*
 * Supplies the three pages of a tabbed selling-order screen. Each page is a
 * SellerlevelFilterFragment with a different type string: seller level, recent or unit price. Each
 * page fragment is created on first request and gets the passed intent's extras as its arguments.
 * It is also pointed at the owning SellingOrderFragment, which supplies the string resources.
 * Later requests for the same position return the cached instance.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.ui.fragment.SellerlevelFilterFragment;
import com.mimenix.aigrow.ui.fragment.SellingOrderFragment;

public class SellingOrderPageAdapter extends FragmentPagerAdapter {
    /**
     * Source of the arguments for every page; its extras are read when each page is first created.
     */
    private Intent mIntent;
    private SellerlevelFilterFragment sellerlevelFilterFragment;
    private SellerlevelFilterFragment recentFilterFragmentm;
    private SellerlevelFilterFragment unitPriceFilterFragment;
    private SellingOrderFragment parentfragment;

    public SellingOrderPageAdapter(FragmentManager fragmentManager, Intent intent, SellingOrderFragment targetFragment) {
        super(fragmentManager);
        this.mIntent = intent;
        this.parentfragment = targetFragment;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions other than 0, 1 and 2 fall back to the seller-level page and return the same
        // instance as position 0.
        switch (position) {
            case 0:
                return getSellerLevelFilterfragment();

            case 1:
                return getRecentfilterfragment();

            case 2:
                return getUnitPriceFilterFragment();

            default:
                return getSellerLevelFilterfragment();
        }
    }

    /**
     * The null check means creation happens once per adapter. type and parentFragment are assigned
     * directly on the fragment after setArguments and before it is returned.
     */
    private Fragment getSellerLevelFilterfragment() {
        if (sellerlevelFilterFragment == null) {
            sellerlevelFilterFragment = new SellerlevelFilterFragment();
            sellerlevelFilterFragment.setArguments(mIntent.getExtras());
            // Fragment.getString needs the parent fragment to be attached to a context when this
            // page is first created.
            sellerlevelFilterFragment.type = parentfragment.getString(R.string.sellerLevel);
            sellerlevelFilterFragment.parentFragment = parentfragment;

        }
        return sellerlevelFilterFragment;
    }

    private Fragment getRecentfilterfragment() {
        if (recentFilterFragmentm == null) {
            recentFilterFragmentm = new SellerlevelFilterFragment();
            recentFilterFragmentm.setArguments(mIntent.getExtras());
            recentFilterFragmentm.type = parentfragment.getString(R.string.recent_txt);
            recentFilterFragmentm.parentFragment = parentfragment;
        }
        return recentFilterFragmentm;
    }

    private Fragment getUnitPriceFilterFragment() {
        if (unitPriceFilterFragment == null) {
            unitPriceFilterFragment = new SellerlevelFilterFragment();
            unitPriceFilterFragment.setArguments(mIntent.getExtras());
            unitPriceFilterFragment.type = parentfragment.getString(R.string.unitPrice_txt);
            unitPriceFilterFragment.parentFragment = parentfragment;
        }
        return unitPriceFilterFragment;
    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem.
        return 3;
    }
}
