/*
 * Binds the fragment's four view fields to views in its inflated layout by id, and unbind clears
 * them again.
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

public class BuyersOrdersFragment_ViewBinding implements Unbinder {
  private BuyersOrdersFragment target;

  public BuyersOrdersFragment_ViewBinding(BuyersOrdersFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.buyersRequestList = Utils.findRequiredViewAsType(source, R.id.buyers_request_list, "field 'buyersRequestList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    BuyersOrdersFragment target = this.target;
    // Nulling target on the first unbind makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of the destroyed layout.
    target.buyersRequestList = null;
    target.refreshLayout = null;
    target.emptyResult = null;
    target.mShimmerViewContainer = null;
  }
}
