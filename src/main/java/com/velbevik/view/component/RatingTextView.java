package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text view that shows a place's rating. */
public class RatingTextView extends AppCompatTextView {
    public RatingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the rating as stars out of five, the missing part as empty stars. */
    public void setRating(float rating) {
        int full = Math.max(0, Math.min(5, Math.round(rating)));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            stars.append(i < full ? '\u2605' : '\u2606');
        }
        setText(stars);
        setContentDescription(String.valueOf(rating));
    }
}
