/*
 * Binds the cart row's views into the fields of a cart view holder and clears them again. The
 * constructor looks up each view by its id and type, and throws if one is missing from the row.
 * `unbind` nulls the same fields. It must be called at most once: a second call finds the target
 * already cleared and throws.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class CartRecyclerAdapter$CartViewHolder_ViewBinding implements Unbinder {
    private CartRecyclerAdapter.CartViewHolder target;

    public CartRecyclerAdapter$CartViewHolder_ViewBinding(CartRecyclerAdapter.CartViewHolder target, View source) {
        // The target is kept so `unbind` can tell whether the bindings were already cleared.
        this.target = target;

        target.deleteCartItemBtn = Utils.findRequiredViewAsType(source, R.id.delete_cart_item_btn, "field 'deleteCartItemBtn'", ImageButton.class);
        target.plusBtn = Utils.findRequiredViewAsType(source, R.id.plus_btn, "field 'plusBtn'", ImageButton.class);
        target.minusBtn = Utils.findRequiredViewAsType(source, R.id.minus_btn, "field 'minusBtn'", ImageButton.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
        target.crop_name = Utils.findRequiredViewAsType(source, R.id.crop_name, "field 'crop_name'", TextView.class);
        target.varietyName = Utils.findRequiredViewAsType(source, R.id.variety_name, "field 'varietyName'", TextView.class);
    }

    @Override
    public void unbind() {
        CartRecyclerAdapter.CartViewHolder target = this.target;
        // The target is read into a local and the field is nulled before the views are cleared, so
        // any later call fails at the check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deleteCartItemBtn = null;
        target.plusBtn = null;
        target.minusBtn = null;
        target.amount = null;
        target.totalPrice = null;
        target.crop_name = null;
        target.varietyName = null;
    }
}
