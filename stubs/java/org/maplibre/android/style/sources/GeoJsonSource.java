// Stand-in for MapLibre's org.maplibre.android.style.sources.GeoJsonSource (native in MapLibre):
// it keeps the features that it is given.
package org.maplibre.android.style.sources;

import org.maplibre.geojson.FeatureCollection;

public class GeoJsonSource extends Source {
    private FeatureCollection features;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        this.features = features;
    }

    public void setGeoJson(FeatureCollection features) {
        this.features = features;
    }
}
