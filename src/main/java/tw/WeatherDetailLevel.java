package tw;

/** What a weather request asks for: the conditions now, or the forecast of the coming days. */
public enum WeatherDetailLevel {
    CURRENT_CONDITIONS, FORECAST_FULL_DETAIL
}
