// Stand-in for zxing-lite ViewfinderView: the scan frame over the preview, a plain view here.
package com.king.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLaserStyle(LaserStyle laserStyle) {
    }

    public enum LaserStyle {
        LINE
    }
}
