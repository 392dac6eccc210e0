/*
 * Builds its three children in code on a FrameLayout: the left icon pinned to the start, the title
 * centred on the whole bar rather than between the sides, and a horizontal row of right text then
 * right icon pinned to the end. Both click handlers read the single listener field at the moment
 * of the tap, so the listener can be set or replaced at any time. All three setter aliases write
 * that same field. The setters act on the child views directly and keep no state of their own.
 */
package com.lorrenor.charge.modulecore.widget.titleBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import res.R;

/**
 * Title bar: a left icon, a centred title and, on the right, a text and an icon. Clicks on the
 * left or right side go to the TitleBarListener. It is green with white texts, under the white
 * icons that the screens set; a screen that wants it white sets the colours itself.
 */
public class TitleBar extends FrameLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout rightLayout;
    private final TextView rightText;
    private final ImageView rightIcon;
    private TitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp, converted to pixels, pads the left icon and the right row on both sides, which
        // widens their touch areas.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        leftView = new ImageView(context);
        leftView.setPadding(pad, 0, pad, 0);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(pad, 0, pad, 0);
        rightText = new TextView(context);
        rightIcon = new ImageView(context);
        // Colours come from the app's resources: mainColor fills the bar and whiteColor colours
        // the title and right text. The right icon gets no tint.
        setBackgroundColor(ContextCompat.getColor(context, R.color.mainColor));
        titleView.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
        rightText.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
        rightLayout.addView(rightText);
        rightLayout.addView(rightIcon);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        leftView.setOnClickListener(v -> {
            // Without a listener, taps do nothing.
            if (listener != null) listener.onLeftClick(v);
        });
        // The whole right row takes the click, so the view passed to onRightClick is the row, not
        // the text or the icon.
        rightLayout.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(v);
        });
    }

    public void setOnTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public void setListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftIcon(Drawable drawable) {
        leftView.setImageDrawable(drawable);
    }

    public void setLeftDrawable(Drawable drawable) {
        leftView.setImageDrawable(drawable);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTitle(String text) {
        rightText.setText(text);
    }

    public void setRightIcon(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
    }

    public void setRightVisible(boolean visible) {
        rightLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightEnabled(boolean enabled) {
        // A disabled row ignores taps. The text is disabled too, so a colour state list on it can
        // show the state; the icon is left as it is.
        rightLayout.setEnabled(enabled);
        rightText.setEnabled(enabled);
    }
}
