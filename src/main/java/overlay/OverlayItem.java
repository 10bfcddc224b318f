package overlay;

import android.graphics.drawable.Drawable;

import geometry.GeoPoint;

import mapdata.PoiData;

/** A place's marker on a Mapsforge map. */
public class OverlayItem extends Marker {
    public final PoiData poi;

    public OverlayItem(PoiData poi, Drawable drawable) {
        super(new GeoPoint(poi.latitude, poi.longitude), drawable);
        this.poi = poi;
    }
}
