/*
 * Connects the eight views of a recommended-order row to the fields of its view holder, and later
 * releases them. The constructor looks up each view by resource id inside the given source view
 * using ButterKnife's Utils. If a view is missing or has an unexpected type, that lookup fails and
 * the message quotes the field name. unbind may run only once: it drops the holder reference, then
 * nulls every bound field.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendedOrdersRecyclerAdapter$RecommendedOrderListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null after unbind, and the next unbind call
   * uses that to detect a repeat.
   */
  private RecommendedOrdersRecyclerAdapter.RecommendedOrderListViewHolder target;

  public RecommendedOrdersRecyclerAdapter$RecommendedOrderListViewHolder_ViewBinding(RecommendedOrdersRecyclerAdapter.RecommendedOrderListViewHolder target, View source) {
    this.target = target;

    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    target.availableQuantityMostlyViewed = Utils.findRequiredViewAsType(source, R.id.available_quantity_mostly_viewed, "field 'availableQuantityMostlyViewed'", TextView.class);
    target.mostlyViewedRate = Utils.findRequiredViewAsType(source, R.id.mostly_viewed_rate, "field 'mostlyViewedRate'", TextView.class);
    target.expireDateofItem = Utils.findRequiredViewAsType(source, R.id.expire_date_mostly_viewed, "field 'expireDateofItem'", TextView.class);
    target.districtWithCity = Utils.findRequiredViewAsType(source, R.id.district_with_city_mostly_viewed, "field 'districtWithCity'", TextView.class);
    target.mostlyViewedUnitPrice = Utils.findRequiredViewAsType(source, R.id.mostly_viewed_unit_price, "field 'mostlyViewedUnitPrice'", TextView.class);
    target.imgVerity = Utils.findRequiredViewAsType(source, R.id.img_verity, "field 'imgVerity'", ImageView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImg'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    RecommendedOrdersRecyclerAdapter.RecommendedOrderListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a second unbind throws
    // IllegalStateException instead of nulling the same fields again.
    this.target = null;

    target.profileName = null;
    target.availableQuantityMostlyViewed = null;
    target.mostlyViewedRate = null;
    target.expireDateofItem = null;
    target.districtWithCity = null;
    target.mostlyViewedUnitPrice = null;
    target.imgVerity = null;
    target.profileImg = null;
  }
}
