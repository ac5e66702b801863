/*
 * Binds the fragment's tab layout and pager fields to views found in the inflated layout by id,
 * and clears them again on unbind.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mimenix.aigrow.R;

public class ManageRequestsAndOrdersFragment_ViewBinding implements Unbinder {
  private ManageRequestsAndOrdersFragment target;

  public ManageRequestsAndOrdersFragment_ViewBinding(ManageRequestsAndOrdersFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.manageRequestAndOrdersTabLayout = Utils.findRequiredViewAsType(source, R.id.manage_request_and_orders_tab_layout, "field 'manageRequestAndOrdersTabLayout'", TabLayout.class);
    target.manageRequestAndOrdersViewPager = Utils.findRequiredViewAsType(source, R.id.manage_request_and_orders_view_pager, "field 'manageRequestAndOrdersViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManageRequestsAndOrdersFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manageRequestAndOrdersTabLayout = null;
    target.manageRequestAndOrdersViewPager = null;
  }
}
