/*
 * Supplies two fixed pages: page 0 is a MySalesFragment and page 1 is a ConfirmedOrdersFragment.
 * Each fragment is created on its first request and given the intent's extras as its arguments.
 * Later requests return that same fragment again.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mimenix.aigrow.ui.fragment.ConfirmedOrdersFragment;
import com.mimenix.aigrow.ui.fragment.ManageMySellingsAndConfirmedOrdersFragment;
import com.mimenix.aigrow.ui.fragment.MySalesFragment;

public class MylistingsAndConfirmedOrdersPageAdapter extends FragmentPagerAdapter {
    private Intent mIntent;
    private MySalesFragment mySalesFragment;
    private ConfirmedOrdersFragment confirmedOrdersFragment;

    private ManageMySellingsAndConfirmedOrdersFragment parentfragment;


    public MylistingsAndConfirmedOrdersPageAdapter(FragmentManager fm, Intent mIntent, ManageMySellingsAndConfirmedOrdersFragment parentfragment) {
        super(fm);
        this.mIntent = mIntent;
        this.parentfragment = parentfragment;
    }

    @Override
    public Fragment getItem(int page) {
        switch (page) {
            case 0:
                return getBuyersRequestFragment();
            case 1:
                return getBuyersOrdersFragment();
            // Any other index, including a negative one, falls back to the sales page.
            default:
                return getBuyersRequestFragment();
        }
    }

    private Fragment getBuyersRequestFragment() {
        // Because the fragment is cached, repeated getItem calls for this page return the same
        // instance and never a fresh one.
        if (mySalesFragment == null) {
            mySalesFragment = new MySalesFragment();
            mySalesFragment.setArguments(mIntent.getExtras());
        }
        return mySalesFragment;
    }

    private Fragment getBuyersOrdersFragment() {
        if (confirmedOrdersFragment == null) {
            confirmedOrdersFragment = new ConfirmedOrdersFragment();
            confirmedOrdersFragment.setArguments(mIntent.getExtras());
        }
        return confirmedOrdersFragment;
    }

    @Override
    public int getCount()
    {
        // Must stay in step with the page cases in getItem.
        return 2;
    }


}
