/*
 * Shows the bays of the selected span in one spinner, the racks of the chosen bay in a second
 * spinner, and the sensor nodes and crop cycles of the chosen rack in a list. The requests chain
 * through the presenter. A bays response fills the bay spinner, whose selection starts a racks
 * request. A racks response fills the rack spinner, whose selection starts a nodes request. Each
 * nodes response then asks for the rack's crop cycles, and only that response builds the list
 * adapter. Bays, racks and the chosen bay are also copied onto MainActivity fields. A shimmer
 * placeholder is shown while a request is out and hidden by each response or error handler.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.DataServiceImplementation;
import com.mimenix.aigrow.dto.CropCycle;
import com.mimenix.aigrow.dto.GreenHouseBay;
import com.mimenix.aigrow.dto.GreenHouseRack;
import com.mimenix.aigrow.dto.SensNode;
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
import com.mimenix.aigrow.ui.adapter.BayAdapter;
import com.mimenix.aigrow.ui.adapter.RackAdapter;
import com.mimenix.aigrow.ui.adapter.RackSensorDataRecyclerAdapter;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.SpanChangeMessageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements DataView so the presenter can call back into it. Most callbacks are left empty,
 * because this screen only reacts to bay, rack, node, crop-cycle, span and error results.
 */
public class BayDataFragment extends BaseFragment implements DataView {
    /**
     * Set by the bay spinner's selection and read by performRacksRequest, including its retry.
     */
    private String selectedBayId;
    int scroll;
    /**
     * Filled by the setters and then replaced from MainActivity in onCreateView each time the view
     * is built.
     */
    String GHid;
    String GHname;
    String GHlocation;
    /**
     * Set when a rack is picked. It is passed to the crop-cycle request and the list adapter, and
     * it is read by the rack-data button when clicked.
     */
    String selectedrackId;
    String selectedrackName;
    /**
     * Captured from MainActivity when the page becomes visible; the bays error dialog reuses it
     * for its retry.
     */
    private String SelectedSpanId;
    List<GreenHouseBay> greenHouseBays;
    List<GreenHouseRack> greenHouseRacks;
    @BindView(R.id.spinner_bay)Spinner BaySpinner;
    @BindView(R.id.spinner_rack)Spinner RackSpinner;
    @BindView(R.id.relative_lay_rack_spinner)RelativeLayout rackSpinnerLayout;
    @BindView(R.id.rack_sensor_data_list)RecyclerView rackSensorDataList;
    /**
     * Replaced by each crop-cycle response and handed to the list adapter together with nodeList.
     */
    List<CropCycle> listofCropCycle;

    @BindView(R.id.empty_result)ConstraintLayout emptyResult;
    @BindView(R.id.btn_rack_data)Button btnRackData;
    BayAdapter bayAdapter;
    RackAdapter rackAdapter;
    RackSensorDataRecyclerAdapter rackSensorDataRecyclerAdapter;
    /**
     * Replaced by each rack nodes response before the crop cycles for that rack are requested.
     */
    private List<SensNode> nodeList;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    protected boolean isViewVisible;

    public void setGHid(String gHid) {
        this.GHid = gHid;
    }

    public void setGHname(String GHname) {
        this.GHname = GHname;
    }

    public void setGHlocation(String GHlocation) {
        this.GHlocation = GHlocation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and unregistered on detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregistering before super.onDetach, which clears mainActivity, stops span events from
        // arriving once the activity reference is gone.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Runs for every SpanChangeMessageEvent posted to the default bus while the fragment is
     * attached. mainActivity is used without a null check, so this depends on the attach and
     * detach registration window.
     */
    @Subscribe
    public void onEvent(SpanChangeMessageEvent spanChangeMessageEvent) {
        // Reads the span id from the activity, not from the event.
        performBaysRequest(mainActivity.selectedSpanId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_bay_data, container, false);
        // Binding has to happen before any bound view is touched, since setUpUI and the response
        // handlers use those fields.
        ButterKnife.bind(this, rootView);
        // These values come from MainActivity on every view creation and replace anything set
        // through the setters earlier.
        GHid = mainActivity.selectedGreenhouseId;
        GHname = mainActivity.selectedGreenhouseName;
        GHlocation = mainActivity.selectedGreenhouseLocation;
        scroll = 0;
        // Fresh empty lists let updateUI and the spinner code run safely before the first response
        // arrives.
        greenHouseBays = new ArrayList<>();
        greenHouseRacks = new ArrayList<>();
        return rootView;
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            // setUpUI runs from onViewCreated and again each time the page becomes visible, so
            // both lists are reset to empty each time.
            nodeList = new ArrayList<>();
            listofCropCycle = new ArrayList<>();
            rackSensorDataList.setHasFixedSize(true);
            rackSensorDataList.setLayoutManager(new LinearLayoutManager(mainActivity));
            // Returning false hides the keyboard without consuming the touch, so the list still
            // scrolls.
            rackSensorDataList.setOnTouchListener((view, motionEvent) -> {
                if (mainActivity != null) {
                    CommonUtils.getInstance().hideKeyboard(mainActivity);
                }
                return false;
            });


        }
    }

    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {
            // With no racks, the rack spinner and the button are hidden. In both branches the
            // button stays hidden here; only setRack makes it visible.
            if (greenHouseRacks == null || greenHouseRacks.size() == 0) {
                rackSpinnerLayout.setVisibility(View.GONE);
                btnRackData.setVisibility(View.GONE);
            } else {
                rackSpinnerLayout.setVisibility(View.VISIBLE);
                btnRackData.setVisibility(View.GONE);
            }

            // The lambda reads selectedrackId and selectedrackName at click time, so it opens
            // whichever rack was last picked.
            btnRackData.setOnClickListener(view -> mainActivity.greenHouseRackShow(selectedrackId, selectedrackName));
        }
    }

    @Override
    protected void initializePresenter() {
        DataServiceImplementation dataService = new DataServiceImplementation(AiGrowService.getInstance());
        // A new service wrapper and a new scheduler are built for this presenter rather than
        // reusing the base scheduler field.
        presenter = new DataPresenterImplementation(mainActivity, dataService, new AppSchedular());
        // The view is attached before any request is made, so callbacks reach this fragment.
        presenter.attachView(this);
        presenter.onCreate();
    }

    void setNode(){
        if (mainActivity != null && isAdded()) {
            // The adapter is built again for each rack, with its nodes, crop cycles and id.
            rackSensorDataRecyclerAdapter = new RackSensorDataRecyclerAdapter(nodeList, listofCropCycle, selectedrackId, mainActivity, this);
            rackSensorDataList.setAdapter(rackSensorDataRecyclerAdapter);
        }
    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {

    }

    @Override
    public void showAllCropList(CropListResponse response) {

    }

    @Override
    public void showNewCropCycle(BaseResponse response) {

    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse response) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response) {

    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String nodeID) {

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse response) {
        // The guard drops responses that arrive after the fragment has left its activity.
        if (mainActivity != null && isAdded()) {
            rackSensorDataList.setVisibility(View.VISIBLE);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // On a failed response the shimmer is still hidden, but the bay spinner keeps its
            // previous contents.
            if (response.isSuccess()) {
                // The activity field and greenHouseBays end up pointing at the same list, which
                // setBays then feeds to the spinner.
                mainActivity.greenHouseBays = response.getListOfBay();

                greenHouseBays = mainActivity.greenHouseBays;
                setBays();
            }
        }
    }

    @Override
    public void showBayRacksResponse(BayRacksResponse response) {
        if (mainActivity != null && isAdded()) {
            rackSensorDataList.setVisibility(View.VISIBLE);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            if (response.isSuccess()) {
                greenHouseRacks = response.getListOfRack();
                // Shared with MainActivity, like the bays, before the rack spinner is rebuilt.
                mainActivity.greenHouseRacksList = greenHouseRacks;
                setRack();
            }
        }

    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse response) {
        if (mainActivity != null && isAdded()) {
            // The nodes are not shown yet. The adapter is only built in showCropCycleByRack
            // through setNode, so the list fills once the crop cycles for selectedrackId arrive.
            nodeList = response.getListOfNodes();
            performgetCropCycleByRackRequest(selectedrackId);

            // A null or empty node list shows the empty view instead of the list. The shimmer is
            // hidden in both cases, even though the crop-cycle request just restarted it.
            if (nodeList != null && nodeList.size() > 0) {
                rackSensorDataList.setVisibility(View.VISIBLE);
                emptyResult.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);

            } else {
                rackSensorDataList.setVisibility(View.GONE);
                emptyResult.setVisibility(View.VISIBLE);
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSensordata(SensorDataResponse response) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {
    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {
        if (mainActivity != null && isAdded()) {
            listofCropCycle = response.getListofCropCycle();

            // The adapter is rebuilt even when the crop-cycle list is null or empty, so nodes
            // still appear without cycles.
            setNode();
            if (listofCropCycle != null && listofCropCycle.size() > 0) {
                // Sowing dates are compared as strings, ignoring case. The order is lexicographic,
                // which matches date order only if every date uses the same fixed-width format
                // with the largest unit first.
                Collections.sort(listofCropCycle, (cropCycle, t1) -> cropCycle.getSowing_date().compareToIgnoreCase(t1.getSowing_date()));
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);

            } else {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }


        }

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse response, String nodeId) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse response) {

    }

    @Override
    public void showStructure(StructureResponse response) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response) {

    }

    @Override
    public void showNewVariety(BaseResponse response) {

    }

    @Override
    public void showNewCrop(BaseResponse response) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse response) {
        // The span result only clears the placeholder on this screen.
        if (mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewDeviceResponse(BaseResponse response) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse response) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String errorType, String title, String message) {
        if (mainActivity != null && isAdded()) {

            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // The error type picks which request the retry repeats. Any other type only hides the
            // shimmer, with no dialog.
            if (errorType.contentEquals("BAYS_REQUEST")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // The retry uses SelectedSpanId from the last time the page became
                        // visible. A span-change event instead reads the span id straight from
                        // MainActivity.
                        performBaysRequest(SelectedSpanId);
                    }, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
                }
            } else if (errorType.contentEquals("RACKS_REQUEST")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        performRacksRequest();
                    }, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                    });
                }
            }
        }
    }

    /*
    requests
    */

    public void performBaysRequest(String spanId) {
        // Offline, a dialog offers a retry that calls this method again, and cancel leaves the
        // screen unchanged. No dialog is shown while the activity is finishing.
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (mainActivity.isFinishing()) {
                return;
            } else {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    performBaysRequest(spanId);
                }, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });
            }
        } else {
            // With no presenter the call does nothing, and the shimmer is not started.
            if (presenter != null) {
                ((DataPresenter) presenter).getSpanBays(spanId);
                // The empty view and the list are hidden while the shimmer shows, and the response
                // handlers reveal them again.
                emptyResult.setVisibility(View.GONE);
                rackSensorDataList.setVisibility(View.GONE);
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();
            }
        }
    }

    private void performAllNodeByRackRequest(String rackId) {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (mainActivity.isFinishing()) {
                return;
            } else {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    performAllNodeByRackRequest(rackId);
                }, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });
            }
        } else {
            emptyResult.setVisibility(View.GONE);
            rackSensorDataList.setVisibility(View.GONE);
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            mShimmerViewContainer.startShimmerAnimation();
            ((DataPresenter)presenter).getAllNodeByRack(rackId);

        }
    }

    private void performgetCropCycleByRackRequest(String rackId) {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (mainActivity.isFinishing()) {
                return;
            } else {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    performgetCropCycleByRackRequest(rackId);
                }, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });
            }
        } else {
            // This request leaves the list's visibility alone, since showRackSensorNodes has just
            // set it from the node count.
            emptyResult.setVisibility(View.GONE);
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            mShimmerViewContainer.startShimmerAnimation();
            ((DataPresenter)presenter).getCropCycleByRack(rackId);

        }
    }

    /**
     * Each time the page becomes visible with a view, the list setup is redone and the bays of
     * MainActivity's current span are reloaded. A hint that comes before the view exists only
     * records the visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewVisible = isVisibleToUser;

        if (isVisibleToUser && getView()!=null) {
            setUpUI();
            SelectedSpanId = mainActivity.selectedSpanId;
            performBaysRequest(SelectedSpanId);


        }
    }

    private void performRacksRequest() {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (mainActivity.isFinishing()) {
                return;
            } else {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    performRacksRequest();
                }, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });
            }
        } else {
            if (presenter != null) {
                emptyResult.setVisibility(View.GONE);
                rackSensorDataList.setVisibility(View.GONE);
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                mShimmerViewContainer.startShimmerAnimation();
                ((DataPresenter) presenter).getBayRacks(selectedBayId);
            }
        }
    }

    public void setBays() {
        if (mainActivity != null && isAdded()) {
            // A new adapter is built on every bays response. When the spinner has items it reports
            // a selection after this, which starts the racks request for that bay.
            bayAdapter = new BayAdapter(mainActivity, android.R.layout.simple_spinner_item, greenHouseBays);
            bayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            BaySpinner.setAdapter(bayAdapter);
            BaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The index maps directly into greenHouseBays because the adapter was built
                    // from that same list.
                    selectedBayId = greenHouseBays.get(i).getBay_id();
                    mainActivity.selectedBayId = selectedBayId;
                    // perform rack request
                    performRacksRequest();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The rack controls are shown or hidden from whatever racks are held at this moment,
            // which may still belong to the previous bay.
            updateUI();
        }
    }

    private void setRack() {
        if (mainActivity != null && isAdded()) {
            rackAdapter = new RackAdapter(mainActivity, android.R.layout.simple_spinner_item, greenHouseRacks);
            rackAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            RackSpinner.setAdapter(rackAdapter);
            RackSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Picking a rack stores its id and name for the button and the adapter, then
                    // loads its nodes, which in turn load its crop cycles.
                    selectedrackId = greenHouseRacks.get(i).getRack_id();
                    selectedrackName = greenHouseRacks.get(i).getRack_name();
                    performAllNodeByRackRequest(selectedrackId);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            // No racks means there is nothing to select, so the list is hidden and the empty view
            // is shown directly.
            if (greenHouseRacks == null || greenHouseRacks.size() == 0) {
                rackSpinnerLayout.setVisibility(View.GONE);
                btnRackData.setVisibility(View.GONE);
                rackSensorDataList.setVisibility(View.GONE);
                emptyResult.setVisibility(View.VISIBLE);
            } else {
                rackSpinnerLayout.setVisibility(View.VISIBLE);
                btnRackData.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
