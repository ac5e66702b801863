/*
 * Assigns RackDataFragment's spinner, tab layout and view pager from the inflated layout, failing
 * with an error that names the field if an id is absent. unbind sets the same fields back to null.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mimenix.aigrow.R;

public class RackDataFragment_ViewBinding implements Unbinder {
  private RackDataFragment target;

  @UiThread
  public RackDataFragment_ViewBinding(RackDataFragment target, View source) {
    this.target = target;

    target.SpanSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'SpanSpinner'", Spinner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RackDataFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SpanSpinner = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
