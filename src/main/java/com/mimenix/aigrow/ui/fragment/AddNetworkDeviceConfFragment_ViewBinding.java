/*
 * Fills the fragment's nine view fields from an inflated layout and clears them again, as
 * ButterKnife's Unbinder for that fragment. The constructor looks up each view by ID and type and
 * fails at once when one is missing. unbind nulls every field and may run only once.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

/**
 * Holds the target fragment only between construction and unbind.
 */
public class AddNetworkDeviceConfFragment_ViewBinding implements Unbinder {
  private AddNetworkDeviceConfFragment target;

  public AddNetworkDeviceConfFragment_ViewBinding(AddNetworkDeviceConfFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message if the ID is absent or the
    // view has another class.
    target.txtIpAddress = Utils.findRequiredViewAsType(source, R.id.edit_ip_address, "field 'txtIpAddress'", EditText.class);
    target.txtDeviceId = Utils.findRequiredViewAsType(source, R.id.txt_device_id, "field 'txtDeviceId'", TextView.class);
    target.txtDeviceType = Utils.findRequiredViewAsType(source, R.id.txt_device_type, "field 'txtDeviceType'", TextView.class);
    target.txtRackName = Utils.findRequiredViewAsType(source, R.id.txt_rack_name, "field 'txtRackName'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'btnSearch'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_network, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.txt_progress_net, "field 'progressText'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    AddNetworkDeviceConfFragment target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the fragment must not touch its views until it is bound again.
    target.txtIpAddress = null;
    target.txtDeviceId = null;
    target.txtDeviceType = null;
    target.txtRackName = null;
    target.txtMsg = null;
    target.btnSearch = null;
    target.progressBar = null;
    target.progressText = null;
    target.btnSubmit = null;
  }
}
