package com.velbevik.osm.views;

import android.content.Context;
import android.util.AttributeSet;

/** The marker of an itinerary stop: its badge takes the colour of the stop's subject. */
public class MarkerItineraryVector extends MarkerVector {

    public MarkerItineraryVector(Context context) {
        super(context);
    }

    public MarkerItineraryVector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSubjectMarker(int subjectColor) {
        fill.setColor(subjectColor);
        invalidate();
    }
}
