/*
 * Draws a circular countdown: a filled disc, a full track ring, a coloured arc whose sweep is
 * animated, and centred text. The constructor reads appearance and timing once from the
 * CountDownView styled attributes, and initPaints turns them into paints and angles. Either start
 * method builds an AnimatorSet that plays an arc animator, which updates sweepAngle and
 * invalidates each frame, together with a text animator over the same span; onDraw reads that
 * shared state. onSizeChanged stores width and height, and onLayout builds arcRect from them. A
 * listener is told when a countdown runs to its end, never when it is cancelled.
 */
package com.lorrenor.charge.user.ui.widget.round;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;

import com.lorrenor.charge.user.R;

public class ApplyCountDownView extends View {
    private Paint arcPaint;
    private ValueAnimator arcAnimator;
    /**
     * Current arc sweep in degrees, written by the arc animator and read by onDraw; it stays
     * between animStart and animEnd, so always within 0 to 360.
     */
    private float sweepAngle;
    /**
     * Bounds of the background track ring, inset by half the stroke on each side so the stroke
     * stays inside the view.
     */
    private RectF arcRect;
    private int width;
    private int height;
    private float strokeWidth;
    private int arcColor;
    private float startAngle;
    private AnimatorSet animatorSet;
    private Paint fillPaint;
    private int backgroundColor;
    private Paint textPaint;
    private int textSize;
    private int textColor;
    private ValueAnimator textAnimator;
    private String text = "";
    private int radius;

    /**
     * Style value choosing where the arc begins: initPaints maps 1 or 2 to -90 degrees, 3 to 0 and
     * 4 to 90, and any other value leaves startAngle at 0.
     */
    private int startPosition;
    /**
     * 1 makes the sweep grow from 0 to 360 degrees; any other value makes it shrink from 360 to 0.
     */
    private int direction;
    private  float animStart;
    private  float animEnd;

    /**
     * Countdown length in seconds as the start methods use it: they multiply it by 1000 for the
     * AnimatorSet, and the text animator counts from 0 to this value.
     */
    private int duration;
    private Context context;
    private OnLoadingFinishListener loadingFinishListener;
    private TypedArray attributes;
    /**
     * Suffix appended to the running count by startCountDownWithTimeUnit; the constructor falls
     * back to 秒 when the attribute is missing or empty.
     */
    private String timeUnit = "秒";

    public ApplyCountDownView(Context context) {
        this(context, null);
    }

    public ApplyCountDownView(Context context, @NonNull AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplyCountDownView(Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //init value
        this.context=context;
        // Values are read by index into the obtained array, so each index must match the position
        // of that entry in CountDownView.
        attributes = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        direction = attributes.getInt(8, 1);
        backgroundColor = attributes.getColor(6, Color.WHITE);
        startPosition = attributes.getInt(7, 1);
        // Dimensions come back in pixels: the 25 dp default radius is 75 px at density 3, and
        // onMeasure then makes the view 150 px square.
        radius = (int) attributes.getDimension(5, dpToPx(context, 25));
        strokeWidth = attributes.getDimension(3, dpToPx(context, 3));
        arcColor = attributes.getColor(2, ContextCompat.getColor(this.context,R.color.mainColor));
        textSize = (int) attributes.getDimension(10, dpToPx(context, 14));
        textColor = attributes.getColor(9, ContextCompat.getColor(this.context, R.color.gayColor));
        duration = attributes.getInteger(0, 60);
        timeUnit = attributes.getString(1);
        if (TextUtils.isEmpty(timeUnit)) {
            timeUnit = "秒";
        }
        attributes.recycle();//注意回收
        initPaints();
    }

    /**
     * 清空动画引用
     */
    private void cancelAnimators() {
        // The child animators are only dropped here; cancelling the set below stops the animators
        // it is playing.
        if (arcAnimator != null) {
            arcAnimator = null;
        }

        if (textAnimator != null) {
            textAnimator = null;
        }

        // Because listeners are removed before the cancel, neither cancel callback runs, so
        // loadingFinishListener stays set and a restarted countdown still reports its own end.
        if (animatorSet != null) {
            // The running countdown stops here, without its end callback.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }


    /**
     * dp转换px
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: density
        // 2.625 and 3 dp give 7.875 + 0.5, truncated to 8.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    private void drawBackgroundArc(Canvas canvas) {
        // A copy keeps fillPaint's anti-aliasing without changing the fill style and colour that
        // onDraw uses for the disc.
        Paint tempPaint = new Paint(fillPaint);
        tempPaint.setStyle(Paint.Style.STROKE);
        tempPaint.setStrokeWidth(strokeWidth);
        tempPaint.setColor(ContextCompat.getColor(getContext(), R.color.pro_down));
        // A 360-degree sweep draws the whole ring, so the start angle has no visible effect; this
        // is the track the coloured arc moves over.
        canvas.drawArc(arcRect, 360, 360, false, tempPaint);
    }

    private void initPaints() {
        //init color ,or style...
        //background
        setBackground(ContextCompat.getDrawable(context, android.R.color.transparent));
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true); //设置抗锯齿
        fillPaint.setColor(backgroundColor);

        //arc
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true); //设置抗锯齿
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);

        //text
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true); //设置抗锯齿
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        if (duration < 0) {
            duration = 60000;
        }
        // Canvas angles start at the 3 o'clock position and grow clockwise, so -90 starts the arc
        // at the top and 90 at the bottom.
        if (startPosition == 1 || startPosition == 2) {
            startAngle = -90;
        } else if (startPosition == 3) {
            startAngle = 0;
        } else if (startPosition == 4) {
            startAngle = 90;
        }
        if (direction == 1) {
            animStart = 0;
            animEnd = 360;
        } else {
            animStart = 360;
            animEnd = 0;
        }
    }
    public int getmPaintArcColor() {
        return arcColor;
    }
    public String getmText() {
        return text;
    }
    public int getmTextColor() {
        return textColor;
    }
    public int getmTextSize() {
        return textSize;
    }
    /**
     * Restarts from scratch after cancelAnimators. Text stays as set by setmText; on each frame
     * the arc and text colour fields are resolved through ContextCompat.getColor, so in this mode
     * they are used as colour resource ids, and the text size is re-applied from textSize.
     */
    public void startCountDown() {
        cancelAnimators();

        arcAnimator = ValueAnimator.ofFloat(animStart, animEnd);
        arcAnimator.setInterpolator(new LinearInterpolator());
        arcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                // This invalidate also redraws the text, since neither text animator requests a
                // redraw itself.
                invalidate();
            }
        });
        textAnimator = ValueAnimator.ofInt(0, duration);
        textAnimator.setInterpolator(new LinearInterpolator());
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                text=getmText();
                arcPaint.setColor(ContextCompat.getColor(context, getmPaintArcColor()));
                textPaint.setColor(ContextCompat.getColor(context, getmTextColor()));
                textPaint.setTextSize(getmTextSize());
            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(arcAnimator, textAnimator);
        // The set's duration applies to both children: for 60 seconds each runs 60000 ms, and the
        // arc turns 6 degrees per second.
        animatorSet.setDuration(duration * 1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Cancelling an AnimatorSet is followed by its end callback; clearing the listener
                // here makes that end skip finish().
                loadingFinishListener = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // clearAnimation clears a view Animation, not these animators; finish() then runs
                // only for a countdown that reached its end.
                ApplyCountDownView.this.clearAnimation();
                if (loadingFinishListener != null) {
                    loadingFinishListener.finish();
                }
            }
        });
    }

    /**
     * Same set-up as startCountDown, except the text animator writes the count into text, so it
     * counts up: a 60-second run shows 0 with the unit at the start and 60 with the unit at the
     * end.
     */
    public void startCountDownWithTimeUnit() {
        cancelAnimators();
        arcAnimator = ValueAnimator.ofFloat(animStart, animEnd);
        arcAnimator.setInterpolator(new LinearInterpolator());
        arcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        textAnimator = ValueAnimator.ofInt(0, duration);
        textAnimator.setInterpolator(new LinearInterpolator());
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // timeUnit is read on every frame, so setTimeUnit takes effect during a run.
                text = value + timeUnit;
            }
        });
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(arcAnimator, textAnimator);
        animatorSet.setDuration(duration * 1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                loadingFinishListener = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ApplyCountDownView.this.clearAnimation();
                if (loadingFinishListener != null) {
                    loadingFinishListener.finish();
                }
            }
        });
    }

    /**
     * Unlike cancelAnimators, this keeps the set's listeners and nulls loadingFinishListener, so a
     * listener must be set again to hear the next countdown's end; sweepAngle and text keep their
     * last values.
     */
    public void cancelCountDown() {
        clearAnimation();
        // Cleared before cancel() for the same reason: the end callback that follows the cancel
        // then skips finish(). animatorSet is only set by a start method.
        loadingFinishListener = null;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw background
        fillPaint.setColor(backgroundColor);
        // The disc radius is inset by a full stroke width, so its edge sits under the ring; width
        // / 2 uses integer division.
        canvas.drawCircle(width / 2, height / 2, width / 2 - strokeWidth, fillPaint);
        //draw bg arc
        drawBackgroundArc(canvas);
        //draw arc
        RectF fillArcRect = new RectF(
                0 + strokeWidth / 2,
                0 + strokeWidth / 2,
                width - strokeWidth / 2,
                height - strokeWidth / 2);
        // Drawn over the track in a rectangle with the same insets as arcRect, from startAngle
        // through the animated sweepAngle.
        canvas.drawArc(fillArcRect, startAngle, sweepAngle, false, arcPaint);
        //draw text
        float textWidth = textPaint.measureText(text, 0, text.length()); //获取文本的宽度 用于把文本绘制到正中间
        float xr = width/2 - textWidth/2;
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // top is negative and bottom positive, so this is the offset from the vertical centre to
        // the baseline: top -40 and bottom 10 give 25 - 10 = 15, which centres the text box on
        // height / 2.
        int distance = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;  //基线
        float yr = height/2 + distance;
        canvas.drawText(text, xr, yr , textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Uses the width and height that onSizeChanged stores; during layout the view calls it
        // before onLayout.
        super.onLayout(changed, left, top, right, bottom);
        //arc bounds across the view
        arcRect = new RectF(
                0 + strokeWidth / 2,
                0 + strokeWidth / 2,
                width - strokeWidth / 2,
                height - strokeWidth / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored, so the view is always a square of twice the radius
        // attribute.
        setMeasuredDimension(radius * 2, radius * 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /**
     * Called only when a countdown runs to its end; cancelCountDown and the cancel callbacks clear
     * it.
     */
    public void setOnLoadingFinishListener(OnLoadingFinishListener finishListener) {
        loadingFinishListener = finishListener;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    /**
     * Stored only; it reaches arcPaint during startCountDown frames, where it is resolved as a
     * colour resource id.
     */
    public void setmPaintArcColor(int mPaintArcColor) {
        this.arcColor = mPaintArcColor;
    }

    public void setmText(String mText) {
        // No redraw is requested, so the text appears on the next draw; startCountDownWithTimeUnit
        // overwrites it on every frame.
        this.text = mText;
    }

    public void setmTextColor(int mTextColor) {
        this.textColor = mTextColor;
    }

    public void setmTextSize(float mTextSize) {
        // The size is given in dp and stored in pixels, so 14 dp at density 3 becomes 42; it
        // reaches textPaint only during startCountDown frames.
        this.textSize  =dpToPx(this.context,mTextSize);
    }

    /**
     * Receives the end-of-countdown call from either start method.
     */
    public interface OnLoadingFinishListener {
        void finish();
    }
}
