/*
 * Binds and clears the six row views of a see-all order holder. The constructor finds each id in
 * the source view, casts it to the field's type and stores it. Unbind, which is allowed once,
 * nulls those fields.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MostlyViewedSeeAllRecyclerAdapter$MostlyViewedSeeAllViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private MostlyViewedSeeAllRecyclerAdapter.MostlyViewedSeeAllViewHolder target;

  @UiThread
  public MostlyViewedSeeAllRecyclerAdapter$MostlyViewedSeeAllViewHolder_ViewBinding(
      MostlyViewedSeeAllRecyclerAdapter.MostlyViewedSeeAllViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup fail with an error that names the
    // field.
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
    target.availableQuantityMostlyViewed = Utils.findRequiredViewAsType(source, R.id.available_quantity_mostly_viewed, "field 'availableQuantityMostlyViewed'", TextView.class);
    target.mostlyViewedRate = Utils.findRequiredViewAsType(source, R.id.mostly_viewed_rate, "field 'mostlyViewedRate'", TextView.class);
    target.mostlyViewedUnitPrice = Utils.findRequiredViewAsType(source, R.id.mostly_viewed_unit_price, "field 'mostlyViewedUnitPrice'", TextView.class);
    target.imgVerity = Utils.findRequiredViewAsType(source, R.id.img_verity, "field 'imgVerity'", ImageView.class);
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImg'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MostlyViewedSeeAllRecyclerAdapter.MostlyViewedSeeAllViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes this binding refuse any further
    // unbind.
    this.target = null;

    target.profileName = null;
    target.availableQuantityMostlyViewed = null;
    target.mostlyViewedRate = null;
    target.mostlyViewedUnitPrice = null;
    target.imgVerity = null;
    target.profileImg = null;
  }
}
