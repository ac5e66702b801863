/*
 * Shows the crop cycles of the greenhouse selected in the main activity as a list that can be
 * refreshed and is sorted by sowing date, loaded through the shared data presenter.
 * initializePresenter builds the presenter, and setUpUI then creates the list, the adapter and the
 * refresh hook and starts the first load. setUpUI runs only while the page is visible and its view
 * is bound, and setUserVisibleHint runs it again each time the page comes into view. Each load
 * clears the list, starts a shimmer placeholder and asks the presenter for all cycles. The answer
 * comes back through showAllCropCycles, showMessage or showErrorMessage, which stop the
 * placeholder and choose between the list and the empty view.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.DataServiceImplementation;
import com.mimenix.aigrow.dto.CropCycle;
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
import com.mimenix.aigrow.ui.adapter.CropCycleRecyclerAdapter;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DataView so the presenter can call back into it. Only the crop-cycle, message and
 * error callbacks change this screen; the other callbacks have empty bodies.
 */
public class GBCropCyclesFragment extends BaseFragment implements DataView {


  /**
   * The four view fields are filled by ButterKnife.bind in onCreateView and are unusable before
   * that.
   */
  @BindView(R.id.recyler_crop_cycle)
  RecyclerView recyclerView;
  @BindView(R.id.refresh_view)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.empty_result)
  ConstraintLayout emptyResult;
  @BindView(R.id.shimmer_view_container)
  ShimmerFrameLayout mShimmerViewContainer;

  private LinearLayoutManager mLayoutManager;
  /**
   * The adapter holds this list by reference. setUpUI replaces it with a new empty list, each
   * request clears it, and showAllCropCycles refills it.
   */
  private List<CropCycle> cropCyclesList;
  private CropCycleRecyclerAdapter cropCycleRecyclerAdapter;
  private View rootView;

  /**
   * Holds the last value passed to setUserVisibleHint; setUpUI does nothing while it is false.
   */
  protected boolean isViewVisible;

  public GBCropCyclesFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_gb_crop_cycles, container, false);
    // Writes the hosting activity's shared toolbar, so mainActivity must already be set when the
    // view is inflated.
    mainActivity.toolbarTitle.setText(getString(R.string.crop_cycles));
    // Binding must come after inflation and before setUpUI or any callback touches the bound
    // views.
    ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  protected void initializePresenter() {
    if (mainActivity != null) {
      // attachView registers this fragment for callbacks before onCreate starts the presenter.
      DataServiceImplementation service = new DataServiceImplementation(AiGrowService.getInstance());
      presenter = new DataPresenterImplementation(mainActivity, service, new AppSchedular());
      presenter.attachView(this);
      presenter.onCreate();
    }
  }

  @Override
  protected void setUpUI() {
    // setUserVisibleHint can fire before the view exists or while the fragment is detached, so
    // every check is needed before the bound views are used.
    if (mainActivity != null && isAdded() && isViewVisible && getView() != null) {
      // Each run makes a new list and a new adapter, so every visit to the page starts empty and
      // drops the previous adapter.
      cropCyclesList = new ArrayList<>();
      recyclerView.setHasFixedSize(true);
      mLayoutManager = new LinearLayoutManager(mainActivity.getApplicationContext());
      recyclerView.setLayoutManager(mLayoutManager);
      cropCycleRecyclerAdapter = new CropCycleRecyclerAdapter(mainActivity, cropCyclesList);
      recyclerView.setAdapter(cropCycleRecyclerAdapter);
      // Pull-to-refresh and the first load both go through the same request method, including its
      // network check.
      refreshLayout.setOnRefreshListener(() -> performAllCropCyclesRequest());
      performAllCropCyclesRequest();
    }
  }

  private void performAllCropCyclesRequest() {
    if (mainActivity != null && isAdded()) {
      // With no connection, no request is sent and the current list stays as it is. Try again
      // calls this method again, so the user can retry until a connection is back.
      if (!CommonUtils.getInstance().isNetworkConnected()) {
        if (!mainActivity.isFinishing()) {
          AiGrowAlert.show(mainActivity, getString(R.string.warning),
              getString(R.string.internet_connection_lost), getString(R.string.try_again),
              getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                performAllCropCyclesRequest();
              }, (dialog, which) -> dialog.dismiss());
        }
      } else {
        // Clearing the list first means the response's cycles replace the previous load instead of
        // being appended to it.
        cropCyclesList.clear();
        // The shimmer stays up until a result callback hides it. The request then goes to the
        // presenter, cast to DataPresenter, for the activity's current selectedGreenhouseId.
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmerAnimation();
        ((DataPresenter) presenter).getAllCropCycle(mainActivity.selectedGreenhouseId);
      }
    }
  }


  /**
   * The flag is stored before setUpUI runs because setUpUI reads it. The view check keeps a hint
   * that arrives before onCreateView from touching unbound views.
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
  public void disableView() {

  }

  @Override
  public void enableView() {

  }

  @OnClick(R.id.fab_crop)
  void createCropCycle() {
    // Starts the new-crop-cycle flow in the activity, passing null for all three arguments.
    if (mainActivity != null && isAdded()) {
      mainActivity.newCropCircle(null, null, null);
    }
  }

  /**
   * Shows the list and hides the empty view whether or not there are rows. It then either creates
   * the adapter or gives the existing one the current list and redraws every row.
   */
  @Override
  protected void updateUI() {
    if (mainActivity != null && isAdded()) {
      emptyResult.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
      if (cropCycleRecyclerAdapter == null) {
        cropCycleRecyclerAdapter = new CropCycleRecyclerAdapter(mainActivity, cropCyclesList);
        recyclerView.setAdapter(cropCycleRecyclerAdapter);
      } else {
        cropCycleRecyclerAdapter.setRowList(cropCyclesList);
        cropCycleRecyclerAdapter.notifyDataSetChanged();
        if (recyclerView.getAdapter() == null) {
          recyclerView.setAdapter(cropCycleRecyclerAdapter);
        }
      }
    }
  }

  /**
   * Treated as a no-data result: the loading indicators stop and the empty view replaces the list.
   * errorMessage itself is not displayed.
   */
  @Override
  public void showMessage(String errorMessage) {
    if (mainActivity != null && isAdded()) {
      hideProgressBar();
      mShimmerViewContainer.stopShimmerAnimation();
      mShimmerViewContainer.setVisibility(View.GONE);
      refreshLayout.setRefreshing(false);
      emptyResult.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  /**
   * Uses the title and description from the callback in a retry dialog and ignores code. Try again
   * repeats the whole request, including the network check.
   */
  @Override
  public void showErrorMessage(String code, String title, String description) {
    if (mainActivity != null && isAdded()) {
      hideProgressBar();
      mShimmerViewContainer.stopShimmerAnimation();
      mShimmerViewContainer.setVisibility(View.GONE);
      refreshLayout.setRefreshing(false);
      AiGrowAlert.show(mainActivity, title, description, getString(R.string.try_again),
          getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            performAllCropCyclesRequest();
          }, (dialog, which) -> dialog.dismiss());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Puts visibility back to the default of list shown and empty view hidden.
    if (mainActivity != null && isAdded()) {
      emptyResult.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showAllCropCycles(CropCyclesResponse response) {
    if (mainActivity != null && isAdded()) {
      mShimmerViewContainer.stopShimmerAnimation();
      mShimmerViewContainer.setVisibility(View.GONE);
      refreshLayout.setRefreshing(false);
      cropCyclesList.addAll(response.getListofCropCycle());
      // When the response holds no cycles the adapter is redrawn empty and the empty view is
      // shown; the shimmer stays hidden.
      if (cropCyclesList != null && cropCyclesList.size() > 0) {
        // Compares sowing dates as text without regard to case, so the order matches the calendar
        // only for fixed-width, year-first dates. For example, "2021-03-05" sorts before
        // "2021-11-01", but in day-first form "05-11-2021" would sort before "10-03-2021".
        Collections.sort(cropCyclesList, (obj1, obj2) -> obj1.getSowing_date().compareToIgnoreCase(obj2.getSowing_date()));
      }
      // updateUI always shows the list, so the check after it switches back to the empty view when
      // nothing was loaded.
      updateUI();
      if (cropCyclesList.size() == 0) {
        emptyResult.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {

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
  public void showCropCycleByRack(CropCyclesResponse response) {

  }

  @Override
  public void showNewCrop(BaseResponse response) {

  }

  @Override
  public void onResume() {
    super.onResume();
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
  public void showGreenHouseSpanResponse(GreenhouseSpanResponse greenhouseBays) {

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
}
