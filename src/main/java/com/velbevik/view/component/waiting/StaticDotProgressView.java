package com.velbevik.view.component.waiting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Three dots that light one after the other while something loads; stopped, it hides. */
public class StaticDotProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lit;
    private boolean running;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            lit = (lit + 1) % 3;
            invalidate();
            if (running) {
                postDelayed(this, 300);
            }
        }
    };

    public StaticDotProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF757575);
    }

    public void startAnimation() {
        running = true;
        setVisibility(VISIBLE);
        removeCallbacks(step);
        post(step);
    }

    public void stopAnimation() {
        running = false;
        removeCallbacks(step);
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getHeight(), getWidth() / 6f) / 2f;
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == lit ? 255 : 90);
            canvas.drawCircle(getWidth() / 2f + (i - 1) * radius * 3, getHeight() / 2f, radius, paint);
        }
    }
}
