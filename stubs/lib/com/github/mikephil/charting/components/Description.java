// Stand-in for MPAndroidChart's Description (not served by any registry): the chart's description
// label; the app only turns it on or off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
