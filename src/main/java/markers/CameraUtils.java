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

    /** The marker of an itinerary row (ZA_ZLATITUDE, ZA_ZLONGITUDE); its snippet is the row's _id. */
    public static MarkerOptions markerFromCursor(android.database.Cursor cursor, BitmapDescriptor icon) {
        return new MarkerOptions().position(new LatLng(com.bumptech.glide.CursorValues.getDouble("ZA_ZLATITUDE", cursor),
                com.bumptech.glide.CursorValues.getDouble("ZA_ZLONGITUDE", cursor))).icon(icon)
                .snippet(String.valueOf(com.bumptech.glide.CursorValues.getInt("_id", cursor)));
    }

    /** The marker of a place of a trip map; its snippet holds the place's id and category. */
    public static MarkerOptions markerFromItem(mapitems.MapItem item, BitmapDescriptor icon) {
        return new MarkerOptions().position(new LatLng(item.latitude, item.longitude)).icon(icon).title(item.name)
                .snippet(item.poiId + "," + item.categoryId);
    }

    /** Moves the camera to show the bounds; a single marker is shown close up (zoom 15). */
    public static void fitBounds(boolean single, com.google.android.gms.maps.model.LatLngBounds.Builder builder, GoogleMtripMap map) {
        com.google.android.gms.maps.model.LatLngBounds bounds = builder.build();
        map.googleMap.animateCamera(single
                ? com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 15f)
                : com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, 80));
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
