package com.mimenix.aigrow.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener each time it scrolls, so a screen can move other views with
 * it (the parallax header of the variety list).
 */
public class ObservableScrollView extends ScrollView {
    private OnScrollChangedListener onScrollChangedListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null stops the calls.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first so the view's scroll state is updated before the listener hears of it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            // Only the new position is passed on; the old one is dropped.
            onScrollChangedListener.onScrollChanged(l, t);
        }
    }

    /**
     * Told the new horizontal and vertical scroll position.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t);
    }
}
