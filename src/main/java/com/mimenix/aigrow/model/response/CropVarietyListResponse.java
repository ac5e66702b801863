/*
 * Extends BaseResponse with one list of CropVariety objects, which the getter returns as the same
 * reference the setter received.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.CropVariety;

import java.util.List;

public class CropVarietyListResponse extends BaseResponse {
    private List<CropVariety> listofVariety;

    public void setListofVariety(List<CropVariety> listofVariety) {
        this.listofVariety = listofVariety;
    }

    public List<CropVariety> getListofVariety() {
        return listofVariety;
    }
}
