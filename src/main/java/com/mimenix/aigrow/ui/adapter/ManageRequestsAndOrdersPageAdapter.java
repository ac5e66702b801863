/*
 * Supplies the two pages of a pager: position 0, and any unexpected position, give the
 * buyer-requests fragment, and position 1 gives the buyer-orders fragment. Each fragment is
 * created once and kept. Every getItem call gives it a new arguments bundle carrying the
 * scroll-to-last flag. The flag is then set to false, so only the first page requested receives
 * the value passed to the constructor.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.ui.fragment.BuyersOrdersFragment;
import com.mimenix.aigrow.ui.fragment.BuyersRequestFragment;
import com.mimenix.aigrow.ui.fragment.ManageRequestsAndOrdersFragment;

public class ManageRequestsAndOrdersPageAdapter extends FragmentPagerAdapter {

    private BuyersRequestFragment buyersRequestFragment;
    private BuyersOrdersFragment buyersOrdersFragment;
    private Intent mIntent;
    private ManageRequestsAndOrdersFragment parentfragment;
    /**
     * Used once. After the first getItem it is false for every later page.
     */
    private boolean checkScrollToLast;

    public ManageRequestsAndOrdersPageAdapter(FragmentManager fm,
                                              Intent mIntent,
                                              ManageRequestsAndOrdersFragment parentfragment,
                                              boolean checkScrollToLast) {
        super(fm);

        this.mIntent = mIntent;
        this.parentfragment = parentfragment;
        this.checkScrollToLast = checkScrollToLast;
    }

    @Override
    public Fragment getItem(int position) {
        // Indices other than 0 and 1 fall back to the requests page.
        switch (position) {
            case 0:
                return getBuyersRequestFragment();

            case 1:
                return getBuyersOrdersFragment();


            default:
                return getBuyersRequestFragment();
        }

    }

    private Fragment getBuyersRequestFragment() {

        Bundle bundle = new Bundle();

        // The key comes from a string resource of the parent fragment, which must be attached for
        // getString to succeed.
        bundle.putBoolean(parentfragment.getString(R.string.check_scroll_to_last),
                checkScrollToLast);

        if (null == buyersRequestFragment) {
            buyersRequestFragment = new BuyersRequestFragment();
            buyersRequestFragment.setArguments(mIntent.getExtras());
        }
        // The bundle replaces the arguments set just above when the fragment is new.
        buyersRequestFragment.setArguments(bundle);
        // For example, built with true: getItem(0) passes true, then getItem(1) passes false.
        checkScrollToLast = false;

        return buyersRequestFragment;
    }

    private Fragment getBuyersOrdersFragment() {

        Bundle bundle = new Bundle();

        bundle.putBoolean(parentfragment.getString(R.string.check_scroll_to_last),
                checkScrollToLast);

        if (null == buyersOrdersFragment) {
            buyersOrdersFragment = new BuyersOrdersFragment();
            buyersOrdersFragment.setArguments(mIntent.getExtras());
        }
        // Cleared here too, so whichever page is requested first takes the flag.
        checkScrollToLast = false;
        buyersOrdersFragment.setArguments(bundle);


        return buyersOrdersFragment;
    }

    @Override
    public int getCount() {
        // Two pages, matching the two cases in getItem.
        return 2;
    }
}
