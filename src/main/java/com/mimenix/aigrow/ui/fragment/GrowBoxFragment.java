/*
 * Hosts a two-tab pager for grow-box crop-cycle data and sensor data, fed by a page adapter that
 * receives the child fragment manager, the activity's intent and this fragment. setUpUI adds the
 * tabs and links them both ways: swiping the pager moves the tab indicator, and picking a tab
 * hides the keyboard and moves the pager. No presenter is created, and the DataView callbacks are
 * empty apart from showErrorMessage, which hides the progress bar.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BayRacksResponse;
import com.mimenix.aigrow.model.response.CropCyclesResponse;
import com.mimenix.aigrow.model.response.CropListResponse;
import com.mimenix.aigrow.model.response.CropVarietyListResponse;
import com.mimenix.aigrow.model.response.FertigationResponse;
import com.mimenix.aigrow.model.response.GraphDataResponse;
import com.mimenix.aigrow.model.response.GreenHouseDataResponse;
import com.mimenix.aigrow.model.response.GreenHouseResponse;
import com.mimenix.aigrow.model.response.GreenhouseSpanResponse;
import com.mimenix.aigrow.model.response.ListOfDevicesResponse;
import com.mimenix.aigrow.model.response.NodeDetailResponse;
import com.mimenix.aigrow.model.response.RackSensorNodeResponse;
import com.mimenix.aigrow.model.response.SensorDataResponse;
import com.mimenix.aigrow.model.response.SpanBaysResponse;
import com.mimenix.aigrow.model.response.StructureResponse;
import com.mimenix.aigrow.model.response.ValueofVarietyResponse;
import com.mimenix.aigrow.mvp.views.DataView;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.GBCropCyclesAndSensorDataPageAdapter;

public class GrowBoxFragment extends BaseFragment implements DataView {
    public static MainActivity parent;
    @BindView(R.id.gb_crop_cycle_and_sensor_data_tab_layout)
    TabLayout gbCropCycleAndSensorDataTabLayout;
    @BindView(R.id.gb_crop_cycle_and_sensor_data_view_pager)
    ViewPager gbCropCycleAndSensorDataViewPager;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grow_box, container, false);
        // Views are bound before the title is set; mainActivity from BaseFragment must be set by
        // then.
        ButterKnife.bind(this, rootView);
        mainActivity.toolbarTitle.setText(getString(R.string.grow_box));
        return rootView;
    }

    /**
     * Left empty, so this fragment creates no presenter of its own.
     */
    @Override
    protected void initializePresenter() {

    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null) {
            // Tab order, crop-cycle data then sensor data, is what tab.getPosition() maps to in
            // the pager, so the adapter's pages must keep the same order.
            gbCropCycleAndSensorDataTabLayout.addTab(gbCropCycleAndSensorDataTabLayout.newTab().setText(getString(R.string.crop_cycle_data)));
            gbCropCycleAndSensorDataTabLayout.addTab(gbCropCycleAndSensorDataTabLayout.newTab().setText(getString(R.string.sensor_data)));
            gbCropCycleAndSensorDataTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            GBCropCyclesAndSensorDataPageAdapter pageAdapter =
                    new GBCropCyclesAndSensorDataPageAdapter(getChildFragmentManager(), mainActivity.getIntent(), this);
            // Keeps the tab indicator following swipes on the pager; the tab listener below
            // handles the other direction.
            gbCropCycleAndSensorDataViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(gbCropCycleAndSensorDataTabLayout));

            gbCropCycleAndSensorDataTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Hides the keyboard before switching pages, so it does not stay open over the
                    // newly selected page.
                    CommonUtils.getInstance().hideKeyboard(mainActivity);
                    gbCropCycleAndSensorDataViewPager.setCurrentItem(tab.getPosition());
                    gbCropCycleAndSensorDataViewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // The adapter is attached only after both listeners are in place.
            if (gbCropCycleAndSensorDataViewPager != null) {
                gbCropCycleAndSensorDataViewPager.setAdapter(pageAdapter);
                gbCropCycleAndSensorDataViewPager.beginFakeDrag();
            }
        }
    }

    @Override
    protected void updateUI() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showMessage(String errorMessage) {

    }

    @Override
    public void showErrorMessage(String error,String message,String errorTitle) {
        // Hides the progress bar only while attached to mainActivity; the error text itself is not
        // shown.
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
        }
    }

    /**
     * This and the following empty callbacks satisfy DataView; this screen does nothing with those
     * results.
     */
    @Override
    public void showRackSensorNodes(RackSensorNodeResponse nodesResponse) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse nodesResponse) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse graphDataResponse, String status) {

    }

    @Override
    public void showSensordata(SensorDataResponse sensorDataResponse) {

    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse listOfDevicesResponse) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse bayRacksResponse) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse baseResponse) {

    }

    @Override
    public void showAllCropList(CropListResponse baseResponse) {

    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse cropCyclesResponse) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse cropCyclesResponse) {

    }

    @Override
    public void showNewCropCycle(BaseResponse baseResponse) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse sensorDataResponse, String status) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse cropvarietyList) {

    }

    @Override
    public void showNewVariety(BaseResponse baseResponse) {

    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse greenHouseResponse) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse greenhouseSpanResponse) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse value) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse greenHouseDataResponse) {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {
    }

    @Override
    public void showFertigationResponse(FertigationResponse fertigationResponse) {

    }

    @Override
    public void showStructure(StructureResponse structureResponse) {

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse bayRacksResponse) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse baseResponse) {

    }

    @Override
    public void showNewCrop(BaseResponse baseResponse) {

    }

    public void setGreenhouseData(String greenHouseId, String spanName, String groupName) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse baseResponse) {

    }

}
