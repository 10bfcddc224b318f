package app.map2;

import app.task.CollectingConsumer;
import app.task.MapConfig;

import com.velbevik.map.MapLibreIMap;

import common.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;

import org.maplibre.android.maps.d0_2;
import org.maplibre.android.maps.j0_2;
import org.maplibre.android.maps.k0_2;
import org.maplibre.android.maps.s_2;

/**
 * Builds the map style when the map becomes available, then applies it with a StyleLoadContext for
 * the follow-up work.
 */
public final class StyleLoader implements d0_2 {
	public final MapConfig config;
	public final MapLibreIMap map;
	public final String styleName;

	public StyleLoader(MapLibreIMap mapLibreIMap, String str, MapConfig config) {
		this.map = mapLibreIMap;
		this.styleName = str;
		this.config = config;
	}

	@Override
	public final void a(s_2 mapLibreMap) {
		MapLibreIMap mapLibreIMap = this.map;
		mapLibreIMap.mapController = mapLibreMap;
		boolean z = mapLibreIMap.offlineMode;
		String str = this.styleName;
		androidx.camera.core.impl.e_2 styleBuilder = null;
		// Offline mode uses a fixed asset style; otherwise the style JSON is assembled from the
		// main and map asset parts.
		if (z) {
			styleBuilder = new androidx.camera.core.impl.e_2(11);
			styleBuilder.e = z ? "asset://as_ml/style.airport.json" : "asset://as_ml/style.cruise.json";
		} else {
			org.json.c_2 stylePartsAsJSONObject = StringUtils.readJsonAsset(mapLibreIMap.getContext(), "as_ml/style.main.json");
			org.json.c_2 stylePartsAsJSONObject2 = StringUtils.readJsonAsset(mapLibreIMap.getContext(), "as_ml/style.map.json");
			// Add the map layers to the main style, bound to the named source
			if (!StringUtils.isEmpty(str)) {
				try {
					org.json.a_2 optJSONArray = stylePartsAsJSONObject2.optJSONArray("layers");
					for (int i = 0; optJSONArray != null && i < optJSONArray.a.size(); i++) {
						org.json.c_2 layer = new org.json.c_2(optJSONArray.g(i).toString());
						// With style name "paris", layer "roads" gets id "roads-paris" and source
						// "map-paris", so its id differs from the main style's layers.
						layer.put("source", "map-" + str);
						layer.put("id", layer.get("id") + "-" + str);
						stylePartsAsJSONObject.optJSONArray("layers").put(layer);
					}
				} catch (Exception e) {
				}
			}
			org.json.a_2 optJSONArray2 = stylePartsAsJSONObject.optJSONArray("layers");
			ArrayList arrayList = new ArrayList();
			for (int i2 = 0; optJSONArray2 != null && i2 < optJSONArray2.a.size(); i2++) {
				arrayList.add(optJSONArray2.g(i2));
			}
			// The merged layers are ordered by layer_position, not by file order; the sort is
			// stable, so equal positions keep their file order.
			arrayList.sort(Comparator.comparingInt(new LayerPositionExtractor(0)));
			org.json.a_2 jSONArray = new org.json.a_2();
			arrayList.forEach(new CollectingConsumer(jSONArray, 1));
			try {
				stylePartsAsJSONObject.put("layers", jSONArray);
				styleBuilder = new androidx.camera.core.impl.e_2(11);
				styleBuilder.a = stylePartsAsJSONObject.toString();
			} catch (org.json.b_2 e) {
			}
		}
		// Stays null if writing the sorted layers back failed, and then no style is applied.
		if (styleBuilder != null) {
			mapLibreMap.i(styleBuilder, new StyleLoadContext(mapLibreIMap, str, this.config, mapLibreMap));
			j0_2 j0_2Var = mapLibreMap.d;
			k0_2 k0_2Var = mapLibreMap.b;
			boolean z2 = mapLibreIMap.offlineMode;
			boolean isEmpty = StringUtils.isEmpty(str);
			mapLibreIMap.getContext();
			try {
				k0_2Var.d(false);
				k0_2Var.k = false;
				// Values passed: 13.0 offline or 1.0 online, then 19.0 when a style name is set or
				// 7.0 without one; failures here are ignored.
				j0_2Var.l(z2 ? 13.0d : 1.0d);
				j0_2Var.k(!isEmpty ? 19.0d : 7.0d);
			} catch (Exception e2) {
			}
		}
	}
}
