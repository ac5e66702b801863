/*
 * Connects twenty view fields of NewCropCircleFragment to views found by id under a root view, and
 * clears them on unbind. The constructor fills the fields one after another through ButterKnife's
 * findRequiredViewAsType. If any id is missing or its view has an unexpected class, construction
 * throws and leaves the earlier fields already set. unbind sets every field back to null and drops
 * the target, and it works only once.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class NewCropCircleFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind nulls it and then checks it to detect a repeated
   * call.
   */
  private NewCropCircleFragment target;

  public NewCropCircleFragment_ViewBinding(NewCropCircleFragment target, View source) {
    this.target = target;

    // Crop selection and variety selection each bind a TextView and the RelativeLayout that
    // contains it.
    target.txtCropSelect = Utils.findRequiredViewAsType(source, R.id.txt_select_crop, "field 'txtCropSelect'", TextView.class);
    target.selectCropContainer = Utils.findRequiredViewAsType(source, R.id.select_crop_container, "field 'selectCropContainer'", RelativeLayout.class);
    target.txtVarietyelect = Utils.findRequiredViewAsType(source, R.id.txt_select_variety, "field 'txtVarietyelect'", TextView.class);
    target.selectVarietyContainer = Utils.findRequiredViewAsType(source, R.id.select_variety_container, "field 'selectVarietyContainer'", RelativeLayout.class);
    // The sowing date binds its text view and its LinearLayout container, while the date fields
    // after it bind only their text views.
    target.txtSowingDate = Utils.findRequiredViewAsType(source, R.id.txt_sowing_date, "field 'txtSowingDate'", TextView.class);
    target.sowingDateContainer = Utils.findRequiredViewAsType(source, R.id.sowing_date_container, "field 'sowingDateContainer'", LinearLayout.class);
    target.txtTransDate = Utils.findRequiredViewAsType(source, R.id.txt_transdate, "field 'txtTransDate'", TextView.class);
    target.txtFlowrwDate = Utils.findRequiredViewAsType(source, R.id.txt_flowrdate, "field 'txtFlowrwDate'", TextView.class);
    target.txtFruitDate = Utils.findRequiredViewAsType(source, R.id.txt_fruitdate, "field 'txtFruitDate'", TextView.class);
    target.txtHarvesDate = Utils.findRequiredViewAsType(source, R.id.txt_harvesdate, "field 'txtHarvesDate'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_enddate, "field 'txtEndDate'", TextView.class);
    target.txtSelectRack = Utils.findRequiredViewAsType(source, R.id.txt_select_rack, "field 'txtSelectRack'", TextView.class);
    // The three buttons are looked up by id like the text views; a different widget class under
    // one of these ids makes the type check throw here.
    target.btnShowExpectedDate = Utils.findRequiredViewAsType(source, R.id.btn_show_expected_date, "field 'btnShowExpectedDate'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_new_cropcycle, "field 'btnCancel'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit_new_cropcycle, "field 'btnSubmit'", Button.class);
    target.layExpectedDate = Utils.findRequiredViewAsType(source, R.id.lay_expected_data, "field 'layExpectedDate'", LinearLayout.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'buttonLayout'", LinearLayout.class);
    // structureView is a ListView, and the two TableRow fields bind rows by their tbl_row ids.
    target.structureView = Utils.findRequiredViewAsType(source, R.id.list_view_structure, "field 'structureView'", ListView.class);
    target.tblRowFlowering = Utils.findRequiredViewAsType(source, R.id.tbl_row_flowering, "field 'tblRowFlowering'", TableRow.class);
    target.tblRowFruiting = Utils.findRequiredViewAsType(source, R.id.tbl_row_fruiting, "field 'tblRowFruiting'", TableRow.class);
  }

  @Override
  public void unbind() {
    NewCropCircleFragment target = this.target;
    // A second unbind throws IllegalStateException because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, in the same order.
    target.txtCropSelect = null;
    target.selectCropContainer = null;
    target.txtVarietyelect = null;
    target.selectVarietyContainer = null;
    target.txtSowingDate = null;
    target.sowingDateContainer = null;
    target.txtTransDate = null;
    target.txtFlowrwDate = null;
    target.txtFruitDate = null;
    target.txtHarvesDate = null;
    target.txtEndDate = null;
    target.txtSelectRack = null;
    target.btnShowExpectedDate = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.layExpectedDate = null;
    target.buttonLayout = null;
    target.structureView = null;
    target.tblRowFlowering = null;
    target.tblRowFruiting = null;
  }
}
