/*
 * Fragment that fetches the data for one greenhouse id through the data presenter and handles
 * progress and error dialogs. A request is attempted from the two-argument constructor and again
 * from initializePresenter, but it only goes out when mainActivity is set and the fragment is
 * added. When the device is offline, a retry dialog is shown instead. Otherwise a progress bar is
 * shown and getGreenHouseData is called. The greenhouse data response hides the progress bar, and
 * an error hides it and shows an alert.
 */
package com.mimenix.aigrow.ui.item;

import android.content.DialogInterface;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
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
import com.mimenix.aigrow.mvp.presenters.DataPresenter;
import com.mimenix.aigrow.mvp.presenters.DataPresenterImplementation;
import com.mimenix.aigrow.mvp.views.DataView;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.fragment.BaseFragment;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

public class GreenHouseItem extends BaseFragment implements DataView {

    /**
     * Set only by the two-argument constructor; with the no-argument constructor it stays null,
     * and no presenter or request is made.
     */
    MainActivity mainActivity;
    public String houseId;

    public GreenHouseItem() {
    }

    /**
     * The request made here returns at once, because isAdded() is false before the fragment is
     * attached; the request that actually runs comes from initializePresenter. The id is also
     * stored on the activity as the selected greenhouse.
     */
    public GreenHouseItem(String houseId,MainActivity activity){
        mainActivity = activity;
        if(mainActivity != null ) {
            mainActivity.selectedGreenhouseId = houseId;
            this.houseId = houseId;
            performGreenHouseDataRequest();
        }
    }
    @Override
    protected void initializePresenter() {
        // The presenter is built, attached and created before the request, because the request
        // casts and calls it.
        if (mainActivity != null) {
            DataServiceImplementation serviceImplementation =
                    new DataServiceImplementation(AiGrowService.getInstance());
            presenter = new DataPresenterImplementation(mainActivity,
                    serviceImplementation, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
            performGreenHouseDataRequest();
        }
    }

    @Override
    protected void setUpUI() {
    }

    @Override
    protected void updateUI() {

    }

    private void performGreenHouseDataRequest() {
        if (mainActivity != null && isAdded()) {
            // When offline, a dialog is shown unless the activity is closing. Its retry button
            // runs this method again, which checks the network again and may show a new dialog.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                if (!mainActivity.isFinishing()) {
                    AiGrowAlert.show(
                            mainActivity,
                            getString(R.string.warning),
                            getString(R.string.internet_connection_lost),
                            getString(R.string.try_again),
                            getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    performGreenHouseDataRequest();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }
                    );
                }
            } else {
                // The progress bar stays up until showGreenHouseDataResponse or showErrorMessage
                // hides it.
                showProgressBar(getString(R.string.fetching_data));
                ((DataPresenter) presenter).getGreenHouseData(houseId);
            }
        }
    }

    @Override
    public void showGreenHouseDataResponse(GreenHouseDataResponse response) {
        hideProgressBar();
        // Counts the sensor entries, taking 0 when the response has no list.
        int list = response.getListofSensorData() != null ? response.getListofSensorData().size() : 0;
    }

    /**
     * Empty: messages and enable or disable requests have no effect in this fragment.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void showStructure(StructureResponse structureResponse) {

    }

    @Override
    public void showSensorDataResponse(SensorDataResponse response, String deviceType) {

    }

    @Override
    public void showErrorMessage(String code, String intent, String message) {
        hideProgressBar();
        // The intent text is used as the dialog title. Both buttons only dismiss the dialog;
        // unlike the offline dialog, neither one sends the request again.
        AiGrowAlert.show(
                mainActivity,
                intent,
                message,
                getString(R.string.try_again),
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * This and every callback below are empty; of the DataView callbacks, this fragment acts only
     * on greenhouse data and errors.
     */
    @Override
    public void showGreenHouseResponse(GreenHouseResponse response) {

    }

    @Override
    public void showBayRacksResponse(BayRacksResponse response) {

    }

    @Override
    public void showSpanBaysResponse(SpanBaysResponse response) {

    }

    @Override
    public void showRackSensorNodes(RackSensorNodeResponse response) {

    }

    @Override
    public void showNodeDetail(NodeDetailResponse response) {

    }

    @Override
    public void showNewDeviceResponse(BaseResponse response) {

    }

    @Override
    public void showAllDeviceTypes(ListOfDevicesResponse response) {

    }

    @Override
    public void showFertigationResponse(FertigationResponse response) {

    }

    @Override
    public void showGreenHouseSpanResponse(GreenhouseSpanResponse response) {

    }

    @Override
    public void showGreenHouseGraphDataResponse(GraphDataResponse response, String nodeId) {

    }

    @Override
    public void showNewNodetoRack(BaseResponse response) {

    }

    @Override
    public void showSensordata(SensorDataResponse response) {

    }

    @Override
    public void showAllCropList(CropListResponse response) {

    }

    @Override
    public void showExpectedValueofVariety(ValueofVarietyResponse response) {

    }

    @Override
    public void showCropVarietyList(CropVarietyListResponse response) {

    }

    @Override
    public void showAllNodeinGreenHouse(RackSensorNodeResponse response) {

    }

    @Override
    public void showNewCropCycle(BaseResponse response) {

    }

    @Override
    public void showAllCropCycles(CropCyclesResponse response) {

    }

    @Override
    public void showCropCycleByRack(CropCyclesResponse response) {

    }

    @Override
    public void showNewCrop(BaseResponse response) {

    }

    @Override
    public void showNewVariety(BaseResponse response) {

    }
}
