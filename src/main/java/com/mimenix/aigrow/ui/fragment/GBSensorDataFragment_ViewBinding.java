/*
 * Connects a GBSensorDataFragment to the views of its inflated layout. The constructor looks up
 * five views by resource id in the source view, checks each against the expected widget class and
 * stores it in the matching fragment field. unbind() later nulls those same five fields so the
 * fragment no longer references the view hierarchy.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;

public class GBSensorDataFragment_ViewBinding implements Unbinder {
  private GBSensorDataFragment target;

  @UiThread
  public GBSensorDataFragment_ViewBinding(GBSensorDataFragment target, View source) {
    this.target = target;

    target.btnRackData = Utils.findRequiredViewAsType(source, R.id.btn_rack_data, "field 'btnRackData'", Button.class);
    target.rackSensorDataList = Utils.findRequiredViewAsType(source, R.id.rack_sensor_data_list, "field 'rackSensorDataList'", RecyclerView.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GBSensorDataFragment target = this.target;
    // unbind() may run only once per binding, because target is cleared just below; a second call
    // fails here instead of nulling fields the fragment may have bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRackData = null;
    target.rackSensorDataList = null;
    target.emptyResult = null;
    target.mShimmerViewContainer = null;
    target.refreshLayout = null;
  }
}
