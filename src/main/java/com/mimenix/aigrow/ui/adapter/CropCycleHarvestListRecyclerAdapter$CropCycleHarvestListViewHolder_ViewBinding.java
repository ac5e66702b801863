/*
 * Connects the harvest-list row holder to the views of its inflated row and later releases them.
 * The constructor finds each view by id inside source and casts it to the field's type, so the row
 * layout must hold all seven ids with those types. unbind() clears them and may be called only
 * once.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.ui.custom.view.CNRoundedImageButton;

public class CropCycleHarvestListRecyclerAdapter$CropCycleHarvestListViewHolder_ViewBinding implements Unbinder {
  private CropCycleHarvestListRecyclerAdapter.CropCycleHarvestListViewHolder target;

  public CropCycleHarvestListRecyclerAdapter$CropCycleHarvestListViewHolder_ViewBinding(
      CropCycleHarvestListRecyclerAdapter.CropCycleHarvestListViewHolder target, View source) {
    this.target = target;

    // addGroupBtn is the custom CNRoundedImageButton, so the layout's add_group_btn view must be
    // of that type.
    target.addGroupBtn = Utils.findRequiredViewAsType(source, R.id.add_group_btn, "field 'addGroupBtn'", CNRoundedImageButton.class);
    target.cropVerityImage = Utils.findRequiredViewAsType(source, R.id.crop_verity_image, "field 'cropVerityImage'", ImageView.class);
    target.cropNameText = Utils.findRequiredViewAsType(source, R.id.crop_name_text, "field 'cropNameText'", TextView.class);
    target.verityNameTxt = Utils.findRequiredViewAsType(source, R.id.verity_name_txt, "field 'verityNameTxt'", TextView.class);
    target.harvestedDate = Utils.findRequiredViewAsType(source, R.id.harvested_date, "field 'harvestedDate'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
  }

  @Override
  public void unbind() {
    CropCycleHarvestListRecyclerAdapter.CropCycleHarvestListViewHolder target = this.target;
    // this.target is nulled right after this check, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.addGroupBtn = null;
    target.cropVerityImage = null;
    target.cropNameText = null;
    target.verityNameTxt = null;
    target.harvestedDate = null;
    target.amount = null;
    target.container = null;
  }
}
