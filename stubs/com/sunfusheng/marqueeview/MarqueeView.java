// Stand-in for MarqueeView: flips through one line of text per message.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<? extends CharSequence> notices) {
        removeAllViews();
        for (CharSequence notice : notices) {
            TextView text = new TextView(getContext());
            text.setSingleLine();
            text.setText(notice);
            addView(text);
        }
        // No in or out animation is set here; MarqueeView slides each message in.
        if (notices.size() > 1) startFlipping();
    }
}
