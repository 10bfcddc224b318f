package app.geo;

import com.google.android.gms.maps.model.LatLng;
import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.map.SKBoundingBox;

import java.util.List;

import app.db.AppSettings;

/** A rectangle of the map between two latitudes and two longitudes. */
public class GeoRegion {
    public double latMin;
    public double latMax;
    public double lonMin;
    public double lonMax;

    public GeoRegion(double latMin, double lonMin, double latMax, double lonMax) {
        this.latMin = latMin;
        this.lonMin = lonMin;
        this.latMax = latMax;
        this.lonMax = lonMax;
    }

    public LatLng getCenter() {
        return new LatLng((latMin + latMax) / 2, (lonMin + lonMax) / 2);
    }

    /** The rectangle that the camera fits. */
    public GeoRegion toBounds() {
        return new GeoRegion(latMin, lonMin, latMax, lonMax);
    }

    /** The smallest box around the points; null when there are none. */
    public static SKBoundingBox boundingBoxOf(List points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        double latMin = 90, latMax = -90, lonMin = 180, lonMax = -180;
        for (Object point : points) {
            SKCoordinate coordinate = (SKCoordinate) point;
            latMin = Math.min(latMin, coordinate.b);
            latMax = Math.max(latMax, coordinate.b);
            lonMin = Math.min(lonMin, coordinate.a);
            lonMax = Math.max(lonMax, coordinate.a);
        }
        return new SKBoundingBox(new SKCoordinate(lonMin, latMax), new SKCoordinate(lonMax, latMin));
    }

    /** Marks the places shown on the map as to be read again (after a search changed them). */
    public static void setDirty(boolean dirty, AppSettings settings) {
        prefs.LocaleUtils.getInstance(settings.context).setFlag("KY_MAP_REGION_DIRTY", dirty);
    }
}
