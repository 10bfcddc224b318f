package mapcore;

/** A map engine's map as a map fragment holds it (GoogleMtripMap on Google Maps). */
public interface MapHandle {
    /** The map stops its work while its screen is away. */
    void suspendMap();
}
