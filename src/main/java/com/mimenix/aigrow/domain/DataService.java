/*
 * Declares the greenhouse-data operations as RxJava Observables of response types: greenhouse
 * lists and data, the span, bay and rack hierarchy, rack sensor readings, crop cycles, crops and
 * varieties, sensor nodes and devices, and fertigation. The ids chain down the hierarchy:
 * getGreenHouseSpans takes a greenhouse id, getSpanBays a span id, getBayRacks a bay id and
 * getSensordata a rack id. Every parameter is a String, so ids and numeric options travel as text
 * and argument order is checked only by position.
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

import io.reactivex.Observable;

public interface DataService  extends Service{

    Observable<GreenHouseResponse> getGreenHouses(String userId, String token);

    Observable<GreenHouseDataResponse> getGreenHouseData(String greenHouseId, String token);

    Observable<GreenhouseSpanResponse> getGreenHouseSpans(String greenHouseId, String token);

    Observable<SpanBaysResponse> getSpanBays(String spanId, String token);

    Observable<BayRacksResponse> getBayRacks(String bayId, String token);

    /**
     * timespan, hourmargin, limit and filter are Strings rather than numbers, so callers must pass
     * them already formatted. No token is taken for sensor data.
     */
    Observable<SensorDataResponse> getSensordata(String rackId, String timespan, String hourmargin, String limit, String filter);

    /**
     * Takes the ids for all four levels in one call instead of walking the hierarchy one call at a
     * time.
     */
    Observable<StructureResponse> getStructure(String rackId, String SpanId, String BayId, String GreenhouseId);

    Observable<CropCyclesResponse> getAllCropCycles(String userId, String token);

    Observable<ValueofVarietyResponse> getExpectedValueofVariety(String veriety_id, String userId);

    Observable<CropListResponse> getAllCropList(String token);

    Observable<CropVarietyListResponse> getCropVarietyList(String cropId, String token);

    Observable<BaseResponse> setNewCropCycle(String rackId, String varietyId);

    Observable<BaseResponse> addNewCrop(String cropName, String cropImage, String token);

    /**
     * Takes ten String parameters and no token; an argument placed in the wrong slot compiles
     * silently.
     */
    Observable<BaseResponse> addNewVariety(String crop_id, String varietyId, String varietyName, String crop_image, String szone_name, String szidealTem, String szidealHumidity, String differenceTempDay, String usermin, String usermax);

    Observable<RackSensorNodeResponse> getAllNodeByRack(String callingObj, String rackId);

    Observable<CropCyclesResponse> getCropCycleByRack(String callingObj, String rackId);

    Observable<NodeDetailResponse> getNodeDetail(String callingObj, String nodeId);

    /**
     * DataServiceImplementation forwards these eight values by position under different parameter
     * names, so position, not the names here, decides what the API receives.
     */
    Observable<BaseResponse> setNewNodetoRack(String gen_id, String rack_id, String device_id, String type, String category, String version, String topic, String script);

    Observable<RackSensorNodeResponse> getAllNodeGreenhouse(String callingObj, String greenhouseId);

    Observable<ListOfDevicesResponse> getAllDeviceTypes(String callingObj);

    Observable<BaseResponse> registerDevice(String user_key, String bay_key, String span_key, String device_code, String device_type, String version, String apikey);

    Observable<FertigationResponse> getFertigationByGreenHouse(String topic, String greenhouseId);

    Observable<BaseResponse> submitFertigationDevice(String version, String deviceCode, String deviceType, String greenhouse_id);
}
