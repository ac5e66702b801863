/*
 * Extends BaseResponse with one list of BuyerRequest objects, stored and returned by reference
 * without copying.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.BuyerRequest;

import java.util.List;

public class BuyerRequestResponce  extends BaseResponse{

    private List<BuyerRequest>requestList;

    public void setRequestList(List<BuyerRequest> requestList) {
        this.requestList = requestList;
    }

    public List<BuyerRequest> getRequestList() {
        return requestList;
    }
}
