/*
 * Binds the four views of BuyersCancellationRequestsFragment by id from a root view into the
 * fragment's fields, and clears them again in unbind. Each lookup fails if the id is missing or
 * the view has the wrong type. No click listeners are attached, so unbind only nulls fields.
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

public class BuyersCancellationRequestsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is nulled on unbind, and that null marks the bindings as cleared.
   */
  private BuyersCancellationRequestsFragment target;

  public BuyersCancellationRequestsFragment_ViewBinding(BuyersCancellationRequestsFragment target,
      View source) {
    this.target = target;

    target.buyersCancellationRequestsRecyclerView = Utils.findRequiredViewAsType(source, R.id.buyers_cancellation_requests_recycler_view, "field 'buyersCancellationRequestsRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    BuyersCancellationRequestsFragment target = this.target;
    // A second call to unbind throws an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyersCancellationRequestsRecyclerView = null;
    target.refreshLayout = null;
    target.emptyResult = null;
    target.mShimmerViewContainer = null;
  }
}
