/*
 * Binds the single name field of the sub-item holder to its view by id, and clears it on unbind.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class VeritySubItemRecyclerAdapter$VeritySubItemViewHolder_ViewBinding implements Unbinder {
  private VeritySubItemRecyclerAdapter.VeritySubItemViewHolder target;

  public VeritySubItemRecyclerAdapter$VeritySubItemViewHolder_ViewBinding(
      VeritySubItemRecyclerAdapter.VeritySubItemViewHolder target, View source) {
    this.target = target;

    // Fails with an error that names the field if the id is missing or the view is not a TextView.
    target.veritySubItemName = Utils.findRequiredViewAsType(source, R.id.verity_sub_item_name, "field 'veritySubItemName'", TextView.class);
  }

  @Override
  public void unbind() {
    VeritySubItemRecyclerAdapter.VeritySubItemViewHolder target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.veritySubItemName = null;
  }
}
