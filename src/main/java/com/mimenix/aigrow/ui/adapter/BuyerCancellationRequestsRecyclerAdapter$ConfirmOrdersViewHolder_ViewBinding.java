/*
 * Connects a ConfirmOrdersViewHolder to its row view as a ButterKnife Unbinder. The constructor
 * finds ten views in source by id and casts each to the type of its holder field, throwing if any
 * is missing. unbind clears the stored target and then nulls all ten fields, so it can run once
 * per binding.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyerCancellationRequestsRecyclerAdapter$ConfirmOrdersViewHolder_ViewBinding implements Unbinder {
  private BuyerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder target;

  public BuyerCancellationRequestsRecyclerAdapter$ConfirmOrdersViewHolder_ViewBinding(
      BuyerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder target, View source) {
    this.target = target;

    target.harvestedVarietyName = Utils.findRequiredViewAsType(source, R.id.harvested_variety_name, "field 'harvestedVarietyName'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    // The field cost is read from the price id; the quoted name is what the error message reports
    // if that view is missing or is not a TextView.
    target.cost = Utils.findRequiredViewAsType(source, R.id.price, "field 'cost'", TextView.class);
    target.varietyName = Utils.findRequiredViewAsType(source, R.id.variety_name, "field 'varietyName'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    // The view at user_image must be a CircleImageView for the cast inside findRequiredViewAsType
    // to succeed.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
    target.acceptCancellation = Utils.findRequiredViewAsType(source, R.id.accept_cancellation, "field 'acceptCancellation'", Button.class);
    target.cancelOrderBtn = Utils.findRequiredViewAsType(source, R.id.cancel_order_btn, "field 'cancelOrderBtn'", Button.class);
    target.cancellationReasons = Utils.findRequiredViewAsType(source, R.id.cancellation_reasons, "field 'cancellationReasons'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder target = this.target;
    // Calling unbind twice throws an IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.harvestedVarietyName = null;
    target.quantity = null;
    target.cost = null;
    target.varietyName = null;
    target.orderNumber = null;
    target.fullName = null;
    target.userImage = null;
    target.acceptCancellation = null;
    target.cancelOrderBtn = null;
    target.cancellationReasons = null;
  }
}
