/*
 * Links a pending-order row holder to its views. The constructor keeps the holder and looks up
 * eight required views by id in the row view: two buttons, five text views and one image. Each
 * view goes into the holder field of the same name. findRequiredViewAsType throws when an id is
 * missing from the row or the view has another type. unbind nulls each of those fields, and it can
 * run only once.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class PendingOrdersRecyclerAdapter$PendingOrdersViewHolder_ViewBinding implements Unbinder {
  private PendingOrdersRecyclerAdapter.PendingOrdersViewHolder target;

  public PendingOrdersRecyclerAdapter$PendingOrdersViewHolder_ViewBinding(
      PendingOrdersRecyclerAdapter.PendingOrdersViewHolder target, View source) {
    this.target = target;

    target.makeAsCompleteBtn = Utils.findRequiredViewAsType(source, R.id.make_as_complete_btn, "field 'makeAsCompleteBtn'", Button.class);
    target.cancelOrderBtn = Utils.findRequiredViewAsType(source, R.id.cancel_order_btn, "field 'cancelOrderBtn'", Button.class);
    target.orderedDate = Utils.findRequiredViewAsType(source, R.id.ordered_date, "field 'orderedDate'", TextView.class);
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'deliveryDate'", TextView.class);
    target.amountTxt = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'amountTxt'", TextView.class);
    target.subVarietyNameTxt = Utils.findRequiredViewAsType(source, R.id.sub_variety_name_txt, "field 'subVarietyNameTxt'", TextView.class);
    target.buyerName = Utils.findRequiredViewAsType(source, R.id.buyer_name, "field 'buyerName'", TextView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PendingOrdersRecyclerAdapter.PendingOrdersViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.makeAsCompleteBtn = null;
    target.cancelOrderBtn = null;
    target.orderedDate = null;
    target.deliveryDate = null;
    target.amountTxt = null;
    target.subVarietyNameTxt = null;
    target.buyerName = null;
    target.profileImg = null;
  }
}
