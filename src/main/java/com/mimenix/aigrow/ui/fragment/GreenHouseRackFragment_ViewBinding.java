/*
 * Connects the fragment's six view fields to views in its inflated layout and later clears them.
 * The constructor looks up each id in the source view and casts it to the field's type; unbind
 * nulls every field and the stored target, so the binding can be cleared only once.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mimenix.aigrow.R;

public class GreenHouseRackFragment_ViewBinding implements Unbinder {
  private GreenHouseRackFragment target;

  public GreenHouseRackFragment_ViewBinding(GreenHouseRackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or the view has another type.
    target.ListViewNode = Utils.findRequiredViewAsType(source, R.id.listview_node, "field 'ListViewNode'", ListView.class);
    target.ListViewCropCycle = Utils.findRequiredViewAsType(source, R.id.listview_crop_cycle, "field 'ListViewCropCycle'", ListView.class);
    target.txtRackName = Utils.findRequiredViewAsType(source, R.id.txt_rack_name, "field 'txtRackName'", TextView.class);
    target.txtRackId = Utils.findRequiredViewAsType(source, R.id.txt_rack_id, "field 'txtRackId'", TextView.class);
    target.btn_fab_pluse = Utils.findRequiredViewAsType(source, R.id.fab_pluse, "field 'btn_fab_pluse'", FloatingActionButton.class);
    target.btn_fab_crop = Utils.findRequiredViewAsType(source, R.id.fab_crop, "field 'btn_fab_crop'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    GreenHouseRackFragment target = this.target;
    // target is nulled just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ListViewNode = null;
    target.ListViewCropCycle = null;
    target.txtRackName = null;
    target.txtRackId = null;
    target.btn_fab_pluse = null;
    target.btn_fab_crop = null;
  }
}
