/*
 * Extends BaseResponse with a single list of GreenHouseRack objects, which the setter stores and
 * the getter returns as the same reference.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.GreenHouseRack;

import java.util.List;

public class BayRacksResponse extends BaseResponse {
    private List<GreenHouseRack> listOfRack;

    public void setListOfRack(List<GreenHouseRack> listOfRack) {
        this.listOfRack = listOfRack;
    }

    public List<GreenHouseRack> getListOfRack() {
        return listOfRack;
    }
}
