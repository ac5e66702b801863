/*
 * Binds the crop-cycles fragment to its layout. The constructor looks up four required views by id
 * and assigns them to the fragment's fields. It also routes clicks on the add button to
 * createCropCycle through a listener that ignores rapid repeat clicks. unbind clears those fields
 * and the listener, and it can succeed only once.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;

public class GBCropCyclesFragment_ViewBinding implements Unbinder {
  private GBCropCyclesFragment target;

  private View fabCrop;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has the wrong type, and the
   * quoted field name is used in that message.
   */
  public GBCropCyclesFragment_ViewBinding(final GBCropCyclesFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_crop_cycle, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_crop, "method 'createCropCycle'");
    fabCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createCropCycle();
      }
    });
  }

  @Override
  public void unbind() {
    GBCropCyclesFragment target = this.target;
    // A second call fails at once. target is set to null before the fields are cleared, so this
    // binding no longer refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyResult = null;
    target.mShimmerViewContainer = null;

    // Detaching the listener stops the button from holding a path back to the fragment.
    fabCrop.setOnClickListener(null);
    fabCrop = null;
  }
}
