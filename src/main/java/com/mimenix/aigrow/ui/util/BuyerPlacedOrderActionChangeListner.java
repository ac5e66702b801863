/*
 * Callback handing over an order ID, an action type and a rating, all as strings.
 */
package com.mimenix.aigrow.ui.util;

public interface BuyerPlacedOrderActionChangeListner {
    void onActionChangeListner(String orderID, String actionType, String rating);
}
