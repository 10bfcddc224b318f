package weather;

import android.location.Location;
import android.view.View;

import com.tripmasters.guides.R;
import com.velbevik.view.fragment.weather.WeatherView;

import org.json.JSONObject;

import app.geo.GeoPoint;
import app.transport.TransportDetailBase;

/**
 * Kind 3: loads the weather of a transport's departure and arrival into the two weather views of
 * its detail screen (hasPhotos: the screen shows photos, so the arrival view is left to them).
 */
public final class WeatherLoadTask implements Runnable {
    public final TransportDetailBase fragment;
    public final JSONObject transport;
    public final View root;
    public final boolean hasPhotos;
    public final int kind;

    public WeatherLoadTask(TransportDetailBase fragment, JSONObject transport, View root, boolean hasPhotos, int kind) {
        this.fragment = fragment;
        this.transport = transport;
        this.root = root;
        this.hasPhotos = hasPhotos;
        this.kind = kind;
    }

    @Override
    public void run() {
        load(TransportDetailBase.getDepartureLatLng(transport), TransportDetailBase.getDepartureCity(transport), R.id.weatherDepartureView);
        if (!hasPhotos) {
            load(TransportDetailBase.getArrivalLatLng(transport), TransportDetailBase.getArrivalCity(transport), R.id.weatherArrivalView);
        }
    }

    private void load(GeoPoint point, String city, int viewId) {
        WeatherView view = root.findViewById(viewId);
        Location location = point.toLocation();
        if (view == null || location == null || city.isEmpty()) {
            return;
        }
        new app.weather.WeatherLoadTask(view, location, false, city.replace(" ", "_").toLowerCase()).run();
    }
}
