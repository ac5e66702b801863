/*
 * Callback passing a new status, a request ID and a list position.
 */
package com.mimenix.aigrow.ui.util;

public interface IOnManageRequestStatusListener {
    void OnStatusChanged(String status, String requestID, int position);
}
