/*
 * Builds styled text for TextViews in two ways: static helpers color every regex match of one key
 * or of a list of keywords in a SpannableString, and an instance accumulates appended pieces into
 * one SpannableStringBuilder. Each piece or match gets a foreground color span. When a click
 * listener is given, it also gets a ClickableSpan that forwards clicks, keeps the color and drops
 * the underline. Clicks only arrive if the TextView uses a movement method such as
 * LinkMovementMethod.
 */
package com.lorrenor.charge.user.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanTextBuilder {
    /**
     * Null until the first append call; getBuilder returns it as is, so callers see null if
     * nothing was appended.
     */
    private SpannableStringBuilder builder = null;

    public static CharSequence highlightPattern(String content, String key, int color) {
        return highlightPatternWithClick(content, key, color, null);
    }

    public static CharSequence highlightPatternWithClick(String content,
                                                         String key,
                                                         final int color,
                                                         final View.OnClickListener listener) {
        final SpannableString ss = new SpannableString(content);
        // key is a regular expression, so characters such as . or ( act as syntax, and an invalid
        // key throws PatternSyntaxException.
        Pattern pattern = Pattern.compile(key);
        Matcher matcher = pattern.matcher(ss);
        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            // Each match gets its own span objects, e.g. key "kWh" in "5 kWh, 8 kWh" colors two
            // separate ranges.
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (listener != null) {
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Sets the color explicitly so the default link color and underline don't
                        // replace the highlight.
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    public static CharSequence highlightKeywords(String content,
                                                 List<String> keywords,
                                                 Map<String, Integer> colorMap) {
        return highlightKeywordsWithClick(content, keywords, colorMap, null);
    }

    public static CharSequence highlightKeywordsWithClick(String content,
                                                          List<String> keywords,
                                                          Map<String, Integer> colorMap,
                                                          Map<String, View.OnClickListener> listenerMap) {
        SpannableString ss = new SpannableString(content);
        // Each keyword is matched on its own in list order, so a range matched by two keywords
        // carries the spans of both.
        for (int i = 0; i < keywords.size(); i++) {
            final String keyword = keywords.get(i);
            Pattern pattern = Pattern.compile(keyword);
            Matcher matcher = pattern.matcher(ss);
            while (matcher.find()) {
                final int start = matcher.start();
                final int end = matcher.end();
                // colorMap must hold every keyword; a missing entry unboxes null and throws
                // NullPointerException.
                ss.setSpan(new ForegroundColorSpan(colorMap.get(keyword)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (listenerMap != null) {
                    final View.OnClickListener listener = listenerMap.get(keyword);
                    if (listener != null) {
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                listener.onClick(widget);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // The color is looked up in colorMap on every draw, not captured
                                // at match time.
                                ds.setColor(colorMap.get(keyword));
                                ds.setUnderlineText(false);
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return ss;
    }

    public SpanTextBuilder() {

    }

    public SpanTextBuilder appendText(String text) {
        return appendSpanText(text, -1, null);
    }

    public SpanTextBuilder appendColorText(String text, int color) {
        return appendSpanText(text, color, null);
    }

    public SpanTextBuilder appendSpanText(final String text, final int color, final View.OnClickListener listener) {
        // TextUtils.isEmpty is also true for an empty builder, which is then replaced by a new
        // empty one with the same effect.
        if (TextUtils.isEmpty(builder)) {
            builder = new SpannableStringBuilder();
        }

        // Null or empty text appends nothing and returns this, so a call chain continues.
        if (TextUtils.isEmpty(text)) {
            return this;
        }

        // -1 表示不设置颜色，直接追加文本
        if (color == -1) {
            // -1 is also the ARGB value of opaque white, so white cannot be applied through this
            // method.
            builder.append(text);
            return this;
        }

        SpannableString spannableString = new SpannableString(text);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // The span covers the whole piece, and append keeps it attached at the piece's new offset.
        spannableString.setSpan(foregroundColorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (listener != null) {
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        builder.append(spannableString);
        // Returning this lets calls chain, e.g. appendText("Total ").appendColorText("12", color).
        return this;
    }

    public SpannableStringBuilder getBuilder() {
        return builder;
    }
}
