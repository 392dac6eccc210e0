/*
 * Draws a span of text with a linear gradient shader instead of a solid color. getSize measures
 * the text and stores the width, and draw uses it as the gradient length when vertical is true.
 * When vertical is false, the gradient spans the font's ascent-to-descent height. Colors and
 * direction come from a constructor or setters, with blue-to-red and vertical true as defaults.
 */
package com.lorrenor.charge.user.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 类描述:  渐变色文字标签
 */
public class GradientTextSpan extends ReplacementSpan {
    private int endColor;
    private int startColor;
    private boolean vertical;
    /**
     * Written by getSize and read by draw; it stays 0 until getSize has run, which gives a
     * zero-length gradient.
     */
    private int width;

    public GradientTextSpan() {
        startColor = Color.BLUE;
        endColor = Color.RED;
        vertical = true;
    }

    public GradientTextSpan(int startColor, int endColor, boolean vertical) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.vertical = vertical;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (vertical) {
            // Gradient runs along x from 0 to the measured width and repeats beyond it.
            paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.REPEAT));
        } else {
            // Gradient runs along y over descent minus ascent, e.g. ascent -30 and descent 8 give
            // 38 pixels.
            paint.setShader(new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), startColor, endColor, Shader.TileMode.REPEAT));
        }

        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        width = (int) paint.measureText(text, start, end);
        return width;
    }
}
