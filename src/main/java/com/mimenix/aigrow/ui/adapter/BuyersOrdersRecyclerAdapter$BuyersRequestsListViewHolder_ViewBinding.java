/*
 * Binds the eight views of a placed-order row to the fields of BuyersOrdersRecyclerAdapter's row
 * holder, and clears them again. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's binary name and runs its constructor. The constructor looks up each id in the row
 * and fails at once if a view is missing or of another type. unbind sets every field back to null
 * and may run only once.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class BuyersOrdersRecyclerAdapter$BuyersRequestsListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private BuyersOrdersRecyclerAdapter.BuyersRequestsListViewHolder target;

  public BuyersOrdersRecyclerAdapter$BuyersRequestsListViewHolder_ViewBinding(BuyersOrdersRecyclerAdapter.BuyersRequestsListViewHolder target,
      View source) {
    this.target = target;

    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.accept_btn, "field 'acceptBtn'", Button.class);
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
    BuyersOrdersRecyclerAdapter.BuyersRequestsListViewHolder target = this.target;
    // A second unbind finds target null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acceptBtn = null;
    target.cancelOrderBtn = null;
    target.orderedDate = null;
    target.deliveryDate = null;
    target.amountTxt = null;
    target.subVarietyNameTxt = null;
    target.buyerName = null;
    target.profileImg = null;
  }
}
