// Stand-in for MPAndroidChart's RadarChart (not served by any registry): a plain View holding its
// RadarData, axes and the settings GraphFragment sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;

public class RadarChart extends Chart<RadarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private int skipWebLineCount;
    private boolean touchEnabled = true;
    private int animationDurationX;
    private int animationDurationY;
    private Easing.EasingOption easingX;
    private Easing.EasingOption easingY;

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setSkipWebLineCount(int count) {
        this.skipWebLineCount = count;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * MPAndroidChart animates the web over both durations with these easings, but this stub only
     * records the four values and invalidates once.
     */
    public void animateXY(int durationX, int durationY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
        this.animationDurationX = durationX;
        this.animationDurationY = durationY;
        this.easingX = easingX;
        this.easingY = easingY;
        invalidate();
    }
}
