/*
 * Binds the views of one crop-cycle row to the fields of a CropCycleHolder and clears them again.
 * The constructor looks up each view under the given source view by resource id and assigns it to
 * the matching holder field. unbind reverses this by nulling the same fields, and the binding may
 * be unbound only once. The fields set here must match the @BindView list in CropCycleHolder,
 * because that holder relies on this class to fill them.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class CropCycleRecyclerAdapter$CropCycleHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It is set to null by unbind, and a null value marks the
   * binding as already cleared.
   */
  private CropCycleRecyclerAdapter.CropCycleHolder target;

  public CropCycleRecyclerAdapter$CropCycleHolder_ViewBinding(
      CropCycleRecyclerAdapter.CropCycleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent under source or the view is not of the
    // given class. The quoted field name is only used in that failure message.
    target.txtCropName = Utils.findRequiredViewAsType(source, R.id.txt_crop_name, "field 'txtCropName'", TextView.class);
    // The progress-bar container, which onBindViewHolder later hands to
    // CropCycleProgresBarAdapter.
    target.cropbar = Utils.findRequiredViewAsType(source, R.id.lay_cropcycle_bar_test, "field 'cropbar'", ConstraintLayout.class);
    target.txtSowingDate = Utils.findRequiredViewAsType(source, R.id.txt_sowing_date, "field 'txtSowingDate'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txtEndDate'", TextView.class);
    target.imgExpandable = Utils.findRequiredViewAsType(source, R.id.img_expandable, "field 'imgExpandable'", ImageView.class);
    target.cellContentView = Utils.findRequiredViewAsType(source, R.id.cell_content_view, "field 'cellContentView'", LinearLayout.class);
    target.txtCropExStDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ex_stdate, "field 'txtCropExStDate'", TextView.class);
    target.txtCropExHvDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ex_hvdate, "field 'txtCropExHvDate'", TextView.class);
    target.txtCropExEnDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ex_endate, "field 'txtCropExEnDate'", TextView.class);
    target.txtCropAcStDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ac_stdate, "field 'txtCropAcStDate'", TextView.class);
    target.txtCropAcTrDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ac_trdate, "field 'txtCropAcTrDate'", TextView.class);
    target.txtCropAcFlDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ac_fldate, "field 'txtCropAcFlDate'", TextView.class);
    target.txtCropAcFrDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ac_frdate, "field 'txtCropAcFrDate'", TextView.class);
    target.txtCropAcHvDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ac_hvdate, "field 'txtCropAcHvDate'", TextView.class);
    target.txtCropAcEnDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ac_endate, "field 'txtCropAcEnDate'", TextView.class);
    target.txtCropExTrDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ex_trdate, "field 'txtCropExTrDate'", TextView.class);
    target.txtCropExFlDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ex_fldate, "field 'txtCropExFlDate'", TextView.class);
    target.txtCropExFrDate = Utils.findRequiredViewAsType(source, R.id.txt_crop_ex_frdate, "field 'txtCropExFrDate'", TextView.class);
    // ListView that setStructure later fills with structure rows and sizes to fit all of them.
    target.structureListView = Utils.findRequiredViewAsType(source, R.id.list_view_structure, "field 'structureListView'", ListView.class);
    target.txtCropSubName = Utils.findRequiredViewAsType(source, R.id.txt_crop_sub_name, "field 'txtCropSubName'", TextView.class);
    target.txtTotalEstimation = Utils.findRequiredViewAsType(source, R.id.txt_total_estimation, "field 'txtTotalEstimation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled. A
    // second unbind therefore finds null and throws, instead of silently doing nothing.
    CropCycleRecyclerAdapter.CropCycleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the holder keeps no reference to
    // the row's views after unbinding.
    target.txtCropName = null;
    target.cropbar = null;
    target.txtSowingDate = null;
    target.txtEndDate = null;
    target.imgExpandable = null;
    target.cellContentView = null;
    target.txtCropExStDate = null;
    target.txtCropExHvDate = null;
    target.txtCropExEnDate = null;
    target.txtCropAcStDate = null;
    target.txtCropAcTrDate = null;
    target.txtCropAcFlDate = null;
    target.txtCropAcFrDate = null;
    target.txtCropAcHvDate = null;
    target.txtCropAcEnDate = null;
    target.txtCropExTrDate = null;
    target.txtCropExFlDate = null;
    target.txtCropExFrDate = null;
    target.structureListView = null;
    target.txtCropSubName = null;
    target.txtTotalEstimation = null;
  }
}
