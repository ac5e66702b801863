/*
 * Extends BaseResponse with one list of GreenHouse objects, kept by reference, so changes made to
 * it after setting show through the getter.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.GreenHouse;

import java.util.List;

public class GreenHouseResponse extends BaseResponse {
    private List<GreenHouse> listOfGreenhouses;

    public void setListOfGreenhouses(List<GreenHouse> listOfGreenhouses) {
        this.listOfGreenhouses = listOfGreenhouses;
    }

    public List<GreenHouse> getListOfGreenhouses() {
        return listOfGreenhouses;
    }
}
