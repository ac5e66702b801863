package com.mimenix.aigrow.util;

/**
 * Completion callback carrying any number of string values.
 */
public interface IAlertCallBack {
    void onComplete(String... data);
}
