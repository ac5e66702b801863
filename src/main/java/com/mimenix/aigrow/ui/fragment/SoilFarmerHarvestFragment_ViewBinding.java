/*
 * Looks up the harvest form's views in an inflated layout, stores them in the fragment's fields,
 * and routes six clickable views to fragment methods; unbind undoes all of it. Every lookup in the
 * constructor is required, so the layout must hold each listed id. The six clicked views are also
 * kept in this object's own fields so that unbind can detach their listeners. unbind clears the
 * fragment reference first, so it succeeds once per binding and leaves the fragment's view fields
 * null.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class SoilFarmerHarvestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private SoilFarmerHarvestFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other View fields below serve
   * the same purpose.
   */
  private View selectVarietyContainerView;

  private View addHarvestImgView;

  private View saveHarvestBtnView;

  private View dateRangeView;

  /**
   * The category container, date range and save button have no matching fragment field, so these
   * View fields are the only references to them here.
   */
  private View selectCategoryContainerView;

  private View selectCropContainerView;

  public SoilFarmerHarvestFragment_ViewBinding(final SoilFarmerHarvestFragment target,
      View source) {
    this.target = target;

    // Reused for each view that gets both a field and a handler: it is looked up once, cast for
    // the fragment's field, then given the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another class, so a layout missing any of these ids fails here rather
    // than later.
    target.harvestAmountText = Utils.findRequiredViewAsType(source, R.id.harvest_amount_text, "field 'harvestAmountText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_harvest_img, "field 'addHarvestImg' and method 'addImage'");
    target.addHarvestImg = Utils.castView(view, R.id.add_harvest_img, "field 'addHarvestImg'", ImageView.class);
    addHarvestImgView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous one, so a fast double tap calls addImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImage();
      }
    });
    target.spinnerUnit = Utils.findRequiredViewAsType(source, R.id.spinner_unit, "field 'spinnerUnit'", Spinner.class);
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'expireDate'", TextView.class);
    target.orderBudget = Utils.findRequiredViewAsType(source, R.id.order_budget, "field 'orderBudget'", EditText.class);
    target.sellingLocationText = Utils.findRequiredViewAsType(source, R.id.selling_location_text, "field 'sellingLocationText'", EditText.class);
    target.txtCropSelect = Utils.findRequiredViewAsType(source, R.id.txt_select_crop, "field 'txtCropSelect'", TextView.class);
    target.txtVarietyelect = Utils.findRequiredViewAsType(source, R.id.txt_select_variety, "field 'txtVarietyelect'", TextView.class);
    target.txtCategorySelect = Utils.findRequiredViewAsType(source, R.id.txt_select_category, "field 'txtCategorySelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_variety_container, "field 'selectVarietyContainer' and method 'selectVariety'");
    target.selectVarietyContainer = Utils.castView(view, R.id.select_variety_container, "field 'selectVarietyContainer'", RelativeLayout.class);
    selectVarietyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVariety();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_crop_container, "field 'selectCropContainer' and method 'performAllCrop'");
    target.selectCropContainer = Utils.castView(view, R.id.select_crop_container, "field 'selectCropContainer'", RelativeLayout.class);
    selectCropContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performAllCrop();
      }
    });
    // Only the handler is bound here; the fragment gets no field for this container.
    view = Utils.findRequiredView(source, R.id.select_category_container, "method 'performAllCategory'");
    selectCategoryContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performAllCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_range, "method 'pickDate'");
    dateRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_harvest_btn, "method 'performeSaveHarvestRequest'");
    saveHarvestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performeSaveHarvestRequest();
      }
    });
  }

  @Override
  public void unbind() {
    SoilFarmerHarvestFragment target = this.target;
    // A second call finds target already null and throws, which is why the field is cleared before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.harvestAmountText = null;
    target.addHarvestImg = null;
    target.spinnerUnit = null;
    target.expireDate = null;
    target.orderBudget = null;
    target.sellingLocationText = null;
    target.txtCropSelect = null;
    target.txtVarietyelect = null;
    target.txtCategorySelect = null;
    target.selectVarietyContainer = null;
    target.selectCropContainer = null;

    // Removing each listener drops the anonymous handlers, which hold the fragment, and nulling
    // the View field stops this object holding the layout.
    addHarvestImgView.setOnClickListener(null);
    addHarvestImgView = null;
    selectVarietyContainerView.setOnClickListener(null);
    selectVarietyContainerView = null;
    selectCropContainerView.setOnClickListener(null);
    selectCropContainerView = null;
    selectCategoryContainerView.setOnClickListener(null);
    selectCategoryContainerView = null;
    dateRangeView.setOnClickListener(null);
    dateRangeView = null;
    saveHarvestBtnView.setOnClickListener(null);
    saveHarvestBtnView = null;
  }
}
