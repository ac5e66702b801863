/*
 * Callback passing a new status, an offer ID, a list position and notes.
 */
package com.mimenix.aigrow.ui.util;

public interface IOnManageOffersStatusListener {
    void OnStatusChanged(String status, String offerId, int position, String notes);
}
