package com.mimenix.aigrow.ui.item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A card that is tapped as a button; its layout gives it its icon and title.
 */
public class CardButton extends CardView {

    public CardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable even before a listener is set, so the card takes taps itself.
        setClickable(true);
    }
}
