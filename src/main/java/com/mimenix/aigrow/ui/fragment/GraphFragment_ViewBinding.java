/*
 * Connects GraphFragment to its layout by finding 23 views by id in source and writing each into a
 * fragment field, cast to that field's type. The fields are three charts, a CardView, seven
 * RelativeLayout fields, one LinearLayout, one SwipeRefreshLayout and ten TextView fields. No
 * click listeners are set here. unbind clears each of those fields again and can run only once.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.mimenix.aigrow.R;

public class GraphFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private GraphFragment target;

  /**
   * Every lookup is a required one, so a layout that lacks any of these ids, or holds a view of
   * another type under one, fails here at bind time rather than at first use.
   */
  @UiThread
  public GraphFragment_ViewBinding(GraphFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radar_chart, "field 'radarChart'", RadarChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.cardNoData = Utils.findRequiredViewAsType(source, R.id.card_no_data_graph, "field 'cardNoData'", CardView.class);
    target.temperatureGauge = Utils.findRequiredViewAsType(source, R.id.temperature_gauge, "field 'temperatureGauge'", RelativeLayout.class);
    target.guiHumidtyWaterDrop = Utils.findRequiredViewAsType(source, R.id.humidity_water_drop, "field 'guiHumidtyWaterDrop'", RelativeLayout.class);
    target.guiPhPaper = Utils.findRequiredViewAsType(source, R.id.ph_paper, "field 'guiPhPaper'", RelativeLayout.class);
    target.guiLightBulb = Utils.findRequiredViewAsType(source, R.id.light_bulb, "field 'guiLightBulb'", RelativeLayout.class);
    target.guiIonBox = Utils.findRequiredViewAsType(source, R.id.ion_box, "field 'guiIonBox'", RelativeLayout.class);
    target.guiGasBox = Utils.findRequiredViewAsType(source, R.id.gas_box, "field 'guiGasBox'", RelativeLayout.class);
    // Some field names differ from their view ids: date_selector is the btn_calender_graph view
    // and pieChartLeg is lay_graph_pie, so match fields to the layout by id.
    target.date_selector = Utils.findRequiredViewAsType(source, R.id.btn_calender_graph, "field 'date_selector'", RelativeLayout.class);
    target.pieChartLeg = Utils.findRequiredViewAsType(source, R.id.lay_graph_pie, "field 'pieChartLeg'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fromDate = Utils.findRequiredViewAsType(source, R.id.txt_graph_from_date, "field 'fromDate'", TextView.class);
    target.TxtDeviceValue = Utils.findRequiredViewAsType(source, R.id.txt_device_value, "field 'TxtDeviceValue'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.txt_graph_to_date, "field 'toDate'", TextView.class);
    // The six legend labels are bound one by one to their own ids, txt_pie_chart_legend_1 through
    // txt_pie_chart_legend_6.
    target.txt_pie_chart_legend_1 = Utils.findRequiredViewAsType(source, R.id.txt_pie_chart_legend_1, "field 'txt_pie_chart_legend_1'", TextView.class);
    target.txt_pie_chart_legend_2 = Utils.findRequiredViewAsType(source, R.id.txt_pie_chart_legend_2, "field 'txt_pie_chart_legend_2'", TextView.class);
    target.txt_pie_chart_legend_3 = Utils.findRequiredViewAsType(source, R.id.txt_pie_chart_legend_3, "field 'txt_pie_chart_legend_3'", TextView.class);
    target.txt_pie_chart_legend_4 = Utils.findRequiredViewAsType(source, R.id.txt_pie_chart_legend_4, "field 'txt_pie_chart_legend_4'", TextView.class);
    target.txt_pie_chart_legend_5 = Utils.findRequiredViewAsType(source, R.id.txt_pie_chart_legend_5, "field 'txt_pie_chart_legend_5'", TextView.class);
    target.txt_pie_chart_legend_6 = Utils.findRequiredViewAsType(source, R.id.txt_pie_chart_legend_6, "field 'txt_pie_chart_legend_6'", TextView.class);
    target.txt_lastValueDate = Utils.findRequiredViewAsType(source, R.id.txt_last_value_date, "field 'txt_lastValueDate'", TextView.class);
  }

  /**
   * Drops the fragment's references to the layout's views so the views can be collected once the
   * fragment's view is gone; calling it twice throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    GraphFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here, so a field added to one list must
    // also be added to the other.
    target.lineChart = null;
    target.radarChart = null;
    target.pieChart = null;
    target.cardNoData = null;
    target.temperatureGauge = null;
    target.guiHumidtyWaterDrop = null;
    target.guiPhPaper = null;
    target.guiLightBulb = null;
    target.guiIonBox = null;
    target.guiGasBox = null;
    target.date_selector = null;
    target.pieChartLeg = null;
    target.mSwipeRefreshLayout = null;
    target.fromDate = null;
    target.TxtDeviceValue = null;
    target.toDate = null;
    target.txt_pie_chart_legend_1 = null;
    target.txt_pie_chart_legend_2 = null;
    target.txt_pie_chart_legend_3 = null;
    target.txt_pie_chart_legend_4 = null;
    target.txt_pie_chart_legend_5 = null;
    target.txt_pie_chart_legend_6 = null;
    target.txt_lastValueDate = null;
  }
}
