/*
 * Ties RegisterDeviceFragment's layout views to its fields: the button and type-detail layouts,
 * four spinners, the radio group, the txt_radio_type and txt_type labels, the span, bay and rack
 * labels, the submit button and the unique-name field. Every lookup is required, so a layout
 * without one of these ids fails as soon as the binding is created. The submit button is also
 * wired to RegisterDeviceFragment.submit(), and unbind reverses everything.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class RegisterDeviceFragment_ViewBinding implements Unbinder {
  private RegisterDeviceFragment target;

  /**
   * Kept only so unbind can detach the click listener from the submit button.
   */
  private View submitView;

  @UiThread
  public RegisterDeviceFragment_ViewBinding(final RegisterDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'buttonLayout'", LinearLayout.class);
    target.layoutTypeDetails = Utils.findRequiredViewAsType(source, R.id.layout_type_details, "field 'layoutTypeDetails'", LinearLayout.class);
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinner_type, "field 'spinnerType'", Spinner.class);
    target.spinnerAssignTo = Utils.findRequiredViewAsType(source, R.id.spinner_assign, "field 'spinnerAssignTo'", Spinner.class);
    target.spinnerAssignToID = Utils.findRequiredViewAsType(source, R.id.spinner_assign_id, "field 'spinnerAssignToID'", Spinner.class);
    target.spinnerDeviceType = Utils.findRequiredViewAsType(source, R.id.spinner_device_type, "field 'spinnerDeviceType'", Spinner.class);
    target.radioGroupType = Utils.findRequiredViewAsType(source, R.id.radio_type, "field 'radioGroupType'", RadioGroup.class);
    // The names cross over: txt_radio_type binds to txtType, while txt_type binds to sensorType.
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_radio_type, "field 'txtType'", TextView.class);
    target.sensorType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'sensorType'", TextView.class);
    target.txtBay = Utils.findRequiredViewAsType(source, R.id.txt_bay, "field 'txtBay'", TextView.class);
    target.txtRack = Utils.findRequiredViewAsType(source, R.id.txt_rack, "field 'txtRack'", TextView.class);
    target.txtSpan = Utils.findRequiredViewAsType(source, R.id.txt_span, "field 'txtSpan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.device_submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap calls submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.edTxtUniqueTxt = Utils.findRequiredViewAsType(source, R.id.edtxt_unique_name, "field 'edTxtUniqueTxt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterDeviceFragment target = this.target;
    // Throws on a second call; otherwise it clears every field and the listener so the fragment
    // keeps no references to the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLayout = null;
    target.layoutTypeDetails = null;
    target.spinnerType = null;
    target.spinnerAssignTo = null;
    target.spinnerAssignToID = null;
    target.spinnerDeviceType = null;
    target.radioGroupType = null;
    target.txtType = null;
    target.sensorType = null;
    target.txtBay = null;
    target.txtRack = null;
    target.txtSpan = null;
    target.submit = null;
    target.edTxtUniqueTxt = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
