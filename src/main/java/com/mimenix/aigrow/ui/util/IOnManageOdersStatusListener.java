/*
 * Callback passing a new status, an order type, a list position and notes.
 */
package com.mimenix.aigrow.ui.util;

public interface IOnManageOdersStatusListener {
    void OnStatusChanged(String status, String ordertype, int position, String notes);
}
