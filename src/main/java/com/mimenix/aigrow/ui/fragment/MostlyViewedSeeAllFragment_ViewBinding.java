/*
 * Binds the fragment's grid, search view, empty-result layout and shimmer container fields to
 * views found in the inflated layout by id. On unbind it sets all four fields back to null so the
 * fragment no longer holds those views.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;

public class MostlyViewedSeeAllFragment_ViewBinding implements Unbinder {
  private MostlyViewedSeeAllFragment target;

  public MostlyViewedSeeAllFragment_ViewBinding(MostlyViewedSeeAllFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not of the given
    // class. The quoted field name appears in that error.
    target.mostlyViewedSeeAllList = Utils.findRequiredViewAsType(source, R.id.mostly_viewed_see_all_list, "field 'mostlyViewedSeeAllList'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    MostlyViewedSeeAllFragment target = this.target;
    // Unbinding twice throws, because the first call clears target before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mostlyViewedSeeAllList = null;
    target.searchView = null;
    target.emptyResult = null;
    target.mShimmerViewContainer = null;
  }
}
