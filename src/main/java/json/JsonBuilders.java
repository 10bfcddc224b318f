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

    /**
     * The body of a trip item (an activity of the trip) to create or update, under the names that the
     * form reads back when it edits the item (GuideTask kind 26).
     */
    public static JSONObject tripItem(String itemType, String name, LatLng location, Double utcOffset, Object start, Object end,
                                      String address, String comment, String phone, String website, String email,
                                      String venue, boolean shared, String category, String city) {
        JSONObject item = new JSONObject();
        try {
            item.put("type", itemType);
            item.put("name", name);
            if (location != null) {
                item.put("latitude", location.latitude);
                item.put("longitude", location.longitude);
            }
            if (utcOffset != null) {
                item.put("utc_offset", utcOffset);
            }
            item.put("start_date", start == null ? JSONObject.NULL : start.toString());
            item.put("end_date", end == null ? JSONObject.NULL : end.toString());
            item.put("address", address);
            item.put("comment", comment);
            item.put("phone", phone);
            item.put("website", website);
            item.put("email", email);
            item.put("venue", venue);
            item.put("shared", shared);
            item.put("category", category);
            item.put("city", city);
            return new JSONObject().put("activity", item);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
