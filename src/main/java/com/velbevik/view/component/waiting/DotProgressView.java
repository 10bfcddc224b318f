package com.velbevik.view.component.waiting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The progress shown while a screen loads. */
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
