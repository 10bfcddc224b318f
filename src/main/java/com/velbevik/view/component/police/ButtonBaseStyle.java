package com.velbevik.view.component.police;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's styled button. */
public class ButtonBaseStyle extends AppCompatButton {
    public ButtonBaseStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
