package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the cancellation request row. Each view, including both buttons, must exist with the
 * expected type, or binding throws.
 */
public class SellerCancellationRequestsRecyclerAdapter$ConfirmOrdersViewHolder_ViewBinding implements Unbinder {
  private SellerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder target;

  public SellerCancellationRequestsRecyclerAdapter$ConfirmOrdersViewHolder_ViewBinding(SellerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder target2, View source) {
    // The holder is kept so that unbind can clear the same fields later.
    target = target2;

    target2.harvestedVarietyName = Utils.findRequiredViewAsType(source, R.id.harvested_variety_name, "field 'harvestedVarietyName'", TextView.class);
    target2.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target2.cost = Utils.findRequiredViewAsType(source, R.id.price, "field 'cost'", TextView.class);
    target2.varietyName = Utils.findRequiredViewAsType(source, R.id.variety_name, "field 'varietyName'", TextView.class);
    target2.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target2.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target2.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
    target2.acceptCancellation = Utils.findRequiredViewAsType(source, R.id.accept_cancellation, "field 'acceptCancellation'", Button.class);
    target2.cancelOrderBtn = Utils.findRequiredViewAsType(source, R.id.cancel_order_btn, "field 'cancelOrderBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SellerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder target2 = target;
    // Unbind may run only once. A second call throws instead of silently doing nothing.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    target = null;

    // Nulling the fields drops the view references held by the holder.
    target2.harvestedVarietyName = null;
    target2.quantity = null;
    target2.cost = null;
    target2.varietyName = null;
    target2.orderNumber = null;
    target2.fullName = null;
    target2.userImage = null;
    target2.acceptCancellation = null;
    target2.cancelOrderBtn = null;
  }
}
