package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A place field: a tap opens the place search (the field is not typed in), and a picked place's
 * text is set without counting as the user's input.
 */
public class AutoCompleteGooglePlaceEditText extends EditTextFrameLayout {
    public boolean settingSilently;

    public AutoCompleteGooglePlaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText.setFocusable(false);
    }

    public void setEditTextOnClickListener(View.OnClickListener listener) {
        editText.setOnClickListener(listener);
    }

    public void setTextSilently(CharSequence text) {
        settingSilently = true;
        try {
            setText(text);
        } finally {
            settingSilently = false;
        }
    }
}
