// Stand-in for MPAndroidChart's YAxis (not served by any registry): a value axis; the app only
// enables/disables it and sets its text size.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
