// Stand-in for the old mapsforge Android map view (org.mapsforge.android.maps.MapView), which no
// registry serves. It renders nothing: it keeps its position (centre and zoom, see b_2), its
// zoom controls (f, see e_2), which a redraw updates.
package org.mapsforge.android.maps;

import android.content.Context;
import android.view.ViewGroup;

public class MapView extends ViewGroup {
    public final e_2 f = new e_2();
    private final b_2 position = new b_2(this);

    public MapView(Context context) {
        super(context);
    }

    public b_2 getMapViewPosition() {
        return position;
    }

    /** Redraws the map after its position changed. */
    public void f() {
        f.update(position.d(), position.minZoom, position.maxZoom);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
