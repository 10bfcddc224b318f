package app.route;

import java.util.ArrayList;

import app.data.AppSettings;
import app.reservation.ReservationRow;

/** The reservations of a place. */
public final class RouteRowQueries {
    private RouteRowQueries() {
    }

    /** The place's reservations, in their order (the two flags choose nothing yet: every reservation is kept). */
    public static ArrayList<ReservationRow> loadReservations(RouteRow poi, boolean first, boolean second, AppSettings settings) {
        return new ArrayList<>(poi.reservations);
    }
}
