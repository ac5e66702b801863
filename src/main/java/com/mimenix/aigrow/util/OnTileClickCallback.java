/*
 * Callback receiving the position of a tapped tile.
 */
package com.mimenix.aigrow.util;

public interface OnTileClickCallback {
    void onTileClick(int position);
}
