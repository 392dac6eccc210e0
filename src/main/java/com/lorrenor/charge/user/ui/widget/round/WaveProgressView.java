/*
 * Draws a wave clipped to the inscribed circle, with its baseline at the progress height and
 * optional centred text. onDraw drives its own animation: while the view is visible and progress
 * is above 0, it shifts the wave by a fiftieth of the width and schedules the next draw 50 ms
 * later. Subclasses get the paints, progress and text as protected fields.
 */
package com.lorrenor.charge.user.ui.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress filled with a wave up to the progress level, with a text in the middle.
 */
public class WaveProgressView extends View {
    protected final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    protected int progress;
    protected String text;
    private float offset;

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.parseColor("#35D07F"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress, String text) {
        // Clamped to 0-100; a value of 0 also stops the self-scheduled redraws.
        this.progress = Math.max(0, Math.min(100, progress));
        this.text = text;
        invalidate();
    }

    /** Wave colour (e.g. "#ffffff") with the given alpha in percent. */
    public void setWaveColor(String color, int alphaPercent) {
        wavePaint.setColor(Color.parseColor(color));
        // Converts percent to 0-255 with integer division, so 50 gives 127. This must follow
        // setColor, which overwrites alpha with the colour's own alpha.
        wavePaint.setAlpha(alphaPercent * 255 / 100);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2;
        path.reset();
        path.addCircle(w / 2, h / 2, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        // Level is measured from the top, so 30% in a 200 px view puts the baseline at 140.
        float level = h - h * progress / 100f, amp = h / 20f;
        path.reset();
        path.moveTo(-w + offset, level);
        // Each step is half a width, alternating crest and trough. The path starts one width to
        // the left, so with offset in [0, w) the shifted wave still reaches w without a gap.
        for (float x = -w + offset; x < w; x += w / 2) {
            path.rQuadTo(w / 4, -amp, w / 2, 0);
            amp = -amp;
        }
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, wavePaint);
        canvas.restore();
        if (text != null) {
            textPaint.setTextSize(r / 2);
            canvas.drawText(text, w / 2, h / 2 + r / 6, textPaint);
        }
        if (getVisibility() == VISIBLE && progress > 0) {
            offset = (offset + w / 50) % w;
            postInvalidateDelayed(50);
        }
    }
}
