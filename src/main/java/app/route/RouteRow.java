package app.route;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.data.AppSettings;
import app.reservation.ReservationRow;

/** A place of the trip as its menu and shared text read it: its id, title, information texts and reservations. */
public final class RouteRow {
    public int poiId;
    public String title;
    public String contactInfo;
    public String openingHours;
    public String prices;
    public String transportInfo;
    /** The closing line of its shared text. */
    public String footer;
    public final List<ReservationRow> reservations = new ArrayList<>();

    public String getContactInfo() {
        return contactInfo;
    }

    public String getOpeningHours(Context context, AppSettings settings) {
        return openingHours;
    }

    public String getPrices(Context context, AppSettings settings) {
        return prices;
    }
}
