// Stand-in for MPAndroidChart AxisBase: the axis settings the chart keeps.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public float mAxisMinimum = Float.NaN, mAxisMaximum = Float.NaN;
    protected int mAxisLineColor, mGridColor, mLabelCount;
    protected float mGranularity;
    protected boolean mDrawGridLines = true, mGranularityEnabled;
    protected ValueFormatter mAxisValueFormatter;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }
}
