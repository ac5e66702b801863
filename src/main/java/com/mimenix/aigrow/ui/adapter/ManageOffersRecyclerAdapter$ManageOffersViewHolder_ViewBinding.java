/*
 * Binds the nine views of a manage-offers row into the fields of a ManageOffersViewHolder and
 * clears them again. The constructor looks up each view by id and type. unbind works once, because
 * it drops the stored holder before clearing.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManageOffersRecyclerAdapter$ManageOffersViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ManageOffersRecyclerAdapter.ManageOffersViewHolder target;

  public ManageOffersRecyclerAdapter$ManageOffersViewHolder_ViewBinding(
      ManageOffersRecyclerAdapter.ManageOffersViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or has another type. The quoted text
    // names the field in that error.
    target.sellerProfileImg = Utils.findRequiredViewAsType(source, R.id.seller_profile_img, "field 'sellerProfileImg'", CircleImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image_three, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image_four, "field 'image4'", ImageView.class);
    target.removeOfferBtn = Utils.findRequiredViewAsType(source, R.id.remove_offer_btn, "field 'removeOfferBtn'", Button.class);
    target.acceptOfferBtn = Utils.findRequiredViewAsType(source, R.id.accept_offer_btn, "field 'acceptOfferBtn'", Button.class);
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'deliveryDate'", TextView.class);
    target.offerUnitPrice = Utils.findRequiredViewAsType(source, R.id.offer_unit_price, "field 'offerUnitPrice'", TextView.class);
    target.offerAmount = Utils.findRequiredViewAsType(source, R.id.offer_amount, "field 'offerAmount'", TextView.class);
    target.sellerFullName = Utils.findRequiredViewAsType(source, R.id.seller_full_name, "field 'sellerFullName'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageOffersRecyclerAdapter.ManageOffersViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.sellerProfileImg = null;
    target.image3 = null;
    target.image4 = null;
    target.removeOfferBtn = null;
    target.acceptOfferBtn = null;
    target.deliveryDate = null;
    target.offerUnitPrice = null;
    target.offerAmount = null;
    target.sellerFullName = null;
  }
}
