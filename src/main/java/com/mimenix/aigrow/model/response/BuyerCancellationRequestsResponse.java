/*
 * Extends BaseResponse with one list of BuyerCancellationRequests objects.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.BuyerCancellationRequests;

import java.util.List;

public class BuyerCancellationRequestsResponse extends BaseResponse {

    /**
     * Stays null until setCancellationRequestList runs, and the setter keeps the caller's list
     * itself, so later changes to that list show through the getter.
     */
    private List<BuyerCancellationRequests> cancellationRequestList;

    public void setCancellationRequestList(List<BuyerCancellationRequests> cancellationRequestList) {
        this.cancellationRequestList = cancellationRequestList;
    }

    public List<BuyerCancellationRequests> getCancellationRequestList() {
        return cancellationRequestList;
    }
}
