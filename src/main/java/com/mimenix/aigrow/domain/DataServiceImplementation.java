/*
 * Implements DataService by forwarding each call, with arguments in the same order, to a method of
 * the API object returned by AiGrowService.getApi(). Several API methods have different names from
 * the interface methods, such as getLatestData, getGreenHouseBays, getAllCrop and
 * AddDeviceForFertigration. The methods up to addNewCrop append
 * observeOn(AndroidSchedulers.mainThread()) so subscribers receive results on the Android main
 * thread. From addNewVariety on, the API Observable is returned unchanged, so emissions arrive on
 * whatever thread it uses. No method subscribes, and the only state is the AiGrowService
 * reference.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BayRacksResponse;
import com.mimenix.aigrow.model.response.CropCyclesResponse;
import com.mimenix.aigrow.model.response.CropListResponse;
import com.mimenix.aigrow.model.response.CropVarietyListResponse;
import com.mimenix.aigrow.model.response.FertigationResponse;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DataServiceImplementation implements DataService {
    /**
     * The API is looked up through getApi() on each call, so no API object is cached here.
     */
    private AiGrowService aiGrowService;

    public DataServiceImplementation(AiGrowService aiGrowService) {
        this.aiGrowService = aiGrowService;
    }

    @Override
    public Observable<GreenHouseResponse> getGreenHouses(String userId, String token) {
        return aiGrowService.getApi().getGreenHouses(userId, token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GreenHouseDataResponse> getGreenHouseData(String greenHouseId, String token) {
        // Maps the interface's greenhouse-data query onto the API's getLatestData method.
        return aiGrowService.getApi().getLatestData(greenHouseId, token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GreenhouseSpanResponse> getGreenHouseSpans(String greenhouseId, String token) {
        return aiGrowService.getApi().getGreenHouseSpans(greenhouseId, token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SpanBaysResponse> getSpanBays(String spanId, String token) {
        // The span id goes to getGreenHouseBays; the interface and API differ here only in naming.
        return aiGrowService.getApi().getGreenHouseBays(spanId, token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BayRacksResponse> getBayRacks(String bayId, String token) {
        return aiGrowService.getApi().getBayRacks(bayId, token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SensorDataResponse> getSensordata(String rackId, String timespan, String hourmargin, String limit, String filter) {
        // All five filter values pass through as unparsed Strings, and no token is sent for sensor
        // data.
        return aiGrowService.getApi().getSensordata(rackId, timespan, hourmargin, limit, filter)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<StructureResponse> getStructure(String rackId, String SpanId, String BayId, String GreenhouseId) {
        return aiGrowService.getApi().getStructure(rackId, SpanId, BayId, GreenhouseId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The interface names these parameters userId and token, while this method calls them rackId
     * and varietyId. Java binds by position, so the first argument goes first to getAllCropCycles
     * whatever it is called.
     */
    @Override
    public Observable<CropCyclesResponse> getAllCropCycles(String rackId, String varietyId) {
        return aiGrowService.getApi().getAllCropCycles(rackId, varietyId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ValueofVarietyResponse> getExpectedValueofVariety(String veriety_id, String userId) {
        return aiGrowService.getApi().getExpectedValueofVariety(veriety_id, userId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CropListResponse> getAllCropList(String userId) {
        // The interface's single token parameter arrives here as userId and is the only value sent
        // to getAllCrop.
        return aiGrowService.getApi().getAllCrop(userId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CropVarietyListResponse> getCropVarietyList(String cropId, String userId) {
        return aiGrowService.getApi().getAllCropVariety(cropId, userId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> setNewCropCycle(String rackId, String varietyId) {
        return aiGrowService.getApi().setNewCropCycle(rackId, varietyId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> addNewCrop(String crop_name, String crop_image, String userId) {
        return aiGrowService.getApi().addNewCrop(crop_name, crop_image, userId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> addNewVariety(String crop_id, String varietyId, String varietyName, String crop_image, String szone_name, String szidealTem, String szidealHumidity, String differenceTempDay, String usermin, String usermax) {
        // This is the first method without observeOn, so a subscriber that updates views must
        // switch to the main thread itself.
        return aiGrowService.getApi().addNewVariety(crop_id, varietyId,varietyName,crop_image,szone_name,szidealTem,szidealHumidity, differenceTempDay, usermin, usermax);
    }

    @Override
    public Observable<RackSensorNodeResponse> getAllNodeByRack(String callingObj, String rackId) {
        return aiGrowService.getApi().getAllNodeByRack(callingObj, rackId);
    }

    @Override
    public Observable<CropCyclesResponse> getCropCycleByRack(String callingObj, String rackId) {
        return aiGrowService.getApi().getCropCycleByRack(callingObj, rackId);
    }

    @Override
    public Observable<NodeDetailResponse> getNodeDetail(String callingObj, String nodeId) {
        // Returned unchanged, like every method below, so thread handling is left to the caller.
        return aiGrowService.getApi().getNodeDetail(callingObj, nodeId);
    }

    @Override
    public Observable<BaseResponse> setNewNodetoRack(String gen_id, String versionId, String user_id, String br_id, String sp_id, String g_id, String nod_id, String nod_publish) {
        // Eight Strings pass straight through by position. The names here differ from those in
        // DataService, so match arguments to the API method's order.
        return aiGrowService.getApi().setNewNodetoRack(gen_id, versionId, user_id, br_id, sp_id, g_id,nod_id, nod_publish);
    }

    @Override
    public Observable<RackSensorNodeResponse> getAllNodeGreenhouse(String versionId, String callingObj) {
        // The interface order is (callingObj, greenhouseId), received here as (versionId,
        // callingObj). The values keep their positions when handed to getNodeinGreenHouse.
        return aiGrowService.getApi().getNodeinGreenHouse(versionId, callingObj);
    }

    @Override
    public Observable<ListOfDevicesResponse> getAllDeviceTypes(String callingObj) {
        return aiGrowService.getApi().getAllDeviceTypes(callingObj);
    }

    @Override
    public Observable<BaseResponse> registerDevice(String gen_id, String user_id, String br_id, String sp_id, String g_id, String nod_id, String nod_publish) {
        // Seven Strings are forwarded by position; DataService names them user_key through apikey.
        return aiGrowService.getApi().registerDevice(gen_id, user_id, br_id, sp_id, g_id, nod_id, nod_publish);
    }

    @Override
    public Observable<FertigationResponse> getFertigationByGreenHouse(String versionId, String callingObj) {
        // Fertigation data comes from the API's GetFertigrationByGreenhouse, again by position:
        // the interface's topic arrives here as versionId.
        return aiGrowService.getApi().GetFertigrationByGreenhouse(versionId, callingObj);
    }

    @Override
    public Observable<BaseResponse> submitFertigationDevice(String version, String nodeName, String user_id, String greenhouseId) {
        // Submits through the API's AddDeviceForFertigration, with the four values kept in the
        // interface's order.
        return aiGrowService.getApi().AddDeviceForFertigration(version, nodeName, user_id, greenhouseId);
    }
}
