/*
 * Connects the rack sensor row holder to its layout. The constructor looks up five views by id in
 * the row's root view and stores each one in the matching holder field. unbind later clears those
 * fields, and it can run only once for each binding.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class RackSensorDataRecyclerAdapter$RackSensorDataViewHolder_ViewBinding implements Unbinder {
  private RackSensorDataRecyclerAdapter.RackSensorDataViewHolder target;

  public RackSensorDataRecyclerAdapter$RackSensorDataViewHolder_ViewBinding(
      RackSensorDataRecyclerAdapter.RackSensorDataViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type, so a layout change fails here rather than at first use.
    target.sensorNodeVersion = Utils.findRequiredViewAsType(source, R.id.sensor_node_version, "field 'sensorNodeVersion'", TextView.class);
    target.sensorNodeType = Utils.findRequiredViewAsType(source, R.id.sensor_node_type, "field 'sensorNodeType'", TextView.class);
    target.viewSensors = Utils.findRequiredViewAsType(source, R.id.view_sensors, "field 'viewSensors'", Button.class);
    target.viewCropCycles = Utils.findRequiredViewAsType(source, R.id.view_crop_cycles, "field 'viewCropCycles'", Button.class);
    target.sensorNodeCount = Utils.findRequiredViewAsType(source, R.id.sensor_node_count, "field 'sensorNodeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    RackSensorDataRecyclerAdapter.RackSensorDataViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sensorNodeVersion = null;
    target.sensorNodeType = null;
    target.viewSensors = null;
    target.viewCropCycles = null;
    target.sensorNodeCount = null;
  }
}
