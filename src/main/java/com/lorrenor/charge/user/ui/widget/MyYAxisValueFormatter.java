package com.lorrenor.charge.user.ui.widget;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Values of the power chart with one decimal.
 */
public class MyYAxisValueFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.0");

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
