package com.lorrenor.charge.user.ui.widget.round;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main tab's charging badge: the wave shows the SOC and its percentage.
 */
public class WaveProgressView2 extends WaveProgressView {

    public WaveProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        setProgress(progress, progress + "%");
    }
}
