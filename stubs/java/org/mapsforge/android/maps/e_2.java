// Stand-in for the old mapsforge zoom controls (obfuscated e_2), which no registry serves: the
// zoom-in (c) and zoom-out (d) views, and the handler (b) that enables them at each zoom.
package org.mapsforge.android.maps;

import android.view.View;

public class e_2 {
    public d_2 b;
    public View c;
    public View d;

    void update(float zoom, float minZoom, float maxZoom) {
        if (b != null) {
            b.a(zoom < maxZoom, zoom > minZoom);
        }
    }
}
