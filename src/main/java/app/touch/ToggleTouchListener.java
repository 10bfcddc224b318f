package app.touch;

import android.view.MotionEvent;
import android.view.View;

import app.generalsettings.TouchHandler;
import app.util3.ResultCallback;

/** A tap on one of two toggles turns it on (the other off, index "other") and stores the choice. */
public final class ToggleTouchListener implements View.OnTouchListener {
    public final ResultCallback toggles;
    public final TouchHandler handler;
    public final int other;

    public ToggleTouchListener(ResultCallback toggles, TouchHandler handler, int other) {
        this.toggles = toggles;
        this.handler = handler;
        this.other = other;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggles.select(1 - other);
            handler.save();
            view.performClick();
        }
        return true;
    }
}
