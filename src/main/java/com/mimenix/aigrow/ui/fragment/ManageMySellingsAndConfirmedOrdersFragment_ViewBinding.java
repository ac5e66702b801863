/*
 * Connects ManageMySellingsAndConfirmedOrdersFragment's tab layout and view pager fields to views
 * found by id in an inflated layout, and later clears them. The constructor requires both ids to
 * resolve to views of the expected types. unbind nulls both fields and the stored target, so
 * calling it a second time throws IllegalStateException.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mimenix.aigrow.R;

public class ManageMySellingsAndConfirmedOrdersFragment_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the fragment's fields; it becomes null once unbind has run.
   */
  private ManageMySellingsAndConfirmedOrdersFragment target;

  public ManageMySellingsAndConfirmedOrdersFragment_ViewBinding(
      ManageMySellingsAndConfirmedOrdersFragment target, View source) {
    this.target = target;

    target.mySellingsAndConfirmedOrdersTabLayout = Utils.findRequiredViewAsType(source, R.id.my_sellings_and_confirmed_orders_tab_layout, "field 'mySellingsAndConfirmedOrdersTabLayout'", TabLayout.class);
    target.mySellingsAndConfirmedOrdersViewPager = Utils.findRequiredViewAsType(source, R.id.my_sellings_and_confirmed_orders_view_pager, "field 'mySellingsAndConfirmedOrdersViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManageMySellingsAndConfirmedOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySellingsAndConfirmedOrdersTabLayout = null;
    target.mySellingsAndConfirmedOrdersViewPager = null;
  }
}
