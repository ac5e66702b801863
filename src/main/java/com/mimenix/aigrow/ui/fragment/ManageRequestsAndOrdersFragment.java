/*
 * Shows a two-tab screen, Requests and Orders, whose pages come from
 * ManageRequestsAndOrdersPageAdapter inside a ViewPager. onCreateView inflates the layout, sets
 * the toolbar title, binds the views and reads the starting tab index and a scroll flag from the
 * arguments. setUpUI builds the tabs and links tab selection and pager paging both ways. It then
 * installs the adapter, which gets the scroll flag, and moves the pager to the starting tab.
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
import com.mimenix.aigrow.ui.adapter.ManageRequestsAndOrdersPageAdapter;

import java.util.Objects;

public class ManageRequestsAndOrdersFragment extends BaseFragment {

    /**
     * Holds the inflated layout from onCreateView; ButterKnife binds the tab layout and pager from
     * it.
     */
    View rootView;

    @BindView(R.id.manage_request_and_orders_tab_layout)
    TabLayout manageRequestAndOrdersTabLayout;

    @BindView(R.id.manage_request_and_orders_view_pager)
    ViewPager manageRequestAndOrdersViewPager;

    /**
     * Taken from the host MainActivity in setUpUI only so it can be hidden while this screen is
     * shown.
     */
    ImageButton showCategoryBtn;
    /**
     * Page to open first, read from the arguments; setUpUI resets it to 0 after using it.
     */
    private int selectedTabIndex;
    /**
     * Passed to the page adapter when it is built, then reset to false in setUpUI.
     */
    private boolean checkScrollToLast;

    public ManageRequestsAndOrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_manage_requests_and_orders, container, false);
        // Uses mainActivity without the null check that setUpUI makes, so the host activity must
        // already be set when the view is created.
        mainActivity.toolbarTitle.setText(getString(R.string.manage_requests_and_orders_title));
        ButterKnife.bind(this, rootView);
        // getArguments() must be non-null here or this throws. A missing key yields the Bundle
        // defaults: 0 for the tab index and false for the flag. The keys are string resources, so
        // the caller must build the Bundle with the same getString values.
        selectedTabIndex = getArguments().getInt(getString(R.string.tab_index));
        checkScrollToLast = getArguments().getBoolean(getString(R.string.check_scroll_to_last));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * No presenter is created; this screen only hosts the pager.
     */
    @Override
    protected void initializePresenter() {
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            // The cast requires the host to be MainActivity, and requireNonNull throws if the
            // fragment has no activity.
            showCategoryBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnCategory;
            showCategoryBtn.setVisibility(View.GONE);
            // Tab positions are handed straight to the pager in onTabSelected, so Requests at 0
            // and Orders at 1 must match the adapter's page order.
            manageRequestAndOrdersTabLayout.addTab(manageRequestAndOrdersTabLayout.newTab().
                    setText(getString(R.string.requests_text)));

            manageRequestAndOrdersTabLayout.addTab(manageRequestAndOrdersTabLayout.newTab().
                    setText(getString(R.string.orders_text)));

            manageRequestAndOrdersTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            final ManageRequestsAndOrdersPageAdapter adapter = new ManageRequestsAndOrdersPageAdapter
                    (getChildFragmentManager(), mainActivity.getIntent(),
                            this, checkScrollToLast);

            // Keeps the selected tab in step when the user swipes between pages.
            manageRequestAndOrdersViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener
                    (manageRequestAndOrdersTabLayout));

            // The reverse link: selecting a tab hides the soft keyboard and pages the pager to
            // that tab's position.
            manageRequestAndOrdersTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    CommonUtils.getInstance().hideKeyboard(mainActivity);
                    manageRequestAndOrdersViewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            if (manageRequestAndOrdersViewPager != null) {
                manageRequestAndOrdersViewPager.setAdapter(adapter);
                manageRequestAndOrdersViewPager.beginFakeDrag();
            }

            // Opens the tab given in the arguments; for example, a tab_index of 1 opens Orders.
            manageRequestAndOrdersViewPager.setCurrentItem(selectedTabIndex);
            // Resetting after use means another setUpUI run without a new onCreateView opens the
            // first tab with the flag off. The adapter built above already holds the earlier flag
            // value.
            selectedTabIndex = 0;
            checkScrollToLast = false;
        }
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }
}
