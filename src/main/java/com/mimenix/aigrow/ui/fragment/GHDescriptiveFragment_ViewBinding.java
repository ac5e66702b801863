/*
 * Binds GHDescriptiveFragment's seven view fields to its layout and routes taps on the
 * register-device card to onClickRegisterDevice. The constructor looks up each view by id and type
 * and assigns it to the fragment. unbind() nulls the same fields, detaches the click listener and
 * refuses to run a second time.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class GHDescriptiveFragment_ViewBinding implements Unbinder {
  private GHDescriptiveFragment target;

  private View btnRegisterDeviceView;

  @UiThread
  public GHDescriptiveFragment_ViewBinding(final GHDescriptiveFragment target, View source) {
    this.target = target;

    View view;
    target.greenhouseName = Utils.findRequiredViewAsType(source, R.id.greenhouse_name, "field 'greenhouseName'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.greenhouse_location, "field 'location'", TextView.class);
    target.bttnCrop = Utils.findRequiredViewAsType(source, R.id.btn_view_crop, "field 'bttnCrop'", CardView.class);
    target.bttnSensorData = Utils.findRequiredViewAsType(source, R.id.btn_sensor_data, "field 'bttnSensorData'", CardView.class);
    target.greenHouseImageView = Utils.findRequiredViewAsType(source, R.id.green_house_image, "field 'greenHouseImageView'", ImageView.class);
    // The register-device view is fetched untyped first because it has two uses: it is cast for
    // the field, and it is kept in btnRegisterDeviceView so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_register_device, "field 'btnRegisterDevice' and method 'onClickRegisterDevice'");
    target.btnRegisterDevice = Utils.castView(view, R.id.btn_register_device, "field 'btnRegisterDevice'", CardView.class);
    btnRegisterDeviceView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, so a quick double tap calls onClickRegisterDevice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegisterDevice();
      }
    });
    target.btnFertigation = Utils.findRequiredViewAsType(source, R.id.btn_fertigation, "field 'btnFertigation'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GHDescriptiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.greenhouseName = null;
    target.location = null;
    target.bttnCrop = null;
    target.bttnSensorData = null;
    target.greenHouseImageView = null;
    target.btnRegisterDevice = null;
    target.btnFertigation = null;

    // Clearing the listener means the view no longer holds the fragment through the anonymous
    // listener, which captures target.
    btnRegisterDeviceView.setOnClickListener(null);
    btnRegisterDeviceView = null;
  }
}
