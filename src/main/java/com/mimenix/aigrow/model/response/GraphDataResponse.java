package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.DeviceData;

import java.util.List;

/**
 * Wrapper for device data points used in graphs; the list may be null.
 */
public class GraphDataResponse extends BaseResponse {

    private List<DeviceData> listOfDataPoints;

    public void setListOfDataPoints(List<DeviceData> listOfDataPoints) {
        this.listOfDataPoints = listOfDataPoints;
    }

    public List<DeviceData> getListOfDataPoints() {
        return listOfDataPoints;
    }
}
