/*
 * Lets callers query card count, base elevation and the CardView at a position.
 */
package com.mimenix.aigrow.ui.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    final int MAX_ELEVATION_FACTOR = 8;
    public int getCount();
    public float getBaseElevation();
    public CardView getCardViewAt(int position);

}
