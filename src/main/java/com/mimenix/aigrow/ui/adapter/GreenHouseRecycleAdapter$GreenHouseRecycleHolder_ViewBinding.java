/*
 * Connects each field of a GreenHouseRecycleHolder to a child view of the inflated card. The
 * constructor runs the lookups, and unbind later drops those references.
 * Utils.findRequiredViewAsType finds each view by resource id and casts it to the given class. It
 * throws when the view is absent, and its error message names the field using the description
 * string. The order of the calls doesn't matter because each one fills a separate field. unbind
 * sets the holder back to null so that a second call is detected.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class GreenHouseRecycleAdapter$GreenHouseRecycleHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. Null afterwards marks the bindings as cleared.
   */
  private GreenHouseRecycleAdapter.GreenHouseRecycleHolder target;

  /**
   * Expects source to be the card root that contains every id listed below. A missing id fails at
   * construction, not when the view is first used.
   */
  public GreenHouseRecycleAdapter$GreenHouseRecycleHolder_ViewBinding(
      GreenHouseRecycleAdapter.GreenHouseRecycleHolder target, View source) {
    this.target = target;

    target.ghTypeImage = Utils.findRequiredViewAsType(source, R.id.ic_greenhouse, "field 'ghTypeImage'", ImageView.class);
    target.totalEarningTxt = Utils.findRequiredViewAsType(source, R.id.total_earning_txt, "field 'totalEarningTxt'", TextView.class);
    target.txtGreenhouseName = Utils.findRequiredViewAsType(source, R.id.txt_greenhouse_name, "field 'txtGreenhouseName'", TextView.class);
    target.txtGreenhouseLocation = Utils.findRequiredViewAsType(source, R.id.txt_greenhouse_location, "field 'txtGreenhouseLocation'", TextView.class);
    target.greenhouseCardType = Utils.findRequiredViewAsType(source, R.id.greenhouse_card_type, "field 'greenhouseCardType'", TextView.class);
    target.activeSensorCountTxt = Utils.findRequiredViewAsType(source, R.id.active_sensor_count_txt, "field 'activeSensorCountTxt'", TextView.class);
    target.successRate = Utils.findRequiredViewAsType(source, R.id.success_rate_txt, "field 'successRate'", TextView.class);
    target.txtGreenhouseCardMsg = Utils.findRequiredViewAsType(source, R.id.txt_greenhouse_card_msg, "field 'txtGreenhouseCardMsg'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.greenhouse_card_grid, "field 'gridView'", GridView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.img_greenhouse_card_background, "field 'background'", ImageView.class);
    target.sensorList = Utils.findRequiredViewAsType(source, R.id.sensor_data, "field 'sensorList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GreenHouseRecycleAdapter.GreenHouseRecycleHolder target = this.target;
    // A second unbind throws here instead of silently clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the views so they can be collected
    // once the layout is discarded.
    target.ghTypeImage = null;
    target.totalEarningTxt = null;
    target.txtGreenhouseName = null;
    target.txtGreenhouseLocation = null;
    target.greenhouseCardType = null;
    target.activeSensorCountTxt = null;
    target.successRate = null;
    target.txtGreenhouseCardMsg = null;
    target.gridView = null;
    target.background = null;
    target.sensorList = null;
  }
}
