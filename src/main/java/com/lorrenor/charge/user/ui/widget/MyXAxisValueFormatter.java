package com.lorrenor.charge.user.ui.widget;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * X-axis labels of the power chart: the value is an index into the time labels.
 */
public class MyXAxisValueFormatter extends ValueFormatter {
    private final List<String> labels;

    public MyXAxisValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    public String getFormattedValue(float value) {
        int index = (int) value;
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
