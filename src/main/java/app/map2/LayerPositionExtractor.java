/*
 * Supplies an int key for an object, chosen by mode: StyleLoader sorts style layers with mode 0,
 * and any other mode reads a task count from a commons-lang3 BackgroundInitializer.
 */
package app.map2;

import com.velbevik.map.MapLibreIMap;

import java.util.function.ToIntFunction;

import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.lang3.reflect.MethodUtils;

public final class LayerPositionExtractor implements ToIntFunction {
	public final int mode;

	public LayerPositionExtractor(int i) {
		this.mode = i;
	}

	@Override
	public final int applyAsInt(Object obj) {
		switch (this.mode) {
			case 0:
				org.json.JSONObject layer = (org.json.JSONObject) obj;
				int i = MapLibreIMap.defaultFlag;
				// optInt yields 0 when layer_position is missing or not numeric, so such layers
				// sort as position 0.
				return layer.optInt("layer_position");
			default:
				BackgroundInitializer backgroundInitializer = (BackgroundInitializer) obj;
				// getTaskCount is protected in commons-lang3: it is called through its reflection utility.
				try {
					return (Integer) MethodUtils.invokeMethod(backgroundInitializer, true, "getTaskCount");
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
		}
	}
}
