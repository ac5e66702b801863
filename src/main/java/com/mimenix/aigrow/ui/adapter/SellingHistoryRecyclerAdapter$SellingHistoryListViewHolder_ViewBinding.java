/*
 * Connects a SellingHistoryListViewHolder to the four text views of its row layout, and later
 * detaches them. The constructor looks up each view by id under the given root and assigns it to
 * the holder's field. The lookup fails if a view is missing or has another type. unbind clears
 * those fields and may be called only once.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class SellingHistoryRecyclerAdapter$SellingHistoryListViewHolder_ViewBinding implements Unbinder {
  private SellingHistoryRecyclerAdapter.SellingHistoryListViewHolder target;

  public SellingHistoryRecyclerAdapter$SellingHistoryListViewHolder_ViewBinding(SellingHistoryRecyclerAdapter.SellingHistoryListViewHolder target,
      View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtVerity = Utils.findRequiredViewAsType(source, R.id.txt_verity, "field 'txtVerity'", TextView.class);
    target.txtCustomer = Utils.findRequiredViewAsType(source, R.id.txt_customer, "field 'txtCustomer'", TextView.class);
  }

  @Override
  public void unbind() {
    SellingHistoryRecyclerAdapter.SellingHistoryListViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtAmount = null;
    target.txtVerity = null;
    target.txtCustomer = null;
  }
}
