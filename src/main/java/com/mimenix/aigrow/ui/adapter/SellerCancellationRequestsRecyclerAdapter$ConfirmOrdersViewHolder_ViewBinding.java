/*
 * Connects the nine views of a cancellation-request row to the fields of its view holder, and
 * later releases them. The constructor resolves each view by id in the source view through
 * ButterKnife's Utils. A missing view or one of the wrong type fails with the quoted field name.
 * unbind clears the holder reference first and then every field, so it can succeed only once.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SellerCancellationRequestsRecyclerAdapter$ConfirmOrdersViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, which is how a repeated unbind is detected.
   */
  private SellerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder target;

  public SellerCancellationRequestsRecyclerAdapter$ConfirmOrdersViewHolder_ViewBinding(SellerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder target, View source) {
    this.target = target;

    target.harvestedVarietyName = Utils.findRequiredViewAsType(source, R.id.harvested_variety_name, "field 'harvestedVarietyName'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    // The field named cost is bound to the view with id price.
    target.cost = Utils.findRequiredViewAsType(source, R.id.price, "field 'cost'", TextView.class);
    target.varietyName = Utils.findRequiredViewAsType(source, R.id.variety_name, "field 'varietyName'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
    target.acceptCancellation = Utils.findRequiredViewAsType(source, R.id.accept_cancellation, "field 'acceptCancellation'", Button.class);
    target.cancelOrderBtn = Utils.findRequiredViewAsType(source, R.id.cancel_order_btn, "field 'cancelOrderBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SellerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder target = this.target;
    // A second unbind reaches this check with a null target and throws, so callers must unbind
    // exactly once.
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
  }
}
