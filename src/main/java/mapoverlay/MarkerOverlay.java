package mapoverlay;

import overlay.Marker;

/** A layer with one marker, such as the traveller's position. */
public class MarkerOverlay extends Overlay {
    public final String title;
    public final Marker item;

    public MarkerOverlay(String title, Marker item) {
        this.title = title;
        this.item = item;
    }
}
