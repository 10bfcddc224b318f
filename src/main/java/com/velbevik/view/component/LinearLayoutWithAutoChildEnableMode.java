package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row whose children are enabled and disabled with it. */
public class LinearLayoutWithAutoChildEnableMode extends LinearLayout {
    public LinearLayoutWithAutoChildEnableMode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
