/*
 * Finds the four views of a greenhouse sensor row inside an inflated layout and stores them into
 * the holder's fields, then clears those fields on unbind. Utils.findRequiredViewAsType throws
 * with the quoted field name in its message if an id is missing or the view has the wrong type, so
 * the row layout must hold all four ids.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class GreenHouseSensorsRecyclerAdapter$GreenHouseSensorsListViewHolder_ViewBinding implements Unbinder {
  private GreenHouseSensorsRecyclerAdapter.GreenHouseSensorsListViewHolder target;

  public GreenHouseSensorsRecyclerAdapter$GreenHouseSensorsListViewHolder_ViewBinding(
      GreenHouseSensorsRecyclerAdapter.GreenHouseSensorsListViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only inside source, which is the row view the holder wraps.
    target.txtDashbordDeviceType = Utils.findRequiredViewAsType(source, R.id.txt_dashbord_device_type, "field 'txtDashbordDeviceType'", TextView.class);
    target.txtDashbordDeviceValue = Utils.findRequiredViewAsType(source, R.id.txt_dashbord_device_value, "field 'txtDashbordDeviceValue'", TextView.class);
    target.img_dashbord_device_icon = Utils.findRequiredViewAsType(source, R.id.img_dashbord_device_icon, "field 'img_dashbord_device_icon'", ImageView.class);
    target.txtDashbordDeviceId = Utils.findRequiredViewAsType(source, R.id.txt_dashbord_device_id, "field 'txtDashbordDeviceId'", TextView.class);
  }

  @Override
  public void unbind() {
    GreenHouseSensorsRecyclerAdapter.GreenHouseSensorsListViewHolder target = this.target;
    // Unbinding is allowed once; target is nulled right after, so a second call hits this throw
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDashbordDeviceType = null;
    target.txtDashbordDeviceValue = null;
    target.img_dashbord_device_icon = null;
    target.txtDashbordDeviceId = null;
  }
}
