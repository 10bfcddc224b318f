// Stand-in for MapLibre's org.maplibre.android.maps.Style: the real style lives in the native
// renderer. This one reads the layers and vector sources of the style JSON that it is built from,
// and keeps the layers, sources and images that the app adds or removes, in drawing order.
package org.maplibre.android.maps;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.maplibre.android.style.layers.CannotAddLayerException;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.SymbolLayer;
import org.maplibre.android.style.sources.CannotAddSourceException;
import org.maplibre.android.style.sources.Source;
import org.maplibre.android.style.sources.VectorSource;

public class Style {
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        private String uri;
        private String json;

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder fromJson(String json) {
            this.json = json;
            return this;
        }

        public String getUri() {
            return uri;
        }

        public String getJson() {
            return json;
        }
    }

    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private final boolean fullyLoaded;

    Style(String json) {
        boolean loaded = true;
        try {
            JSONObject style = new JSONObject(json);
            JSONObject sourceDefs = style.optJSONObject("sources");
            if (sourceDefs != null) {
                for (Iterator<String> ids = sourceDefs.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    JSONObject def = sourceDefs.getJSONObject(id);
                    sources.put(id, "vector".equals(def.optString("type"))
                            ? new VectorSource(id, def.optString("url", null)) : new Source(id) {});
                }
            }
            JSONArray layerDefs = style.optJSONArray("layers");
            for (int i = 0; layerDefs != null && i < layerDefs.length(); i++) {
                JSONObject def = layerDefs.getJSONObject(i);
                String id = def.getString("id");
                layers.put(id, "symbol".equals(def.optString("type"))
                        ? new SymbolLayer(id, def.optString("source")) : new Layer(id) {});
            }
        } catch (Exception e) {
            loaded = false;
        }
        fullyLoaded = loaded;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public List<Layer> getLayers() {
        return new ArrayList<>(layers.values());
    }

    public Layer getLayer(String id) {
        return layers.get(id);
    }

    public void addLayer(Layer layer) {
        if (layers.containsKey(layer.getId())) {
            throw new CannotAddLayerException("Layer " + layer.getId() + " already exists");
        }
        layers.put(layer.getId(), layer);
    }

    public boolean removeLayer(String id) {
        return layers.remove(id) != null;
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String id) {
        return (T) sources.get(id);
    }

    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new CannotAddSourceException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public boolean removeSource(String id) {
        return sources.remove(id) != null;
    }

    public Bitmap getImage(String id) {
        return images.get(id);
    }

    public void addImage(String id, Bitmap image) {
        images.put(id, image);
    }

    public void removeImage(String id) {
        images.remove(id);
    }
}
