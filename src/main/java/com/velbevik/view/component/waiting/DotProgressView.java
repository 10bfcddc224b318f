package com.velbevik.view.component.waiting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The loading indicator of a screen, shown while its data loads. */
public class DotProgressView extends ProgressBar {
    public DotProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** Hides the indicator once loading ended. */
    public void hide() {
        setVisibility(GONE);
    }
}
