/*
 * Shows a two-tab screen in which each tab drives one page of a ViewPager whose pages come from
 * HarvestingAndSellingPageAdapter. onCreateView inflates the layout, sets the activity's toolbar
 * title and binds the tab layout and pager, so setUpUI has to run after it. setUpUI adds the tabs,
 * links tab selection and page changes in both directions, and then attaches the adapter. The
 * fragment hands itself to the adapter as a SubmitListner, and onSubmit moves the screen to the
 * second tab.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.ui.adapter.HarvestingAndSellingPageAdapter;
import com.mimenix.aigrow.ui.util.SubmitListner;

public class HarvestingAndSellingFragment extends BaseFragment implements SubmitListner {

    @BindView(R.id.harvesting_and_selling_tab_layout)
    TabLayout harvestingAndSellingTabLayout;

    @BindView(R.id.harvesting_and_selling_view_pager)
    ViewPager harvestingAndSellingViewPager;

    private View rootView;

    /**
     * Built in setUpUI and kept for the life of the view; it receives this fragment so its pages
     * can call back onSubmit.
     */
    private HarvestingAndSellingPageAdapter harvestingAndSellingPageAdapter;


    public HarvestingAndSellingFragment() {
    }

    @Override
    protected void initializePresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_harvest_and_selling, container, false);
        // Unlike setUpUI, this line does not check mainActivity, so mainActivity must already be
        // set when the view is created.
        mainActivity.toolbarTitle.setText(getString(R.string.harvesting_and_selling_title));
        // The two @BindView fields stay null until this bind call, so anything that touches them
        // has to come after onCreateView.
        ButterKnife.bind(this, rootView);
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

        harvestingAndSellingTabLayout.addTab(harvestingAndSellingTabLayout.newTab().setText(getString(R.string.get_harvest)));
        harvestingAndSellingTabLayout.addTab(harvestingAndSellingTabLayout.newTab().setText(getString(R.string.group_harvest)));
        // GRAVITY_FILL stretches the two tabs across the full width of the layout.
        harvestingAndSellingTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Initialize the adapter
        harvestingAndSellingPageAdapter = new HarvestingAndSellingPageAdapter(getChildFragmentManager(), mainActivity.getIntent(), HarvestingAndSellingFragment.this);

        // keep the selected tab in sync with the current page
        harvestingAndSellingViewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(harvestingAndSellingTabLayout));


        // Page changes move the tab through the listener added above, and this listener moves the
        // page when a tab is chosen, so the two stay in step whichever side changes.
        harvestingAndSellingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                CommonUtils.getInstance().hideKeyboard(mainActivity);

                harvestingAndSellingViewPager.setCurrentItem(tab.getPosition());
                harvestingAndSellingViewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        if (harvestingAndSellingViewPager != null) {

            // The adapter is attached only after both listeners are registered.
            harvestingAndSellingViewPager.setAdapter(harvestingAndSellingPageAdapter);
            // Fake drag to prevent swipe
            harvestingAndSellingViewPager.beginFakeDrag();

        }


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

    @Override
    public void onSubmit() {

        // onSubmit can be called back from a child page, so it returns early if the fragment has
        // already left its activity.
        if (mainActivity == null || !isAdded()) {
            return;
        }

        // Index 1 is the second tab added in setUpUI; selecting it fires onTabSelected, which
        // hides the keyboard and sets the pager to page 1.
        harvestingAndSellingTabLayout.getTabAt(1).select();

    }


}
