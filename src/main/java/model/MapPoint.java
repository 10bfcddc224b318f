package model;

import java.time.OffsetDateTime;

import storage.AppSettings;

/** A place of the trip on the map; the trip itself when it is the main point, with its dates. */
public class MapPoint {
    public double latitude;
    public double longitude;
    /** The trip's row (ZTRIP.Z_PK). */
    public int id;
    public OffsetDateTime startDate;
    public OffsetDateTime endDate;
    /** The trip's name, share id (ZIDSHARE), number, state and owner, and its web page. */
    public String name;
    public int shareId;
    public int number;
    public int state;
    public int ownerId;
    public String url;
    /** Whether the trip's places were loaded, and whether it is in step with the server. */
    public boolean isLoaded;
    public boolean isSynced;

    /** The main trip as last read; cleared when its visits change, so that the next read is fresh. */
    public static MapPoint cached;

    /** Marks the trip as planned, so that its visits are not distributed again. */
    public static void markScheduled(int tripId, AppSettings db) {
        db.execSql("UPDATE ZTRIP SET ZISSCHEDULED = 1 WHERE Z_PK = ?", new Object[] {tripId});
    }
}
