/*
 * The constructor finds no_records in the inflated view and stores it in the climate fragment's
 * field, and unbind clears that field and the stored target.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class ClimateDataFragment_ViewBinding implements Unbinder {
  private ClimateDataFragment target;

  public ClimateDataFragment_ViewBinding(ClimateDataFragment target, View source) {
    this.target = target;

    target.noRecords = Utils.findRequiredViewAsType(source, R.id.no_records, "field 'noRecords'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ClimateDataFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noRecords = null;
  }
}
