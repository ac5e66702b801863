/*
 * Binds the category name view of a category row into its view holder, and throws if the view is
 * missing. `unbind` nulls that field and throws if called a second time.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class CategoryRecyclerAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
    private CategoryRecyclerAdapter.CategoryViewHolder target;

    public CategoryRecyclerAdapter$CategoryViewHolder_ViewBinding(CategoryRecyclerAdapter.CategoryViewHolder target, View source) {
        this.target = target;

        target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryRecyclerAdapter.CategoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated call fails at the null check.
        this.target = null;

        target.categoryName = null;
    }
}
