/*
 * Builds a ten-column key panel, adds it to the bottom of the activity's content view on show, and
 * removes it on dismiss; having a parent is the only "showing" state. Every key press edits the
 * EditText at the cursor and then rebuilds all keys, so the key set follows the field: province
 * keys while it is empty, letters and digits otherwise. disableSystemKeyboard and
 * hideSystemKeyboard keep the system keyboard from covering the panel.
 */
package com.lorrenor.charge.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;

/**
 * On-screen plate keyboard for a plate field: the province abbreviations while the field is
 * empty, then letters and digits; "删除" removes the last character, "完成" closes the panel.
 */
public class PlateInputHelper {
    /**
     * Each character becomes one key, and the grid wraps the keys into rows of ten.
     */
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String CHARS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private final Activity activity;
    private final EditText editText;
    private final GridLayout panel;

    public PlateInputHelper(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        panel = new GridLayout(activity);
        panel.setColumnCount(10);
        panel.setBackgroundColor(Color.parseColor("#D1D5DB"));
    }

    public boolean isShowing() {
        return panel.getParent() != null;
    }

    public void show() {
        // Rebuilt on every show so the keys match what the field currently holds.
        refreshKeys();
        if (!isShowing()) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
    }

    /** Closes the system keyboard opened for the plate field. */
    public void hideSystemKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Keeps the system keyboard from opening on the plate field, which keeps its cursor. */
    public void disableSystemKeyboard() {
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
    }

    private void refreshKeys() {
        panel.removeAllViews();
        // The choice depends on length alone, so clearing the field brings the province keys back.
        String keys = editText.length() == 0 ? PROVINCES : CHARS;
        for (int i = 0; i < keys.length(); i++) {
            String key = keys.substring(i, i + 1);
            addKey(key, v -> {
                // A negative selection start means there is no cursor, so the key is appended at
                // the end.
                editText.getText().insert(editText.getSelectionStart() < 0 ? editText.length() : editText.getSelectionStart(), key);
                refreshKeys();
            });
        }
        addKey("删除", v -> {
            // Removes the character just before the cursor; at position 0 nothing is deleted.
            int end = editText.getSelectionStart() < 0 ? editText.length() : editText.getSelectionStart();
            if (end > 0) {
                editText.getText().delete(end - 1, end);
            }
            refreshKeys();
        });
        addKey("完成", v -> dismiss());
    }

    private void addKey(String text, View.OnClickListener listener) {
        Button key = new Button(activity);
        key.setText(text);
        key.setPadding(0, 0, 0, 0);
        key.setOnClickListener(listener);
        // Two-character labels span two columns, and width 0 with weight 1 splits each row evenly.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, text.length() > 1 ? 2 : 1, 1f));
        params.width = 0;
        panel.addView(key, params);
    }
}
