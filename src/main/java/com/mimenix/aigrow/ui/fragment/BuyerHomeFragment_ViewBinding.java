/*
 * Binds a BuyerHomeFragment's view fields to the views with matching ids inside a root view, and
 * routes taps on the two "see all" texts to the fragment's mostlyViewedSeeAll and
 * recentlySavedSeeAll methods. The constructor does every lookup at once, and each required lookup
 * fails if its id is missing or the view has the wrong type. unbind undoes this work by nulling
 * the fields and detaching both listeners. It may run only once per binding.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.lib.reveallayout.RevealLayout;

public class BuyerHomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private BuyerHomeFragment target;

  /**
   * The "see all" view is kept here as well as in the fragment's field, so unbind can still remove
   * its listener after it has nulled that field.
   */
  private View mostlyViewedSeeAllView;

  private View recentlySavedSeeAllView;

  public BuyerHomeFragment_ViewBinding(final BuyerHomeFragment target, View source) {
    this.target = target;

    target.mostlyViewedSellingOrdersList = Utils.findRequiredViewAsType(source, R.id.mostly_viewed_list, "field 'mostlyViewedSellingOrdersList'", RecyclerView.class);
    target.recentlySavedSellingOrdersList = Utils.findRequiredViewAsType(source, R.id.recently_saved_list, "field 'recentlySavedSellingOrdersList'", RecyclerView.class);
    target.mostlyViewedText = Utils.findRequiredViewAsType(source, R.id.mostly_viwed_text, "field 'mostlyViewedText'", TextView.class);
    View view;
    // The view is fetched untyped first and then cast. The plain View is needed for the listener
    // and the retained reference, and the cast copy goes into the fragment's TextView field.
    view = Utils.findRequiredView(source, R.id.mostly_viewed_see_all, "field 'mostlyViewedSeeAll' and method 'mostlyViewedSeeAll'");
    target.mostlyViewedSeeAll = Utils.castView(view, R.id.mostly_viewed_see_all, "field 'mostlyViewedSeeAll'", TextView.class);
    mostlyViewedSeeAllView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a double tap calls mostlyViewedSeeAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mostlyViewedSeeAll();
      }
    });
    target.recentlySavedText = Utils.findRequiredViewAsType(source, R.id.recently_saved_text, "field 'recentlySavedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recently_saved_see_all, "field 'recentlySavedSeeAll' and method 'recentlySavedSeeAll'");
    target.recentlySavedSeeAll = Utils.castView(view, R.id.recently_saved_see_all, "field 'recentlySavedSeeAll'", TextView.class);
    recentlySavedSeeAllView = view;
    // Same pattern as above, for recentlySavedSeeAll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recentlySavedSeeAll();
      }
    });
    target.mostlyViewedSeeAllList = Utils.findRequiredViewAsType(source, R.id.mostly_viewed_see_all_list, "field 'mostlyViewedSeeAllList'", RecyclerView.class);
    target.buyerScrollView = Utils.findRequiredViewAsType(source, R.id.buyer_scroll_view, "field 'buyerScrollView'", ScrollView.class);
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.category_view_one, "field 'categoryView'", RevealLayout.class);
    target.buyerHomeLayout = Utils.findRequiredViewAsType(source, R.id.buyer_home_layout, "field 'buyerHomeLayout'", ConstraintLayout.class);
    target.categoryViewList = Utils.findRequiredViewAsType(source, R.id.category_recycler_view, "field 'categoryViewList'", RecyclerView.class);
    target.buyerConstraintLayout = Utils.findRequiredViewAsType(source, R.id.buyer_constraint_layout, "field 'buyerConstraintLayout'", ConstraintLayout.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    target.emptyRecentlySavedOrders = Utils.findRequiredViewAsType(source, R.id.empty_recently_saved_orders, "field 'emptyRecentlySavedOrders'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyerHomeFragment target = this.target;
    // Calling unbind a second time throws an exception rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mostlyViewedSellingOrdersList = null;
    target.recentlySavedSellingOrdersList = null;
    target.mostlyViewedText = null;
    target.mostlyViewedSeeAll = null;
    target.recentlySavedText = null;
    target.recentlySavedSeeAll = null;
    target.mostlyViewedSeeAllList = null;
    target.buyerScrollView = null;
    target.categoryView = null;
    target.buyerHomeLayout = null;
    target.categoryViewList = null;
    target.buyerConstraintLayout = null;
    target.emptyResult = null;
    target.mShimmerViewContainer = null;
    target.emptyRecentlySavedOrders = null;

    // Listeners are removed through the retained views, because the fragment's own fields for
    // these views were nulled just above.
    mostlyViewedSeeAllView.setOnClickListener(null);
    mostlyViewedSeeAllView = null;
    recentlySavedSeeAllView.setOnClickListener(null);
    recentlySavedSeeAllView = null;
  }
}
