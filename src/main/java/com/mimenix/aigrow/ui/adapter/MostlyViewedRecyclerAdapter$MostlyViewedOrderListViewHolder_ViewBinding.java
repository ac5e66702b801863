/*
 * Binds the nine row views of a mostly-viewed order holder by looking up each id in the source
 * view and casting it to the holder field's type, and later clears them. The constructor must run
 * first. Unbind may then be called once, after which the holder's fields are null and a second
 * unbind throws.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.mimenix.aigrow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MostlyViewedRecyclerAdapter$MostlyViewedOrderListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Unbind sets this to null, which is how a repeated unbind is detected.
   */
  private MostlyViewedRecyclerAdapter.MostlyViewedOrderListViewHolder target;

  @UiThread
  public MostlyViewedRecyclerAdapter$MostlyViewedOrderListViewHolder_ViewBinding(
      MostlyViewedRecyclerAdapter.MostlyViewedOrderListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source or the view is not of the given type.
    // The string names the field in that error.
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    target.availableQuantityMostlyViewed = Utils.findRequiredViewAsType(source, R.id.available_quantity_mostly_viewed, "field 'availableQuantityMostlyViewed'", TextView.class);
    target.mostlyViewedRate = Utils.findRequiredViewAsType(source, R.id.mostly_viewed_rate, "field 'mostlyViewedRate'", TextView.class);
    target.expireDateofItem = Utils.findRequiredViewAsType(source, R.id.expire_date_mostly_viewed, "field 'expireDateofItem'", TextView.class);
    target.districtWithCity = Utils.findRequiredViewAsType(source, R.id.district_with_city_mostly_viewed, "field 'districtWithCity'", TextView.class);
    target.mostlyViewedUnitPrice = Utils.findRequiredViewAsType(source, R.id.mostly_viewed_unit_price, "field 'mostlyViewedUnitPrice'", TextView.class);
    target.imgVerity = Utils.findRequiredViewAsType(source, R.id.img_verity, "field 'imgVerity'", ImageView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImg'", CircleImageView.class);
    target.btnFavourite = Utils.findRequiredViewAsType(source, R.id.btn_favourite, "field 'btnFavourite'", LikeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MostlyViewedRecyclerAdapter.MostlyViewedOrderListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above rejects any later call.
    this.target = null;

    target.profileName = null;
    target.availableQuantityMostlyViewed = null;
    target.mostlyViewedRate = null;
    target.expireDateofItem = null;
    target.districtWithCity = null;
    target.mostlyViewedUnitPrice = null;
    target.imgVerity = null;
    target.profileImg = null;
    target.btnFavourite = null;
  }
}
