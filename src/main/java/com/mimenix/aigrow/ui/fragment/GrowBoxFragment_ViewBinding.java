/*
 * Binds GrowBoxFragment's tab layout and view pager from the inflated view when constructed, and
 * clears both fields on unbind; a second unbind throws because target is cleared by the first.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mimenix.aigrow.R;

public class GrowBoxFragment_ViewBinding implements Unbinder {
  private GrowBoxFragment target;

  @UiThread
  public GrowBoxFragment_ViewBinding(GrowBoxFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the view or is not the expected widget class.
    target.gbCropCycleAndSensorDataTabLayout = Utils.findRequiredViewAsType(source, R.id.gb_crop_cycle_and_sensor_data_tab_layout, "field 'gbCropCycleAndSensorDataTabLayout'", TabLayout.class);
    target.gbCropCycleAndSensorDataViewPager = Utils.findRequiredViewAsType(source, R.id.gb_crop_cycle_and_sensor_data_view_pager, "field 'gbCropCycleAndSensorDataViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gbCropCycleAndSensorDataTabLayout = null;
    target.gbCropCycleAndSensorDataViewPager = null;
  }
}
