/*
 * Holds one NumberPicker that the constructor builds and show reuses. The setters change the wheel
 * before show, which wraps it in a new AlertDialog on each call. The picked index, and the item at
 * that index, reach the listener only from the positive button, read at the moment of the click.
 */
package com.lorrenor.charge.modulecore.widget.timepick;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/**
 * Dialog with a wheel of options; "确定" reports the selected index and option.
 */
public class OptionPicker {
    private final Activity activity;
    private final NumberPicker wheel;
    private final String[] items;
    /** How much the screen behind the dialog is dimmed, 0 to 1. */
    private float screenAlpha = 0.5f;
    private OnOptionPickListener listener;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
        wheel = new NumberPicker(activity);
        wheel.setMinValue(0);
        // items must hold at least one entry; an empty array makes the maximum -1.
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus and
        // opening the keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setCycle(boolean cycle) {
        wheel.setWrapSelectorWheel(cycle);
    }

    public void setSelectedIndex(int index) {
        wheel.setValue(index);
    }

    public void setTextSize(int sp) {
        // Converts sp to pixels: 16 sp at a scaled density of 3 gives 48 px.
        wheel.setTextSize(sp * activity.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setWheelColor(int color) {
        wheel.setTextColor(color);
    }

    /** The platform wheel draws its own divider and corners; these settings have no effect on it. */
    public void setDivider(int color, int alpha) {
    }

    public void setDividerColor(int color) {
    }

    public void setRoundCorner(boolean round) {
    }

    public void setScreenAlpha(float alpha) {
        screenAlpha = alpha;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // A view can have only one parent, so the wheel leaves the previous dialog before show
        // uses it again.
        if (wheel.getParent() != null) ((ViewGroup) wheel.getParent()).removeView(wheel);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    // With no listener set, the button only closes the dialog.
                    if (listener != null) listener.onOptionPicked(wheel.getValue(), items[wheel.getValue()]);
                })
                .show();
        // The dim is set once, after the dialog shows, so a later setScreenAlpha does not change a
        // dialog that is already open.
        dialog.getWindow().setDimAmount(screenAlpha);
    }
}
