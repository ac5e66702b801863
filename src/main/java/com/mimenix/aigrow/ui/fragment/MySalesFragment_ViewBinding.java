/*
 * Connects the four @BindView fields of MySalesFragment to the views with matching ids under the
 * given root view, and clears them again on unbind.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;

public class MySalesFragment_ViewBinding implements Unbinder {
  private MySalesFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if source has no view with
   * that id or the view is of another class; the quoted field name appears in that error.
   */
  public MySalesFragment_ViewBinding(MySalesFragment target, View source) {
    this.target = target;

    target.sellerLevelFilterOrdersList = Utils.findRequiredViewAsType(source, R.id.seller_level_filter_recycler_view, "field 'sellerLevelFilterOrdersList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    MySalesFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the old view tree after unbind.
    target.sellerLevelFilterOrdersList = null;
    target.refreshLayout = null;
    target.emptyResult = null;
    target.mShimmerViewContainer = null;
  }
}
