package itinerary;

import org.json.JSONArray;
import org.json.JSONObject;

/** An itinerary that the user can load from the server: its trip and its visits of places. */
public final class LoadResult {
    public int shareId;
    public String slug;
    public String title;
    public String startDate;
    public String endDate;
    public int ownerId;
    /** The visits, each with poi_id, user_poi_id, day_number, period_type_id and order_in_period. */
    public JSONArray visits = new JSONArray();

    /** Reads one itinerary of the server's list; missing fields stay empty. */
    public static LoadResult fromJson(JSONObject json) {
        LoadResult result = new LoadResult();
        result.shareId = json.optInt("share_id", -1);
        result.slug = json.optString("slug", "");
        result.title = json.optString("name", "");
        result.startDate = json.optString("start_date", "");
        result.endDate = json.optString("end_date", "");
        result.ownerId = json.optInt("owner_id", -1);
        JSONArray visits = json.optJSONArray("visits");
        if (visits != null) {
            result.visits = visits;
        }
        return result;
    }
}
