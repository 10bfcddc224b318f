// Stand-in for the old mapsforge zoom-button handler (obfuscated d_2), which no registry serves:
// it enables the zoom-in and zoom-out views while the map can zoom that way.
package org.mapsforge.android.maps;

import android.view.View;

public class d_2 {
    public final View zoomIn;
    public final View zoomOut;

    public d_2(View zoomIn, View zoomOut) {
        this.zoomIn = zoomIn;
        this.zoomOut = zoomOut;
    }

    void a(boolean canZoomIn, boolean canZoomOut) {
        zoomIn.setEnabled(canZoomIn);
        zoomOut.setEnabled(canZoomOut);
    }
}
