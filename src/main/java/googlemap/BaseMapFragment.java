package googlemap;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velbevik.map.google.GoogleMtripMap;

import java.util.concurrent.Future;

import mapcore.MapHandle;

import maphost.MapFragment;

/**
 * The trip map on Google Maps: once its view exists it makes the map, installs its listeners and
 * starts observing (onStartView); the loaded data (T) are drawn by onDataLoaded. It pauses the map
 * while the screen is away.
 */
public abstract class BaseMapFragment<T> extends MapFragment implements GoogleMap.OnMarkerClickListener {
    /** The map (a GoogleMtripMap), once the view exists. */
    public MapHandle map;
    /** The user's location marker, or null. */
    public Marker currentMarker;
    /** The load of the data to draw, cancelled with the fragment. */
    public Future loadTask;

    public abstract int getLayoutResId();

    public abstract boolean supportsRouting();

    public abstract void onVisibilityChanged(boolean isVisible);

    public abstract boolean isClusteringEnabled();

    /** A new location of the user: shown as the marker of id, with its label and colours. */
    public abstract void onLocationUpdated(int id, Location location, int state, int color, String label, int type,
                                           boolean gps, String density, int actionBarSize, boolean rtl);

    public abstract void attachMapListeners();

    public abstract void refreshMap();

    public abstract GoogleMap.InfoWindowAdapter createInfoWindowAdapter();

    public abstract Bitmap createMarkerBitmap(int state, int color, String text);

    public abstract void onDataLoaded(T data, boolean empty);

    public abstract void onLoadStarted();

    public abstract void onMapSuspend();

    public abstract String getMapName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map = new GoogleMtripMap(new GoogleMap());
        attachMapListeners();
        onStartView();
    }

    /** The view and map are there: subclasses start observing what they show. */
    public void onStartView() {
    }

    @Override
    public void onPause() {
        super.onPause();
        onMapSuspend();
    }

    public GoogleMap getGoogleMap() {
        return map == null ? null : ((GoogleMtripMap) map).googleMap;
    }

    /** Takes every marker and line off the map. */
    public void clearMap() {
        GoogleMap googleMap = getGoogleMap();
        if (googleMap != null) {
            googleMap.clear();
        }
        currentMarker = null;
    }

    public void moveCamera(CameraUpdate update) {
        GoogleMap googleMap = getGoogleMap();
        if (googleMap != null) {
            googleMap.moveCamera(update);
        }
    }

    /** Shows every marker of the map, with the padding around them; no marker leaves the camera. */
    public void onFitBounds(int boundPadding) {
        GoogleMap googleMap = getGoogleMap();
        if (googleMap == null || googleMap.getMarkers().isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (Marker marker : googleMap.getMarkers()) {
            bounds.include(marker.getPosition());
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), boundPadding));
    }

    /** The marker of the user's location: its icon from the state, colour and label; its snippet names it. */
    public MarkerOptions createMarkerOptions(int id, Location location, int state, int color, String label) {
        Bitmap icon = createMarkerBitmap(state, color, label);
        MarkerOptions options = new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude()))
                .snippet(id + ",0,0," + color + "," + (label == null ? "" : label)).title(label);
        return icon == null ? options : options.icon(BitmapDescriptorFactory.fromBitmap(icon));
    }

    public Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
