/*
 * Shows a two-tab screen backed by a ViewPager whose pages come from
 * MylistingsAndConfirmedOrdersPageAdapter, and opens it on the tab whose index the caller passes
 * in the arguments. onCreateView inflates and binds the layout, sets the toolbar title and reads
 * that index into selectedTabIndex. setUpUI then uses the bound views: it hides the activity's
 * category button, adds the tabs, links tab selection and page changes both ways, attaches the
 * adapter and moves to the stored index.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.MylistingsAndConfirmedOrdersPageAdapter;

import java.util.Objects;

public class ManageMySellingsAndConfirmedOrdersFragment extends BaseFragment {


    @BindView(R.id.my_sellings_and_confirmed_orders_tab_layout)
    TabLayout mySellingsAndConfirmedOrdersTabLayout;

    @BindView(R.id.my_sellings_and_confirmed_orders_view_pager)
    ViewPager mySellingsAndConfirmedOrdersViewPager;
    View rootView;
    /**
     * Taken from the host activity in setUpUI, not bound from this fragment's layout.
     */
    ImageButton showCategoryBtn;

    /**
     * Page to show when setUpUI runs; it stays 0 unless onCreateView reads another value, and
     * setUpUI resets it to 0 after using it.
     */
    private int selectedTabIndex=0;


    public ManageMySellingsAndConfirmedOrdersFragment() {
    }

    @Override
    protected void initializePresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_mylisting_and_confirmed_orders, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.manage_requests_and_orders_title));
        ButterKnife.bind(this, rootView);

        // getArguments() must be non-null here. The key is the tab_index string resource, and
        // Bundle.getInt returns 0 when the key is absent, so a missing value opens the first tab
        // while a caller passing 1 opens the second.
        selectedTabIndex=getArguments().getInt(getString(R.string.tab_index));
        return rootView;
    }


    @Override
    protected void updateUI() {

    }

    @Override
    protected void setUpUI() {


        // getString and getChildFragmentManager need an attached fragment, so a detached fragment
        // skips all setup.
        if (mainActivity == null || !isAdded()) {
            return;
        }
        // requireNonNull throws if the fragment has no activity, and the cast requires the host to
        // be a MainActivity.
        showCategoryBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnCategory;
        // Hide Category button
        showCategoryBtn.setVisibility(View.GONE);

        mySellingsAndConfirmedOrdersTabLayout.addTab(mySellingsAndConfirmedOrdersTabLayout.newTab().setText(getString(R.string.my_listings)));
        mySellingsAndConfirmedOrdersTabLayout.addTab(mySellingsAndConfirmedOrdersTabLayout.newTab().setText(getString(R.string.confirmed_orders)));
        mySellingsAndConfirmedOrdersTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Initialize the adapter
        MylistingsAndConfirmedOrdersPageAdapter mylistingsAndConfirmedOrdersPageAdapter = new MylistingsAndConfirmedOrdersPageAdapter(getChildFragmentManager(), mainActivity.getIntent(), ManageMySellingsAndConfirmedOrdersFragment.this);

        // keep the selected tab in sync with the current page
        mySellingsAndConfirmedOrdersViewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(mySellingsAndConfirmedOrdersTabLayout));


        mySellingsAndConfirmedOrdersTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                CommonUtils.getInstance().hideKeyboard(mainActivity);
                // Moving the pager here also moves the tab back through the page-change listener,
                // so tab and page stay matched.
                mySellingsAndConfirmedOrdersViewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        if (mySellingsAndConfirmedOrdersViewPager != null) {

            mySellingsAndConfirmedOrdersViewPager.setAdapter(mylistingsAndConfirmedOrdersPageAdapter);
            // Fake drag to prevent swipe

            mySellingsAndConfirmedOrdersViewPager.beginFakeDrag();

        }

        // Called after setAdapter so the pager has pages to move to; with selectedTabIndex 1 the
        // pager goes to page 1 and the page-change listener selects tab 1.
        mySellingsAndConfirmedOrdersViewPager.setCurrentItem(selectedTabIndex);

        // If setUpUI runs again without onCreateView reading the arguments first, it starts at
        // page 0.
        selectedTabIndex=0;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void enableView() {

    }

    @Override
    public void disableView() {

    }


}
