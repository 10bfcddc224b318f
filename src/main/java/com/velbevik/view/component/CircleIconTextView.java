package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text icon (a symbol or initials) drawn on a coloured background. */
public class CircleIconTextView extends AppCompatTextView {
    public CircleIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
