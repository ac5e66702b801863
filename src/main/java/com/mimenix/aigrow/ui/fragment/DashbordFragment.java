/*
 * Shows the user's greenhouses as a scrollable list, with a shimmer placeholder while loading and
 * an empty-state view when there are none. setUpUI prepares the list, starts the shimmer and asks
 * the presenter for the greenhouses; pull-to-refresh asks again. The presenter answers through the
 * DataView callbacks: showGreenHouseResponse refills greenHouseList, shares it with mainActivity,
 * switches between list and empty view, and then calls updateUI. updateUI attaches or refreshes
 * the adapter and picks the first greenhouse as the selection when none is set. Every callback
 * returns at once when mainActivity is null or the fragment is not added, and the error callbacks
 * open an alert dialog.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.DataServiceImplementation;
import com.mimenix.aigrow.dto.GreenHouse;
import com.mimenix.aigrow.dto.GreenHouseDevice;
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
import com.mimenix.aigrow.ui.adapter.GreenHouseRecycleAdapter;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

public class DashbordFragment extends BaseFragment implements DataView {
    /**
     * Filled by ButterKnife.bind in onCreateView; like the other bound views it is null before
     * binding and after the binding's unbind.
     */
    @BindView(R.id.recyler_greenhouse)
    RecyclerView recyclerView;
    /**
     * Created on the first updateUI call and reused afterwards, so later responses refresh the
     * same adapter instead of building a new one.
     */
    GreenHouseRecycleAdapter greenHouseRecycleAdapter;


    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    public String houseId;
    /**
     * Created in setUpUI and afterwards only cleared and refilled, never reassigned, so the same
     * instance goes to the adapter and to mainActivity.
     */
    private List<GreenHouse> greenHouseList;
    /**
     * Holds the last non-empty sensor list from showGreenHouseDataResponse; an empty response
     * leaves the previous value in place.
     */
    private List<GreenHouseDevice> greenHouseDataSet;


    /**
     * The view fields stay null until ButterKnife.bind runs here, so any code that touches them
     * needs this view to exist first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dashbord, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.title_dashboard));

        //Use ButterKnife to bind views
        ButterKnife.bind(this, view);

        return view;
    }


    /**
     * Prepares the list and sends the first request; it does nothing when the fragment has no
     * activity or is not added.
     */
    @Override
    protected void setUpUI() {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        // Clears any refresh spinner left showing before the first load starts.
        refreshView.setRefreshing(false);

        //setup the recycler for GreenHouse
        greenHouseList = new ArrayList<>();
        // The RecyclerView's own size does not depend on its rows, so item changes don't force it
        // to re-measure itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));

        // The placeholder keeps running until a presenter callback stops and hides it.
        mShimmerViewContainer.startShimmerAnimation();

        //-------------Fetch greenhouses from api
        performGreenHouseRequest();

        // Pull-to-refresh repeats the same request; the spinner it starts is cleared in
        // showGreenHouseResponse or showErrorMessage.
        refreshView.setOnRefreshListener(() -> {
            performGreenHouseRequest();
        });

    }

    /**
     * Binds greenHouseList to the RecyclerView and sets a default selection on the activity; it
     * runs after each greenhouse response.
     */
    @Override
    public void updateUI() {
        if (mainActivity == null || !isAdded()) {
            return;
        }

        // The first call builds the adapter from the current list and this fragment and attaches
        // it.
        if (greenHouseRecycleAdapter == null) {
            greenHouseRecycleAdapter = new GreenHouseRecycleAdapter(greenHouseList, mainActivity, DashbordFragment.this);
            recyclerView.setAdapter(greenHouseRecycleAdapter);
        } else {
            // Later calls reuse the existing adapter, tell it about the change and hand it the
            // current list.
            greenHouseRecycleAdapter.notifyDataSetChanged();
            greenHouseRecycleAdapter.setRowList(greenHouseList);

            // Reattaches the adapter when the RecyclerView has none even though the adapter object
            // already exists, so the rows show again.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(greenHouseRecycleAdapter);
            }
        }

        // Save the first greenhouse id as the selected greenhouse id if none is selected yet
        if (mainActivity != null && (mainActivity.selectedGreenhouseId == null || mainActivity.selectedGreenhouseId.isEmpty())) {
            // Example: with no selection and a list [A, B], A's id is stored; an existing
            // selection B is kept, and an empty list leaves the selection unset.
            if (greenHouseList != null && greenHouseList.size() > 0) {
                mainActivity.selectedGreenhouseId = greenHouseList.get(0).getGreehouse_id();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void runAnimation(RecyclerView recyclerView) {
        if (mainActivity == null || !isAdded()) {
            return;
        }

        Context context = recyclerView.getContext();
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_fall_down_anim);

        GreenHouseRecycleAdapter greenHouseRecycleAdapter = new GreenHouseRecycleAdapter(greenHouseList, mainActivity, DashbordFragment.this);
        recyclerView.setAdapter(greenHouseRecycleAdapter);
        recyclerView.setLayoutAnimation(layoutAnimationController);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Builds the data service on the AiGrowService instance and the presenter on top of it;
     * attachView makes this fragment the DataView that receives the show callbacks.
     */
    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            DataServiceImplementation dataService = new DataServiceImplementation(AiGrowService.getInstance());
            // Nothing is built when mainActivity is null, and presenter keeps whatever value it
            // had before.
            presenter = new DataPresenterImplementation(mainActivity, dataService, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    /**
     * Handles the greenhouse list result: it stores the rows, sets the empty or list state, ends
     * the loading indicators and refreshes the adapter.
     */
    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {
        // isAdded is false once the fragment has left its activity; returning then keeps the
        // method from touching views that unbind sets to null.
        if (mainActivity == null || !isAdded()) {
            return;
        }
        // Clearing and then adding keeps the same list instance while replacing all of its
        // contents with the new response.
        greenHouseList.clear();
        greenHouseList.addAll(response.getListOfGreenhouses());
        // Example: three greenhouses are handed to the activity and the empty view is hidden; zero
        // greenhouses show the empty view and hide the refresh layout.
        if (greenHouseList.size() > 0) {
            mainActivity.setGreenHouseList(greenHouseList);
            emptyResult.setVisibility(View.GONE);
        } else {
            emptyResult.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
        // The shimmer ends on both paths, empty or not, so the placeholder never stays after a
        // response.
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

        // The spinner is only running if a pull-to-refresh started it, so it is cleared only in
        // that case.
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }

        //-----------------update ui
        updateUI();
    }

    /**
     * Keeps the greenhouse's sensor list and ends the loading indicators; the list and the
     * selection are left as they are.
     */
    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }

        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

        // Reads the size of the response list, so an empty list is skipped and the last stored
        // data is kept.
        if (response.getListofSensorData().size() > 0) {
            greenHouseDataSet = response.getListofSensorData();
        }

        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }

    /**
     * This callback and the others down to showFertigationResponse, apart from disableView and
     * enableView, ignore their response and only stop and hide the shimmer, so any such result
     * ends the loading placeholder.
     */
    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String val) {
        if (mainActivity == null || !isAdded()) {
            return;
        }

        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

    }

    /**
     * Like the callbacks around it, this one acts on neither the response nor index; it only ends
     * the placeholder.
     */
    @Override
    public void showSensorDataResponse(SensorDataResponse response, String index) {
        if (mainActivity == null || !isAdded()) {
            return;
        }

        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }

        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

    }

    /**
     * Same detach guard and shimmer shutdown as the other placeholder-only callbacks.
     */
    @Override
    public void showSpanBaysResponse(SpanBaysResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void showBayRacksResponse(BayRacksResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void showSensordata(SensorDataResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * The structure result is not shown on this screen; only the loading placeholder is ended.
     */
    @Override
    public void showStructure(StructureResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

    }

    @Override
    public void showAllCropList(CropListResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }

        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

    }

    /**
     * Creating a crop cycle only ends the placeholder here; the list is not reloaded.
     */
    @Override
    public void showNewCropCycle(BaseResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void showNewCrop(BaseResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void showNewVariety(BaseResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Rack sensor nodes are not shown on this screen; the placeholder is ended and nothing else
     * changes.
     */
    @Override
    public void showRackSensorNodes(RackSensorNodeResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }

        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void showNewNodetoRack(BaseResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * The device types are not used here; only the shimmer stops.
     */
    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }

        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    /**
     * No input is disabled during a request on this screen; the shimmer alone marks loading.
     */
    @Override
    public void disableView() {

    }

    /**
     * Nothing to re-enable, since disableView disables nothing.
     */
    @Override
    public void enableView() {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

    }

    @Override
    public void showFertigationResponse(FertigationResponse response) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

    }

    /**
     * Shows the message under a fixed "Error" title; unlike showErrorMessage, both buttons only
     * close the dialog and nothing is retried.
     */
    @Override
    public void showMessage(String message) {
        if (mainActivity == null || !isAdded()) {
            return;
        }
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

        AiGrowAlert.show(mainActivity,
                "Error",
                message,
                getString(R.string.try_again),
                getString(R.string.cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                }, (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    /**
     * Shows the caller's title and message; "Try again" reloads the greenhouse list, and the
     * refresh spinner is cleared after the dialog is shown.
     */
    @Override
    public void showErrorMessage(String code, String title, String message) {
        if (mainActivity == null || !isAdded()) {
            return;
        }

        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);

        AiGrowAlert.show(mainActivity,
                title,
                message,
                getString(R.string.try_again),
                getString(R.string.cancel),
                (dialog, which) -> {
                    dialog.dismiss();
                    // Retry reloads the greenhouse list, the request this screen sends.
                    performGreenHouseRequest();
                }, (dialog, which) -> {
                    dialog.dismiss();
                });

        // Without this a failed pull-to-refresh would leave the spinner turning behind the dialog.
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }

    }

    /**
     * Perform Request to fetch all greenhouses
     */
    public void performGreenHouseRequest() {
        // Checks connectivity before each attempt; offline, it shows a warning whose "Try again"
        // calls this method again, so every retry re-checks the network and waits for the user.
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            // notify user
            if (!mainActivity.isFinishing()) {
                // The dialog is skipped while the activity is finishing, since no new window can
                // be shown then.
                AiGrowAlert.show(mainActivity,
                        getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            performGreenHouseRequest();
                        }, (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        } else {
            // Call the Presenter class for API request
            DataPresenter dataPresenter = (DataPresenter) presenter;
            // The cast expects presenter to be the DataPresenterImplementation made in
            // initializePresenter; replies come back through this fragment's DataView callbacks.
            dataPresenter.getGreenHouse();
        }
    }

    /**
     * Perform Request to get the data of a greenhouse
     */
    private void performGreenHouseDataRequest() {
        if (mainActivity == null || !isAdded()) {
            return;
        }

        if (!CommonUtils.getInstance().isNetworkConnected()) {
            // notify user
            if (!mainActivity.isFinishing()) {
                AiGrowAlert.show(mainActivity,
                        getString(R.string.warning),
                        getString(R.string.internet_connection_lost),
                        getString(R.string.try_again),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            performGreenHouseDataRequest();
                        }, (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        } else {
            mShimmerViewContainer.startShimmerAnimation();
            // Call the Presenter class for API request
            DataPresenter dataPresenter = (DataPresenter) presenter;
            dataPresenter.getGreenHouseData(houseId);
        }
    }

    /**
     * When the fragment is still attached, the empty-state view is hidden as the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainActivity != null && isAdded()) {
            emptyResult.setVisibility(View.GONE);
        }
    }

}
