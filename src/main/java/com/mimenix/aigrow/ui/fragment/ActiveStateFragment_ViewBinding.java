/*
 * ButterKnife binding for ActiveStateFragment. The constructor looks up each of the six views by
 * id in the inflated layout and stores it in the matching fragment field. unbind clears those
 * fields and the stored target, so it can only run once for each binding.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;

public class ActiveStateFragment_ViewBinding implements Unbinder {
    private ActiveStateFragment target;

    public ActiveStateFragment_ViewBinding(ActiveStateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // message names the field.
        target.manageRequestList = Utils.findRequiredViewAsType(source, R.id.manage_request_list, "field 'manageRequestList'", RecyclerView.class);
        target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
        target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recycler_container, "field 'recyclerContainer'", LinearLayout.class);
        target.buyersRequestView = Utils.findRequiredViewAsType(source, R.id.buyers_request_view, "field 'buyersRequestView'", LinearLayout.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
        target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
        ActiveStateFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, so any later unbind call fails at
        // the check above.
        this.target = null;

        target.manageRequestList = null;
        target.emptyResult = null;
        target.recyclerContainer = null;
        target.buyersRequestView = null;
        target.refreshView = null;
        target.mShimmerViewContainer = null;
    }
}
