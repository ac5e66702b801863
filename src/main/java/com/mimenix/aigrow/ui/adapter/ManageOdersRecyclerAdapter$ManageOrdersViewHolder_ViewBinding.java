/*
 * Binds the twelve views of a manage-orders row into the fields of a ManageOrdersViewHolder and
 * clears those fields again. The constructor looks up each view in the row by id and type. unbind
 * works once: it drops the stored holder first, so a second call throws.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class ManageOdersRecyclerAdapter$ManageOrdersViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same holder; null means the bindings were already cleared.
   */
  private ManageOdersRecyclerAdapter.ManageOrdersViewHolder target;

  public ManageOdersRecyclerAdapter$ManageOrdersViewHolder_ViewBinding(
      ManageOdersRecyclerAdapter.ManageOrdersViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type.
    // The quoted field name appears in that error message.
    target.makeAsCompleteBtn = Utils.findRequiredViewAsType(source, R.id.make_as_complete_btn, "field 'makeAsCompleteBtn'", Button.class);
    target.cancelOrderBtn = Utils.findRequiredViewAsType(source, R.id.cancel_order_btn, "field 'cancelOrderBtn'", Button.class);
    target.orderedDate = Utils.findRequiredViewAsType(source, R.id.ordered_date, "field 'orderedDate'", TextView.class);
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'deliveryDate'", TextView.class);
    target.amountTxt = Utils.findRequiredViewAsType(source, R.id.amount_txt, "field 'amountTxt'", TextView.class);
    target.subVarietyNameTxt = Utils.findRequiredViewAsType(source, R.id.sub_variety_name_txt, "field 'subVarietyNameTxt'", TextView.class);
    target.sellerName = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'sellerName'", TextView.class);
    target.costTxt = Utils.findRequiredViewAsType(source, R.id.cost_txt, "field 'costTxt'", TextView.class);
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'orderImage'", ImageView.class);
    target.callImg = Utils.findRequiredViewAsType(source, R.id.call_img, "field 'callImg'", ImageView.class);
    target.orderCompleted = Utils.findRequiredViewAsType(source, R.id.order_completed, "field 'orderCompleted'", ConstraintLayout.class);
    target.orderCancelled = Utils.findRequiredViewAsType(source, R.id.order_cancelled, "field 'orderCancelled'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ManageOdersRecyclerAdapter.ManageOrdersViewHolder target = this.target;
    // A repeated unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is dropped from this object before its fields are cleared, so this binding keeps
    // no reference to it.
    this.target = null;

    // Nulling every field releases the row's views from the holder.
    target.makeAsCompleteBtn = null;
    target.cancelOrderBtn = null;
    target.orderedDate = null;
    target.deliveryDate = null;
    target.amountTxt = null;
    target.subVarietyNameTxt = null;
    target.sellerName = null;
    target.costTxt = null;
    target.orderImage = null;
    target.callImg = null;
    target.orderCompleted = null;
    target.orderCancelled = null;
  }
}
