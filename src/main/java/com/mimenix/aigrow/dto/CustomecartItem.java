/*
 * Represents one cart line as four strings: an item id, a quantity, a cost and a user id. It is
 * filled and read only through accessors.
 */
package com.mimenix.aigrow.dto;

public class CustomecartItem {
    private String id_harvested_crop_variety;
    /**
     * quantity and cost are text, so computing a line total means parsing both, and nothing here
     * checks that either one holds a number.
     */
    private String quantity;
    private String cost;
    private String id_user;

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setId_harvested_crop_variety(String id_harvested_crop_variety) {
        this.id_harvested_crop_variety = id_harvested_crop_variety;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getId_harvested_crop_variety() {
        return id_harvested_crop_variety;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getCost() {
        return cost;
    }

    public String getId_user() {
        return id_user;
    }
}
