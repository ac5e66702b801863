/*
 * Shows one greenhouse's name, location and image with four animated action cards, and forwards
 * card taps to the hosting activity. The greenhouse id, name, location and image URL are kept in
 * plain fields that a caller fills through the setters or setGreenhouseData. onCreateView reads
 * the name and location once, so they must be set before the view is created, while updateUI reads
 * the URL and the click handlers read their fields when tapped. setUpUI plays the entrance
 * animations and then calls updateUI, which loads the image and wires the crop and sensor-data
 * cards; the register-device card is wired through the @OnClick binding instead. The fragment also
 * acts as the DataView for the presenter built in initializePresenter, but only the error, span,
 * span-bay and bay-rack callbacks do anything, and all they do is hide the progress bar.
 */
package com.mimenix.aigrow.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.domain.DataServiceImplementation;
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
import com.mimenix.aigrow.mvp.presenters.DataPresenterImplementation;
import com.mimenix.aigrow.mvp.views.DataView;
import com.mimenix.aigrow.util.AppSchedular;

public class GHDescriptiveFragment extends BaseFragment implements DataView {


    int scroll;

    @BindView(R.id.greenhouse_name)
    TextView greenhouseName;

    @BindView(R.id.greenhouse_location)
    TextView location;

    @BindView(R.id.btn_view_crop)
    CardView bttnCrop;

    @BindView(R.id.btn_sensor_data)
    CardView bttnSensorData;

    @BindView(R.id.green_house_image)
    ImageView greenHouseImageView;

    @BindView(R.id.btn_register_device)
    CardView btnRegisterDevice;

    /**
     * Each of these stays null until a setter or setGreenhouseData assigns it; a null name or
     * location shows as empty text.
     */
    String GHid,GHname, GHlocation, GHImageUrl;

    @BindView(R.id.btn_fertigation)
    CardView btnFertigation;



    public void setGHid(String GHid) {
        this.GHid = GHid;
    }

    public void setGHname(String GHname) {
        this.GHname = GHname;
    }

    public void setGHlocation(String GHlocation) {
        this.GHlocation = GHlocation;
    }

    public void setGHImageUrl(String GHImageUrl) {
        this.GHImageUrl = GHImageUrl;
    }

    /**
     * Same effect as calling the four single-field setters; the name and location reach the screen
     * only if this runs before onCreateView, whereas the id is read again on each card tap.
     */
    public void setGreenhouseData(String id, String name, String location, String url){
        GHid = id;
        GHname = name;
        GHlocation = location;
        GHImageUrl = url;
    }

    /**
     * Greenhouse data comes in through setters, not constructor arguments, so a fragment the
     * system recreates with this constructor starts with all four fields null.
     */
    public GHDescriptiveFragment(){

    }

    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_greenhouse_descriptive, container, false);
        // Binding has to come before the setText calls, because it is what assigns greenhouseName
        // and location from the inflated layout.
        ButterKnife.bind(this,view);
        greenhouseName.setText(GHname);
        location.setText(GHlocation);

        scroll = 0;
        return view;
    }

    @Override
    protected void setUpUI() {
        // Skips everything when the fragment has no activity or is not added, since loadAnimation
        // needs mainActivity as its context; updateUI is then not reached from here either.
        if(mainActivity != null && isAdded()){
            //set Animation
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setDuration(2000);

            // Passing false keeps each child's own interpolator, so the fade decelerates while the
            // loaded slide keeps whatever its resource defines; the one fadeIn instance is shared
            // by all four sets, so changing its duration changes every fade.
            AnimationSet set1 = new AnimationSet(false);
            set1.addAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.right_from_left));
            set1.addAnimation(fadeIn);
            bttnSensorData.startAnimation(set1);
            // The sensor-data and fertigation cards run the same set1 instance, so they slide and
            // fade in step.
            btnFertigation.startAnimation(set1);

            AnimationSet set2 = new AnimationSet(false);
            set2.addAnimation(fadeIn);
            set2.addAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.left_from_right));
            btnRegisterDevice.startAnimation(set2);
            bttnCrop.startAnimation(set2);

            AnimationSet set3 = new AnimationSet(false);
            set3.addAnimation(fadeIn);
            set3.addAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.right_from_left_for_gh_name));
            greenhouseName.startAnimation(set3);

            AnimationSet set4 = new AnimationSet(false);
            set4.addAnimation(fadeIn);
            set4.addAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.right_from_left_for_gh_city));
            location.startAnimation(set4);

            // Image loading and click wiring happen only when the guard above passes, so otherwise
            // the crop and sensor-data cards get no listeners from this path.
            updateUI();
        }
    }

    @Override
    protected void updateUI() {
        if(mainActivity != null){
            // A null, empty or failing URL shows the broken-image drawable in both the loading and
            // error states.
            Picasso.with(mainActivity)
                    .load(GHImageUrl == null || GHImageUrl.trim().isEmpty() ? null : GHImageUrl)
                    .placeholder(R.drawable.ic_broken_image)
                    .error(R.drawable.ic_broken_image)
                    .fit()
                    .into(greenHouseImageView);

            // The listeners read GHlocation, GHname and GHid at tap time, so values set after
            // updateUI still take effect; the inner check covers a tap that arrives while
            // mainActivity is null.
            bttnCrop.setOnClickListener(view -> {
                if(mainActivity != null) {
                    mainActivity.CropCircleShow(GHlocation, GHname);
                }
            });

            bttnSensorData.setOnClickListener(view -> {
                if(mainActivity != null){
                    mainActivity.SensorDataShow(GHid);
                }
            });
        }
    }

    /**
     * Reached through the debounced listener set up by the view binding; the isAdded() check keeps
     * a late tap from reaching the activity once the fragment is no longer added.
     */
    @OnClick(R.id.btn_register_device)
    void onClickRegisterDevice() {
        if (mainActivity != null && isAdded()) {
            mainActivity.registerDevice(GHid);
        }
    }

    /**
     * Builds the presenter from the AiGrowService singleton wrapped in a
     * DataServiceImplementation, plus an AppSchedular, then attaches this fragment so the DataView
     * callbacks below receive its results.
     */
    @Override
    protected void initializePresenter() {
        DataServiceImplementation implementation =
                new DataServiceImplementation(AiGrowService.getInstance());
        presenter = new DataPresenterImplementation(mainActivity, implementation,
                new AppSchedular());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public void enableView() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void disableView() {

    }

    /**
     * An error only hides the progress bar; the code, message and details are not shown to the
     * user.
     */
    @Override
    public void showErrorMessage(String code, String message, String details) {
        if (mainActivity != null) {
            hideProgressBar();
        }
    }

    /**
     * Span, span-bay and bay-rack responses are not displayed by this fragment; their only effect
     * is hiding the progress bar, and even that is skipped when there is no activity.
     */
    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse greenHouseSpanResponse) {
        if (mainActivity != null) {
            hideProgressBar();
        }
    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse spanBaysResponse) {
        if (mainActivity != null) {
            hideProgressBar();
        }
    }

    /**
     * This and the other empty DataView callbacks discard whatever the presenter delivers to this
     * fragment.
     */
    @Override
    public void showCropCycleByRack(CropCyclesResponse cropCyclesResponse) {

    }

    @Override
    public void showNewVariety(BaseResponse response) {

    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse rackSensorNodes) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse response) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse greenHouseDataResponse) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse cropCyclesResponse) {

    }

    @Override
    public void showNewCropCycle(BaseResponse newCropCycle) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse response) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse bayRacksResponse) {
        if (mainActivity != null) {
            hideProgressBar();
        }
    }


    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse rackSensorNode) {

    }

    @Override
    public void showNewCrop(BaseResponse newCrop) {

    }

    @Override
    public void showAllCropList(CropListResponse cropListResponse) {

    }

    @Override
    public void showStructure(StructureResponse structureResponse) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse nodeDetail) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse graphDataResponse, String measureType) {

    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse deviceTypes) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse response) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse cropVarietyListResponse) {

    }

    @Override
    public void showSensordata(SensorDataResponse response) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse sensorDataResponse, String s) {

    }

}
