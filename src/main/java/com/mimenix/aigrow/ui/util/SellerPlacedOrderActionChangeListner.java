/*
 * Callback passing an order ID, an action type, a reason and a rating string.
 */
package com.mimenix.aigrow.ui.util;

public interface SellerPlacedOrderActionChangeListner {
    void onActionChangeListner(String orderID, String actionType, String reason, String giverating);
}
