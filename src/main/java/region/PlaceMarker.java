package region;

import android.database.Cursor;

import data.AppSettings;

import model.RouteRow;

/** A marker of a route map: a place of the trip (numbered; accommodation or stop), or an airport gate. */
public class PlaceMarker {
    public final RouteRow row;
    public int number;
    public boolean isAccommodation;
    public String gate;
    public String iata;
    public String terminal;
    public boolean isArrival;

    public PlaceMarker(RouteRow row) {
        this.row = row;
    }

    /** The gate's marker, at the gate's position when the guide knows it (else at none). */
    public static PlaceMarker createGate(String gate, String iata, String terminal, boolean isArrival, AppSettings db) {
        RouteRow row = new RouteRow(-1);
        row.name = gate;
        try (Cursor cursor = db.rawQuery("select ZLATITUDE, ZLONGITUDE from ZGATE where ZIATA=? and ZNAME=? limit 1", new String[] {iata, gate})) {
            if (cursor != null && cursor.moveToFirst()) {
                row.latitude = cursor.getDouble(0);
                row.longitude = cursor.getDouble(1);
            }
        } catch (Exception e) {
            // no position known
        }
        PlaceMarker marker = new PlaceMarker(row);
        marker.gate = gate;
        marker.iata = iata;
        marker.terminal = terminal;
        marker.isArrival = isArrival;
        return marker;
    }
}
