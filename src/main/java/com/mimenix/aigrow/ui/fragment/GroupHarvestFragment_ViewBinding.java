/*
 * Binds and clears GroupHarvestFragment's view fields. The constructor, run by ButterKnife.bind in
 * onCreateView, looks up the list, the refresh layout, the empty-state panel and the shimmer in
 * the inflated view and assigns them, and unbind sets all four back to null.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;

public class GroupHarvestFragment_ViewBinding implements Unbinder {
  private GroupHarvestFragment target;

  @UiThread
  public GroupHarvestFragment_ViewBinding(GroupHarvestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or is the wrong widget class, naming the
    // field in the message.
    target.cropCycleHarvestList = Utils.findRequiredViewAsType(source, R.id.crop_cycle_harvest_list, "field 'cropCycleHarvestList'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    target.noRecords = Utils.findRequiredViewAsType(source, R.id.no_records, "field 'noRecords'", ConstraintLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupHarvestFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropCycleHarvestList = null;
    target.refreshView = null;
    target.noRecords = null;
    target.mShimmerViewContainer = null;
  }
}
