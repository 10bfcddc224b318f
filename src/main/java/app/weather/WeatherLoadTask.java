package app.weather;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.velbevik.view.fragment.weather.WeatherView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Loads the weather of a place (its key and coordinates) from the weather service that the
 * setting weather.url names, and shows it in the weather view. Without the setting, or when the
 * service does not answer, the view stays hidden.
 */
public final class WeatherLoadTask implements Runnable {
    public final WeatherView view;
    public final Location location;
    public final boolean useCurrentLocation;
    public final String weatherKey;

    public WeatherLoadTask(WeatherView view, Location location, boolean useCurrentLocation, String weatherKey) {
        this.view = view;
        this.location = location;
        this.useCurrentLocation = useCurrentLocation;
        this.weatherKey = weatherKey;
    }

    @Override
    public void run() {
        String text = null;
        String base = System.getProperty("weather.url");
        if (base != null && location != null) {
            try {
                URL url = new URL(String.format(Locale.ROOT, "%s?key=%s&lat=%f&lng=%f", base, weatherKey, location.getLatitude(), location.getLongitude()));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try (InputStream in = connection.getInputStream()) {
                    JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    text = answer.optString("summary");
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | org.json.JSONException e) {
                text = null;
            }
        }
        final String shown = text;
        new Handler(Looper.getMainLooper()).post(() -> view.showWeather(shown));
    }
}
