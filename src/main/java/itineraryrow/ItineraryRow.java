package itineraryrow;

import android.content.Context;
import android.database.Cursor;

import com.bumptech.glide.CursorValues;

import model.PoiRules;
import model.RouteRow;

/** A stop of the itinerary list: its place, number, and the stop before it (for the distance line). */
public class ItineraryRow extends RouteRow {
    public final int itemId;
    public final int number;
    /** The named stops before this one. */
    public final int rowIndex;
    public final boolean visible;
    public final boolean numbered;
    public final boolean selected;
    public int poiId;
    public int kind;
    public String markerColor;
    public double previousLatitude;
    public double previousLongitude;
    public int previousId;
    public String previousColor;

    /** The row of the cursor's stop (ItineraryQueries' columns). */
    public ItineraryRow(int itemId, int number, int rowIndex, boolean visible, boolean numbered, boolean selected, Cursor cursor,
                        Context context) {
        super(CursorValues.getInt("_id", cursor));
        this.itemId = itemId;
        this.number = number;
        this.rowIndex = rowIndex;
        this.visible = visible;
        this.numbered = numbered;
        this.selected = selected;
        this.poiId = rowId;
        this.idMtrip = rowId;
        this.name = CursorValues.getString("ZA_ZNAME", cursor);
        this.latitude = CursorValues.getDouble("ZA_ZLATITUDE", cursor);
        this.longitude = CursorValues.getDouble("ZA_ZLONGITUDE", cursor);
        this.symbol = CursorValues.getString("ZSYMBOL", cursor);
        this.markerColor = CursorValues.getString("ZA_MAINCOLOR", cursor);
        this.kind = CursorValues.getInt("ZPERIODTYPE_ZISACCOMMODATION", cursor) == 1 ? PoiRules.KIND_ACCOMMODATION : PoiRules.KIND_PLACE;
    }
}
