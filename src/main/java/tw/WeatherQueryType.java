package tw;

/** How a weather request names its place. */
public enum WeatherQueryType {
    LOCATION_COORDINATE
}
