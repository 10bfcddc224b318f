package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that shows an icon with its label (the header's home and settings buttons, the agency card's lines). */
public class IconTextView extends AppCompatTextView {
    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
