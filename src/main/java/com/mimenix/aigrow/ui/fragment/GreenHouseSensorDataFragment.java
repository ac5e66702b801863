/*
 * Shows one greenhouse rack: its id and name, the sensor nodes attached to it and its crop cycles,
 * with buttons to add a node or start a new crop cycle. The rack id and name must be set through
 * setRackid before the view is created, because onCreateView reads them at once. Node data is
 * requested through the presenter after a network check. Results come back through the DataView
 * callbacks, and only the node, crop-cycle, message and error callbacks act on them. Crop cycles
 * are sorted by sowing date, so the crop button can take the last end date and list the day gaps
 * between consecutive cycles.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.DataServiceImplementation;
import com.mimenix.aigrow.dto.ComparatorCropCycle;
import com.mimenix.aigrow.dto.CropCycle;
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
import com.mimenix.aigrow.ui.adapter.CropCycleAdapter;
import com.mimenix.aigrow.ui.adapter.RackNodeAdapter;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class GreenHouseSensorDataFragment extends BaseFragment implements DataView {


    @BindView(R.id.listview_node)
    ListView ListViewNode;
    @BindView(R.id.listview_crop_cycle)
    ListView ListViewCropCycle;
    @BindView(R.id.txt_rack_name)
    TextView txtRackName;
    @BindView(R.id.txt_rack_id)
    TextView txtRackId;

    /**
     * Set by setRackid; if it was never called, the header shows the label followed by "null".
     */
    String rackid, rackName;
    GreenHouseRack rack;
    List<SensNode> nodeList;
    /**
     * Replaced by each crop-cycle response and sorted in place, both there and on each crop button
     * click.
     */
    List<CropCycle> listofCropCycle;
    @BindView(R.id.fab_crop)
    FloatingActionButton btn_fab_crop;
    Animation animFabOpen, animFabClose, animFabRotateclock, animFabRotateAnticlock;
    boolean fabIsOpen = false;
    List<ComparatorCropCycle> comparatorCropCyclesList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gh_sensor_data, container, false);
        ButterKnife.bind(this, view);

        nodeList = new ArrayList<>();
        listofCropCycle = new ArrayList<>();
        comparatorCropCyclesList = new ArrayList<>();
        // Carries only the id and name, and is what the add-node button hands to the main
        // activity.
        rack = new GreenHouseRack();
        rack.setRack_id(rackid);
        rack.setRack_name(rackName);
        txtRackId.setText(getString(R.string.rack_id_txt)+rackid);
        txtRackName.setText(rackName);
        // Relies on mainActivity already being set, since the toolbar title is written here
        // without a null check.
        mainActivity.toolbarTitle.setText(rackName + getString(R.string.data_txt));
        animFabClose = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.fab_close);
        animFabOpen = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.fab_open);
        animFabRotateclock = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.rotate_clockwise);
        animFabRotateAnticlock = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.rotate_anticlockwise);
        // The request starts before the view is returned; its result reaches showRackSensorNodes
        // or the error callbacks.
        performAllNodeByRackRequest(rackid);
        return view;
    }

    @Override
    protected void setUpUI() {
        updateUI();
    }

    @Override
    protected void updateUI() {
        // Listeners are attached only while the activity is present; getView() must already return
        // the inflated layout, so this must run after onCreateView.
        if (mainActivity != null) {
            btn_fab_crop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lastdate = "";
                    if (listofCropCycle != null && listofCropCycle.size() > 0) {
                        // The sort compares sowing dates as strings, so it follows date order only
                        // when the text sorts year first with fixed widths; the last cycle's end
                        // date is then the date the next cycle may follow, and with no cycles it
                        // stays empty.
                        Collections.sort(listofCropCycle, new Comparator<CropCycle>() {
                            @Override
                            public int compare(CropCycle cropCycle, CropCycle t1) {
                                return cropCycle.getSowing_date().compareToIgnoreCase(t1.getSowing_date());
                            }
                        });
                        lastdate = listofCropCycle.get(listofCropCycle.size() - 1).getEnd_date();
                    }
                    // Must run after the sort above, since gaps are measured between neighbours in
                    // sorted order.
                    ComparatingRange();
                    List<String> rackid_list = new ArrayList<>();
                    rackid_list.add(rackid);
                    // comparatorCropCyclesList is rebuilt on each click, so it holds only the
                    // current gaps.
                    mainActivity.newCropCircle(rackid_list, lastdate, comparatorCropCyclesList);

                }
            });
            // A node is added to the rack shown here
            getView().findViewById(R.id.fab_node).setOnClickListener(v -> mainActivity.showAddNodeFragment(rack));
        }
    }


    @Override
    protected void initializePresenter() {
        DataServiceImplementation imp = new DataServiceImplementation(AiGrowService.getInstance());
        // The presenter must be set here before performAllNodeByRackRequest casts and uses it.
        presenter = new DataPresenterImplementation(mainActivity, imp, new AppSchedular());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse response) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse response) {

    }

    @Override
    public void showStructure(StructureResponse response) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse response) {

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse response) {

    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse response) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse response, String type) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String type) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse response) {

    }

    @Override
    public void showNewCrop(BaseResponse response) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {


    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse response) {
        // When the new list is null or empty, the node list view keeps its old adapter; the
        // progress bar is hidden in both branches.
        this.nodeList = response.getListOfNodes();
        if (nodeList != null && nodeList.size() > 0) {
            setNode();
            hideProgressBar();
        } else {
            hideProgressBar();
        }
    }

    @Override
    public void showSensordata(SensorDataResponse response) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse response) {

    }

    @Override
    public void showMessage(String message) {
        // Only ends the loading state; the message text is not displayed.
        hideProgressBar();
    }

    @Override
    public void showErrorMessage(String errorType, String title, String message) {
        if (mainActivity != null) {
            hideProgressBar();
            // Only the BUYERS_REQUEST type offers a retry, which repeats the node request for the
            // same rack; other types just hide the progress bar, and isAdded guards the getString
            // calls.
            if (errorType.contentEquals("BUYERS_REQUEST")) {
                if (mainActivity != null && isAdded()) {
                    AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            performAllNodeByRackRequest(rackid);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                }
            }
        }

    }

    private void performAllNodeByRackRequest(final String rackid) {
        // Offline, nothing is requested; the dialog's retry calls this method again and so repeats
        // the check, and no dialog is shown while the activity is finishing.
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (!mainActivity.isFinishing()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        performAllNodeByRackRequest(rackid);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            }
        } else {
            // The progress bar stays up until a node response, message or error callback hides it.
            showProgressBar(getString(R.string.fetching_data));
            ((DataPresenter) presenter).getAllNodeByRack(rackid);
        }
    }

    void setNode() {
        RackNodeAdapter rackNodeAdapter = new RackNodeAdapter(mainActivity, nodeList);
        ListViewNode.setAdapter(rackNodeAdapter);
    }


    @Override
    public void showAllCropList(CropListResponse response) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {

    }

    @Override
    public void showNewVariety(BaseResponse response) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response) {

    }

    @Override
    public void showNewCropCycle(BaseResponse response) {

    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {
        // Sorted so the list shows cycles by sowing date and ComparatingRange can pair neighbours;
        // an empty response leaves the old list content in place.
        this.listofCropCycle = response.getListofCropCycle();
        if (listofCropCycle != null && listofCropCycle.size() > 0) {
            Collections.sort(listofCropCycle, new Comparator<CropCycle>() {
                @Override
                public int compare(CropCycle cropCycle, CropCycle t1) {
                    return cropCycle.getSowing_date().compareToIgnoreCase(t1.getSowing_date());
                }
            });
            setCropCycle();
            hideProgressBar();
        } else {
            hideProgressBar();
        }
    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }


    void setCropCycle() {
        CropCycleAdapter cropCycleAdapter = new CropCycleAdapter(mainActivity, listofCropCycle);
        ListViewCropCycle.setAdapter(cropCycleAdapter);
        // Size the list to its measured items so it does not scroll on its own
        int totalHeight = 0;
        for (int i = 0; i < listofCropCycle.size(); i++) {
            // A null reused view makes the adapter build each row anew, and measure(0, 0) asks for
            // its natural size with no limit.
            View listItem = cropCycleAdapter.getView(i, null, ListViewCropCycle);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // Only reached with a non-empty list, so the divider count below is never negative.
        ViewGroup.LayoutParams params = ListViewCropCycle.getLayoutParams();
        // Sums item heights plus dividers between items; for example 4 items of
        // 100 px with 2 px dividers gives 400 + 6 = 406 px.
        params.height = totalHeight + (ListViewCropCycle.getDividerHeight() * (cropCycleAdapter.getCount() - 1));
        ListViewCropCycle.setLayoutParams(params);
    }

    /**
     * Adds an entry for each pair of neighbouring cycles whose gap, from the earlier end date to
     * the later transplanting date, exceeds one day; fewer than two cycles leave it empty. For
     * example, an end on day 10 and a transplant on day 15 give range 5 and an entry; a one-day
     * gap, an overlap or an unparsable date gives 1 and no entry.
     */
    void ComparatingRange() {
        comparatorCropCyclesList = new ArrayList<>();
        if (listofCropCycle != null && listofCropCycle.size() > 1) {
            for (int i = 0; i < listofCropCycle.size() - 1; i++) {
                Date date1 = null;
                Date date2 = null;
                int range;
                try {
                    // A date that fails to parse stays null, so calcDifferenceTwoDate returns 1
                    // and the pair is skipped.
                    date2 = new SimpleDateFormat(getString(R.string.current_date_format_with_date)).parse(listofCropCycle.get(i).getEnd_date());
                } catch (ParseException e) {

                }
                try {
                    date1 = new SimpleDateFormat(getString(R.string.current_date_format_with_date)).parse(listofCropCycle.get(i + 1).getTransplanting_date());
                } catch (ParseException e) {

                }
                range = calcDifferenceTwoDate(date1, date2);
                if (range > 1) {
                    ComparatorCropCycle cropCycle = new ComparatorCropCycle();
                    cropCycle.setLastdate(date2);
                    cropCycle.setRangecount(range);
                    comparatorCropCyclesList.add(cropCycle);
                }
            }
        }
    }

    // Whole days from d2 to d1, at least 1
    private int calcDifferenceTwoDate(Date d1, Date d2) {
        // The millisecond difference is divided as a long and truncated toward zero before the int
        // cast: 36 hours gives 1, and d1 before d2 gives a negative value raised to 1.
        if (d1 != null & d2 != null) {
            int dif = (int) ((d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24));
           return dif < 1 ? 1 : dif;

        }
        return 1;
    }

    /**
     * Must be called before the view is created, since onCreateView reads both values.
     */
    public void setRackid(String rackid, String rackName) {
        this.rackid = rackid;
        this.rackName = rackName;
    }
}
