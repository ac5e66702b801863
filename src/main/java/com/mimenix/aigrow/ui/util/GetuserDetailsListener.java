/*
 * Single-method callback that receives one user ID string.
 */
package com.mimenix.aigrow.ui.util;

public interface GetuserDetailsListener {
    void OnUserClicked(String userid);
}
