package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text view that shows a place's rating. */
public class RatingTextView extends AppCompatTextView {
    public RatingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
