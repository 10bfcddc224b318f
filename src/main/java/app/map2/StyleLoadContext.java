/*
 * Carries the map wrapper, style name, config and MapLibreMap from StyleLoader into the
 * style-loaded callback, then passes them with the finished Style to MapLibreIMap.applyStyle.
 */
package app.map2;

import app.task.MapConfig;

import com.velbevik.map.MapLibreIMap;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;

public final class StyleLoadContext implements Style.OnStyleLoaded {
	public final MapLibreIMap map;
	public final String styleName;
	public final MapConfig config;
	/**
	 * Holds the MapLibreMap itself, not a Style; the loaded Style arrives only as the callback
	 * argument.
	 */
	public final MapLibreMap style;

	public StyleLoadContext(MapLibreIMap mapLibreIMap, String str, MapConfig config, MapLibreMap mapLibreMap) {
		this.map = mapLibreIMap;
		this.styleName = str;
		this.config = config;
		this.style = mapLibreMap;
	}

	@Override
	public final void onStyleLoaded(Style loadedStyle) {
		MapLibreIMap.applyStyle(map, styleName, config, style, loadedStyle);
	}
}
