// Stand-in for MPAndroidChart's AxisBase (not served by any registry): common type of the x and y
// axes, passed to IAxisValueFormatter.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
}
