package com.velbevik.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A place's picture; until the picture has loaded, the place's icon glyph is drawn in its middle.
 */
public class PositionImageView extends ImageView {

    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String iconText;
    /** Whether a picture stands behind the view: the icon text is then not drawn over it. */
    public boolean hasBackImage;

    public PositionImageView(Context context) {
        this(context, null);
    }

    public PositionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconPaint.setTextAlign(Paint.Align.CENTER);
        iconPaint.setColor(Color.GRAY);
        iconPaint.setTextSize(24.0f * getResources().getDisplayMetrics().density);
    }

    public void setIconText(String iconText, Typeface typeface) {
        this.iconText = iconText;
        if (typeface != null) {
            iconPaint.setTypeface(typeface);
        }
        invalidate();
    }

    public void setHasBackImage(boolean hasBackImage) {
        this.hasBackImage = hasBackImage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null && iconText != null && !hasBackImage) {
            canvas.drawText(iconText, getWidth() / 2.0f,
                    getHeight() / 2.0f - (iconPaint.descent() + iconPaint.ascent()) / 2.0f, iconPaint);
        }
    }
}
