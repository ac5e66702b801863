/*
 * Shows a barcode scanner screen and turns a scanned code into a rack value that it hands to
 * AddImageToAIFragment. onCreateView inflates the layout, binds the views, sets the toolbar title
 * and registers this fragment as the listener of the BarcodeReader child fragment declared in that
 * layout. The reader then calls onScanned, onScanError or onCameraPermissionDenied. onScanned
 * keeps only the text after the last '=' and pushes the next fragment through
 * mainActivity.addFragment. initializePresenter sets up nothing, so the DataView callbacks here
 * have empty bodies.
 */
package com.mimenix.aigrow.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.vision.barcode.Barcode;
import com.mimenix.aigrow.R;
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

import info.androidhive.barcode.BarcodeReader;

import java.util.List;

public class QRCodeScanFragment extends BaseFragment implements DataView, BarcodeReader.BarcodeReaderListener {

    /**
     * Request code that onRequestPermissionsResult matches; any other code passes through the
     * switch untouched.
     */
    final int RequestCameraPermissionID = 1001;

    @BindView(R.id.txt_result)
    TextView txtResult;

    @BindView(R.id.btn_scan)
    Button Scan;

    @BindView(R.id.qr_code_default_image)
    ImageView qrCodeDefaultImage;

    BarcodeReader barcodeReader;

    /**
     * For code 1001 it returns early when the first grant result is not PERMISSION_GRANTED or when
     * the activity still lacks CAMERA; on every path the method ends without touching the scanner
     * or any view.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestCameraPermissionID: {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }
    }

    /**
     * Bound to btn_scan, it only hides the placeholder image, and only while mainActivity is set
     * and the fragment is attached, so a click arriving after detach touches no views.
     */
    @OnClick(R.id.btn_scan)
    public void scan(){
        if(mainActivity != null && isAdded()){
            qrCodeDefaultImage.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_qr_scan, container, false);
        // Binding must come before any use of txtResult, Scan or qrCodeDefaultImage; the toolbar
        // title is set on the host activity, so mainActivity must already be non-null here.
        ButterKnife.bind(this, view);
        mainActivity.toolbarTitle.setText(getString(R.string.qr_scanner_title));

        // The reader is a child fragment declared in fragment_qr_scan with id barcode_fragment; if
        // the layout lacks it the lookup yields null and setListener throws, and a different
        // fragment type there fails the cast. Registering this fragment routes every scan callback
        // to the methods below.
        barcodeReader = (BarcodeReader) getChildFragmentManager().findFragmentById(R.id.barcode_fragment);
        barcodeReader.setListener(this);

        return view;
    }

    @Override
    protected void setUpUI() {
        updateUI();
    }

    @Override
    protected void updateUI() {
        if(mainActivity != null) {
        }
    }

    @Override
    protected void initializePresenter() {

    }

    /**
     * initializePresenter sets up nothing on this screen, so none of these DataView callbacks
     * reacts to data.
     */
    @Override
    public void showNewCrop(BaseResponse baseResponse) {

    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse listOfDevicesResponse) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse baseResponse) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {

    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse rackSensorNodeResponse) {

    }


    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {

    }

    @Override
    public void showAllCropList(CropListResponse cropListResponse) {

    }

    @Override
    public void showStructure(StructureResponse structureResponse) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse baseResponse) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse response, String name) {

    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {

    }

    @Override
    public void showNewCropCycle(BaseResponse response) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {

    }

    @Override
    public void showSensordata(SensorDataResponse response) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse response){}

    @Override
    public void showNewVariety(BaseResponse response) {

    }


    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse response) {

    }


    /**
     * The mainActivity and isAdded guard means a scan delivered after the fragment is detached
     * neither beeps nor adds a fragment.
     */
    @Override
    public void onScanned(Barcode barcode) {
        if(mainActivity != null && isAdded()){
            barcodeReader.playBeep();
            // Keeps the text after the last '='. For 'grow?rack=R12', lastIndexOf gives 9 and
            // substring(10) yields 'R12'. With no '=', lastIndexOf returns -1, the start becomes 0
            // and the whole value is passed on.
            String results = barcode.displayValue.substring(barcode.displayValue.lastIndexOf("=")+1);

            AddImageToAIFragment addImageToAIFragment = new AddImageToAIFragment();
            Bundle bundle = new Bundle();
            // The argument key is the rack_qr_results string resource, so the receiving fragment
            // has to read it with that same resource. The add_image_to_ai_previous string is
            // passed to addFragment along with the fragment.
            bundle.putString(getString(R.string.rack_qr_results), results);
            addImageToAIFragment.setArguments(bundle);
            mainActivity.addFragment(addImageToAIFragment, getString(R.string.add_image_to_ai_previous));
        }
    }

    @Override
    public void onScannedMultiple(List<Barcode> list) { }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    /**
     * Reports a scan failure from the reader as a short toast.
     */
    @Override
    public void onScanError(String s) {
        Toast.makeText(getActivity(), "Error: " + "", Toast.LENGTH_SHORT).show();

    }

    /**
     * Called by the reader when camera access is refused; in this class the long toast is the only
     * reaction.
     */
    @Override
    public void onCameraPermissionDenied() {
        Toast.makeText(getActivity(), "Camera permission denied!", Toast.LENGTH_LONG).show();

    }

    @Override
    public void showErrorMessage(String s, String s1, String s2) {

    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String graphType) {

    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response){

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse response) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse response) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response){}

}
