package e00;

import java.time.Duration;
import java.time.Instant;

/** Times of the weather cache. */
public final class DateFormats {
    private DateFormats() {
    }

    public static Duration durationBetween(Instant start, Instant end) {
        return Duration.between(start, end);
    }

    public static long currentEpochSeconds() {
        return Instant.now().getEpochSecond();
    }

    /** The area that a traveller's trip covers, with its centre. */
    public static final class Region extends tiles.TileDef {
        public Region(double minLat, double minLon, double maxLat, double maxLon) {
            super(minLat, minLon, maxLat, maxLon);
        }

        /** The middle of the area. */
        public com.skobbler.ngx.SKCoordinate center() {
            return new com.skobbler.ngx.SKCoordinate((minLon + maxLon) / 2, (minLat + maxLat) / 2);
        }
    }

    /**
     * The area of the places of the guides of the traveller's trip (the voyage of that id); null
     * when the trip has no placed place.
     */
    public static Region findRegion(String travelerId, yc.AppSettings settings) {
        if (travelerId == null) {
            return null;
        }
        android.database.Cursor cursor = settings.database().rawQuery(
                "select min(ZPOI.ZLATITUDE), min(ZPOI.ZLONGITUDE), max(ZPOI.ZLATITUDE), max(ZPOI.ZLONGITUDE), count(ZPOI.ZLATITUDE)"
                        + " from ZPOI join ZCITY on ZCITY.ZIDMTRIP = ZPOI.ZCITY"
                        + " join ZTI_DESTINATION on ZTI_DESTINATION.ZGUIDEID = ZCITY.ZGUIDE"
                        + " where ZTI_DESTINATION.ZVOYAGEID = ? and ZPOI.ZLATITUDE is not null and ZPOI.ZLONGITUDE is not null",
                new String[] {travelerId});
        try {
            if (cursor.moveToFirst() && cursor.getInt(4) > 0) {
                return new Region(cursor.getDouble(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getDouble(3));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
