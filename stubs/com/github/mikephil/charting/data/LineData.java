// Stand-in for MPAndroidChart LineData: the chart's lines.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    final List<ILineDataSet> mDataSets = new ArrayList<>();
    float mXMax, mYMax;

    public void addDataSet(ILineDataSet d) {
        mDataSets.add(d);
        notifyDataChanged();
    }

    /**
     * A bad index throws here; the library logs it and skips the entry.
     */
    public void addEntry(Entry e, int dataSetIndex) {
        mDataSets.get(dataSetIndex).addEntry(e);
        notifyDataChanged();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public void notifyDataChanged() {
        // Starting at zero, unlike the library, makes all-negative data report 0.
        mXMax = mYMax = 0;
        for (ILineDataSet set : mDataSets) {
            for (Entry e : ((LineDataSet) set).getValues()) {
                mXMax = Math.max(mXMax, e.getX());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMax() {
        return mYMax;
    }

    public void setValueFormatter(ValueFormatter f) {
    }

    public void setValueTextColor(int color) {
    }
}
