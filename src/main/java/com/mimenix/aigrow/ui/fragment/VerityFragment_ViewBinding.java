/*
 * Binds VerityFragment's five annotated view fields to views found by id in an inflated layout,
 * and clears them again on unbind. The constructor does the lookups eagerly, so a layout missing
 * any of these ids fails at bind time. unbind may run only once per binding.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class VerityFragment_ViewBinding implements Unbinder {
  private VerityFragment target;

  public VerityFragment_ViewBinding(VerityFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has a different type; the quoted field name
    // identifies the failing field in the message.
    target.verityViewList = Utils.findRequiredViewAsType(source, R.id.verity_recycler_view, "field 'verityViewList'", RecyclerView.class);
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'categoryImage'", ImageView.class);
    target.verityView = Utils.findRequiredViewAsType(source, R.id.verity_view, "field 'verityView'", ScrollView.class);
    target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
    target.verityRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.verity_recycler_container, "field 'verityRecyclerContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    VerityFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the fragment reference before nulling its fields, so this binding keeps nothing alive
    // afterwards.
    this.target = null;

    target.verityViewList = null;
    target.categoryImage = null;
    target.verityView = null;
    target.emptyResult = null;
    target.verityRecyclerContainer = null;
  }
}
