// Stand-in for MapLibre's org.maplibre.android.style.layers.Layer: the real layer is a native
// object. This one keeps its id and the properties set on it, by name.
package org.maplibre.android.style.layers;

import java.util.HashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    final Map<String, PropertyValue<?>> properties = new HashMap<>();

    protected Layer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }
}
