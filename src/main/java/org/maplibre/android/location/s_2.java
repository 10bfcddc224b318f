package org.maplibre.android.location;

/**
 * Links a media session to the service that hosts it (b, the service). A browser map keeps one
 * as its map component too: b(id) selects the marker of a place (-1 none) and tells the linked
 * object when it is an IntConsumer.
 */
public final class s_2 {

    public final Object b;
    /** The place whose marker is selected, -1 for none. */
    public int selectedId = -1;

    public s_2(Object service) {
        this.b = service;
    }

    public void b(int id) {
        selectedId = id;
        if (b instanceof java.util.function.IntConsumer) {
            ((java.util.function.IntConsumer) b).accept(id);
        }
    }
}
