/*
 * Shows six fixed sample greenhouse readings, each drawn as a ProgressBar with a circular icon
 * background plus a text value with its unit symbol. Tapping any of the six tiles opens the main
 * activity's device data view. onCreateView inflates the layout and binds the annotated fields.
 * setUpUI then runs only while the fragment is attached to a main activity: it stores the
 * readings, calls setUpProgressBar to draw them and wires the tiles. The reading fields must be
 * set before setUpProgressBar runs, since it only reads them.
 */
package com.mimenix.aigrow.ui.fragment;

import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.GreenHouseDevice;

public class TestHUDescripttiveFragment extends BaseFragment {


    /**
     * Each ProgressBar and TextView pair shows one reading; all are filled by ButterKnife.bind in
     * onCreateView.
     */
    @BindView(R.id.pb_hu_temperature)
    ProgressBar pb_temperature;
    @BindView(R.id.txt_hu_temperature)
    TextView txt_temperature;
    @BindView(R.id.pb_hu_humidity)
    ProgressBar pb_humidity;
    @BindView(R.id.txt_hu_humidity)
    TextView txt_humidity;
    @BindView(R.id.pb_hu_ph)
    ProgressBar pb_ph;
    @BindView(R.id.txt_hu_ph_level)
    TextView txt_phLevel;
    @BindView(R.id.pb_hu_ec)
    ProgressBar pb_ec;
    @BindView(R.id.txt_hu_ec)
    TextView txt_eleConductivity;
    @BindView(R.id.pb_hu_light)
    ProgressBar pb_light;
    @BindView(R.id.txt_hu_light_intensity)
    TextView txt_lightIntensity;
    @BindView(R.id.pb_hu_co2)
    ProgressBar pb_co2;
    @BindView(R.id.txt_hu_co2)
    TextView txt_co2;


    /**
     * Tile layouts that act as click targets; each opens the same device data view.
     */
    @BindView(R.id.lay_hu_temperature)
    ConstraintLayout gdevice_hu_temperature;
    @BindView(R.id.lay_hu_humidity)
    ConstraintLayout gdevice_hu_humidity;
    @BindView(R.id.lay_hu_ph_level)
    ConstraintLayout gdevice_ph_level;
    @BindView(R.id.lay_hu_ec)
    ConstraintLayout gdevice_ec;
    @BindView(R.id.lay_hu_lightintensity)
    ConstraintLayout gdevice_lightintensity;
    @BindView(R.id.lay_hu_co2)
    ConstraintLayout gdevice_co2;
    
    /**
     * Readings shown on screen; they stay zero until setUpUI assigns them, and setUpProgressBar
     * reads them.
     */
    private float  value_temp , value_humidit , value_ph  , value_ec , value_light, value_co2;


    /**
     * These overrides and updateUI have empty bodies, so calling them has no effect on this
     * screen.
     */
    @Override
    public void enableView() {

    }

    @Override
    public void disableView() {

    }

    @Override
    protected void initializePresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStage) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.test_fragment_hu_descriptive, container, false);
        // Must run before setUpUI or setUpProgressBar, which dereference the bound views.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void setUpUI() {

        // Skips everything when the fragment is detached or has no main activity, because the
        // listeners call mainActivity and setUpProgressBar needs getResources.
        if (mainActivity != null && isAdded()) {

            // Fixed sample readings for this test screen
            value_temp = 30.6f;
            value_humidit = 66.0f;
            value_ph = 6.6f;
            value_ec = 33f;
            value_light = 133f;
            value_co2 = 328f;

            // One instance is shared by all six listeners, so every tile passes the same object.
            GreenHouseDevice greenHouseDevice = new GreenHouseDevice();

            // Called only after the six readings are assigned, since it draws from those fields.
            setUpProgressBar();

            gdevice_hu_temperature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.deviceDataView(greenHouseDevice);
                }
            });
            gdevice_hu_humidity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.deviceDataView(greenHouseDevice);
                }
            });
            gdevice_ph_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.deviceDataView(greenHouseDevice);
                }
            });
            gdevice_ec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.deviceDataView(greenHouseDevice);
                }
            });
            gdevice_lightintensity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.deviceDataView(greenHouseDevice);
                }
            });
            gdevice_co2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainActivity.deviceDataView(greenHouseDevice);
                }
            });
            // updateUI's body is empty in this class, so this call does nothing here.
            updateUI();
        }
    }

    @Override
    protected void updateUI() {

    }


    private void setUpProgressBar(){

        if (mainActivity != null && isAdded()) {

            // The cast throws ClassCastException unless hu_circle_shape is a layer list. Each bar
            // gets its own LayerDrawable from a separate getDrawable call, with the layer
            // ic_hu_device_pb replaced by that reading's icon.
            LayerDrawable layerDrawable_temperature = (LayerDrawable) getResources().getDrawable(R.drawable.hu_circle_shape);
            layerDrawable_temperature.setDrawableByLayerId(R.id.ic_hu_device_pb, getResources().getDrawable(R.drawable.ic_gh_temperature));
            pb_temperature.setBackground(layerDrawable_temperature);

            LayerDrawable layerDrawable_humidit = (LayerDrawable) getResources().getDrawable(R.drawable.hu_circle_shape);
            layerDrawable_humidit.setDrawableByLayerId(R.id.ic_hu_device_pb, getResources().getDrawable(R.drawable.ic_gh_humidity));
            pb_humidity.setBackground(layerDrawable_humidit);

            LayerDrawable layerDrawable_ph = (LayerDrawable) getResources().getDrawable(R.drawable.hu_circle_shape);
            layerDrawable_ph.setDrawableByLayerId(R.id.ic_hu_device_pb, getResources().getDrawable(R.drawable.ic_gh_ph));

            pb_ph.setBackground(layerDrawable_ph);

            LayerDrawable layerDrawable_ec = (LayerDrawable) getResources().getDrawable(R.drawable.hu_circle_shape);
            layerDrawable_ec.setDrawableByLayerId(R.id.ic_hu_device_pb, getResources().getDrawable(R.drawable.ic_gh_ec));

            pb_ec.setBackground(layerDrawable_ec);

            LayerDrawable layerDrawable_light = (LayerDrawable) getResources().getDrawable(R.drawable.hu_circle_shape);
            layerDrawable_light.setDrawableByLayerId(R.id.ic_hu_device_pb, getResources().getDrawable(R.drawable.ic_gh_light));

            pb_light.setBackground(layerDrawable_light);

            LayerDrawable layerDrawable_co2 = (LayerDrawable) getResources().getDrawable(R.drawable.hu_circle_shape);
            layerDrawable_co2.setDrawableByLayerId(R.id.ic_hu_device_pb, getResources().getDrawable(R.drawable.ic_gh_co2));

            pb_co2.setBackground(layerDrawable_co2);

            // setProgress takes an int, so the cast truncates: 30.6 becomes 30 and pH 6.6 becomes
            // 6, while the text keeps the decimal, as in "30.6 " followed by the temperature
            // symbol.
            pb_temperature.setProgress((int) value_temp);
            txt_temperature.setText(value_temp + " " + getResources().getString(R.string.symbol_temperature));
            pb_humidity.setProgress((int) value_humidit);
            // Concatenating a float prints 66.0f as "66.0".
            txt_humidity.setText(value_humidit + " " + getResources().getString(R.string.symbol_humidity));
            pb_ph.setProgress((int) value_ph);
            txt_phLevel.setText(value_ph + " " + getResources().getString(R.string.symbol_ph));
            pb_ec.setProgress((int) value_ec);
            // EC, light and CO2 are cast to int before concatenation, so 33f prints "33" rather
            // than "33.0".
            txt_eleConductivity.setText((int) value_ec + " " + getResources().getString(R.string.symbol_ec));

            pb_light.setProgress((int) value_light);
            txt_lightIntensity.setText((int) value_light + " " + getResources().getString(R.string.symbol_light));
            pb_co2.setProgress((int) value_co2);
            txt_co2.setText((int) value_co2 + " " + getResources().getString(R.string.symbol_co2));

        }

    }

}
