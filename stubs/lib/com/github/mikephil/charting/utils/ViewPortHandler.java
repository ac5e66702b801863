// Stand-in for MPAndroidChart's ViewPortHandler (not served by any registry): the app only names
// it as a parameter type of IValueFormatter.getFormattedValue.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
