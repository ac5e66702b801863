/*
 * Callback receiving one chosen int.
 */
package com.mimenix.aigrow.util;

public interface NumberSelector {
    void selectNumber(int num);
}
