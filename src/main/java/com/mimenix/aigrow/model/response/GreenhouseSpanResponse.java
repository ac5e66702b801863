/*
 * Extends BaseResponse with one list of GreenHouseSpan objects, which the getter returns as the
 * same reference the setter received.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.GreenHouseSpan;

import java.util.List;

public class GreenhouseSpanResponse extends BaseResponse {
    private List<GreenHouseSpan> listOfSpan;

    public void setListOfSpan(List<GreenHouseSpan> listOfSpan) {
        this.listOfSpan = listOfSpan;
    }

    public List<GreenHouseSpan> getListOfSpan() {
        return listOfSpan;
    }
}
