/*
 * ButterKnife binding for ManageOrdersFragment: the constructor looks up each required view by id
 * in source and assigns it to the fragment's fields, throwing if a view is missing or of the wrong
 * type. unbind() clears those fields and may run only once.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;

public class ManageOrdersFragment_ViewBinding implements Unbinder {
  private ManageOrdersFragment target;

  public ManageOrdersFragment_ViewBinding(ManageOrdersFragment target, View source) {
    this.target = target;

    target.manageOdersList = Utils.findRequiredViewAsType(source, R.id.manage_oders_list, "field 'manageOdersList'", RecyclerView.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.ordersView = Utils.findRequiredViewAsType(source, R.id.orders_view, "field 'ordersView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    ManageOrdersFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manageOdersList = null;
    target.emptyResult = null;
    target.ordersView = null;
    target.refreshLayout = null;
    target.mShimmerViewContainer = null;
  }
}
