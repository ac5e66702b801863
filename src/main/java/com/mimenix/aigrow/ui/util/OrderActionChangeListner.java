/*
 * Callback passing an order ID, an action type and a list position.
 */
package com.mimenix.aigrow.ui.util;

public interface OrderActionChangeListner {
    void onActionChangeListner(String orderID, String actionType, int position);
}
