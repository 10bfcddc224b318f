package com.velbevik.view.component.items;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** The card of a list row. */
public class BorderItemCardView extends CardView {
    public BorderItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
