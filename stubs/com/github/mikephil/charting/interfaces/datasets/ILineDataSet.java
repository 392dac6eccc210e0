// Stand-in for MPAndroidChart ILineDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    boolean addEntry(Entry e);

    void clear();
}
