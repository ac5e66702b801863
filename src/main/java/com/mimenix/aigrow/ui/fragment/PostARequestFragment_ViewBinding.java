/*
 * Connects a PostARequestFragment to its inflated layout. The constructor finds each required view
 * by id, assigns it to the matching fragment field, and wires the post and date views to
 * performePostRequest and pickDate through debouncing click listeners. unbind reverses all of this
 * and may run only once.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class PostARequestFragment_ViewBinding implements Unbinder {
  private PostARequestFragment target;

  private View postRequestBtnView;

  private View dateRangeView;

  public PostARequestFragment_ViewBinding(final PostARequestFragment target, View source) {
    this.target = target;

    // Utils.findRequiredView fails with the quoted field or method name if an id is absent from
    // the source view.
    View view;
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'deliveryDate'", TextView.class);
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", EditText.class);
    target.orderBudget = Utils.findRequiredViewAsType(source, R.id.order_budget, "field 'orderBudget'", EditText.class);
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'categorySpinner'", Spinner.class);
    target.spinnerCrop = Utils.findRequiredViewAsType(source, R.id.spinner_crop, "field 'spinnerCrop'", Spinner.class);
    target.spinnerVerity = Utils.findRequiredViewAsType(source, R.id.spinner_verity, "field 'spinnerVerity'", Spinner.class);
    target.spinnerUnit = Utils.findRequiredViewAsType(source, R.id.spinner_unit, "field 'spinnerUnit'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.post_request_btn, "method 'performePostRequest'");
    postRequestBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performePostRequest();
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
  }

  @Override
  public void unbind() {
    PostARequestFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliveryDate = null;
    target.orderAmount = null;
    target.orderBudget = null;
    target.categorySpinner = null;
    target.spinnerCrop = null;
    target.spinnerVerity = null;
    target.spinnerUnit = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // call back into the fragment.
    postRequestBtnView.setOnClickListener(null);
    postRequestBtnView = null;
    dateRangeView.setOnClickListener(null);
    dateRangeView = null;
  }
}
