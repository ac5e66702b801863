/*
 * Binds the fragment's views and click handlers for AddImageToAIFragment. The constructor finds
 * each required view in the inflated layout, stores the image field on the fragment and installs
 * debounced click listeners that call the fragment's handler methods. unbind undoes this.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class AddImageToAIFragment_ViewBinding implements Unbinder {
  private AddImageToAIFragment target;

  private View addHarvestImgView;

  private View saveHarvestBtnView;

  public AddImageToAIFragment_ViewBinding(final AddImageToAIFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, using the description string
    // in its message.
    view = Utils.findRequiredView(source, R.id.add_harvest_img, "field 'addHarvestImg' and method 'addImage'");
    target.addHarvestImg = Utils.castView(view, R.id.add_harvest_img, "field 'addHarvestImg'", ImageView.class);
    addHarvestImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage();
      }
    });
    // One listener serves both handlers bound to this id, calling them in a fixed order.
    view = Utils.findRequiredView(source, R.id.save_harvest_btn, "method 'postAIData' and method 'performeSaveHarvestRequest'");
    saveHarvestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postAIData();
        target.performeSaveHarvestRequest();
      }
    });
  }

  @Override
  public void unbind() {
    AddImageToAIFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addHarvestImg = null;

    // Removing the listeners stops clicks on these views from reaching the fragment once it has
    // been unbound.
    addHarvestImgView.setOnClickListener(null);
    addHarvestImgView = null;
    saveHarvestBtnView.setOnClickListener(null);
    saveHarvestBtnView = null;
  }
}
