/*
 * Binds the eighteen views of TestHUDescripttiveFragment into the fragment's fields from an
 * inflated layout: six reading texts, six progress bars and six tile layouts. unbind nulls those
 * fields again. No listeners are set, so this binding keeps only the fragment reference. unbind
 * works once, and a second call throws because that reference is cleared first.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class TestHUDescripttiveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private TestHUDescripttiveFragment target;

  public TestHUDescripttiveFragment_ViewBinding(TestHUDescripttiveFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the field, so the layout must contain all eighteen ids with
    // these types.
    target.txt_temperature = Utils.findRequiredViewAsType(source, R.id.txt_hu_temperature, "field 'txt_temperature'", TextView.class);
    target.txt_humidity = Utils.findRequiredViewAsType(source, R.id.txt_hu_humidity, "field 'txt_humidity'", TextView.class);
    target.txt_phLevel = Utils.findRequiredViewAsType(source, R.id.txt_hu_ph_level, "field 'txt_phLevel'", TextView.class);
    target.txt_eleConductivity = Utils.findRequiredViewAsType(source, R.id.txt_hu_ec, "field 'txt_eleConductivity'", TextView.class);
    target.txt_lightIntensity = Utils.findRequiredViewAsType(source, R.id.txt_hu_light_intensity, "field 'txt_lightIntensity'", TextView.class);
    target.txt_co2 = Utils.findRequiredViewAsType(source, R.id.txt_hu_co2, "field 'txt_co2'", TextView.class);
    target.pb_temperature = Utils.findRequiredViewAsType(source, R.id.pb_hu_temperature, "field 'pb_temperature'", ProgressBar.class);
    target.pb_humidity = Utils.findRequiredViewAsType(source, R.id.pb_hu_humidity, "field 'pb_humidity'", ProgressBar.class);
    target.pb_ph = Utils.findRequiredViewAsType(source, R.id.pb_hu_ph, "field 'pb_ph'", ProgressBar.class);
    target.pb_ec = Utils.findRequiredViewAsType(source, R.id.pb_hu_ec, "field 'pb_ec'", ProgressBar.class);
    target.pb_light = Utils.findRequiredViewAsType(source, R.id.pb_hu_light, "field 'pb_light'", ProgressBar.class);
    target.pb_co2 = Utils.findRequiredViewAsType(source, R.id.pb_hu_co2, "field 'pb_co2'", ProgressBar.class);
    // The tiles are bound only as plain fields; the fragment's setUpUI attaches their click
    // listeners, not this class.
    target.gdevice_hu_temperature = Utils.findRequiredViewAsType(source, R.id.lay_hu_temperature, "field 'gdevice_hu_temperature'", ConstraintLayout.class);
    target.gdevice_hu_humidity = Utils.findRequiredViewAsType(source, R.id.lay_hu_humidity, "field 'gdevice_hu_humidity'", ConstraintLayout.class);
    target.gdevice_ph_level = Utils.findRequiredViewAsType(source, R.id.lay_hu_ph_level, "field 'gdevice_ph_level'", ConstraintLayout.class);
    target.gdevice_ec = Utils.findRequiredViewAsType(source, R.id.lay_hu_ec, "field 'gdevice_ec'", ConstraintLayout.class);
    target.gdevice_lightintensity = Utils.findRequiredViewAsType(source, R.id.lay_hu_lightintensity, "field 'gdevice_lightintensity'", ConstraintLayout.class);
    target.gdevice_co2 = Utils.findRequiredViewAsType(source, R.id.lay_hu_co2, "field 'gdevice_co2'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TestHUDescripttiveFragment target = this.target;
    // Throws on a repeated unbind, because the reference was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch these view fields until it is bound again, since
    // each is null.
    target.txt_temperature = null;
    target.txt_humidity = null;
    target.txt_phLevel = null;
    target.txt_eleConductivity = null;
    target.txt_lightIntensity = null;
    target.txt_co2 = null;
    target.pb_temperature = null;
    target.pb_humidity = null;
    target.pb_ph = null;
    target.pb_ec = null;
    target.pb_light = null;
    target.pb_co2 = null;
    target.gdevice_hu_temperature = null;
    target.gdevice_hu_humidity = null;
    target.gdevice_ph_level = null;
    target.gdevice_ec = null;
    target.gdevice_lightintensity = null;
    target.gdevice_co2 = null;
  }
}
