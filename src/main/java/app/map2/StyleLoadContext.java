package app.map2;

import app.task.MapConfig;

import com.velbevik.map.MapLibreIMap;

import org.maplibre.android.maps.s_2;

/**
 * Bundles the map, style name, config and map object that StyleLoader passes along when it applies
 * the style.
 */
public final class StyleLoadContext {
	public final MapLibreIMap map;
	public final String styleName;
	public final MapConfig config;
	public final s_2 style;

	public StyleLoadContext(MapLibreIMap mapLibreIMap, String str, MapConfig config, s_2 mapLibreMap) {
		this.map = mapLibreIMap;
		this.styleName = str;
		this.config = config;
		this.style = mapLibreMap;
	}
}
