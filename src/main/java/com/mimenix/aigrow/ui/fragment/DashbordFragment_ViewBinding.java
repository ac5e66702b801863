/*
 * Connects DashbordFragment to its layout: the constructor looks up four views by id in the given
 * root and stores them in the fragment's fields, and unbind sets those fields back to null.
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

public class DashbordFragment_ViewBinding implements Unbinder {
  private DashbordFragment target;

  /**
   * A missing id or a view of the wrong type makes the lookup fail with an exception that names
   * the field from the description text.
   */
  public DashbordFragment_ViewBinding(DashbordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_greenhouse, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    DashbordFragment target = this.target;
    // A second unbind throws; target is cleared first so this object no longer keeps the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
    target.emptyResult = null;
    target.mShimmerViewContainer = null;
  }
}
