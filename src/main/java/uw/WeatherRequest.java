package uw;

import android.location.Location;

import tw.WeatherQueryType;

/** The place that a weather request is about. */
public final class WeatherRequest {
    public final Location location;
    public final WeatherQueryType type;

    public WeatherRequest(Location location, WeatherQueryType type) {
        this.location = location;
        this.type = type;
    }
}
