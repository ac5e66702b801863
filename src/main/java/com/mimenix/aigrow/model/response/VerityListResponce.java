/*
 * Holds the Verity entries that getVerityList in AiGrowAPI returns for a marketplace category,
 * along with the fields inherited from BaseResponse.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.Verity;

import java.util.List;

public class VerityListResponce extends BaseResponse {

    private List<Verity> variety_list;

    public void setVariety_list(List<Verity> variety_list) {
        this.variety_list = variety_list;
    }

    public List<Verity> getVariety_list() {
        return variety_list;
    }
}
