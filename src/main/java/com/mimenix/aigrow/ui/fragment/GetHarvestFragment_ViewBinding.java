/*
 * Connects GetHarvestFragment to its inflated layout. The constructor finds each bound view by id
 * in source, casts it to its field type and stores it in the fragment. It also wires the picture
 * and save views to addImage and performeSaveHarvestRequest through debouncing click listeners.
 * unbind undoes this by clearing the fragment's view fields and both listeners, and can be called
 * only once.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class GetHarvestFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to detect a second call.
   */
  private GetHarvestFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View addHarvestImgClick;

  private View saveHarvestBtnClick;

  @UiThread
  public GetHarvestFragment_ViewBinding(final GetHarvestFragment target, View source) {
    this.target = target;

    View view;
    target.harvestAmountText = Utils.findRequiredViewAsType(source, R.id.harvest_amount_text, "field 'harvestAmountText'", EditText.class);
    target.verityNameTxt = Utils.findRequiredViewAsType(source, R.id.verity_name, "field 'verityNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_harvest_img, "field 'addHarvestImg' and method 'addImage'");
    target.addHarvestImg = Utils.castView(view, R.id.add_harvest_img, "field 'addHarvestImg'", ImageView.class);
    addHarvestImgClick = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a double tap doesn't open
    // two dialogs or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage();
      }
    });
    target.spinnerRack = Utils.findRequiredViewAsType(source, R.id.spinner_rack, "field 'spinnerRack'", Spinner.class);
    target.spinnerUnit = Utils.findRequiredViewAsType(source, R.id.spinner_unit, "field 'spinnerUnit'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.save_harvest_btn, "method 'performeSaveHarvestRequest'");
    saveHarvestBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performeSaveHarvestRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetHarvestFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.harvestAmountText = null;
    target.verityNameTxt = null;
    target.addHarvestImg = null;
    target.spinnerRack = null;
    target.spinnerUnit = null;

    addHarvestImgClick.setOnClickListener(null);
    addHarvestImgClick = null;
    saveHarvestBtnClick.setOnClickListener(null);
    saveHarvestBtnClick = null;
  }
}
