/*
 * Connects the fragment's annotated view fields to views in its inflated layout and later clears
 * them. The constructor finds each required view by id and casts it to the field's type; unbind
 * nulls those fields and drops the target, so a second call throws.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mimenix.aigrow.R;

public class GreenHouseSensorDataFragment_ViewBinding implements Unbinder {
  private GreenHouseSensorDataFragment target;

  public GreenHouseSensorDataFragment_ViewBinding(GreenHouseSensorDataFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.ListViewNode = Utils.findRequiredViewAsType(source, R.id.listview_node, "field 'ListViewNode'", ListView.class);
    target.ListViewCropCycle = Utils.findRequiredViewAsType(source, R.id.listview_crop_cycle, "field 'ListViewCropCycle'", ListView.class);
    target.txtRackName = Utils.findRequiredViewAsType(source, R.id.txt_rack_name, "field 'txtRackName'", TextView.class);
    target.txtRackId = Utils.findRequiredViewAsType(source, R.id.txt_rack_id, "field 'txtRackId'", TextView.class);
    target.btn_fab_crop = Utils.findRequiredViewAsType(source, R.id.fab_crop, "field 'btn_fab_crop'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    GreenHouseSensorDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ListViewNode = null;
    target.ListViewCropCycle = null;
    target.txtRackName = null;
    target.txtRackId = null;
    target.btn_fab_crop = null;
  }
}
