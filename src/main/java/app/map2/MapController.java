/*
 * Declares what a map view exposes to callers: centre point, position and zoom bounds, moving or
 * animating the camera to a Location, start and stop hooks, reset, location display and applying a
 * GeoRegion.
 */
package app.map2;

import android.location.Location;

import geo.GeoPoint;
import geo.MapPosition;

import region.GeoRegion;

public interface MapController {
	GeoPoint getCenterPoint();

	void animateToLocation(Location location, float zoomLevel);

	float getDefaultZoomPercent();

	void moveCamera(Location location, boolean animate);

	MapPosition getMapPosition();

	GeoRegion getMapDef();

	float getZoomLevel();

	float getZoomLevelMax();

	float getZoomLevelMin();

	void onMapStart();

	void onMapStop();

	void reset();

	void applyMapDef(GeoRegion geoRegion, boolean refresh, boolean download);

	void setEnableMyLocation(boolean enable);

}
