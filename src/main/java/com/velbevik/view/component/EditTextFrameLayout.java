package com.velbevik.view.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/** A form field: a frame around its text field, which it makes when the layout gives it none. */
public class EditTextFrameLayout extends FrameLayout {
    public final EditText editText;

    public EditTextFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context, attrs);
        editText.setId(NO_ID);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public Editable getText() {
        return editText.getText();
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void addTextListener(TextWatcher watcher) {
        addTextWatcher(watcher);
    }
}
