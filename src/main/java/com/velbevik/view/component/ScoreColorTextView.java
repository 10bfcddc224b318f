package com.velbevik.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A score out of 100 shown on a badge whose colour the caller picks from the score. */
public class ScoreColorTextView extends TextView {

    public int score;

    public ScoreColorTextView(Context context) {
        super(context);
    }

    public ScoreColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScore(int score) {
        this.score = score;
        setContentDescription(String.valueOf(score));
    }
}
