/*
 * Offers two ways to add a node to a rack; only the network device card acts, opening the network
 * device screen when the phone is on Wi-Fi. The Wi-Fi check needs fine location permission, and
 * wifiConnection stores its outcome in isWifiOn, which the click handler reads right after calling
 * it. A granted permission result runs the check again. No presenter is created, and every
 * DataView callback is empty.
 */
package com.mimenix.aigrow.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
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
import com.mimenix.aigrow.mvp.views.DataView;
import com.mimenix.aigrow.ui.item.CardButton;
import com.mimenix.aigrow.util.SmartSenseAlert;

public class AddNodeFragment extends BaseFragment implements DataView {

    /**
     * Found with findViewById in onCreateView rather than through annotations.
     */
    CardButton addNewDeviceButton;
    CardButton addNetworkDeviceButton;

    GreenHouseRack rack;
    /**
     * Outcome of the last wifiConnection check; false until a check finds Wi-Fi connected.
     */
    boolean isWifiOn = false;

    /**
     * Request code that links the location permission request to onRequestPermissionsResult.
     */
    int LOCATION = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_node, container, false);
        ButterKnife.bind(this, root);

        addNewDeviceButton = root.findViewById(R.id.cdbtn_new_device);
        addNetworkDeviceButton = root.findViewById(R.id.cdbtn_network_device);


        hideProgressBar();
        // Checks at creation so the user is warned or asked for permission before tapping
        // anything.
        wifiConnection();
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
        if(mainActivity == null)
        {
            return;
        }

        addNewDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        addNetworkDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks again at click time because the connection may have changed. While
                // permission is missing, the request is sent and nothing opens, so the user has to
                // tap again after granting.
                wifiConnection();
                if(isWifiOn) {
                    mainActivity.showAddNetworkDeviceFragment(rack);
                }
            }
        });
    }

    @Override
    protected void initializePresenter() {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    /**
     * Without location permission, isWifiOn becomes false and permission is requested. With it,
     * the Wi-Fi network info is queried: connected sets true; otherwise an alert asks the user to
     * join the greenhouse Wi-Fi and sets false. When no activity is attached, isWifiOn keeps its
     * previous value.
     */
    private void wifiConnection() {
        if (mainActivity != null) {
            if (ActivityCompat.checkSelfPermission(mainActivity, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                isWifiOn = false;
                ActivityCompat.requestPermissions(mainActivity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION);
            } else {
                ConnectivityManager cm =
                        (ConnectivityManager)mainActivity.getApplicationContext().
                                getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if(mWifi.isConnected()){
                    isWifiOn = true;
                }else{
                    SmartSenseAlert.show(mainActivity,getString(R.string.wifi_connection_not_detected),getString(R.string.please_connect_your_mobile_device_to_your_green_house_wifi_connection));
                    isWifiOn = false;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant for the LOCATION request runs the check again; a denial leaves isWifiOn
        // false.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode==LOCATION) {
            wifiConnection();
        }
    }

    /**
     * None of these DataView callbacks is used by this screen, so each does nothing.
     */
    @Override
    public void showRackSensorNodes(RackSensorNodeResponse nodeResponse) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {

    }

    @Override
    public void showNewCrop(BaseResponse baseResponse) {

    }

    @Override
    public void showNewCropCycle(BaseResponse baseResponse) {

    }

    @Override
    public void showErrorMessage(String key, String errTitle, String errMessage) {

    }

    @Override
    public void showSensordata(SensorDataResponse response) {

    }

    @Override
    public void showNewVariety(BaseResponse response) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse baseResponseBody) {

    }

    @Override
    public void showStructure(StructureResponse structureResponse) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse bayRacksResponse) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse fertigationResponse) {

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
    public void showExpectedValueofVariety(ValueofVarietyResponse valueofVarietyResponse) {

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
    public void showSensorDataResponse(SensorDataResponse response, String rained) {

    }

    @Override
    public void showAllCropList(CropListResponse cropListResponse) {

    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse listOfDevicesResponse) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse baseResponse) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse graphDataResponse, String finalInterval) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response){

    }
}
