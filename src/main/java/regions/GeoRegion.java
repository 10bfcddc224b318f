package regions;

import geo.GeoPoint;

import mapdef.MapDef;

/** The region of a guide's map with the zoom that shows it whole. */
public class GeoRegion extends MapDef {
    public float zoom;

    public GeoRegion(double minLat, double minLon, double maxLat, double maxLon, float zoom) {
        super(minLat, minLon, maxLat, maxLon);
        this.zoom = zoom;
    }

    /** The middle of the region. */
    public GeoPoint getCenter() {
        return new GeoPoint((minLat + maxLat) / 2, (minLon + maxLon) / 2);
    }
}
