/*
 * Binds and unbinds the four views that the confirmed orders fragment uses. The constructor finds
 * each view by id in the inflated view and writes it into the matching fragment field, and unbind
 * sets those fields and the stored target back to null.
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

public class ConfirmedOrdersFragment_ViewBinding implements Unbinder {
  private ConfirmedOrdersFragment target;

  public ConfirmedOrdersFragment_ViewBinding(ConfirmedOrdersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, and names
    // the field in the message.
    target.sellerLevelFilterOrdersList = Utils.findRequiredViewAsType(source, R.id.seller_level_filter_recycler_view, "field 'sellerLevelFilterOrdersList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmedOrdersFragment target = this.target;
    // Calling unbind twice throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellerLevelFilterOrdersList = null;
    target.refreshLayout = null;
    target.emptyResult = null;
    target.mShimmerViewContainer = null;
  }
}
