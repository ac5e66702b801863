/*
 * Shows data for one rack of the selected greenhouse: a span spinner plus a two-tab pager for crop
 * cycle data and sensor data. onCreateView copies the greenhouse id, name and location from
 * mainActivity and asks the presenter for that greenhouse's spans. showGreenHouseSpanResponse
 * stores the spans locally and in mainActivity.greenHouseSpansList, then rebuilds the spinner.
 * Picking a span writes its id to mainActivity.selectedSpanId and, from the second selection on,
 * posts a CustomeMessageEvent on the default EventBus. setRackid must be called before
 * onViewCreated, because that is where the rack is handed to the pager adapter.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.DataServiceImplementation;
import com.mimenix.aigrow.dto.GreenHouseSpan;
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
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.DataPresenter;
import com.mimenix.aigrow.mvp.presenters.DataPresenterImplementation;
import com.mimenix.aigrow.mvp.views.DataView;
import com.mimenix.aigrow.ui.adapter.RackDataPageAdapter;
import com.mimenix.aigrow.ui.adapter.SpanAdapter;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.CustomeMessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RackDataFragment extends BaseFragment implements DataView {
    @BindView(R.id.home_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.home_view_pager)
    ViewPager viewPager;

    @BindView(R.id.spinner)
    Spinner SpanSpinner;

    /**
     * Null until a successful span response arrives. The spinner listener indexes into this list
     * by position, so it must be the same list the adapter shows.
     */
    private List<GreenHouseSpan> greenHouseSpans;

    private BayDataFragment bayDataFragment;
    RackDataPageAdapter rackDataPageAdapter;
    SpanAdapter spanAdapter;
    int scroll;
    /**
     * Counts onItemSelected callbacks over the fragment's life; the shown code only ever
     * increments it.
     */
    int count;
    String GHid;
    String GHname;
    String GHlocation;

    /**
     * Values set through setGHid, setGHname and setGHlocation are overwritten in onCreateView by
     * mainActivity's selected greenhouse, so they only last if called after it.
     */
    public void setGHid(String GHid){
        this.GHid = GHid;
    }
    public void setGHname(String GHname){
        this.GHname = GHname;
    }
    public void setGHlocation(String GHlocation){
        this.GHlocation = GHlocation;
    }

    String rackid,rackName;
    /**
     * Stores the rack id and name that onViewCreated passes to RackDataPageAdapter; both stay null
     * if this is not called before the view is created.
     */
    public void setRackid(String rackid,String rackName){
        this.rackid = rackid;
        this.rackName = rackName;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rack_data, container, false);
        ButterKnife.bind(this, view);

        // The greenhouse comes from mainActivity's current selection. GHid is what
        // performSpanRequest sends, so the request has to follow these assignments.
        GHid = mainActivity.selectedGreenhouseId;
        GHname = mainActivity.selectedGreenhouseName;
        GHlocation = mainActivity.selectedGreenhouseLocation;
        scroll = 0;
        // The request is issued before setSpan, which at this point builds the spinner from
        // greenHouseSpans as currently held, which is null on a fresh instance. The spinner is
        // rebuilt when a successful span response arrives.
        performSpanRequest();
        setSpan();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tab positions go straight to viewPager.setCurrentItem, so tab 0 (crop cycle data) and
        // tab 1 (sensor data) select pager pages 0 and 1.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.crop_cycle_data)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.sensor_data)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // rackid and rackName are copied to the adapter here, so setRackid on this fragment must
        // already have been called.
        rackDataPageAdapter = new RackDataPageAdapter(getChildFragmentManager(),
                getActivity().getIntent(), mainActivity);
        rackDataPageAdapter.setRackid(rackid, rackName);
        viewPager.setAdapter(rackDataPageAdapter);

        // Two listeners keep tabs and pages in step: swiping moves the tab indicator, and
        // selecting a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void setUpUI() {
        updateUI();
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void initializePresenter() {
        // performSpanRequest casts this presenter to DataPresenter, so it has to exist before
        // onCreateView issues the span request. attachView lets the presenter call back into this
        // fragment's DataView methods.
        DataServiceImplementation dataService = new DataServiceImplementation(AiGrowService.getInstance());
        presenter = new DataPresenterImplementation(mainActivity, dataService, new AppSchedular());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse greenhouseSpanResponse) {
        // Hides the progress bar shown by performSpanRequest whatever the outcome. On failure
        // nothing else happens and the spinner is left as it was; on success the list is also
        // stored on mainActivity before the spinner is rebuilt.
        hideProgressBar();
        if(greenhouseSpanResponse.isSuccess()){
            greenHouseSpans = greenhouseSpanResponse.getListOfSpan();
            mainActivity.greenHouseSpansList = greenhouseSpanResponse.getListOfSpan();
            setSpan();
        }
    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse response) {
        hideProgressBar();
    }

    @Override
    public void showBayRacksResponse(BayRacksResponse response) {
        hideProgressBar();
    }

    @Override
    public void showErrorMessage(String code, String title, String message) {
        // Shown only while the fragment is attached. Both buttons dismiss the dialog, and try
        // again always repeats the span request, whichever request produced the error.
        if(mainActivity != null && isAdded()){
            hideProgressBar();
            AiGrowAlert.show( mainActivity, title, message,
                    getString(R.string.try_again), getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            performSpanRequest();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
        }
    }


    private void setSpan(){
        // Each call creates a new SpanAdapter and listener over the current greenHouseSpans; the
        // guard skips all of it when the fragment is detached.
        if(mainActivity!= null && isAdded()){
            spanAdapter = new SpanAdapter(mainActivity,
                    android.R.layout.simple_spinner_item, greenHouseSpans);
            spanAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            SpanSpinner.setAdapter(spanAdapter);

            SpanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The position i the spinner reports is looked up in greenHouseSpans, the list
                    // the adapter was built from.
                    mainActivity.selectedSpanId = greenHouseSpans.get(i).getSpan_id();
                    // The first callback, which a Spinner delivers for its initial selection, is
                    // not broadcast. At count 1 nothing is posted; at count 2 and every later
                    // selection the event_message event goes to subscribers.
                    count++;
                    if(count>1){
                        CustomeMessageEvent event = new CustomeMessageEvent();
                        event.setMessage(getString(R.string.event_message));
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) { }
            });
        }
    }



    private void performSpanRequest(){
        // Offline: no request is sent, and a warning with a retry that calls this method again is
        // shown unless the activity is finishing.
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if(!mainActivity.isFinishing()){
                AiGrowAlert.show(mainActivity, getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                performSpanRequest();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });

            }
        } else {
            // Online: the progress bar is shown and the spans for GHid are requested.
            // hideProgressBar is called in showGreenHouseSpanResponse, showErrorMessage and the
            // bay and rack callbacks.
            showProgressBar(getString(R.string.fetching_bay_data));
            ((DataPresenter)presenter).getGreenHouseSpans(GHid);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The remaining DataView callbacks have empty bodies; this screen only issues the span
     * request.
     */
    @Override
    public void showNodeDetail(NodeDetailResponse response) {

    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse rackSensorNodeResponse) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String graphType) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response) {

    }


    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {

    }

    @Override
    public void showAllCropList(CropListResponse cropListResponse) {

    }

    @Override
    public void showStructure(StructureResponse structureResponse) {

    }


    @Override
    public void showNewNodetoRack(BaseResponse baseResponse) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse response, String name) {

    }


    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {

    }

    @Override
    public void showNewCropCycle(BaseResponse response) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {

    }

    @Override
    public void showSensordata(SensorDataResponse response) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse response){}

    @Override
    public void showNewVariety(BaseResponse response) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response){}

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void showNewCrop(BaseResponse baseResponse) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse response) { }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse listOfDevicesResponse) {

    }

}
