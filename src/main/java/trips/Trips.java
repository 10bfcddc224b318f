package trips;

import downloads.DownloadSettings;
import settings.AppSettings;

/** The traveller's trips in the database. */
public final class Trips {
    private Trips() {
    }

    /** The main trip's id, -1 when there is none. */
    public static int currentTripId(AppSettings db) {
        return DownloadSettings.getCurrentVoyageId(db);
    }
}
