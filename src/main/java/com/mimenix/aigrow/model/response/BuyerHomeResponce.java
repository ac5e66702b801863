/*
 * Extends BaseResponse with three independent lists of Category, SellingOrder and BuyerPlacedOrder
 * objects. Each list has its own setter and getter, and none depends on the others.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.BuyerPlacedOrder;
import com.mimenix.aigrow.dto.Category;
import com.mimenix.aigrow.dto.SellingOrder;

import java.util.List;

public class BuyerHomeResponce extends BaseResponse {

    /**
     * The constructor does nothing, so each list field is null until its setter is called, and a
     * getter called before that returns null.
     */
    public BuyerHomeResponce() {

    }

    private List<Category> category_list;
    private List<SellingOrder> croplist;
    private List<BuyerPlacedOrder> orderList;

    public void setCategory_list(List<Category> category_list) {
        this.category_list = category_list;
    }
    public void setCroplist(List<SellingOrder> croplist) {
        this.croplist = croplist;
    }
    public void setOrderList(List<BuyerPlacedOrder> orderList) {
        this.orderList = orderList;
    }

    public List<Category> getCategory_list() {
        return category_list;
    }
    public List<BuyerPlacedOrder> getOrderList() {
        return orderList;
    }
    public List<SellingOrder> getCroplist() {
        return croplist;
    }
}
