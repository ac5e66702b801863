/*
 * Lets the user identify a network device either by scanning a QR code with the camera or by
 * typing its id, then asks the server for that node's details and decides which screen or alert
 * comes next. A scan passes through handleResult, which extracts the id into deviceid and the text
 * field, while the search button sends the typed text through onNext to performNodeData, which
 * calls the presenter. The presenter answers through showNodeDetail or showErrorMessage.
 * showNodeDetail compares the node's greenhouse and rack with the current selection and then opens
 * the configuration screen, asks for confirmation, or shows an alert. The rack given to setRack is
 * carried unchanged to the configuration screen, and deviceid is the shared state read by the
 * response, confirm and retry paths.
 */
package com.mimenix.aigrow.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.DataServiceImplementation;
import com.mimenix.aigrow.dto.GreenHouseRack;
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
import com.mimenix.aigrow.util.AigrowEncrypter;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.NodeAlertListener;
import com.mimenix.aigrow.util.QRScaner;
import com.mimenix.aigrow.util.SmartSenseAlert;

import java.util.Collections;

public class AddNetworkDeviceFragment extends BaseFragment implements QRScaner.ResultHandler, DataView, NodeAlertListener {

    /**
     * Request code that links the camera permission request in onCreateView to
     * onRequestPermissionsResult; results carrying any other code are ignored there.
     */
    final int RequestCameraPermissionID = 1001;

    @BindView(R.id.scanner)
    QRScaner qrScaner;

    @BindView(R.id.btn_flash)
    ImageView btnFlash;

    @BindView(R.id.ic_refresh)
    ImageView btnRefresh;

    @BindView(R.id.edit_device_id)
    EditText txtDeviceId;

    @BindView(R.id.btn_search)
    ImageView btnSearch;

    /**
     * Rack the device is meant for; set through setRack or onNext and passed on unchanged to
     * showAddNetworkDeviceConfFragment.
     */
    GreenHouseRack rack;

    /**
     * Id of the device being looked up; written by handleResult and onNext, and read later by
     * showNodeDetail, confirm and the retry dialog, because the server answer arrives
     * asynchronously.
     */
    String deviceid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_network_device, container, false);
        // Binding has to happen before any use of qrScaner, btnFlash, txtDeviceId or btnSearch,
        // since ButterKnife fills those fields here.
        ButterKnife.bind(this, root);

        // Permission is requested only if it is not already granted; scan() below still runs
        // either way, and onRequestPermissionsResult calls scan() again once the user grants it.
        if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mainActivity,
                    new String[]{Manifest.permission.CAMERA}, RequestCameraPermissionID);
        }

        // Puts the search icon at the end of the field; setCompoundDrawables draws the drawable
        // with whatever bounds it already has.
        txtDeviceId.setCompoundDrawables(null, null, getResources().getDrawable(R.mipmap.ic_search), null);

        hideProgressBar();

        scan();

        return root;
    }

    public void setRack(GreenHouseRack rack) {
        this.rack = rack;
    }

    @Override
    protected void setUpUI() {
        updateUI();
    }

    @Override
    protected void updateUI() {
        // Listeners need the activity for alerts and navigation, so nothing is wired while the
        // fragment is detached.
        if (mainActivity == null) {
            return;
        }
        // Tapping the scanner view restarts the camera after onPause has stopped it, and hides the
        // refresh icon while scanning is live again.
        qrScaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnRefresh.setVisibility(View.INVISIBLE);
                refresh();
            }
        });
        btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flash is toggled and then read back, so the icon follows the scanner's actual
                // state rather than the intended one.
                qrScaner.setFlash(!qrScaner.getFlash());
                if (qrScaner.getFlash()) {
                    btnFlash.setImageResource(R.mipmap.ic_flash_on);
                } else {
                    btnFlash.setImageResource(R.mipmap.ic_flash_off);
                }
            }
        });

        btnSearch.setOnClickListener(view -> {
            // Non-empty text is looked up together with the current rack; an empty field shows an
            // alert asking for an id or a scan instead.
            if(txtDeviceId.getText() != null) {
                if(String.valueOf(txtDeviceId.getText()).length() > 0) {
                    onNext(String.valueOf(txtDeviceId.getText()),rack);
                }
                else {
                    SmartSenseAlert.show(mainActivity,mainActivity.getString(R.string.device_id_is_empty),mainActivity.getString(R.string.please_enter_device_id_or_scan_qr_code));
                }
            }
        });

    }

    @Override
    protected void initializePresenter() {
        // The presenter gets a data service over the shared AiGrowService instance; attachView
        // makes this fragment the target of showNodeDetail and showErrorMessage.
        DataServiceImplementation dataService = new DataServiceImplementation((AiGrowService.getInstance()));
        presenter = new DataPresenterImplementation(mainActivity, dataService, new AppSchedular());
        presenter.attachView(this);
        presenter.onCreate();
    }

    @Override
    public void handleResult(Result result) {
        String input = result.getText();


        if (input != null) {
            // Payloads of 32 characters or fewer clear the text field; longer ones are used only
            // when they start with the expected prefix, and any other long payload leaves the
            // field unchanged. deviceid is reset to null first so a rejected or failed decode
            // leaves no stale id behind.
            if (input.length() > 32) {
                deviceid = null;
                btnRefresh.setVisibility(View.VISIBLE);
                // QR payload is a fixed 32-character prefix followed by the Base64 encoded device id
                if (input.substring(0, 32).equals("https://q.example/search/device?")) {
                    try {
                        // The text after the prefix is Base64-decoded and the first four decoded
                        // characters are dropped; for example a 44-character payload leaves 12
                        // Base64 characters, which decode to 9 bytes, giving a 5-character id.
                        input = input.substring(32);
                        byte[] decrypt = AigrowEncrypter.decryptBASE64(input);
                        deviceid = new String(decrypt).substring(4);
                        txtDeviceId.setText(deviceid);

                        Vibrator vibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(1000);
                        // onPause is called directly here to stop the camera and disable the flash
                        // button, so no further scans arrive until the user taps the scanner view.
                        onPause();
                        Toast.makeText(mainActivity,deviceid , Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        // A decoding failure, or decoded text shorter than four characters, is
                        // only logged; deviceid stays null and the field keeps its earlier text.
                        e.printStackTrace();
                    }
                }


            } else {
                txtDeviceId.setText("");
            }
        }
        // Runs for every result, including rejected ones, so the scanner can hand over another
        // code.
        qrScaner.resumeCameraPreview(this);

    }

    /**
     * Besides the lifecycle, handleResult calls this after a good scan; it disables flash, stops
     * the camera and shows the refresh icon.
     */
    @Override
    public void onPause() {
        super.onPause();
        btnFlash.setClickable(false);
        qrScaner.stopCamera();
        btnRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Handler and formats are set before the camera starts, so only QR codes reach handleResult.
     */
    private void scan() {
        qrScaner.setResultHandler(this);
        qrScaner.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));
        qrScaner.startCamera();
        btnFlash.setClickable(true);
    }

    /**
     * Restarts the camera without setting the handler or formats again, relying on scan() having
     * done so.
     */
    private void refresh() {
        btnFlash.setClickable(true);
        qrScaner.startCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RequestCameraPermissionID) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The permission is checked once more after the grant result before the camera is
                // started; any exception from scan() is only logged.
                if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                try {
                    scan();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {
        if (mainActivity == null) {
            return;
        }
        hideProgressBar();
        // A greenhouse id that matches the selected greenhouse leads to a confirmation if a rack
        // id is also set, otherwise to the configuration screen. A different greenhouse id gives a
        // wrong-greenhouse alert. No greenhouse id but a node type means an unassigned device,
        // which goes to configuration. Anything else, including a null response, reports that the
        // device was not found.
        if (response != null) {
            if (response.getGreenHouse_id() != null && !response.getGreenHouse_id().equals("")) {
                if (response.getGreenHouse_id().equals(mainActivity.getSelectedGreenhouseId())) {
                    if (response.getId_racck() != null && !response.getId_racck().equals("")) {
                        //already Assigned to Rack
                        SmartSenseAlert.showConfirm(mainActivity, mainActivity.getString(R.string.already_used), response.getNodeTypeTitle() + " " + mainActivity.getString(R.string.device) + "(" + deviceid + ")" + mainActivity.getString(R.string.is_already_used_in) + " " + response.getRackName(), this);
                    } else {
                        //Add network Device Fragment
                        mainActivity.showAddNetworkDeviceConfFragment(deviceid, rack);
                    }
                } else {
                    SmartSenseAlert.show(mainActivity, mainActivity.getString(R.string.wrong_green_house), mainActivity.getString(R.string.this_device_is_not_for_this_green_house));
                }
            } else if (response.getId_node_type() != null && !response.getId_node_type().equals("")) {
                //Add network Device Fragment
                mainActivity.showAddNetworkDeviceConfFragment(deviceid, rack);
            } else {
                SmartSenseAlert.show(mainActivity, mainActivity.getString(R.string.some_wrong), mainActivity.getString(R.string.cannot_find_in_database));
            }
        } else {
            SmartSenseAlert.show(mainActivity, mainActivity.getString(R.string.some_wrong), mainActivity.getString(R.string.cannot_find_in_database));
        }
    }

    @Override
    public void disableView() {
    }

    @Override
    public void enableView() {
    }

    @Override
    public void showMessage(String message) {
        hideProgressBar();
        SmartSenseAlert.show(mainActivity, mainActivity.getString(R.string.some_wrong), "");
    }

    @Override
    public void showErrorMessage(String key, String errTitle, String errMessage) {
        if (mainActivity == null) {
            return;
        }
        hideProgressBar();
        // Only the NODE_DETAILS key shows a dialog; for other keys the progress bar is just
        // hidden. Try again repeats the lookup with the current deviceid.
        switch (key) {
            case "NODE_DETAILS":
                // isAdded is checked as well because getString needs the fragment to be attached.
                if (mainActivity == null || !isAdded()) {
                    return;
                }
                AiGrowAlert.show(mainActivity
                        , errTitle
                        , errMessage
                        , getString(R.string.try_again)
                        , getString(R.string.cancel)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                performNodeData(deviceid);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }
                );
                break;
        }
    }


    /**
     * With no network, a dialog offers to retry, and each retry calls this method again with the
     * same id so the connection is checked anew. When online, the progress bar is shown and the
     * presenter is asked; showNodeDetail, showMessage or showErrorMessage hide it again.
     */
    private void performNodeData(final String nodeId) {
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            // No dialog is shown while the activity is finishing.
            if (!mainActivity.isFinishing()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                performNodeData(nodeId);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        } else {
            showProgressBar(getString(R.string.fetching_node_data));
            ((DataPresenter) presenter).getNodeDetail(nodeId);
        }
    }

    @Override
    public void submitString(String selectedData) {

    }

    /**
     * Id and rack are stored in fields before the request because the answer arrives later in
     * showNodeDetail.
     */
    private void onNext(String deviceid, GreenHouseRack rack) {
        this.deviceid = deviceid;
        this.rack = rack;
        performNodeData(deviceid);
    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse valueofVarietyResponse) {

    }

    /**
     * Callback from the already-used dialog: true proceeds to configuration with the same id and
     * rack, false leaves the user on this screen.
     */
    @Override
    public void confirm(Boolean result) {
        if (result) {
            mainActivity.showAddNetworkDeviceConfFragment(deviceid, rack);
        }

    }

    /**
     * The remaining DataView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void showSensorDataResponse(SensorDataResponse response, String rained) {

    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse response) {

    }

    @Override
    public void showSensordata(SensorDataResponse response) {

    }

    @Override
    public void showAllCropList(CropListResponse response) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse graphDataResponse, String finalInterval) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse baseResponse) {
    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {

    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse listOfDevicesResponse) {

    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse nodeResponse) {

    }

    @Override
    public void showNewCropCycle(BaseResponse baseResponse) {

    }

    @Override
    public void showNewVariety(BaseResponse baseResponse) {

    }

    @Override
    public void showNewCrop(BaseResponse baseResponse) {

    }

    @Override
    public void showStructure(StructureResponse structureResponse) {

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse spanBaysResponse) {

    }

    @Override
    public void showGreenHouseResponse(GreenHouseResponse greenHouseResponse) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse greenhouseSpanResponse) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse baseResponse) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse bayRacksResponse) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse greenHouseDataResponse) {

    }
}
