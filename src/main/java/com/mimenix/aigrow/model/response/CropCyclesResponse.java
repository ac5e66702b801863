/*
 * Extends BaseResponse with one list of CropCycle objects, which the getter returns as the same
 * reference the setter received.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.CropCycle;

import java.util.List;

public class CropCyclesResponse extends BaseResponse {
    private List<CropCycle> listofCropCycle;

    public void setListofCropCycle(List<CropCycle> listofCropCycle) {
        this.listofCropCycle = listofCropCycle;
    }

    public List<CropCycle> getListofCropCycle() {
        return listofCropCycle;
    }
}
