/*
 * Connects ManageOffersFragment to its inflated layout: the constructor looks up each view by ID,
 * stores it in the matching fragment field, and routes clicks on the previous and next buttons to
 * previousPage and nextPage. unbind reverses all of it and may be called only once. The button
 * views are also kept in this object's own fields so their listeners can be removed on unbind.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class ManageOffersFragment_ViewBinding implements Unbinder {
  private ManageOffersFragment target;

  private View previousBtnView;

  private View nextBtnView;

  public ManageOffersFragment_ViewBinding(final ManageOffersFragment target, View source) {
    this.target = target;

    View view;
    // The Required lookups in ButterKnife throw if an ID is missing from the layout or the view
    // has a different type; the text passed in names the field in that error.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImage'", ImageView.class);
    target.manageOffersList = Utils.findRequiredViewAsType(source, R.id.manage_offers_list, "field 'manageOffersList'", RecyclerView.class);
    target.offerContainer = Utils.findRequiredViewAsType(source, R.id.offer_container, "field 'offerContainer'", LinearLayout.class);
    target.emptyOffers = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyOffers'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.previous_btn, "field 'previousBtn' and method 'previousPage'");
    target.previousBtn = Utils.castView(view, R.id.previous_btn, "field 'previousBtn'", TextView.class);
    previousBtnView = view;
    // DebouncingOnClickListener ignores a second click that arrives while the first is still being
    // handled, so rapid taps cause one scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.previousPage();
      }
    });
    target.currentPage = Utils.findRequiredViewAsType(source, R.id.current_page, "field 'currentPage'", TextView.class);
    target.totalNumberOfPages = Utils.findRequiredViewAsType(source, R.id.total_pages, "field 'totalNumberOfPages'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'nextPage'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextPage();
      }
    });
  }

  @Override
  public void unbind() {
    ManageOffersFragment target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.manageOffersList = null;
    target.offerContainer = null;
    target.emptyOffers = null;
    target.previousBtn = null;
    target.currentPage = null;
    target.totalNumberOfPages = null;
    target.nextBtn = null;

    // Removing the listeners stops the button views from holding this binding and, through it, the
    // fragment.
    previousBtnView.setOnClickListener(null);
    previousBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
