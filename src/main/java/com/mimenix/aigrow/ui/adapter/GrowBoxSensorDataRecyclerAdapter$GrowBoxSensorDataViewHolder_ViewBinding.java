/*
 * Finds the four views of a sensor node row (version, type, count text and the sensors button)
 * inside the inflated layout, stores them into the holder's fields and nulls them again on unbind.
 * A missing id or wrong view type makes Utils.findRequiredViewAsType throw, naming the field.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class GrowBoxSensorDataRecyclerAdapter$GrowBoxSensorDataViewHolder_ViewBinding implements Unbinder {
  private GrowBoxSensorDataRecyclerAdapter.GrowBoxSensorDataViewHolder target;

  public GrowBoxSensorDataRecyclerAdapter$GrowBoxSensorDataViewHolder_ViewBinding(
      GrowBoxSensorDataRecyclerAdapter.GrowBoxSensorDataViewHolder target, View source) {
    this.target = target;

    target.sensorNodeVersion = Utils.findRequiredViewAsType(source, R.id.sensor_node_version, "field 'sensorNodeVersion'", TextView.class);
    target.sensorNodeType = Utils.findRequiredViewAsType(source, R.id.sensor_node_type, "field 'sensorNodeType'", TextView.class);
    // viewSensors is looked up as a Button, matching the type declared in the holder.
    target.viewSensors = Utils.findRequiredViewAsType(source, R.id.view_sensors, "field 'viewSensors'", Button.class);
    target.sensorNodeCount = Utils.findRequiredViewAsType(source, R.id.sensor_node_count, "field 'sensorNodeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    GrowBoxSensorDataRecyclerAdapter.GrowBoxSensorDataViewHolder target = this.target;
    // Only one unbind is allowed; target is nulled next, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sensorNodeVersion = null;
    target.sensorNodeType = null;
    target.viewSensors = null;
    target.sensorNodeCount = null;
  }
}
