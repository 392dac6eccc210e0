/*
 * RatingBar fixed at five whole stars that forwards every rating change to one optional listener.
 */
package com.lorrenor.charge.user.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five-star rating input; reports each change of the chosen stars.
 */
public class RatingBarView extends RatingBar {
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1);
        // The fromUser flag is dropped, so the listener gets the same call for a user tap as for a
        // rating set from code.
        setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChanged(rating);
            }
        });
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStar(int star) {
        // The int is passed as a float rating, so 3 becomes 3.0; with step size 1 only whole stars
        // are shown.
        setRating(star);
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }
}
