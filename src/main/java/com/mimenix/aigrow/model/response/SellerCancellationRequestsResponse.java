/*
 * Extends BaseResponse with one list of SellerCancellationRequests objects.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.SellerCancellationRequests;

import java.util.List;

public class SellerCancellationRequestsResponse extends BaseResponse {

    /**
     * Stays null until setCancellationRequestList runs, and the setter keeps the caller's list
     * itself rather than a copy.
     */
    private List<SellerCancellationRequests> cancellationRequestList;

    public void setCancellationRequestList(List<SellerCancellationRequests> cancellationRequestList) {
        this.cancellationRequestList = cancellationRequestList;
    }

    public List<SellerCancellationRequests> getCancellationRequestList() {
        return cancellationRequestList;
    }
}
