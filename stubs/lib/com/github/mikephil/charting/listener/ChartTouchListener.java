// Stand-in for MPAndroidChart's ChartTouchListener (not served by any registry): the app only uses
// its ChartGesture type, the kind of gesture reported to an OnChartGestureListener.
package com.github.mikephil.charting.listener;

public final class ChartTouchListener {

    private ChartTouchListener() {
    }

    public enum ChartGesture {
        NONE,
        DRAG,
        PINCH_ZOOM,
        SINGLE_TAP,
        DOUBLE_TAP,
        LONG_PRESS,
        FLING
    }
}
