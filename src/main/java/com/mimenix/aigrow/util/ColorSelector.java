/*
 * Callback receiving a single color as an int.
 */
package com.mimenix.aigrow.util;

public interface ColorSelector {
    void onColorSelect(int color);
}
