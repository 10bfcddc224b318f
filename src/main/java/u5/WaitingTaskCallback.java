package u5;

import java.util.Locale;

import app.download.ServerUrls;
import tw.WeatherDetailLevel;
import uw.WeatherRequest;

/** A weather request to the app's server: the place, what to ask for, and the language of the answer. */
public final class WaitingTaskCallback {
    public final WeatherRequest request;
    public WeatherDetailLevel detailLevel;
    public final String language;

    public WaitingTaskCallback(WeatherRequest request, WeatherDetailLevel detailLevel, String language) {
        this.request = request;
        this.detailLevel = detailLevel;
        this.language = language;
    }

    /** The URL of the request on the server (ServerUrls), for the current detail level. */
    public String url() {
        String path = detailLevel == WeatherDetailLevel.CURRENT_CONDITIONS ? "/weather/current" : "/weather/forecast";
        return String.format(Locale.US, "%s%s?lat=%f&lon=%f&lang=%s", ServerUrls.baseUrl, path,
                request.location.getLatitude(), request.location.getLongitude(), language);
    }
}
