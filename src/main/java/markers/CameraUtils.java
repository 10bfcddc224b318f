package markers;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velbevik.map.google.GoogleMtripMap;

import java.util.ArrayList;
import java.util.List;

import poi.MarkerItem;

/** Markers on a Google map: built from places, and added to the map. */
public final class CameraUtils {
    private CameraUtils() {
    }

    /** The marker of a place with its icon; its snippet holds the place's id and category. */
    public static MarkerOptions toMarkerOptions(MarkerItem item, BitmapDescriptor icon) {
        return new MarkerOptions().position(new LatLng(item.latitude, item.longitude)).icon(icon)
                .snippet(item.itemId + "," + item.categoryId);
    }

    /**
     * Adds the markers to the map and answers them. fit and padding ask the camera to show them
     * all; the stand-in map has no camera to move.
     */
    public static ArrayList<Marker> addMarkers(List options, boolean fit, int padding, GoogleMtripMap map) {
        ArrayList<Marker> markers = new ArrayList<>();
        for (Object option : options) {
            markers.add(map.googleMap.addMarker((MarkerOptions) option));
        }
        return markers;
    }
}
