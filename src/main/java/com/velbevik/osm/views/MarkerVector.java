package com.velbevik.osm.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A map marker drawn as a round badge in the colour of its state, with its label (a number or
 * a glyph) in the middle.
 */
public class MarkerVector extends View {

    /** The marker of a selected place; any other state draws the unselected colour. */
    public static final int STATE_SELECTED = 1;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text;
    public int color = Color.WHITE;
    public int markerState;

    public MarkerVector(Context context) {
        this(context, null);
    }

    public MarkerVector(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        setTextSize(12.0f);
        fill.setColor(stateColor(0));
    }

    /** The badge colour of a state. */
    protected int stateColor(int state) {
        return state == STATE_SELECTED ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0x61, 0x61, 0x61);
    }

    /** The label's size, in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setMarker(int markerState, String text) {
        this.markerState = markerState;
        this.text = text;
        fill.setColor(stateColor(markerState));
        invalidate();
    }

    public void setTypeFace(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), fill);
        if (text != null) {
            canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2.0f, paint);
        }
    }
}
