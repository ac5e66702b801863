/*
 * ButterKnife binder that looks up the fragment's four views by id and assigns them to its fields.
 * unbind nulls those fields again. findRequiredViewAsType throws if a view is missing or of the
 * wrong type, naming the field.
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

/**
 * One binder serves one fragment instance.
 */
public class BuyersRequestFragment_ViewBinding implements Unbinder {
  private BuyersRequestFragment target;

  @UiThread
  public BuyersRequestFragment_ViewBinding(BuyersRequestFragment target, View source) {
    this.target = target;

    target.buyersRequestList = Utils.findRequiredViewAsType(source, R.id.buyers_request_list, "field 'buyersRequestList'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  /**
   * Can run only once: the target is cleared first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuyersRequestFragment target = this.target;
    // An unbind after the bindings have already been cleared fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyersRequestList = null;
    target.refreshView = null;
    target.emptyResult = null;
    target.mShimmerViewContainer = null;
  }
}
