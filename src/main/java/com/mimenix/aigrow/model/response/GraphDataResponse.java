/*
 * Extends BaseResponse with one list of Sensor objects, which the getter returns as the same
 * reference the setter received.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.Sensor;

import java.util.List;

public class GraphDataResponse extends BaseResponse {

    private List<Sensor> listOfDataPoints;

    public void setListOfDataPoints(List<Sensor> listOfDataPoints) {
        this.listOfDataPoints = listOfDataPoints;
    }

    public List<Sensor> getListOfDataPoints() {
        return listOfDataPoints;
    }
}
