/*
 * Binds the nine views of a buyer-request row to the fields of BuyersRequestsRecyclerAdapter's row
 * holder, and clears them again; these include a round profile picture and the enclosing CardView.
 * ButterKnife.bind in the holder's constructor locates this class by the holder's binary name and
 * runs the constructor. The constructor looks up each id in the row and fails at once if a view is
 * missing or of another type. unbind nulls each field and may run only once.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyersRequestsRecyclerAdapter$BuyersRequestsListViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept from construction until unbind; null marks cleared bindings.
   */
  private BuyersRequestsRecyclerAdapter.BuyersRequestsListViewHolder target;

  public BuyersRequestsRecyclerAdapter$BuyersRequestsListViewHolder_ViewBinding(BuyersRequestsRecyclerAdapter.BuyersRequestsListViewHolder target,
      View source) {
    this.target = target;

    target.textBudget = Utils.findRequiredViewAsType(source, R.id.text_expected_budget, "field 'textBudget'", TextView.class);
    target.sendOfferBtn = Utils.findRequiredViewAsType(source, R.id.send_offer_btn, "field 'sendOfferBtn'", Button.class);
    // profile_img must be a CircleImageView in this row layout, or the type check fails.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImage'", CircleImageView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'fullName'", TextView.class);
    target.textVarietyName = Utils.findRequiredViewAsType(source, R.id.text_variety_name, "field 'textVarietyName'", TextView.class);
    target.textDeliveryDate = Utils.findRequiredViewAsType(source, R.id.text_delivery_date, "field 'textDeliveryDate'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
    target.varietyImage = Utils.findRequiredViewAsType(source, R.id.variety_image, "field 'varietyImage'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
  }

  @Override
  public void unbind() {
    BuyersRequestsRecyclerAdapter.BuyersRequestsListViewHolder target = this.target;
    // Unbinding twice throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBudget = null;
    target.sendOfferBtn = null;
    target.profileImage = null;
    target.fullName = null;
    target.textVarietyName = null;
    target.textDeliveryDate = null;
    target.textAmount = null;
    target.varietyImage = null;
    target.container = null;
  }
}
