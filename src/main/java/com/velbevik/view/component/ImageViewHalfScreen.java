package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;

/** The header logo: a loaded image whose size the header scales between two ratios of the screen. */
public class ImageViewHalfScreen extends ImageViewWithCallBack {
    public ImageViewHalfScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
