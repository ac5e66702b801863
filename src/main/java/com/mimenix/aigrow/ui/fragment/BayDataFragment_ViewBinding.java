/*
 * Connects BayDataFragment's view fields to the views found by id in its inflated layout, and
 * clears those fields again on unbind. The constructor looks up each required view and casts it to
 * the field's type. It fails if an id is missing or the view has another type. unbind nulls every
 * field and the stored target, so a second call throws.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;

public class BayDataFragment_ViewBinding implements Unbinder {
    private BayDataFragment target;

    @UiThread
    public BayDataFragment_ViewBinding(BayDataFragment target, View source) {
        this.target = target;

        target.BaySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_bay, "field 'BaySpinner'", Spinner.class);
        target.RackSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_rack, "field 'RackSpinner'", Spinner.class);
        target.rackSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.relative_lay_rack_spinner, "field 'rackSpinnerLayout'", RelativeLayout.class);
        target.btnRackData = Utils.findRequiredViewAsType(source, R.id.btn_rack_data, "field 'btnRackData'", Button.class);
        target.rackSensorDataList = Utils.findRequiredViewAsType(source, R.id.rack_sensor_data_list, "field 'rackSensorDataList'", RecyclerView.class);
        target.emptyResult = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'emptyResult'", ConstraintLayout.class);
        target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BayDataFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails with this exception
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // The target reference is dropped before the fields are cleared, so this object no longer
        // holds the fragment afterwards.
        this.target = null;

        target.BaySpinner = null;
        target.RackSpinner = null;
        target.rackSpinnerLayout = null;
        target.btnRackData = null;
        target.rackSensorDataList = null;
        target.emptyResult = null;
        target.mShimmerViewContainer = null;


    }
}
