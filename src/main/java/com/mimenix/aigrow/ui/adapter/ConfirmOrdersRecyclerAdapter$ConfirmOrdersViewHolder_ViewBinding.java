/*
 * Connects the confirm-orders row holder to the views of its inflated row and later releases them.
 * The constructor looks up each view by id inside source and casts it to the field's type. The row
 * layout must therefore contain all ten ids with matching view types; otherwise ButterKnife's
 * lookup fails with an error naming the field. unbind() reverses the binding and may run only
 * once.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConfirmOrdersRecyclerAdapter$ConfirmOrdersViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrdersRecyclerAdapter.ConfirmOrdersViewHolder target;

  public ConfirmOrdersRecyclerAdapter$ConfirmOrdersViewHolder_ViewBinding(
      ConfirmOrdersRecyclerAdapter.ConfirmOrdersViewHolder target, View source) {
    this.target = target;

    target.varietyName = Utils.findRequiredViewAsType(source, R.id.variety_name, "field 'varietyName'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    // The cost field is filled from the view whose id is price, so renaming either side must keep
    // this pairing.
    target.cost = Utils.findRequiredViewAsType(source, R.id.price, "field 'cost'", TextView.class);
    target.orderedDate = Utils.findRequiredViewAsType(source, R.id.ordered_date, "field 'orderedDate'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.harvestedName = Utils.findRequiredViewAsType(source, R.id.harvested_name, "field 'harvestedName'", TextView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
    target.cancelConfirmedOrder = Utils.findRequiredViewAsType(source, R.id.cancel_order_btn, "field 'cancelConfirmedOrder'", Button.class);
    target.orderCompleted = Utils.findRequiredViewAsType(source, R.id.order_completed, "field 'orderCompleted'", CardView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrdersRecyclerAdapter.ConfirmOrdersViewHolder target = this.target;
    // this.target is cleared just below, so a second unbind() call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.varietyName = null;
    target.quantity = null;
    target.cost = null;
    target.orderedDate = null;
    target.orderType = null;
    target.harvestedName = null;
    target.fullName = null;
    target.userImage = null;
    target.cancelConfirmedOrder = null;
    target.orderCompleted = null;
  }
}
