package com.velbevik.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout that crosses itself out while it shows the second error. */
public class CrossLinearLayout extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean show2Error;

    public CrossLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public boolean isShow2Error() {
        return show2Error;
    }

    public void setShow2Error(boolean show) {
        show2Error = show;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (show2Error) {
            canvas.drawLine(0, getHeight(), getWidth(), 0, paint);
        }
    }
}
