/*
 * Shows one rack's sensor nodes and crop cycles in two lists and lets the user start a new crop
 * cycle for that rack. setRackid must run before the view is created, because onCreateView copies
 * rackid and rackName into the header, the toolbar title and both data requests. Each request
 * checks connectivity, shows a progress bar and asks the presenter; the presenter answers through
 * showRackSensorNodes or showCropCycleByRack, which store the list, bind an adapter and hide the
 * progress bar, or through showErrorMessage, which can offer a retry. The crop button hands the
 * rack id, the latest cycle's end date and the gaps between cycles to the main activity.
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

/**
 * Implements every DataView callback, but only the ones for rack nodes, rack crop cycles, messages
 * and errors have a body; all others are empty and ignore their response.
 */
public class GreenHouseRackFragment extends BaseFragment implements DataView {
    /**
     * These six view fields are filled by ButterKnife.bind in onCreateView through the generated
     * binding class, so they are null before that call and after unbind.
     */
    @BindView(R.id.listview_node)
    ListView ListViewNode;
    @BindView(R.id.listview_crop_cycle)
    ListView ListViewCropCycle;
    @BindView(R.id.txt_rack_name)
    TextView txtRackName;
    @BindView(R.id.txt_rack_id)
    TextView txtRackId;
    @BindView(R.id.fab_pluse)
    FloatingActionButton btn_fab_pluse;
    @BindView(R.id.fab_crop)
    FloatingActionButton btn_fab_crop;

    /**
     * Both are set by setRackid and read in onCreateView; if they are unset then, the header, the
     * title and both requests use null.
     */
    String rackid;
    String rackName;
    /**
     * Replaced by each node response, which may set it to null or to an empty list.
     */
    List<SensNode> nodeList;
    /**
     * Replaced by each crop cycle response and sorted in place by sowing date, both on arrival and
     * again when the crop button is pressed.
     */
    List<CropCycle> listofCropCycle;
    /**
     * Rebuilt from scratch by ComparatingRange on each press of the crop button.
     */
    List<ComparatorCropCycle> comparatorCropCyclesList;

    /**
     * Loaded in onCreateView and played by the plus button to show or hide the crop button.
     */
    Animation animFabOpen, animFabClose, animFabRotateclock, animFabRotateAnticlock;

    GreenHouseRack rack;

    /**
     * Starts closed; each press of the plus button flips it and plays the matching animations.
     */
    boolean fabIsOpen = false;

    /**
     * Must be called before the fragment's view is created, since onCreateView reads both values
     * once.
     */
    public void setRackid(String rackid, String rackName) {
        this.rackid = rackid;
        this.rackName = rackName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gh_rack, container, false);
        // Binding has to come first, because the text views are set a few lines below.
        ButterKnife.bind(this, view);
        // The lists start empty rather than null, so the crop button and ComparatingRange work
        // before any response arrives.
        nodeList = new ArrayList<>();
        listofCropCycle = new ArrayList<>();
        comparatorCropCyclesList = new ArrayList<>();
        rack = new GreenHouseRack();
        rack.setRack_id(rackid);
        rack.setRack_name(rackName);
        // The id label is a string resource with the raw rack id appended, e.g. label text
        // followed by the id value.
        txtRackId.setText(getString(R.string.rack_id_txt) + rackid);
        txtRackName.setText(rackName);
        mainActivity.toolbarTitle.setText(rackName + getString(R.string.data_txt));

        animFabClose = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.fab_close);
        animFabOpen = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.fab_open);
        animFabRotateclock = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.rotate_clockwise);
        animFabRotateAnticlock = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.rotate_anticlockwise);

        // The crop cycle list and the rack's sensor nodes are both requested when the view opens.
        performgetCropCycleByRackRequest(rackid);
        // The two requests are sent without waiting for each other, and each response handler
        // hides the progress bar on its own.
        performAllNodeByRackRequest(rackid);
        return view;
    }

    @Override
    protected void setUpUI() {
        // Delegates to updateUI, which is where the button listeners are attached.
        updateUI();
    }

    @Override
    protected void updateUI() {

        // Listeners are attached only when mainActivity is set; otherwise both buttons are left
        // without handlers.
        if (mainActivity != null) {
            btn_fab_pluse.setOnClickListener(view -> {
                // When open, the crop button is animated away, the plus button rotates back and
                // the crop button stops taking clicks; when closed, the reverse happens.
                if (fabIsOpen) {
                    btn_fab_crop.startAnimation(animFabClose);
                    btn_fab_pluse.startAnimation(animFabRotateAnticlock);
                    btn_fab_crop.setClickable(false);
                    fabIsOpen = false;
                } else {
                    btn_fab_crop.startAnimation(animFabOpen);
                    btn_fab_pluse.startAnimation(animFabRotateclock);
                    btn_fab_crop.setClickable(true);
                    fabIsOpen = true;
                }
            });

            btn_fab_crop.setOnClickListener(view -> {
                // Stays empty when there are no cycles, and the empty string is passed on as the
                // date.
                String date = "";
                if((listofCropCycle != null  && listofCropCycle.size() > 0)) {
                    // Sowing dates are compared as strings ignoring case, so the order is
                    // chronological only when the text sorts that way, e.g. a year-first
                    // "2021-03-01" before "2021-11-20"; the date taken is the end date of the
                    // cycle sown last.
                    Collections.sort(listofCropCycle, (cropCycle, cropCycle1) -> cropCycle.getSowing_date().compareToIgnoreCase(cropCycle1.getSowing_date()));
                    date = listofCropCycle.get(listofCropCycle.size()-1).getEnd_date();
                }
                // ComparatingRange walks listofCropCycle in the order just set, pairing each cycle
                // with the next one.
                ComparatingRange();
                ArrayList<String> rackobj = new ArrayList<>();
                rackobj.add(rackid);
                // The rack id is wrapped in a one-element list; the date may be empty and the gap
                // list may be empty.
                mainActivity.newCropCircle(rackobj,date,comparatorCropCyclesList);
            });
        }
    }

    @Override
    protected void initializePresenter() {
        // The presenter is built over the shared AiGrowService instance; attachView comes before
        // onCreate so its callbacks reach this fragment.
        DataServiceImplementation dataService = new DataServiceImplementation(AiGrowService.getInstance());
        presenter = new DataPresenterImplementation(mainActivity, dataService, new AppSchedular());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse response) {

        // The field is replaced even by a null or empty list; in that case setNode is skipped and
        // the list view keeps whatever adapter it had.
        nodeList = response.getListOfNodes();
        if (nodeList != null && nodeList.size() > 0) {
            setNode();
            hideProgressBar();
        } else {
            hideProgressBar();
        }
    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {
        // As with nodes, a null or empty list replaces the field without rebinding the list view.
        listofCropCycle = response.getListofCropCycle();
        if (listofCropCycle != null && listofCropCycle.size() > 0) {
            // Sorted ascending by sowing date string before binding, so rows appear in that order.
            Collections.sort(listofCropCycle, new Comparator<CropCycle>() {
                @Override
                public int compare(CropCycle cropCycle, CropCycle cropCycle2) {
                    return cropCycle.getSowing_date().compareToIgnoreCase(cropCycle2.getSowing_date());
                }
            });
            setCropCycle();
            hideProgressBar();
        } else {
            hideProgressBar();
        }
    }

    @Override
    public void showMessage(String message) {
        // The message text is not shown; only the progress bar is hidden.
        hideProgressBar();
    }

    @Override
    public void showErrorMessage(String apiName, String errorTittle, String errorBody) {
        if (mainActivity != null) {
            hideProgressBar();
            // Only two api names offer a retry: "BUYERS_REQUEST" reissues the node request and
            // "CROP_CYCLE_BY_RACK" reissues the crop cycle request; any other name only hides the
            // progress bar.
            if (apiName.contentEquals("BUYERS_REQUEST")) {
                // isAdded guards getString, which throws when the fragment is not attached to an
                // activity.
                if (mainActivity != null && isAdded()) {
                    com.mimenix.aigrow.util.AiGrowAlert.show(mainActivity, errorTittle, errorBody, getString(R.string.try_again), getString(R.string.cancel), new DialogInterface.OnClickListener() {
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
            } else if (apiName.contentEquals("CROP_CYCLE_BY_RACK")) {
                if (mainActivity != null && isAdded()) {
                    com.mimenix.aigrow.util.AiGrowAlert.show(mainActivity, errorTittle, errorBody, getString(R.string.try_again), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            performgetCropCycleByRackRequest(rackid);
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

    /**
     * When offline, no request is sent and no progress bar is shown; each press of Try again
     * reruns this method, so the alert reappears until the network is back or the user cancels.
     */
    private void performAllNodeByRackRequest(final String rackid) {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            // No alert is shown while the activity is finishing, so the request is simply dropped.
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
            showProgressBar(getString(R.string.fetching_data));
            ((DataPresenter) presenter).getAllNodeByRack(rackid);
        }
    }

    /**
     * Mirrors performAllNodeByRackRequest for crop cycles; the buyerId parameter receives the rack
     * id from its callers.
     */
    private void performgetCropCycleByRackRequest(final String buyerId) {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (!mainActivity.isFinishing()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        performgetCropCycleByRackRequest(buyerId);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            }
        } else {
            showProgressBar(getString(R.string.fetching_data));
            ((DataPresenter) presenter).getCropCycleByRack(buyerId);
        }
    }

    /**
     * A new adapter is created on every call, replacing the previous one.
     */
    void setNode() {
        RackNodeAdapter nodeAdapter = new RackNodeAdapter(mainActivity, nodeList);
        ListViewNode.setAdapter(nodeAdapter);

    }

    /**
     * Sets the list's height to fit all rows, so the list itself does not need to scroll.
     */
    void setCropCycle() {
        CropCycleAdapter cropCycleAdapter = new CropCycleAdapter(mainActivity, listofCropCycle);
        ListViewCropCycle.setAdapter(cropCycleAdapter);
        int totalheight = 0;
        // Measure the height of all rows in the ListView
        for (int i = 0; i < listofCropCycle.size(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, and
            // UNSPECIFIED lets each row report its natural height.
            View childView = cropCycleAdapter.getView(i, null, ListViewCropCycle);
            childView.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            totalheight += childView.getMeasuredHeight();
        }
        // Apply the height to the list view
        ViewGroup.LayoutParams params = ListViewCropCycle.getLayoutParams();
        // This is the sum of the row heights plus the dividers between rows. For example, three rows
        // of 100 px with 2 px dividers give 300 + 2*2 = 304 px. A single row adds no
        // divider.
        params.height = (totalheight + (ListViewCropCycle.getDividerHeight() * (cropCycleAdapter.getCount() - 1)));
        // Setting the params again applies the new height and requests a new layout.
        ListViewCropCycle.setLayoutParams(params);

    }

    // Collects the gaps (in days) between the end of a cycle and the transplanting of the next one
    void ComparatingRange() {
        // Replaced on every run, so gaps from an earlier press never carry over.
        comparatorCropCyclesList = new ArrayList<>();
        // With fewer than two cycles there is no pair to compare and the list stays empty.
        if (listofCropCycle != null && listofCropCycle.size() > 1) {
            for (int i = 0; i < listofCropCycle.size() - 1; i++) {
                Date endDate = null;
                Date nextTransplantingDate = null;
                try {
                    // The format comes from a string resource; a parse failure leaves the date
                    // null, which calcDifferenceTwoDate turns into 1, so that pair is not
                    // recorded.
                    endDate = new SimpleDateFormat(getString(R.string.current_date_format_with_date))
                            .parse(listofCropCycle.get(i).getEnd_date());
                } catch (ParseException e) {}
                try {
                    nextTransplantingDate = new SimpleDateFormat(getString(R.string.current_date_format_with_date))
                            .parse(listofCropCycle.get(i + 1).getTransplanting_date());
                } catch (ParseException e) {}
                // Example: an end date on the 10th and the next transplanting on the 15th give 5,
                // recorded with the 10th as the last date.
                int rangecount = calcDifferenceTwoDate(endDate, nextTransplantingDate);
                // Gaps of one day or less, and any pair with an unparsed date, are left out.
                if (rangecount > 1) {
                    ComparatorCropCycle comparatorCropCycle = new ComparatorCropCycle();
                    comparatorCropCycle.setLastdate(endDate);
                    comparatorCropCycle.setRangecount(rangecount);
                    // Entries are appended to a fresh list created at the start of each run of
                    // this method.
                    comparatorCropCyclesList.add(comparatorCropCycle);
                }
            }
        }
    }

    /**
     * Counts whole days from d1 to d2 as milliseconds divided by 86400000, truncated, then raised
     * to at least 1. Example: 36 hours gives 1, d2 before d1 gives 1, and a null date also gives
     * 1.
     */
    private int calcDifferenceTwoDate(Date d1, Date d2) {
        int differenceDate = 1;

        if (d1 != null & d2 != null) {
            differenceDate = (int) ((d2.getTime() - d1.getTime()) / 86400000);
        }
        if (differenceDate < 1)
            differenceDate = 1;
        return differenceDate;
    }

    /**
     * This and the callbacks after it up to showNewCropCycle are empty, so those responses change
     * nothing in this fragment.
     */
    @Override
    public void showAllCropCycles(CropCyclesResponse response) {

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse response) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse response) {

    }

    @Override
    public void showSensordata(SensorDataResponse response) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response) {

    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {

    }

    @Override
    public void showAllCropList(CropListResponse response) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse response) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response) {

    }

    @Override
    public void showNewCrop(BaseResponse response) {

    }

    @Override
    public void showNewVariety(BaseResponse response) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse response) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String nodeid) {
    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse response) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse response) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse response) {

    }

    @Override
    public void showStructure(StructureResponse response) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse response, String nodeid) {

    }

    @Override
    public void showNewCropCycle(BaseResponse response) {

    }

    /**
     * Both view toggles are empty, so the buttons and lists stay interactive while a request runs.
     */
    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }
}
