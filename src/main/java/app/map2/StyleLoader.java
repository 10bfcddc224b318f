/*
 * Builds and installs the MapLibre style once the map is ready. In offline mode the style comes
 * from a bundled asset URI. Otherwise the main style JSON is merged with the map layers for the
 * named source, reordered by layer_position and loaded as JSON. A StyleLoadContext receives the
 * style-loaded callback, and zoom limits and gestures are set afterwards.
 */
package app.map2;

import app.task.CollectingConsumer;
import app.task.MapConfig;

import com.velbevik.map.MapLibreIMap;

import common.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;
import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.UiSettings;

public final class StyleLoader implements OnMapReadyCallback {
	public final MapConfig config;
	public final MapLibreIMap map;
	public final String styleName;

	public StyleLoader(MapLibreIMap mapLibreIMap, String str, MapConfig config) {
		this.map = mapLibreIMap;
		this.styleName = str;
		this.config = config;
	}

	@Override
	public final void onMapReady(MapLibreMap mapLibreMap) {
		MapLibreIMap mapLibreIMap = this.map;
		// Stored before any style work, so the wrapper holds the map even if building the style
		// fails.
		mapLibreIMap.mapController = mapLibreMap;
		boolean z = mapLibreIMap.offlineMode;
		String str = this.styleName;
		Style.Builder styleBuilder = null;
		if (z) {
			styleBuilder = new Style.Builder();
			styleBuilder.fromUri(z ? "asset://as_ml/style.airport.json" : "asset://as_ml/style.cruise.json");
		} else {
			JSONObject stylePartsAsJSONObject = StringUtils.readJsonAsset(mapLibreIMap.getContext(), "as_ml/style.main.json");
			JSONObject stylePartsAsJSONObject2 = StringUtils.readJsonAsset(mapLibreIMap.getContext(), "as_ml/style.map.json");
			// Add the map layers to the main style, bound to the named source
			if (!StringUtils.isEmpty(str)) {
				try {
					JSONArray optJSONArray = stylePartsAsJSONObject2.optJSONArray("layers");
					for (int i = 0; optJSONArray != null && i < optJSONArray.length(); i++) {
						// Each layer is re-parsed into a new object, so the map style's own array
						// is left unchanged; e.g. name paris turns id roads into roads-paris with
						// source map-paris.
						JSONObject layer = new JSONObject(optJSONArray.get(i).toString());
						layer.put("source", "map-" + str);
						layer.put("id", layer.get("id") + "-" + str);
						stylePartsAsJSONObject.optJSONArray("layers").put(layer);
					}
				} catch (Exception e) {
				}
			}
			JSONArray optJSONArray2 = stylePartsAsJSONObject.optJSONArray("layers");
			ArrayList arrayList = new ArrayList();
			for (int i2 = 0; optJSONArray2 != null && i2 < optJSONArray2.length(); i2++) {
				arrayList.add(optJSONArray2.opt(i2));
			}
			// Sorts ascending by layer_position; ArrayList.sort is stable, so layers with equal
			// positions keep their merged order.
			arrayList.sort(Comparator.comparingInt(new LayerPositionExtractor(0)));
			JSONArray jSONArray = new JSONArray();
			arrayList.forEach(new CollectingConsumer(jSONArray, 1));
			try {
				stylePartsAsJSONObject.put("layers", jSONArray);
				styleBuilder = new Style.Builder();
				styleBuilder.fromJson(stylePartsAsJSONObject.toString());
			} catch (JSONException e) {
			}
		}
		if (styleBuilder != null) {
			mapLibreMap.setStyle(styleBuilder, new StyleLoadContext(mapLibreIMap, str, this.config, mapLibreMap));
			UiSettings k0_2Var = mapLibreMap.getUiSettings();
			boolean z2 = mapLibreIMap.offlineMode;
			boolean isEmpty = StringUtils.isEmpty(str);
			mapLibreIMap.getContext();
			try {
				k0_2Var.setCompassEnabled(false);
				k0_2Var.setRotateGesturesEnabled(false);
				// Offline maps allow zoom 13 at the least; the maximum is 19 with a style name and
				// 7 without one.
				mapLibreMap.setMinZoomPreference(z2 ? 13.0d : 1.0d);
				mapLibreMap.setMaxZoomPreference(!isEmpty ? 19.0d : 7.0d);
			} catch (Exception e2) {
			}
		}
	}
}
