package app.task;

import callbacks.StyleCallback;

/**
 * What a map screen gives the MapLibre map when it loads a style: it is told once the style and
 * the map sources are in place.
 */
public interface MapConfig extends StyleCallback {
}
