package app.markers;

/** Hears how a place's picture load ended: it failed (shouldAccommodate) or it is shown (isReady). */
public interface MarkerCallback {

    /** The load failed (the target shows the icon glyph again). */
    boolean shouldAccommodate();

    /** The picture is shown. */
    boolean isReady();
}
