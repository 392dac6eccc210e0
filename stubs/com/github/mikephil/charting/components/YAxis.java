// Stand-in for MPAndroidChart YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
