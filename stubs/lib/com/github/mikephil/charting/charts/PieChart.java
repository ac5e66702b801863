// Stand-in for MPAndroidChart's PieChart (not served by any registry): a plain View holding its
// PieData and the settings GraphFragment sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {

    private boolean drawHole = true;
    private float holeRadius;
    private int holeColor;
    private float transparentCircleRadius;
    private boolean usePercentValues;
    private final float[] extraOffsets = new float[4];
    private float dragDecelerationFrictionCoef;
    private int animationDurationY;
    private Easing.EasingOption easingY;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleRadius(float radius) {
        this.holeRadius = radius;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleRadius(float radius) {
        this.transparentCircleRadius = radius;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    /**
     * MPAndroidChart animates the chart in over durationY with this easing, but this stub only
     * records both values and invalidates the view once.
     */
    public void animateY(int durationY, Easing.EasingOption easing) {
        this.animationDurationY = durationY;
        this.easingY = easing;
        invalidate();
    }
}
