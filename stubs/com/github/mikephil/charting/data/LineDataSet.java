// Stand-in for MPAndroidChart LineDataSet: the points of one line, its colour and width (no circles drawn).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> mValues;
    /**
     * Stays 0, which is fully transparent, until setColor is called; the library starts with a
     * visible colour.
     */
    private int mColor;
    private float mLineWidth = 2.5f;

    public LineDataSet(List<Entry> yVals, String label) {
        mValues = yVals == null ? new ArrayList<>() : yVals;
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public int getColor() {
        return mColor;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setValues(List<Entry> values) {
        mValues = values;
    }

    @Override
    public boolean addEntry(Entry e) {
        return mValues.add(e);
    }

    @Override
    public void clear() {
        mValues.clear();
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setCircleRadius(float radius) {
    }

    public void setCircleColor(int color) {
    }
}
