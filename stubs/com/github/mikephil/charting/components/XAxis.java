// Stand-in for MPAndroidChart XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public void setPosition(XAxisPosition pos) {
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
