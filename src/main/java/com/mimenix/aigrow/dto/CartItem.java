/*
 * Holds one cart line as strings: ids for the cart item, order, harvested variety and seller,
 * display names, and the amount, quantity, unit, unit price, cost and available balance figures.
 * Setters store values unchanged, getters return them, and no figure is computed from another.
 */
package com.mimenix.aigrow.dto;

public class CartItem {
    private String cartItemId;
    private String orderId;
    private String cropName;
    private String verityName;
    /**
     * amount, quantity, unitPrice and cost are independent. For example, setting quantity to "2"
     * and unitPrice to "50" leaves cost as whatever its own setter stored, or null, because
     * nothing multiplies them.
     */
    private String amount;
    private String unit;
    private String unitPrice;
    /**
     * availableBalance is never compared with quantity or amount, so no stock limit is enforced
     * here.
     */
    private String availableBalance;
    /**
     * id_harvested_crop_variety sits beside the camelCase ids and, like them, is stored and
     * returned unchanged.
     */
    private String id_harvested_crop_variety;
    private String quantity;
    private String cost;
    private String sellerId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCropName(String cropName) {
        this.cropName = cropName;
    }

    public void setId_harvested_crop_variety(String id_harvested_crop_variety) {
        this.id_harvested_crop_variety = id_harvested_crop_variety;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setVerityName(String verityName) {
        this.verityName = verityName;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCropName() {
        return cropName;
    }

    public String getVerityName() {
        return verityName;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getAvailableBalance() {
        return availableBalance;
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

    public String getSellerId() {
        return sellerId;
    }
}
