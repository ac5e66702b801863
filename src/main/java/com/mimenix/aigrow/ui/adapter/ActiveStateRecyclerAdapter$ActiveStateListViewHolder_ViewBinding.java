/*
 * Fills the view fields of an ActiveStateListViewHolder from a row view and clears them again, as
 * a ButterKnife Unbinder. The constructor looks up each view by id in source and casts it to its
 * field's type, so the holder's fields are usable only after it has run. unbind drops the target
 * first and then nulls every field, so it can run once per binding.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class ActiveStateRecyclerAdapter$ActiveStateListViewHolder_ViewBinding implements Unbinder {
  private ActiveStateRecyclerAdapter.ActiveStateListViewHolder target;

  public ActiveStateRecyclerAdapter$ActiveStateListViewHolder_ViewBinding(
      ActiveStateRecyclerAdapter.ActiveStateListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent from source or the view has another type, so the layout must contain all eight
    // ids.
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.text_delivery_date, "field 'deliveryDate'", TextView.class);
    target.textBudget = Utils.findRequiredViewAsType(source, R.id.text_expected_budget, "field 'textBudget'", TextView.class);
    target.textVariety = Utils.findRequiredViewAsType(source, R.id.text_variety, "field 'textVariety'", TextView.class);
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
    target.ViewOffersbtn = Utils.findRequiredViewAsType(source, R.id.View_offers, "field 'ViewOffersbtn'", Button.class);
    target.actionSpinner = Utils.findRequiredViewAsType(source, R.id.action_spinner, "field 'actionSpinner'", Spinner.class);
    target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
  }

  @Override
  public void unbind() {
    ActiveStateRecyclerAdapter.ActiveStateListViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deliveryDate = null;
    target.textBudget = null;
    target.textVariety = null;
    target.textAmount = null;
    target.ViewOffersbtn = null;
    target.actionSpinner = null;
    target.request = null;
    target.container = null;
  }
}
