/*
 * Loads a greenhouse's device types, its nodes' free ports, its spans with their bays and racks,
 * and its fertigation units through DataPresenter, then sends one device registration.
 * onCreateView makes four requests, and their answers come back through the DataView callbacks in
 * any order. Each answer fills its own list. The spans answer asks for each span's bays, and each
 * bays answer asks for that bay's racks. Every list answer rebuilds the assign-to-id choices
 * through showAssignables. submit reads the positions chosen in three spinners and uses them as
 * indexes into nodePorts, assignables and ASSIGN_TO, so each of these lists must stay in the same
 * order as its spinner. After a successful registration the free ports are loaded again.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.DataServiceImplementation;
import com.mimenix.aigrow.dto.Device;
import com.mimenix.aigrow.dto.Fertigation;
import com.mimenix.aigrow.dto.GreenHouseBay;
import com.mimenix.aigrow.dto.GreenHouseRack;
import com.mimenix.aigrow.dto.GreenHouseSpan;
import com.mimenix.aigrow.dto.SensNode;
import com.mimenix.aigrow.dto.Sensor;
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
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a device of a greenhouse: a sensor or device on a free port of one of its nodes,
 * assigned to a span, bay or rack, or a device of one of its fertigation units. Each device gets a
 * unique name.
 */
public class RegisterDeviceFragment extends BaseFragment implements DataView {

    /**
     * What a device on a node can be assigned to, as sent in assigned_to, in the order of the
     * assign-to list.
     */
    private static final String[] ASSIGN_TO = {"span", "bay", "rack"};

    @BindView(R.id.layout_buttons)
    LinearLayout buttonLayout;
    @BindView(R.id.layout_type_details)
    LinearLayout layoutTypeDetails;
    @BindView(R.id.spinner_type)
    Spinner spinnerType;
    @BindView(R.id.spinner_assign)
    Spinner spinnerAssignTo;
    @BindView(R.id.spinner_assign_id)
    Spinner spinnerAssignToID;
    @BindView(R.id.spinner_device_type)
    Spinner spinnerDeviceType;
    @BindView(R.id.radio_type)
    RadioGroup radioGroupType;
    @BindView(R.id.txt_radio_type)
    TextView txtType;
    @BindView(R.id.txt_type)
    TextView sensorType;
    @BindView(R.id.txt_bay)
    TextView txtBay;
    @BindView(R.id.txt_rack)
    TextView txtRack;
    @BindView(R.id.txt_span)
    TextView txtSpan;
    @BindView(R.id.device_submit)
    Button submit;
    @BindView(R.id.edtxt_unique_name)
    EditText edTxtUniqueTxt;

    /**
     * Set through setGreenhouseId and passed to every greenhouse request, both in onCreateView and
     * after a registration.
     */
    String greenhouseId;

    /**
     * The spans list is replaced by each spans answer, while bays and racks are appended to,
     * because each of their answers covers only one span or one bay.
     */
    List<GreenHouseSpan> spans = new ArrayList<>();
    List<GreenHouseBay> bays = new ArrayList<>();
    List<GreenHouseRack> racks = new ArrayList<>();
    List<Fertigation> fertigations = new ArrayList<>();
    /**
     * The free ports of the greenhouse's nodes: {id_current_node, port}.
     */
    List<String[]> nodePorts = new ArrayList<>();
    /**
     * What the assign-to-id list shows: {id, name, span name, bay name, rack name}.
     */
    List<String[]> assignables = new ArrayList<>();

    /**
     * Must be called before the view is created, because onCreateView makes its requests with this
     * id right away.
     */
    public void setGreenhouseId(String greenhouseId) {
        this.greenhouseId = greenhouseId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_device, container, false);
        ButterKnife.bind(this, view);
        mainActivity.toolbarTitle.setText(getString(R.string.register_device));
        hideProgressBar();
        // The order here is the same as in ASSIGN_TO, so submit can use this spinner's position
        // directly as an index into ASSIGN_TO.
        String[] levels = {getString(R.string.span), getString(R.string.bay), getString(R.string.rack)};
        spinnerAssignTo.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, levels));
        // Nothing is requested while offline; the lists stay empty and submit will reject the
        // form.
        if (CommonUtils.getInstance().isNetworkConnected()) {
            DataPresenter dataPresenter = (DataPresenter) presenter;
            dataPresenter.getAllDeviceTypes();
            dataPresenter.getAllNodeinGreenHouse(greenhouseId);
            dataPresenter.getGreenHouseSpans(greenhouseId);
            dataPresenter.getAllFertigationsByGreenHouse(greenhouseId);
        } else {
            AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost));
        }
        return view;
    }

    @Override
    protected void setUpUI() {
        updateUI();
    }

    @Override
    protected void updateUI() {
        // Switching between a node device and a fertigation device rebuilds the choices and shows
        // or hides the node-only views.
        radioGroupType.setOnCheckedChangeListener((group, checkedId) -> showAssignables());
        spinnerAssignTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                showAssignables();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerAssignToID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Where the chosen span, bay or rack lies
                String[] item = assignables.get(position);
                // An empty name clears its line. A bay item {id, name, span, bay, ""}, for
                // example, shows the span and bay and leaves the rack line blank.
                txtSpan.setText(item[2].isEmpty() ? "" : getString(R.string.span) + ": " + item[2]);
                txtBay.setText(item[3].isEmpty() ? "" : getString(R.string.bay) + ": " + item[3]);
                txtRack.setText(item[4].isEmpty() ? "" : getString(R.string.rack) + ": " + item[4]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected void initializePresenter() {
        DataServiceImplementation dataService = new DataServiceImplementation(AiGrowService.getInstance());
        // Created as a general presenter and cast to DataPresenter wherever a request is made.
        presenter = new DataPresenterImplementation(mainActivity, dataService, new AppSchedular());
        presenter.attachView(this);
    }

    /**
     * Any state other than the fertigation radio being checked, including nothing checked, counts
     * as a node device.
     */
    private boolean isFertigation() {
        return radioGroupType.getCheckedRadioButtonId() == R.id.radio_fertigation;
    }

    /**
     * Fills the assign-to-id list: the fertigation units, or the spans, bays or racks as the
     * assign-to list says. A fertigation device has no node port and no place.
     */
    private void showAssignables() {
        boolean fertigation = isFertigation();
        // A fertigation device needs no port, level or place, so these views are hidden for it and
        // shown again otherwise.
        for (View view : new View[]{spinnerType, spinnerAssignTo, txtSpan, txtBay, txtRack}) {
            view.setVisibility(fertigation ? View.GONE : View.VISIBLE);
        }
        // A new list is built on every call, and the adapter set below is made from it in the same
        // order. Position i of the spinner therefore always means assignables[i].
        assignables = new ArrayList<>();
        // Position 0 selects spans and 1 selects bays; any other position takes the rack branch.
        int level = spinnerAssignTo.getSelectedItemPosition();
        if (fertigation) {
            for (Fertigation unit : fertigations) {
                // Fertigation units have no place, so all three place names are empty and the
                // place lines stay blank.
                assignables.add(new String[]{unit.getId_fertigation_unit(), unit.getFertigation_unit_name(), "", "", ""});
            }
        } else if (level == 0) {
            for (GreenHouseSpan span : spans) {
                assignables.add(new String[]{span.getSpan_id(), span.getSpan_name(), span.getSpan_name(), "", ""});
            }
        } else if (level == 1) {
            for (GreenHouseBay bay : bays) {
                assignables.add(new String[]{bay.getBay_id(), bay.getBay_name(), bay.getSpan_name(), bay.getBay_name(), ""});
            }
        } else {
            for (GreenHouseRack rack : racks) {
                assignables.add(new String[]{rack.getRack_id(), rack.getRack_name(), rack.getSpan_name(), rack.getBay_name(), rack.getRack_name()});
            }
        }
        // The spinner shows only names, and the ids stay in assignables at the same positions.
        List<String> names = new ArrayList<>();
        for (String[] item : assignables) {
            names.add(item[1]);
        }
        spinnerAssignToID.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, names));
    }

    /**
     * Sends the device with what is chosen; every list must have a choice and the name must be
     * given.
     */
    @OnClick(R.id.device_submit)
    void submit() {
        // This is null when the device types have not arrived or the list is empty.
        Device type = (Device) spinnerDeviceType.getSelectedItem();
        // A position is -1 (AdapterView.INVALID_POSITION) when its spinner has no items, which
        // counts as no choice below.
        int assigned = spinnerAssignToID.getSelectedItemPosition();
        int nodePortIndex = spinnerType.getSelectedItemPosition();
        String uniqueName = edTxtUniqueTxt.getText().toString().trim();
        // The port is required only for a node device. A fertigation device can be sent even when
        // no node has a free port.
        if (type == null || assigned < 0 || (!isFertigation() && nodePortIndex < 0) || uniqueName.isEmpty()) {
            AiGrowAlert.show(mainActivity, getString(R.string.register_device), getString(R.string.required_input_fields));
        } else if (!CommonUtils.getInstance().isNetworkConnected()) {
            AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost));
        } else {
            showProgressBar(getString(R.string.register_device));
            // A fertigation device sends the type, the unit id and the name. A node device also
            // sends the node id and port taken from nodePorts, and the level word from ASSIGN_TO.
            if (isFertigation()) {
                ((DataPresenter) presenter).submitFertigationDevice(type.getType_id(), assignables.get(assigned)[0], uniqueName);
            } else {
                ((DataPresenter) presenter).registerDevice(nodePorts.get(nodePortIndex)[0], type.getType_id(), nodePorts.get(nodePortIndex)[1],
                        ASSIGN_TO[spinnerAssignTo.getSelectedItemPosition()], assignables.get(assigned)[0], uniqueName);
            }
        }
    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse response) {
        // The spinner holds the Device objects themselves, so getSelectedItem in submit returns a
        // Device.
        spinnerDeviceType.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, response.getListOfDeviceType()));
    }

    /**
     * Lists each port of each node that no device uses.
     */
    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {
        // The list is replaced rather than appended to, so a reload after a registration no longer
        // offers the port just taken.
        nodePorts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (SensNode node : response.getListOfNodes()) {
            // Ports are compared as strings: each sensor's port against String.valueOf of the
            // number.
            List<String> used = new ArrayList<>();
            for (Sensor sensor : node.getSensorportList()) {
                used.add(sensor.getPort());
            }
            // Ports run from 1 to io_ports_count. With a count of "4" and used ports "1" and "3",
            // ports 2 and 4 are listed. A count that is not a whole number makes parseInt throw.
            for (int port = 1; port <= Integer.parseInt(node.getIo_ports_count()); port++) {
                if (!used.contains(String.valueOf(port))) {
                    // Each free port adds one entry to nodePorts and one label to names, keeping
                    // the two lists index for index.
                    nodePorts.add(new String[]{node.getId_current_node(), String.valueOf(port)});
                    names.add(node.getTitle1() + " - " + getString(R.string.port) + " " + port);
                }
            }
        }
        spinnerType.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_dropdown_item, names));
    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse response) {
        // One bays request is made for each span.
        spans = response.getListOfSpan();
        for (GreenHouseSpan span : spans) {
            ((DataPresenter) presenter).getSpanBays(span.getSpan_id());
        }
        // The choices are refreshed at once, so the span level fills before any bays arrive.
        showAssignables();
    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse response) {
        // Each answer holds one span's bays and asks for each bay's racks in turn.
        bays.addAll(response.getListOfBay());
        for (GreenHouseBay bay : response.getListOfBay()) {
            ((DataPresenter) presenter).getBayRacks(bay.getBay_id());
        }
        showAssignables();
    }

    @Override
    public void showBayRacksResponse(BayRacksResponse response) {
        racks.addAll(response.getListOfRack());
        showAssignables();
    }

    @Override
    public void showFertigationResponse(FertigationResponse response) {
        fertigations = response.getListOfFertigration();
        showAssignables();
    }

    /**
     * A registered device takes its port, so the free ports are loaded again.
     */
    @Override
    public void showNewDeviceResponse(BaseResponse response) {
        // This closes the progress shown by submit.
        hideProgressBar();
        if (response.isSuccess()) {
            // The name is read for the message before the field is cleared on the next line.
            AiGrowAlert.show(mainActivity, getString(R.string.success), edTxtUniqueTxt.getText() + " " + getString(R.string.device_is_registered));
            edTxtUniqueTxt.setText("");
            ((DataPresenter) presenter).getAllNodeinGreenHouse(greenhouseId);
        } else {
            // On failure the typed name is kept, so the same device can be sent again.
            AiGrowAlert.show(mainActivity, null, response.getMessage());
        }
    }

    @Override
    public void showMessage(String message) {
        // The progress is hidden here too, because a failed registration may report through this
        // callback instead of showNewDeviceResponse.
        hideProgressBar();
        AiGrowAlert.show(mainActivity, null, message);
    }

    @Override
    public void showErrorMessage(String key, String title, String message) {
        hideProgressBar();
        AiGrowAlert.show(mainActivity, title, message);
    }

    /**
     * The DataView callbacks from here to the end are left empty on this screen.
     */
    @Override
    public void disableView() {
    }

    @Override
    public void enableView() {
    }

    @Override
    public void showNewCrop(BaseResponse response) {
    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {
    }

    @Override
    public void showAllCropList(CropListResponse response) {
    }

    @Override
    public void showNewCropCycle(BaseResponse response) {
    }

    @Override
    public void showNewVariety(BaseResponse response) {
    }

    @Override
    public void showNewNodetoRack(BaseResponse response) {
    }

    @Override
    public void showStructure(StructureResponse response) {
    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response) {
    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {
    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse response) {
    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String deviceType) {
    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {
    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {
    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {
    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response) {
    }

    @Override
    public void showSensordata(SensorDataResponse response) {
    }

    @Override
    public void showSensorDataResponse(SensorDataResponse response, String deviceType) {
    }
}
