/*
 * Draws a battery icon in onDraw, sized from the view's own width and height: a cap, a rounded
 * outline and, for levels 0 or above, a fill rising from the bottom plus the percentage.
 * setCurrentNumAnim keeps a single ValueAnimator, which is cancelled before a new one starts and
 * on clearAnimation.
 */
package com.lorrenor.charge.user.ui.widget.round;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery drawn with its charge level (SOC, 0-100) and the percentage; -1 shows an empty battery
 * without a number.
 */
public class BatteryProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int currentNum;
    private ValueAnimator animator;

    public BatteryProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        // Only the top is capped, so negative values stay negative and make onDraw skip the fill
        // and the text.
        this.currentNum = Math.min(100, currentNum);
        invalidate();
    }

    /** Animates the level from its current value to the given one. */
    public void setCurrentNumAnim(int num) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from max(0, currentNum) keeps the empty state of -1 from animating through
        // negative values.
        animator = ValueAnimator.ofInt(Math.max(0, currentNum), Math.min(100, num));
        animator.setDuration(1000);
        animator.addUpdateListener(a -> setCurrentNum((int) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a view 100 px wide and 120 px high, stroke is 5 and cap is 10.
        float w = getWidth(), h = getHeight(), stroke = w / 20f, cap = h / 12f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        rect.set(w * 0.35f, 0, w * 0.65f, cap);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        rect.set(stroke / 2, cap + stroke / 2, w - stroke / 2, h - stroke / 2);
        canvas.drawRoundRect(rect, stroke, stroke, paint);
        if (currentNum < 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#35D07F"));
        // The fill is inset by 1.5 strokes inside the outline. With h=120, stroke 5 and cap 10,
        // bottom is 112.5 and full is 95, so 50% fills 47.5 px upward.
        float bottom = h - stroke * 1.5f, full = bottom - cap - stroke * 1.5f;
        rect.set(stroke * 1.5f, bottom - full * currentNum / 100f, w - stroke * 1.5f, bottom);
        canvas.drawRect(rect, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(w / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(currentNum + "%", w / 2, (h + cap) / 2, paint);
    }
}
