package routemap;

import android.content.Context;

import mapfragment.BaseMapFragment;

import mapsforgemap.MapsforgeMapView;

/** A Mapsforge map that frames a region. */
public class BaseRouteMap extends MapsforgeMapView {
    public BaseRouteMap(BaseMapFragment<?, ?> fragment, Context context) {
        super(fragment, context);
    }

    /** Centres the map on the region. */
    public void zoomTo(region.GeoRegion region) {
        getMapViewPosition().g((region.minLatitude + region.maxLatitude) / 2d, (region.minLongitude + region.maxLongitude) / 2d);
    }
}
