/*
 * Links AddNetworkDeviceFragment's five view fields to views in its inflated layout by id, and
 * clears them again in unbind. The constructor runs when ButterKnife.bind is called with the
 * fragment and its root view.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.util.QRScaner;

public class AddNetworkDeviceFragment_ViewBinding implements Unbinder {
  private AddNetworkDeviceFragment target;

  public AddNetworkDeviceFragment_ViewBinding(AddNetworkDeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // description string names the field in that error.
    target.qrScaner = Utils.findRequiredViewAsType(source, R.id.scanner, "field 'qrScaner'", QRScaner.class);
    target.btnFlash = Utils.findRequiredViewAsType(source, R.id.btn_flash, "field 'btnFlash'", ImageView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.ic_refresh, "field 'btnRefresh'", ImageView.class);
    target.txtDeviceId = Utils.findRequiredViewAsType(source, R.id.edit_device_id, "field 'txtDeviceId'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddNetworkDeviceFragment target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails at once instead of touching the fragment
    // again.
    this.target = null;

    target.qrScaner = null;
    target.btnFlash = null;
    target.btnRefresh = null;
    target.txtDeviceId = null;
    target.btnSearch = null;
  }
}
