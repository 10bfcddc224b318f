package station;

import android.content.Context;

import org.json.JSONObject;

/**
 * A row of the guide list: a header (type 1 the selected guides, type 2 the others) or a guide of
 * the in-app configuration (type 3 and up), with its parent and city.
 */
public class StationItem {
    public final int type;
    public String id;
    public String name;
    public JSONObject data;
    public int parentId;
    public int cityId;
    public boolean isSelected;
    public boolean isSelectedHeader;
    public boolean isOtherHeader;

    public StationItem(int type) {
        this.type = type;
    }

    public StationItem(int type, String id, JSONObject data, int parentId, int cityId, Context context) {
        this(type);
        this.id = id;
        this.data = data;
        this.parentId = parentId;
        this.cityId = cityId;
        this.name = data.optString("name", id);
        this.isSelected = data.optBoolean("selected");
    }
}
