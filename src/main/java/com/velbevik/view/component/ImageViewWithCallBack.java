package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose picture is loaded in the background; the loader finds it by its tag. */
public class ImageViewWithCallBack extends AppCompatImageView {
    public ImageViewWithCallBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
