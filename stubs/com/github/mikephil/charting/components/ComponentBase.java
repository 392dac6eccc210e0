// Stand-in for MPAndroidChart ComponentBase: axes, legend and description are not drawn by the stand-in chart.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
