/*
 * Lists the sensor nodes of the selected greenhouse in a RecyclerView that can be refreshed,
 * loaded through the shared data presenter. setUpUI runs only once the page is visible and its
 * view is bound. It creates the node list and the adapter, wires pull-to-refresh and starts the
 * first load, and setUserVisibleHint runs it again whenever the page comes into view. Each load
 * clears the list, shows a shimmer placeholder and asks the presenter for every node in the
 * greenhouse. showAllNodeinGreenHouse then fills the list and chooses between the list and an
 * empty view.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
import com.mimenix.aigrow.ui.adapter.GrowBoxSensorDataRecyclerAdapter;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

/**
 * Among the DataView callbacks, only showAllNodeinGreenHouse, showMessage and showErrorMessage
 * change this screen.
 */
public class GBSensorDataFragment extends BaseFragment implements DataView {


  @BindView(R.id.rack_sensor_data_list)
  RecyclerView rackSensorDataList;
  @BindView(R.id.refresh_view)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.btn_rack_data)
  Button btnRackData;
  @BindView(R.id.empty_result)
  ConstraintLayout emptyResult;
  private LinearLayoutManager mLayoutManager;
  /**
   * The adapter shares this list by reference. setUpUI creates it, each request clears it, and
   * showAllNodeinGreenHouse refills it.
   */
  private List<SensNode> nodeList;
  @BindView(R.id.shimmer_view_container)
  ShimmerFrameLayout mShimmerViewContainer;
  GrowBoxSensorDataRecyclerAdapter growBoxSensorDataRecyclerAdapter;
  /**
   * Holds the last visibility hint; setUpUI returns without doing anything while it is false.
   */
  protected boolean isViewVisible;


  public GBSensorDataFragment() {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View fragmentView = inflater.inflate(R.layout.fragment_gb_sensor_data, container, false);
    // The bound views are set only from here on, so setUpUI and the callbacks depend on
    // onCreateView having run.
    ButterKnife.bind(this, fragmentView);

    return fragmentView;
  }

  @Override
  protected void setUpUI() {
    // Visibility hints can arrive before the view exists or after the fragment is detached, so
    // setup waits until all four checks pass.
    if (mainActivity != null && isAdded() && isViewVisible && getView() != null) {
      nodeList = new ArrayList<>();
      rackSensorDataList.setHasFixedSize(true);
      mLayoutManager = new LinearLayoutManager(mainActivity.getApplicationContext());
      rackSensorDataList.setLayoutManager(mLayoutManager);
      // Touching the list hides the soft keyboard. Returning false leaves the touch unconsumed, so
      // scrolling and row taps still reach the list.
      rackSensorDataList.setOnTouchListener((v, event) -> {
        if (mainActivity !=null) {
          CommonUtils.getInstance().hideKeyboard(mainActivity);
        }
        return false;
      });
      growBoxSensorDataRecyclerAdapter = new GrowBoxSensorDataRecyclerAdapter(nodeList, mainActivity);
      rackSensorDataList.setAdapter(growBoxSensorDataRecyclerAdapter);

      // Both calls read selectedGreenhouseId when they run, so a refresh uses the greenhouse that
      // is selected at that moment, not the one selected at setup.
      refreshLayout.setOnRefreshListener(() -> performGetNodeByGreenhouse(mainActivity.selectedGreenhouseId));
      performGetNodeByGreenhouse(mainActivity.selectedGreenhouseId);
    }
  }

  /**
   * Leaves visibility alone; showAllNodeinGreenHouse makes the list visible before it calls this
   * method.
   */
  @Override
  protected void updateUI() {
    if (mainActivity != null && isAdded()) {
      if (growBoxSensorDataRecyclerAdapter == null) {
        growBoxSensorDataRecyclerAdapter = new GrowBoxSensorDataRecyclerAdapter(nodeList, mainActivity);
        rackSensorDataList.setAdapter(growBoxSensorDataRecyclerAdapter);
      } else {
        growBoxSensorDataRecyclerAdapter.setRowList(nodeList);
        growBoxSensorDataRecyclerAdapter.notifyDataSetChanged();
        if (rackSensorDataList.getAdapter() == null) {
          rackSensorDataList.setAdapter(growBoxSensorDataRecyclerAdapter);
        }

      }
    }
  }

  @Override
  protected void initializePresenter() {
    DataServiceImplementation service = new DataServiceImplementation(AiGrowService.getInstance());
    presenter = new DataPresenterImplementation(mainActivity, service, new AppSchedular());
    // attachView comes before onCreate so that results from the presenter reach this fragment.
    presenter.attachView(this);
    presenter.onCreate();
  }

  @Override
  public void disableView() {

  }

  @Override
  public void enableView() {

  }

  @Override
  public void showCropCycleByRack(CropCyclesResponse response) {

  }

  @Override
  public void showAllCropList(CropListResponse response) {

  }

  @Override
  public void showCropVarietyList(CropVarietyListResponse response) {

  }

  @Override
  public void showNewCropCycle(BaseResponse response) {

  }

  @Override
  public void showNewCrop(BaseResponse response) {

  }

  @Override
  public void showNewVariety(BaseResponse response) {

  }

  @Override
  public void showRackSensorNodes(RackSensorNodeResponse response) {

  }

  @Override
  public void showSpanBaysResponse(SpanBaysResponse response) {

  }

  @Override
  public void showNewNodetoRack(BaseResponse response) {

  }

  @Override
  public void showGreenHouseGraphDataResponse(GraphDataResponse response, String controlAttribute) {

  }

  @Override
  public void showFertigationResponse(FertigationResponse response) {

  }

  @Override
  public void showSensordata(SensorDataResponse response) {

  }

  @Override
  public void showAllCropCycles(CropCyclesResponse response) {

  }

  @Override
  public void showSensorDataResponse(SensorDataResponse response, String controlAttribute) {

  }

  @Override
  public void showExpectedValueofVariety(ValueofVarietyResponse baseResponse) {

  }

  @Override
  public void showBayRacksResponse(BayRacksResponse bayRacksResponse) {

  }

  @Override
  public void showNodeDetail(NodeDetailResponse response) {

  }

  @Override
  public void showAllDeviceTypes(ListOfDevicesResponse response) {

  }

  @Override
  public void showGreenHouseResponse(GreenHouseResponse response) {

  }

  @Override
  public void showStructure(StructureResponse response) {

  }

  @Override
  public void showGreenHouseDataResponse(GreenHouseDataResponse response) {

  }

  @Override
  public void showNewDeviceResponse(BaseResponse response) {

  }

  @Override
  public void showGreenHouseSpanResponse(GreenhouseSpanResponse greenhouseSpanResponse) {

  }

  @Override
  public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {
    if (mainActivity != null && isAdded()) {
      // The request cleared the list, so the rows shown are only those from this response.
      nodeList.addAll(response.getListOfNodes());

      // Only a swipe turns the spinner on; the first load shows just the shimmer, so the spinner
      // is stopped only when it is running.
      if (refreshLayout.isRefreshing()) {
        refreshLayout.setRefreshing(false);
      }
      // Only the non-empty path calls updateUI; an empty result shows the empty view and hides the
      // list, and a later non-empty load brings the list back.
      if (nodeList != null && nodeList.size() > 0) {
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
        emptyResult.setVisibility(View.GONE);
        rackSensorDataList.setVisibility(View.VISIBLE);
        updateUI();
      } else {
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
        emptyResult.setVisibility(View.VISIBLE);
        rackSensorDataList.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Only the loading indicators stop. The list and the empty view keep their current visibility,
   * and the message text is not shown.
   */
  @Override
  public void showMessage(String errorMessage) {
    if (mainActivity != null && isAdded()) {
      mShimmerViewContainer.stopShimmerAnimation();
      mShimmerViewContainer.setVisibility(View.GONE);
      if (refreshLayout.isRefreshing()) {
        refreshLayout.setRefreshing(false);
      }
    }
  }

  /**
   * Uses the title and description from the callback and ignores code. Try again reloads the
   * greenhouse that is selected at the moment of the tap.
   */
  @Override
  public void showErrorMessage(String code, String title, String description) {
    if (mainActivity != null && isAdded()) {
      mShimmerViewContainer.stopShimmerAnimation();
      mShimmerViewContainer.setVisibility(View.GONE);
      if (refreshLayout.isRefreshing()) {
        refreshLayout.setRefreshing(false);
      }
      AiGrowAlert.show(mainActivity, title, description, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
        dialog.dismiss();
        performGetNodeByGreenhouse(mainActivity.selectedGreenhouseId);
      }, (dialog, which) -> dialog.dismiss());
    }
  }

  /**
   * With no connection, the current list is kept and a dialog offers to retry the same greenhouse
   * id. Each retry checks the network again, and no dialog is shown while the activity is
   * finishing.
   */
  private void performGetNodeByGreenhouse(String greenhouseId) {

    if (!CommonUtils.getInstance().isNetworkConnected()) {
      if (!mainActivity.isFinishing()) {
        AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again),
            getString(R.string.cancel), (dialog, which) -> {
              dialog.dismiss();
              performGetNodeByGreenhouse(greenhouseId);
            }, (dialog, which) -> dialog.dismiss());
      }
    } else {
      // Clearing the list before the request keeps nodes from piling up across refreshes, because
      // the response is appended.
      nodeList.clear();
      // The shimmer runs until showAllNodeinGreenHouse, showMessage or showErrorMessage hides it.
      mShimmerViewContainer.setVisibility(View.VISIBLE);
      mShimmerViewContainer.startShimmerAnimation();
      ((DataPresenter) presenter).getAllNodeinGreenHouse(greenhouseId);
    }
  }


  /**
   * The flag is stored before setUpUI reads it. A hint that arrives before the view exists only
   * records the value.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    isViewVisible = isVisibleToUser;
    if (isVisibleToUser && getView() != null) {
      setUpUI();
    }
  }


  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Puts visibility back to list shown and empty view hidden.
    if (mainActivity != null && isAdded()) {
      emptyResult.setVisibility(View.GONE);
      rackSensorDataList.setVisibility(View.VISIBLE);
    }
  }
}
