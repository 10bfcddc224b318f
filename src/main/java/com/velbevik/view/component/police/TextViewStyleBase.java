package com.velbevik.view.component.police;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view: a TextView in the app's type style (the style comes from the layout). */
public class TextViewStyleBase extends AppCompatTextView {
    public TextViewStyleBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
