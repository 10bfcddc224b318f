package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A place's toggle button (bookmark): active shows the state that is kept, checked the one that
 * a tap asked for and that is not saved yet.
 */
public class PoiButtonIconTextViewToggle extends AppCompatTextView implements Checkable {
    public boolean active;
    public boolean checked;

    public PoiButtonIconTextViewToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActive(boolean active) {
        this.active = active;
        setSelected(active);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setActivated(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
