package json;

import com.google.android.gms.maps.model.LatLng;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

/** The JSON bodies and values that the trip screens send. */
public final class JsonBuilders {
    private JsonBuilders() {
    }

    /** The time now, ISO-8601 with its offset. */
    public static String timestamp() {
        return OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** The body of a trip item (an activity of the trip) to create or update. */
    public static JSONObject tripItem(String itemType, String name, LatLng location, Double price, Object start, Object end,
                                      String address, String notes, String contact, String reference, String details,
                                      String priceText, boolean shared, String category, String city) {
        JSONObject item = new JSONObject();
        try {
            item.put("type", itemType);
            item.put("name", name);
            if (location != null) {
                item.put("latitude", location.latitude);
                item.put("longitude", location.longitude);
            }
            if (price != null) {
                item.put("price", price);
            }
            item.put("start_date", start == null ? JSONObject.NULL : start.toString());
            item.put("end_date", end == null ? JSONObject.NULL : end.toString());
            item.put("address", address);
            item.put("notes", notes);
            item.put("contact", contact);
            item.put("reference", reference);
            item.put("details", details);
            item.put("price_text", priceText);
            item.put("shared", shared);
            item.put("category", category);
            item.put("city", city);
            return new JSONObject().put("activity", item);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
