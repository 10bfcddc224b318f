/*
 * Builds the Google map info window for a marker from its comma-separated snippet and reuses one
 * view across calls.
 */
package ui.map;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.tripmasters.guides.R;

import app.helpers2.AppUtils;

public final class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {
    public final MapGoogleFragment owner;
    public View infoView;

    public MarkerInfoAdapter(MapGoogleFragment owner) {
        this.owner = owner;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        try {
            // the snippet carries the marker data as comma-separated values
            String[] data = marker.getSnippet().split(",");
            // Places the window's tip at the bottom centre of the marker image.
            marker.setInfoWindowAnchor(0.5f, 1);
            Context ctx = this.owner.getContext();
            // Field 4 is the title, with the marker's title used when it is empty. Field 3 is the
            // colour, with 0 used when it is not a number. A snippet with fewer than five fields
            // throws; the catch below then returns null.
            String title = common.StringUtils.defaultIfEmpty(data[4], marker.getTitle());
            int color = common.StringUtils.parseIntOrZero(data[3]);
            // The first call inflates the view, and later calls refill the same view.
            if (infoView == null) {
                this.infoView = AppUtils.createMarkerView(color, title, 0, null, R.layout.marker_big_layout,
                        ctx);
            } else {
                this.infoView = AppUtils.setupMarkerView(color, title, null, this.infoView,
                        0);
            }
            return this.infoView;
        } catch (Exception ignore) {}

        // With null from both methods, the map draws its default info window.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
