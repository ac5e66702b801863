/*
 * Connects CropCirclesFragment's annotated fields to views in an inflated layout, and later
 * disconnects them. The constructor looks up each required id in the source view, casts it and
 * assigns it to the matching field. It also wires the new-crop button to createNewCropCycle
 * through a debouncing click listener. unbind clears those fields and the listener, and may be
 * called only once.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.util.MovableFloatingActionButton;

public class CropCirclesFragment_ViewBinding implements Unbinder {
  private CropCirclesFragment target;

  private View btnNewCropView;

  public CropCirclesFragment_ViewBinding(final CropCirclesFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type.
    target.greenhouseName = Utils.findRequiredViewAsType(source, R.id.greenhouse_name, "field 'greenhouseName'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.greenhouse_location, "field 'location'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_new_crop, "field 'bttnnewCrop' and method 'createNewCropCycle'");
    target.bttnnewCrop = Utils.castView(view, R.id.btn_new_crop, "field 'bttnnewCrop'", MovableFloatingActionButton.class);
    btnNewCropView = view;
    // The debouncing listener drops taps that arrive in quick succession after the first, so a
    // fast double tap triggers createNewCropCycle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNewCropCycle();
      }
    });
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_crop_cycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CropCirclesFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greenhouseName = null;
    target.location = null;
    target.imageContainer = null;
    target.bttnnewCrop = null;
    target.emptyResult = null;
    target.recyclerView = null;

    btnNewCropView.setOnClickListener(null);
    btnNewCropView = null;
  }
}
