/*
 * Connects the six views of a filtered selling-order row to the fields of its holder, and later
 * releases them. That includes a LikeButton used as the favourite heart. Each lookup goes through
 * ButterKnife's Utils and fails with the quoted field name when the id is missing or the view has
 * another type. unbind clears the holder reference and then each field, and it throws if called
 * again.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.mimenix.aigrow.R;

public class SellerlevelFilterRecyclerAdapter$SellerlevelFilterorderListViewHolder_ViewBinding implements Unbinder {
  private SellerlevelFilterRecyclerAdapter.SellerlevelFilterorderListViewHolder target;

  public SellerlevelFilterRecyclerAdapter$SellerlevelFilterorderListViewHolder_ViewBinding(SellerlevelFilterRecyclerAdapter.SellerlevelFilterorderListViewHolder target, View source) {
    this.target = target;

    target.sellingOrderImage = Utils.findRequiredViewAsType(source, R.id.selling_order_image, "field 'sellingOrderImage'", ImageView.class);
    target.sellerRating = Utils.findRequiredViewAsType(source, R.id.seller_rating, "field 'sellerRating'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // btn_favourite must be a LikeButton in the row layout, or this lookup fails.
    target.btnFavourite = Utils.findRequiredViewAsType(source, R.id.btn_favourite, "field 'btnFavourite'", LikeButton.class);
    target.harvestedVarietyName = Utils.findRequiredViewAsType(source, R.id.harvested_variety_name, "field 'harvestedVarietyName'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerlevelFilterRecyclerAdapter.SellerlevelFilterorderListViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellingOrderImage = null;
    target.sellerRating = null;
    target.quantity = null;
    target.price = null;
    target.btnFavourite = null;
    target.harvestedVarietyName = null;
  }
}
