package com.velbevik.view.component.police;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

/** The app's styled toggle button (one of a pair where one is on). */
public class ToggleButtonBase extends AppCompatToggleButton {
    public ToggleButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
