// Stand-in for Material Components' ScrimInsetsFrameLayout (Material is not on the class path:
// Debian's aapt cannot read its resources). It keeps the system-window insets that it is given
// and paints its foreground over them.
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsCompat;

public class ScrimInsetsFrameLayout extends FrameLayout {
    /** The system-window insets last applied, null before the first pass. */
    public Rect insets;
    /** What is painted over the insets; none leaves them clear. */
    public Drawable insetForeground;

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(true);
    }

    /** Called after the insets changed; subclasses lay themselves out again. */
    public void onInsetsChanged(WindowInsetsCompat insets) {
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (insets == null || insetForeground == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        insetForeground.setBounds(0, 0, width, insets.top);
        insetForeground.draw(canvas);
        insetForeground.setBounds(0, height - insets.bottom, width, height);
        insetForeground.draw(canvas);
        insetForeground.setBounds(0, insets.top, insets.left, height - insets.bottom);
        insetForeground.draw(canvas);
        insetForeground.setBounds(width - insets.right, insets.top, width, height - insets.bottom);
        insetForeground.draw(canvas);
    }
}
