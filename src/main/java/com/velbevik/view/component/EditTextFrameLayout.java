package com.velbevik.view.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.view.View;
import android.widget.TextView;

/** A form field: a frame around its text field, which it makes when the layout gives it none. */
public class EditTextFrameLayout extends FrameLayout {
    public final EditText editText;
    public final TextView cleanButton;
    public boolean errorEnabled;

    public EditTextFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context, attrs);
        editText.setId(NO_ID);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cleanButton = new TextView(context);
        cleanButton.setText("\u00D7");
        addView(cleanButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL));
        cleanButton.setOnClickListener(v -> editText.setText(""));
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

    public boolean isEmpty() {
        return editText.getText().length() == 0;
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /** The field is picked from a list, not typed: a tap on its text runs the listener. */
    public void setEditTextOnClickListener(View.OnClickListener listener) {
        editText.setFocusable(false);
        editText.setOnClickListener(listener);
    }

    public void setCleanBtnOnClickListener(View.OnClickListener listener) {
        cleanButton.setOnClickListener(listener);
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) {
            editText.setError(null);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        cleanButton.setEnabled(enabled);
    }

    public EditText getEditText() {
        return editText;
    }

    /** Shows the error on the field; null clears it. */
    public void setError(CharSequence error) {
        editText.setError(error);
    }

    /** A field with text and no error shown. */
    public boolean isValid() {
        return !isEmpty() && editText.getError() == null;
    }
}
