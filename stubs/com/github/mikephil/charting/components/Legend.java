// Stand-in for MPAndroidChart Legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    protected LegendForm mShape = LegendForm.LINE;

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public enum LegendForm {
        LINE
    }
}
