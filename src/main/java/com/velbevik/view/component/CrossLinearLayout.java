package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The app's row layout (a LinearLayout that its screens colour and show). */
public class CrossLinearLayout extends LinearLayout {
    public CrossLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
