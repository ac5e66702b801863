/*
 * Extends BaseResponse with one list of SellingOrder objects.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.SellingOrder;

import java.util.List;

public class SellingOrderListResponce extends BaseResponse {
    /**
     * The constructor is empty, so croplist stays null until setCroplist is called.
     */
    public SellingOrderListResponce() {

    }

    private List<SellingOrder> croplist;
    public void setCroplist(List<SellingOrder> croplist) {
        this.croplist = croplist;
    }
    public List<SellingOrder> getCroplist() {
        return croplist;
    }
}
