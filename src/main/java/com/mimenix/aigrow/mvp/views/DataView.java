/*
 * Callback contract through which a presenter delivers greenhouse data to a screen: structure,
 * spans, bays, racks, sensor nodes, devices, crops, crop cycles, varieties, fertigation and sensor
 * readings. Each method receives one parsed response object. Creation requests (new crop, device,
 * crop cycle, variety, node-to-rack) report their outcome through a plain BaseResponse rather than
 * a typed payload.
 */
package com.mimenix.aigrow.mvp.views;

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

public interface DataView extends View {
    void showGreenHouseSpanResponse(GreenhouseSpanResponse responce);

    void showNewCrop(BaseResponse responce);

    /**
     * Takes the same RackSensorNodeResponse as showRackSensorNodes, so a view reads one payload
     * shape through either callback.
     */
    void showAllNodeinGreenHouse(RackSensorNodeResponse responce);

    void showNodeDetail(NodeDetailResponse responce);

    void showNewDeviceResponse(BaseResponse responce);

    void showAllCropList(CropListResponse responce);

    void showAllDeviceTypes(ListOfDevicesResponse responce);

    void showNewCropCycle(BaseResponse responce);

    void showNewVariety(BaseResponse responce);

    void showNewNodetoRack(BaseResponse responce);

    void showStructure(StructureResponse responce);

    void showGreenHouseDataResponse(GreenHouseDataResponse responce);

    void showGreenHouseResponse(GreenHouseResponse responce);

    void showRackSensorNodes(RackSensorNodeResponse responce);

    void showSpanBaysResponse(SpanBaysResponse responce);

    void showBayRacksResponse(BayRacksResponse responce);

    /**
     * Carries the device type with the graph data, so one view method can draw graphs for several
     * kinds of device.
     */
    void showGreenHouseGraphDataResponse(GraphDataResponse responce,String deviceType);

    void showFertigationResponse(FertigationResponse responce);

    /**
     * Shares CropCyclesResponse with showAllCropCycles; only the callback tells the view which
     * request the list answers.
     */
    void showCropCycleByRack(CropCyclesResponse responce);

    void showAllCropCycles(CropCyclesResponse responce);

    void showCropVarietyList(CropVarietyListResponse responce);

    void showExpectedValueofVariety(ValueofVarietyResponse responce);

    void showSensordata(SensorDataResponse responce);

    /**
     * Same payload as showSensordata, plus the device type so the view can tell which device the
     * readings belong to.
     */
    void showSensorDataResponse(SensorDataResponse responce, String deviceType);
}
