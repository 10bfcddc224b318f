package mapoverlay;

/** A layer drawn over a Mapsforge map. */
public abstract class Overlay {
}
