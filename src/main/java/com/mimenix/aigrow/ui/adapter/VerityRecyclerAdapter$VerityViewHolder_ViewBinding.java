/*
 * Binds the four view fields of the row holder to the views found by id in the inflated row, and
 * sets them back to null on unbind.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class VerityRecyclerAdapter$VerityViewHolder_ViewBinding implements Unbinder {
  private VerityRecyclerAdapter.VerityViewHolder target;

  public VerityRecyclerAdapter$VerityViewHolder_ViewBinding(VerityRecyclerAdapter.VerityViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up each id under source and casts the view to the given
    // class. The quoted field name is used only in the error raised when the view is missing or
    // has the wrong type.
    target.verityCommonName = Utils.findRequiredViewAsType(source, R.id.verity_common_name, "field 'verityCommonName'", TextView.class);
    target.veritySubItemsList = Utils.findRequiredViewAsType(source, R.id.verity_sub_items, "field 'veritySubItemsList'", RecyclerView.class);
    target.arrowDown = Utils.findRequiredViewAsType(source, R.id.arrow_down, "field 'arrowDown'", ImageView.class);
    target.arrowUp = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'arrowUp'", ImageView.class);
  }

  @Override
  public void unbind() {
    VerityRecyclerAdapter.VerityViewHolder target = this.target;
    // Unbind may run only once. The target is read and then nulled before its fields are cleared,
    // so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verityCommonName = null;
    target.veritySubItemsList = null;
    target.arrowDown = null;
    target.arrowUp = null;
  }
}
