package app.map2;

import com.velbevik.map.MapLibreIMap;

import java.util.function.ToIntFunction;

import org.apache.commons.lang3.concurrent.BackgroundInitializer;

/**
 * Mode 0 gives a style layer's layer_position for sorting; any other mode gives a
 * BackgroundInitializer's task count.
 */
public final class LayerPositionExtractor implements ToIntFunction {
	public final int mode;

	public LayerPositionExtractor(int i) {
		this.mode = i;
	}

	@Override
	public final int applyAsInt(Object obj) {
		switch (this.mode) {
			case 0:
				org.json.c_2 layer = (org.json.c_2) obj;
				int i = MapLibreIMap.defaultFlag;
				return layer.optInt("layer_position");
			default:
				BackgroundInitializer backgroundInitializer = (BackgroundInitializer) obj;
				return backgroundInitializer.getTaskCount();
		}
	}
}
