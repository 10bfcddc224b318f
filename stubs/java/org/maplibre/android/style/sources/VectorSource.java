// Stand-in for MapLibre's org.maplibre.android.style.sources.VectorSource (native in MapLibre): it
// keeps the address of its tiles.
package org.maplibre.android.style.sources;

public class VectorSource extends Source {
    private final String uri;

    public VectorSource(String id, String uri) {
        super(id);
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
