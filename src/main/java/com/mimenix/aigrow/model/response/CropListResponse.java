/*
 * Extends BaseResponse with one list of Crop objects, stored and returned by reference without
 * copying.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.Crop;

import java.util.List;

public class CropListResponse extends BaseResponse {
    private List<Crop> listofCrop;

    public void setListofCrop(List<Crop> listofCrop) {
        this.listofCrop = listofCrop;
    }

    public List<Crop> getListofCrop() {
        return listofCrop;
    }
}
