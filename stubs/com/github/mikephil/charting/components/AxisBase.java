// Stand-in for MPAndroidChart AxisBase: only the range bounds the drawn line; labels and grid are not drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public float mAxisMinimum = Float.NaN, mAxisMaximum = Float.NaN;

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /**
     * These setters do nothing here; the library uses them for the grid, labels and axis line.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setGridColor(int color) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setValueFormatter(ValueFormatter f) {
    }
}
