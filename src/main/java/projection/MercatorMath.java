package projection;

/**
 * Spherical Mercator conversions between degrees and absolute pixels of a world map made of
 * 256-pixel tiles, whose side doubles with each zoom level.
 */
public final class MercatorMath {
    private static final int TILE_SIZE = 256;

    private MercatorMath() {
    }

    /** The side of the world map in pixels at this zoom. */
    public static long mapSizeForZoom(byte zoom) {
        return (long) TILE_SIZE << zoom;
    }

    public static double longitudeToPixelX(double longitude, byte zoom) {
        return (longitude + 180.0) / 360.0 * mapSizeForZoom(zoom);
    }

    public static double latitudeToPixelY(double latitude, byte zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        double y = 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
        return y * mapSizeForZoom(zoom);
    }

    public static double pixelXToLongitude(double pixelX, byte zoom) {
        return 360.0 * (pixelX / mapSizeForZoom(zoom) - 0.5);
    }

    public static double pixelYToLatitude(double pixelY, byte zoom) {
        double y = 0.5 - pixelY / mapSizeForZoom(zoom);
        return 90.0 - 360.0 * Math.atan(Math.exp(-y * 2.0 * Math.PI)) / Math.PI;
    }
}
