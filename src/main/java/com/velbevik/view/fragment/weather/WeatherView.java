package com.velbevik.view.fragment.weather;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/** The weather at a place: the load task fills it with the place's forecast text. */
public class WeatherView extends AppCompatTextView {
    public String weatherKey;
    public Location location;
    public boolean useCurrentLocation = true;

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the weather read for the place, or hides itself when there is none. */
    public void showWeather(String text) {
        setText(text);
        setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }
}
