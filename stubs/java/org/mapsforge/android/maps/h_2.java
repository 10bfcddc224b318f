// Stand-in for the old mapsforge Android map API's projection (org.mapsforge.android.maps.h_2,
// not served): the type under which a map view hands out its projection; the app's
// mapview.MapProjection is the one that turns places into the view's pixels.
package org.mapsforge.android.maps;

public interface h_2 {
}
