/*
 * Extends BaseResponse with one list of GreenHouseBay objects, stored and returned by reference
 * without copying.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.GreenHouseBay;

import java.util.List;

public class SpanBaysResponse extends BaseResponse {
    private List<GreenHouseBay> listOfBay;

    public void setListOfBay(List<GreenHouseBay> listOfBay) {
        this.listOfBay = listOfBay;
    }

    public List<GreenHouseBay> getListOfBay() {
        return listOfBay;
    }

}
