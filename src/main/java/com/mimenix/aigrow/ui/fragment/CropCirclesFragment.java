/*
 * Shows the crop cycles of the selected greenhouse as a list sorted by sowing date, under a header
 * that animates the greenhouse name and city and an image that scrolls at half speed. The name and
 * city must be set through the setters before setUpUI runs, because it copies them into the header
 * once and then starts the fetch. The fetch goes through the presenter built in
 * initializePresenter, which answers through the DataView callbacks. Only showAllCropCycles,
 * showMessage and showErrorMessage act: they fill the shared list and hand it to a new adapter, or
 * show the empty view or a retry dialog.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.mimenix.aigrow.util.MovableFloatingActionButton;
import com.mimenix.aigrow.util.ObservableScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CropCirclesFragment extends BaseFragment implements DataView, ObservableScrollView.OnScrollChangedListener {

    /**
     * Filled in place by showAllCropCycles and passed by reference to the adapter; it is null
     * until setUpUI creates it, just before setUpUI issues the request whose reply fills it.
     */
    List<CropCycle> cropCyclesList;
    List<CropCycle> cropCyclesListTemp;
    String GHname;
    String GHlocation;
    CropCycleRecyclerAdapter cropCycleRecyclerAdapter;
    @BindView(R.id.btn_new_crop)
    MovableFloatingActionButton bttnnewCrop;

    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;

    @BindView(R.id.recyler_crop_cycle)
    RecyclerView recyclerView;

    @BindView(R.id.image_container)
    FrameLayout imageContainer;

    @BindView(R.id.greenhouse_name)
    TextView greenhouseName;

    @BindView(R.id.greenhouse_location)
    TextView location;

    private ObservableScrollView mScrollView;
    private View imgContainer;

    public CropCirclesFragment() {
        // Required empty public constructor
    }
    public void setGHname(String GHname) {
        this.GHname = GHname;
    }

    public void setGHlocation(String GHlocation) {
        this.GHlocation = GHlocation;
    }

    /**
     * Sets both header values at once; note the argument order is city first, then name.
     */
    public void setGreenhouseData(String city, String name) {
        this.GHname = name;
        this.GHlocation = city;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_crop_circles, container, false);
        ButterKnife.bind(this, view);
        // The scroll view is looked up by id rather than bound, and reports its scrolling to
        // onScrollChanged below.
        mScrollView = view.findViewById(R.id.crop_cycle_view);
        imgContainer = view.findViewById(R.id.img_container);
        mScrollView.setOnScrollChangedListener(this);

        // The cast requires the button's parent layout to be a RelativeLayout; any other parent
        // makes this line throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bttnnewCrop.getLayoutParams();
        bttnnewCrop.setCoordinatorLayout(layoutParams);
        return view;
    }

    @Override
    protected void setUpUI() {
      // This attached-activity guard, repeated in several callbacks below, makes a call that
      // arrives while the fragment is not attached do nothing.
      if (mainActivity != null && isAdded()) {
            greenhouseName.setText(GHname);
            location.setText(GHlocation);
            // Fresh lists are created on each setUpUI call, so results from an earlier load are
            // dropped before the new request fills them.
            cropCyclesListTemp = new ArrayList<>();
            cropCyclesList = new ArrayList<>();
            recyclerView.setNestedScrollingEnabled(false);
            // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size,
            // so it can skip re-measuring itself.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));

            // ANIMATION
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            // The same fadeIn instance goes into both sets below. AnimationSet(false) keeps each
            // child's own interpolator, so the 2000 ms decelerating fade runs alongside the
            // slide-in loaded from resources for the name and for the city.
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setDuration(2000);
            AnimationSet animation = new AnimationSet(false);
            animation.addAnimation(fadeIn);
            Animation leftTORight = AnimationUtils.loadAnimation(mainActivity, R.anim.right_from_left_for_gh_name);
            animation.addAnimation(leftTORight);
            greenhouseName.startAnimation(animation);

            AnimationSet animation1 = new AnimationSet(false);
            animation1.addAnimation(fadeIn);
            Animation leftTORight1 = AnimationUtils.loadAnimation(mainActivity, R.anim.right_from_left_for_gh_city);
            animation1.addAnimation(leftTORight1);
            location.startAnimation(animation1);

            // Issued last, after the lists exist, because showAllCropCycles writes into
            // cropCyclesList.
            perforAllCropCyclesRequest();
        }
    }

    @Override
    protected void updateUI() {
        if(mainActivity != null && isAdded()) {
            // A new adapter is built on each call over the same list instance, so the RecyclerView
            // shows the list as it was just refilled.
            cropCycleRecyclerAdapter = new CropCycleRecyclerAdapter(mainActivity.getBaseContext(), cropCyclesList);
            recyclerView.setAdapter(cropCycleRecyclerAdapter);
        }

    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    @OnClick(R.id.btn_new_crop)
    void createNewCropCycle() {
        mainActivity.newCropCircle(null, null, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the empty-state toggle made by showAllCropCycles, leaving the list visible and
        // the empty view hidden.
        if(mainActivity != null && isAdded()) {
            emptyResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onScrollChanged(int x, int y) {
        if(mainActivity != null && isAdded()) {
            // Reads the offset from the scroll view rather than the y argument and moves the image
            // down by half of it. At 300 px of scroll the image shifts 150 px, so it appears to
            // move up at half the speed of the content.
            float scrollY = mScrollView.getScrollY();
            imageContainer.setTranslationY(scrollY * .5f);
        }
    }

    /**
     * This and the other DataView callbacks with empty bodies, through showStructure, do nothing
     * here; this screen reacts only to showAllCropCycles, showMessage and showErrorMessage.
     */
    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse rackSensorNodeResponse) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse cropCyclesResponse) {
        if (mainActivity != null && isAdded()) {
            // The progress bar shown by perforAllCropCyclesRequest is hidden first, whatever the
            // reply holds.
            hideProgressBar();
            // Clearing and refilling keeps the list instance the adapter already holds instead of
            // replacing it.
            cropCyclesList.clear();
            cropCyclesList.addAll(cropCyclesResponse.getListofCropCycle());
            if (cropCyclesList != null && cropCyclesList.size() > 0) {
                // Sorts ascending by comparing the sowing dates as text, ignoring case. This
                // matches date order only when the strings use a fixed-width, year-first form.
                Collections.sort(cropCyclesList, (lhs, rhs) -> lhs.getSowing_date().compareToIgnoreCase(rhs.getSowing_date()));
                updateUI();
            } else {
                // With no cycles, the list is hidden and the empty-state view is shown instead;
                // updateUI is not called on this path.
                recyclerView.setVisibility(View.GONE);
                emptyResult.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse deviceTypesResponse) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse baseResponse) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse baseResponse) {

    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse rackSensorNodeResponse) {

    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse greenHouseResponse) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse bayRacksResponse) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse nodeDetailResponse) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse greenhouseSpanResponse) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse valueofVarietyResponse) {

    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse cropCyclesResponse) {

    }

    @Override
    public void showNewCropCycle(BaseResponse baseResponse) {

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse spanBaysResponse) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse greenHouseDataResponse) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse fertigationResponse) {

    }

    @Override
    public void showNewVariety(BaseResponse baseResponse) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse cropVarietyListResponse) {

    }

    @Override
    public void showAllCropList(CropListResponse cropListResponse) {

    }

    @Override
    public void showNewCrop(BaseResponse baseResponse) {

    }

    @Override
    public void showSensordata(SensorDataResponse sensorDataResponse) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse sensorDataResponse, String valueType) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse graphDataResponse, String valueType) {

    }

    @Override
    public void showStructure(StructureResponse structureResponse) {

    }

    @Override
    public void showMessage(String response) {
        // A plain message only ends the loading state; its text is not displayed.
        hideProgressBar();
    }

    @Override
    public void showErrorMessage(String code, String title, String message) {
        if (mainActivity != null) {
            hideProgressBar();
            // Try again re-runs the whole request, including its network check; Cancel only closes
            // the dialog, and the progress bar stays hidden.
            AiGrowAlert.show(mainActivity,
                    title,
                    message,
                    getString(R.string.try_again), getString(R.string.cancel),
                    (dialog, which) -> {
                        dialog.dismiss();
                        perforAllCropCyclesRequest();
                    },
                    (dialog, which) -> {
                        dialog.dismiss();
                    }
            );
        }
    }

    @Override
    protected void initializePresenter() {
        DataServiceImplementation service = new DataServiceImplementation(
                AiGrowService.getInstance()
        );

        // Once attached, the presenter reports back through this fragment's DataView methods.
        // perforAllCropCyclesRequest casts it to DataPresenter, so it depends on this assignment.
        presenter = new DataPresenterImplementation(
                mainActivity,
                service,
                new AppSchedular()
        );
        presenter.attachView(this);
        presenter.onCreate();
    }


    private void perforAllCropCyclesRequest() {
        if(mainActivity != null && isAdded()) {
            // When offline, no request is sent. The dialog's Try again calls this method again, so
            // each retry re-checks the connection.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                // Skips the dialog while the activity is finishing, so no dialog is attached to a
                // window that is closing.
                if (!mainActivity.isFinishing()) {
                    AiGrowAlert.show(mainActivity,
                            getString(R.string.warning),
                            getString(R.string.internet_connection_lost),
                            getString(R.string.try_again), getString(R.string.cancel),
                            (dialog, which) -> {
                                dialog.dismiss();
                                perforAllCropCyclesRequest();
                            },
                            (dialog, which) -> {
                                dialog.dismiss();
                            }
                    );
                }
            } else {
                // The greenhouse id is read from the activity at request time; the reply arrives
                // in showAllCropCycles, or in showErrorMessage on failure.
                showProgressBar(getString(R.string.fetching_data));
                ((DataPresenter) presenter).getAllCropCycle(mainActivity.selectedGreenhouseId);
            }
        }
    }
}
