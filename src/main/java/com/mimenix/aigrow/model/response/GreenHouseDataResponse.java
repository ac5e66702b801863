/*
 * Extends BaseResponse with one list that holds GreenHouseDevice objects, despite the field name
 * listofSensorData, and stores and returns it by reference.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.GreenHouseDevice;

import java.util.List;

public class GreenHouseDataResponse extends BaseResponse {
    private List<GreenHouseDevice> listofSensorData;

    public void setListofSensorData(List<GreenHouseDevice> listofSensorData) {
        this.listofSensorData = listofSensorData;
    }

    public List<GreenHouseDevice> getListofSensorData() {
        return listofSensorData;
    }
}
