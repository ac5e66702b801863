/*
 * Shows the selected greenhouse's spans in a spinner, above a two-tab pager of climate and rack
 * data. On view creation it copies the greenhouse id, name and location from the activity and asks
 * the data presenter for that greenhouse's spans. The presenter answers through
 * showGreenHouseSpanResponse, which stores the list here and on the activity and rebuilds the
 * spinner. Picking a span writes its id to the activity and, after the first selection, posts a
 * span-change event on the default EventBus. Tabs and pager pages are wired to follow each other,
 * and most other DataView callbacks are left empty.
 */
package com.mimenix.aigrow.ui.fragment;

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
import com.mimenix.aigrow.ui.adapter.SpanAdapter;
import com.mimenix.aigrow.ui.adapter.SpanDataPageAdapter;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.SpanChangeMessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SensorDataFragment extends BaseFragment implements DataView {
    @BindView(R.id.home_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.home_view_pager)
    ViewPager viewPager;
    @BindView(R.id.spinner)
    Spinner SpanSpinner;

    /**
     * Built in onViewCreated with the child fragment manager, so its pages live inside this
     * fragment.
     */
    SpanDataPageAdapter spanDataPageAdapter;
    /**
     * Filled by showGreenHouseSpanResponse; the spinner adapter and its selection listener both
     * read this list, so spinner position i is list position i.
     */
    private List<GreenHouseSpan> greenHouseSpans;
    /**
     * count tallies onItemSelected calls on the span spinner; only calls after the first post an
     * event.
     */
    int scroll, count;
    String GHname,GHid,GHlocation;

    /**
     * A value set here before onCreateView is replaced there by the activity's selected
     * greenhouse.
     */
    public void setGHid(String GHid) {
        this.GHid = GHid;
    }

    public void setGHname(String GHname) {
        this.GHname = GHname;
    }

    public void setGHlocation(String GHlocation) {
        this.GHlocation = GHlocation;
    }

    SpanAdapter spanAdapter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_sensors_data, container, false);
        ButterKnife.bind(this, fragmentView);

        // GHid is the key performSpanRequest sends to the presenter.
        GHid=mainActivity.selectedGreenhouseId;
        GHname=mainActivity.selectedGreenhouseName;
        GHlocation=mainActivity.selectedGreenhouseLocation;

        scroll=0;

        // setSpan builds the spinner from the list as it stands now; showGreenHouseSpanResponse
        // calls it again with the fetched spans.
        performSpanRequest();
        setSpan();

        return fragmentView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tab order must match the pager adapter's page order, because a tab's position is passed
        // straight to setCurrentItem and a page change selects the tab at the same index.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.view_climate_data)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.view_rack_data)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The pages are also given the activity's intent and the main activity.
        spanDataPageAdapter = new SpanDataPageAdapter(getChildFragmentManager(), getActivity().getIntent(),mainActivity);
        viewPager.setAdapter(spanDataPageAdapter);
        // Swiping pages updates the selected tab, and the tab listener below does the reverse,
        // keeping both in step.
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
        // The presenter is attached to this view, so results come back through DataView callbacks
        // such as showGreenHouseSpanResponse and showErrorMessage.
        DataServiceImplementation dataServiceImplementation = new DataServiceImplementation(AiGrowService.getInstance());
        presenter = new DataPresenterImplementation(mainActivity, dataServiceImplementation, new AppSchedular());
        presenter.attachView(this);
        presenter.onCreate();
    }




    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showSensordata(SensorDataResponse response) {

    }

    /**
     * Every failed request lands here whatever its requestType; Try again re-issues the span
     * request. Nothing is shown once the fragment is detached, since getString needs an attached
     * context.
     */
    @Override
    public void showErrorMessage(String requestType,String title, String message) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();


            AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again),
                        getString(R.string.cancel), ((dialog, which) -> {
                            dialog.dismiss();
                            performSpanRequest();
                        }), ((dialog, which) -> {
                            dialog.dismiss();
                        }));

        }

    }





    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse response) {
        hideProgressBar();

        // On an unsuccessful response only the progress bar is hidden and the spinner keeps its
        // previous adapter.
        if (response.isSuccess()) {
            greenHouseSpans = response.getListOfSpan();
            // The activity holds the current span list as well.
            mainActivity.greenHouseSpansList=response.getListOfSpan();
            setSpan();

        }

    }


    @Override
    public void showSpanBaysResponse(SpanBaysResponse response) {
            hideProgressBar();
    }

    @Override
    public void enableView() {

    }

    @Override
    public void disableView() {

    }

    /**
     * Replaces the spinner's adapter and selection listener with ones built from greenHouseSpans;
     * does nothing while the fragment is not attached.
     */
    private void setSpan() {

            if (mainActivity != null && isAdded()) {

            spanAdapter = new SpanAdapter(mainActivity, android.R.layout.simple_spinner_item, greenHouseSpans);

            spanAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            SpanSpinner.setAdapter(spanAdapter);

            SpanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {



                    // Position i indexes greenHouseSpans directly, so the adapter must be built
                    // from that same list.
                    mainActivity.selectedSpanId=greenHouseSpans.get(i).getSpan_id();

                    // the first selection comes from setting the adapter; only later changes are broadcast
                    count++;
                    // Example: the first callback makes count 1 and posts nothing; the next
                    // selection makes it 2 and posts the event.
                    if (count > 1) {

                        // The event carries only a fixed message, so receivers learn the chosen
                        // span from mainActivity.selectedSpanId, which is why it is set before
                        // posting.
                        SpanChangeMessageEvent messageEvent = new SpanChangeMessageEvent();
                        messageEvent.setMessage(getString(R.string.event_message));
                        EventBus.getDefault().post(messageEvent);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

        }
    }

    @Override
    public void showBayRacksResponse(BayRacksResponse response) {
        hideProgressBar();
    }

    /**
     * When offline, a warning whose Try again button calls this method again is shown, unless the
     * activity is finishing, so retries repeat until online or cancelled. When online, it shows
     * progress and asks the presenter for the spans of GHid.
     */
    private void performSpanRequest() {

        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if(!mainActivity.isFinishing()){
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again),
                        getString(R.string.cancel), ((dialog, which) -> {
                            dialog.dismiss();
                            performSpanRequest();
                        }), ((dialog, which) -> {
                            dialog.dismiss();
                        }));
            }

        } else {
            // Hidden again in showGreenHouseSpanResponse or showErrorMessage.
            showProgressBar(getString(R.string.fetching_bay_data));
            ((DataPresenter) presenter).getGreenHouseSpans(GHid);
        }
    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {

    }

    @Override
    public void showAllCropList(CropListResponse response) {

    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String type) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse response, String type) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {

    }

    @Override
    public void showStructure(StructureResponse response) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response) {

    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse response) {

    }

    @Override
    public void showNewCrop(BaseResponse response) {

    }

    @Override
    public void showNewCropCycle(BaseResponse response) {

    }

    @Override
    public void showNewVariety(BaseResponse response) {

    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse response) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse response) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse response) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse response) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
