package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.GreenHouseSensorData;

import java.util.List;

/**
 * Wrapper for greenhouse sensor data; the list may be null.
 */
public class SensorDataResponse extends BaseResponse {

    private List<GreenHouseSensorData> listofSensorData;

    public void setListofSensorData(List<GreenHouseSensorData> listofSensorData) {
        this.listofSensorData = listofSensorData;
    }

    public List<GreenHouseSensorData> getListofSensorData() {
        return listofSensorData;
    }
}
