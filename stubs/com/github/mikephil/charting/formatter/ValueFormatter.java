// Stand-in for MPAndroidChart ValueFormatter: turns values into labels.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
