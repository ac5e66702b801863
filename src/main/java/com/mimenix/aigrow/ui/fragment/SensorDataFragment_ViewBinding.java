/*
 * Binds SensorDataFragment's tab layout, view pager and span spinner to views in the inflated
 * layout. ButterKnife's required lookup fails if an id is missing or has the wrong type, and
 * unbind clears those fields again.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mimenix.aigrow.R;

public class SensorDataFragment_ViewBinding implements Unbinder {
    private SensorDataFragment target;

    public SensorDataFragment_ViewBinding(SensorDataFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'viewPager'", ViewPager.class);
        target.SpanSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'SpanSpinner'", Spinner.class);

    }

    @Override
    public void unbind() {
        SensorDataFragment target = this.target;
        // A second unbind throws, because the first one sets target to null; the local copy lets
        // the fields be cleared afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.SpanSpinner = null;

    }
}
