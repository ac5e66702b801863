// Stand-in for MPAndroidChart's LineDataSet (not served by any registry): one line's entries plus
// the drawing settings GraphFragment sets on it.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private int color;
    private int fillAlpha;
    private float lineWidth;
    private boolean drawCircles = true;
    private boolean drawValues = true;
    private float valueTextSize;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    /**
     * MPAndroidChart clamps the width to a fixed range and converts it from dp to pixels, but this
     * stub stores it as given.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /**
     * The library converts this size from dp to pixels, but here it is kept unchanged.
     */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }
}
