/*
 * Forwards clicks to an AddSubverityFragment together with the views it needs. The constructor
 * captures the fragment and 23 form views once. Each click then passes all of them, plus the
 * clicked view, to the fragment's _lambda$addSubverity$0$AddSubverityFragment method, which does
 * the actual work. The listener keeps no logic or state of its own beyond these references, so the
 * fragment always receives the same view instances the listener was built with.
 */
package com.mimenix.aigrow.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Ties one click to the fragment method without that method having to find the views again.
 * Reusing it after the fragment's views are re-created would hand the fragment the old, detached
 * views.
 */
public final class AddSubverityClickListener implements View.OnClickListener {
    /**
     * Receives every click. It is held for the listener's whole lifetime, so the fragment stays
     * reachable as long as the view this listener is set on does.
     */
    private final AddSubverityFragment fragment;
    private final EditText etTempMonth;
    private final EditText etCultivation;
    private final EditText etCNRatio;
    private final EditText etSoilTemp;
    private final Spinner spinnerCropName;
    private final TextView text_view_month;
    private final CardView cardSoil;
    private final LinearLayout llSoilType;
    private final LinearLayout llCultivationArea;
    private final LinearLayout llSolarRadiation;
    private final LinearLayout llFertilizerAppliedPre;
    private final LinearLayout llIrrigationMethod;
    private final LinearLayout llIrrigatedCount;
    private final LinearLayout llIrrigationAmount;
    private final TextView button_select_air_temp_deratiom;
    private final LinearLayout llAirTempDeviation;
    private final Button button_current_date;
    private final LinearLayout llMonth;
    private final TextView tvMonth;
    private final TextView tv_air_temp_month;
    private final TextView tv_submit_et_temp_data;
    private final TextView tv_add_et_record;
    private final ImageView dialogAirTemp;

    /**
     * Parameters are stored one-to-one into same-named fields. The caller must pass them in this
     * exact order, since several share a type (EditText, LinearLayout, TextView) and the compiler
     * cannot catch a swap between them.
     */
    public AddSubverityClickListener(AddSubverityFragment fragment, EditText etTempMonth, EditText etCultivation, EditText etCNRatio, EditText etSoilTemp, Spinner spinnerCropName, TextView text_view_month, CardView cardSoil, LinearLayout llSoilType, LinearLayout llCultivationArea, LinearLayout llSolarRadiation, LinearLayout llFertilizerAppliedPre, LinearLayout llIrrigationMethod, LinearLayout llIrrigatedCount, LinearLayout llIrrigationAmount, TextView button_select_air_temp_deratiom, LinearLayout llAirTempDeviation, Button button_current_date, LinearLayout llMonth, TextView tvMonth, TextView tv_air_temp_month, TextView tv_submit_et_temp_data, TextView tv_add_et_record, ImageView dialogAirTemp) {
        this.fragment = fragment;
        this.etTempMonth = etTempMonth;
        this.etCultivation = etCultivation;
        this.etCNRatio = etCNRatio;
        this.etSoilTemp = etSoilTemp;
        this.spinnerCropName = spinnerCropName;
        this.text_view_month = text_view_month;
        this.cardSoil = cardSoil;
        this.llSoilType = llSoilType;
        this.llCultivationArea = llCultivationArea;
        this.llSolarRadiation = llSolarRadiation;
        this.llFertilizerAppliedPre = llFertilizerAppliedPre;
        this.llIrrigationMethod = llIrrigationMethod;
        this.llIrrigatedCount = llIrrigatedCount;
        this.llIrrigationAmount = llIrrigationAmount;
        this.button_select_air_temp_deratiom = button_select_air_temp_deratiom;
        this.llAirTempDeviation = llAirTempDeviation;
        this.button_current_date = button_current_date;
        this.llMonth = llMonth;
        this.tvMonth = tvMonth;
        this.tv_air_temp_month = tv_air_temp_month;
        this.tv_submit_et_temp_data = tv_submit_et_temp_data;
        this.tv_add_et_record = tv_add_et_record;
        this.dialogAirTemp = dialogAirTemp;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Argument order must match the fragment method's parameter list. The 23 captured views
        // come first in field order, and the clicked view is always the last argument.
        this.fragment._lambda$addSubverity$0$AddSubverityFragment(this.etTempMonth, this.etCultivation, this.etCNRatio, this.etSoilTemp, this.spinnerCropName, this.text_view_month, this.cardSoil, this.llSoilType, this.llCultivationArea, this.llSolarRadiation, this.llFertilizerAppliedPre, this.llIrrigationMethod, this.llIrrigatedCount, this.llIrrigationAmount, this.button_select_air_temp_deratiom, this.llAirTempDeviation, this.button_current_date, this.llMonth, this.tvMonth, this.tv_air_temp_month, this.tv_submit_et_temp_data, this.tv_add_et_record, this.dialogAirTemp, view);
    }
}
