/*
 * Extends BaseResponse with one list of Sensor objects, stored and returned by reference without
 * copying.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.Sensor;

import java.util.List;

public class SensorDataResponse extends BaseResponse {

    private List<Sensor> listofSensorData;

    public void setListofSensorData(List<Sensor> listofSensorData) {
        this.listofSensorData = listofSensorData;
    }

    public List<Sensor> getListofSensorData() {
        return listofSensorData;
    }
}
