/*
 * Callback passing a status, an order type, a reason and a list position.
 */
package com.mimenix.aigrow.ui.util;

public interface OrderCancellationActionChangeListener {
    void OnStatusChanged(String status, String ordertype, String reason, int position);
}
