/*
 * Extends BaseResponse with two String values and four lists of CropCycleHarvest,
 * GreenHouseRackMap, BuyerRequest and MySellingOrder objects. Each field has its own setter and
 * getter, is null until set, and is independent of the others.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.BuyerRequest;
import com.mimenix.aigrow.dto.CropCycleHarvest;
import com.mimenix.aigrow.dto.GreenHouseRackMap;
import com.mimenix.aigrow.dto.MySellingOrder;

import java.util.List;

public class SellerHomeResponce extends BaseResponse {

    /**
     * Held as a String, so no numeric parsing or range check happens here, and a value such as
     * "12.5" is returned exactly as stored.
     */
    private String available_amount;
    private String variety;
    private List<CropCycleHarvest> harvest_list;
    private List<GreenHouseRackMap> rack_list;
    private List<BuyerRequest> request_list;
    /**
     * The setter can assign this field without this. because its parameter orderList differs from
     * the field name only in the case of the first letter.
     */
    private List<MySellingOrder> OrderList;

    public void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }
    public void setHarvest_list(List<CropCycleHarvest> harvest_list) {
        this.harvest_list = harvest_list;
    }
    public void setOrderList(List<MySellingOrder> orderList) {
        // Stores the caller's list reference itself, so later changes to that list are visible
        // through getOrderList.
        OrderList = orderList;
    }
    public void setRack_list(List<GreenHouseRackMap> rack_list) {
        this.rack_list = rack_list;
    }
    public void setRequest_list(List<BuyerRequest> request_list) {
        this.request_list = request_list;
    }
    public void setVariety(String variety) {
        this.variety = variety;
    }

    public List<GreenHouseRackMap> getRack_list() {
        return rack_list;
    }

    public String getVariety() {
        return variety;
    }

    public List<CropCycleHarvest> getHarvest_list() {
        return harvest_list;
    }

    public String getAvailable_amount() {
        return available_amount;
    }

    public List<MySellingOrder> getOrderList() {
        return OrderList;
    }

    public List<BuyerRequest> getRequest_list() {
        return request_list;
    }
}
