package com.velbevik.view.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.ImageCallback;

/** An image view that tells its callback when a picture is shown in it. */
public class ImageViewWithCallBack extends AppCompatImageView {
    public ImageCallback imageCallBack;

    public ImageViewWithCallBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageCallBack(ImageCallback callback) {
        imageCallBack = callback;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null && imageCallBack != null) {
            imageCallBack.onResumed();
        }
    }
}
