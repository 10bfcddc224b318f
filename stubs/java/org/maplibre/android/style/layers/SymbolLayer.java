// Stand-in for MapLibre's org.maplibre.android.style.layers.SymbolLayer (native in MapLibre): a
// Layer stand-in that reads from a source and answers its icon and text properties.
package org.maplibre.android.style.layers;

public class SymbolLayer extends Layer {
    private final String sourceId;

    public SymbolLayer(String id, String sourceId) {
        super(id);
        this.sourceId = sourceId;
    }

    public PropertyValue<?> getTextField() {
        return properties.get("text-field");
    }

    public PropertyValue<?> getIconImage() {
        return properties.get("icon-image");
    }
}
