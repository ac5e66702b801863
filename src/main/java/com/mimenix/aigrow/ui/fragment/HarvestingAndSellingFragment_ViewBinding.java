/*
 * Connects HarvestingAndSellingFragment's tab layout and view pager fields to views found by id in
 * an inflated layout, and clears them again. The constructor looks up each id in source and
 * requires a view of the expected type, and unbind sets both fields back to null; a second unbind
 * throws IllegalStateException.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mimenix.aigrow.R;

public class HarvestingAndSellingFragment_ViewBinding implements Unbinder {
  private HarvestingAndSellingFragment target;

  public HarvestingAndSellingFragment_ViewBinding(HarvestingAndSellingFragment target,
      View source) {
    this.target = target;

    target.harvestingAndSellingTabLayout = Utils.findRequiredViewAsType(source, R.id.harvesting_and_selling_tab_layout, "field 'harvestingAndSellingTabLayout'", TabLayout.class);
    target.harvestingAndSellingViewPager = Utils.findRequiredViewAsType(source, R.id.harvesting_and_selling_view_pager, "field 'harvestingAndSellingViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HarvestingAndSellingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the null check above.
    this.target = null;

    target.harvestingAndSellingTabLayout = null;
    target.harvestingAndSellingViewPager = null;
  }
}
