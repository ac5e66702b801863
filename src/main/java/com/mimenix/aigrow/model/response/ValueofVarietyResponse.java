/*
 * Holds the CropVarietyExpectedData entries that getExpectedValueofVariety in AiGrowAPI returns
 * for one variety, along with the fields inherited from BaseResponse.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.CropVarietyExpectedData;

import java.util.List;

public class ValueofVarietyResponse extends BaseResponse {

    private List<CropVarietyExpectedData> listofExpectedValue;

    public void setListofExpectedValue(List<CropVarietyExpectedData> listofExpectedValue) {
        this.listofExpectedValue = listofExpectedValue;
    }

    public List<CropVarietyExpectedData> getListofExpectedValue() {
        return listofExpectedValue;
    }
}
