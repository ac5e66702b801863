/*
 * Looks up six views of a sales row by id in the given source view, casts each one to its expected
 * type and stores it in the matching MySalesViewHolder field; unbind later sets those fields back
 * to null. Every lookup is required, so a row layout that lacks any of these ids makes the
 * constructor fail.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class MySalesRecyclerAdapter$MySalesViewHolder_ViewBinding implements Unbinder {
  private MySalesRecyclerAdapter.MySalesViewHolder target;

  @UiThread
  public MySalesRecyclerAdapter$MySalesViewHolder_ViewBinding(
      MySalesRecyclerAdapter.MySalesViewHolder target, View source) {
    this.target = target;

    target.sellingOrderImage = Utils.findRequiredViewAsType(source, R.id.selling_order_image, "field 'sellingOrderImage'", ImageView.class);
    target.variety = Utils.findRequiredViewAsType(source, R.id.variety, "field 'variety'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySalesRecyclerAdapter.MySalesViewHolder target = this.target;
    // Only the first unbind call gets past this check, because target is set to null next, so a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellingOrderImage = null;
    target.variety = null;
    target.quantity = null;
    target.price = null;
    target.moreBtn = null;
    target.container = null;
  }
}
