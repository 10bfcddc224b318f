package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;

/** The app's small on/off switch (the download option of the guides and maps). */
public class SwitchButtonSmall extends SwitchButton {
    public SwitchButtonSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
