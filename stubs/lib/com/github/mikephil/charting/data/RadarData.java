// Stand-in for MPAndroidChart's RadarData (not served by any registry): the series a RadarChart
// shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {

    private boolean drawValues = true;

    public RadarData(List<IRadarDataSet> dataSets) {
        super(dataSets);
    }

    /**
     * Only stored here. MPAndroidChart sets it on every data set.
     */
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
