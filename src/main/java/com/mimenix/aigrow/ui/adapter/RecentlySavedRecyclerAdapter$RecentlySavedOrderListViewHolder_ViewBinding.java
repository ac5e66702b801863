/*
 * Connects the recently saved order row holder to its layout. The constructor finds eight views,
 * six text views and two image views, by id in the row's root view and assigns each one to the
 * holder field of the same role. unbind releases them again. Construction must come first, and
 * unbind can succeed only once, because it clears its own target reference before nulling the
 * fields.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class RecentlySavedRecyclerAdapter$RecentlySavedOrderListViewHolder_ViewBinding implements Unbinder {
  private RecentlySavedRecyclerAdapter.RecentlySavedOrderListViewHolder target;

  public RecentlySavedRecyclerAdapter$RecentlySavedOrderListViewHolder_ViewBinding(
      RecentlySavedRecyclerAdapter.RecentlySavedOrderListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is missing or the view has a
    // different type, so a layout that drops or changes a view fails as soon as the row is
    // created.
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    target.availableQuantityRecentlySaved = Utils.findRequiredViewAsType(source, R.id.available_quantity_recently_saved, "field 'availableQuantityRecentlySaved'", TextView.class);
    target.recentlySavedRate = Utils.findRequiredViewAsType(source, R.id.recently_saved_rate, "field 'recentlySavedRate'", TextView.class);
    target.recentlySavedUnitPrice = Utils.findRequiredViewAsType(source, R.id.recently_saved_unit_price, "field 'recentlySavedUnitPrice'", TextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'imgProfile'", ImageView.class);
    target.imgVerity = Utils.findRequiredViewAsType(source, R.id.img_verity, "field 'imgVerity'", ImageView.class);
    target.expireDateRecentlySaved = Utils.findRequiredViewAsType(source, R.id.expire_date_recently_saved, "field 'expireDateRecentlySaved'", TextView.class);
    target.districtWithCityRecentlySaved = Utils.findRequiredViewAsType(source, R.id.district_with_city_recently_saved, "field 'districtWithCityRecentlySaved'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentlySavedRecyclerAdapter.RecentlySavedOrderListViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException, which signals a
    // double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once the binding is
    // released.
    target.profileName = null;
    target.availableQuantityRecentlySaved = null;
    target.recentlySavedRate = null;
    target.recentlySavedUnitPrice = null;
    target.imgProfile = null;
    target.imgVerity = null;
    target.expireDateRecentlySaved = null;
    target.districtWithCityRecentlySaved = null;
  }
}
