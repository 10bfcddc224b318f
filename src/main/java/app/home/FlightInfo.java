package app.home;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.flight.FlightInfoQueries;
import app.model.ProfileInfo;

/** What the home screen shows: its header pictures, the signed-in profile and the menu's entries. */
public final class FlightInfo {
    public final List<String> headerPictures = new ArrayList<>();
    public ProfileInfo loginInfo;
    public final List<JSONObject> menu = new ArrayList<>();
    public boolean offline;
    public boolean restricted;

    /** The pictures' file names (the array's strings, or its objects' "picture"). */
    public void setHeaderPictures(JSONArray pictures) {
        headerPictures.clear();
        for (int i = 0; i < pictures.length(); i++) {
            JSONObject picture = pictures.optJSONObject(i);
            String name = picture != null ? picture.optString("picture") : pictures.optString(i);
            if (name != null && !name.isEmpty()) {
                headerPictures.add(name);
            }
        }
    }

    /**
     * The menu's entries from the server's items ({"type": ...}), less those that the switches turn
     * off: "chat" without chat, "external_messaging" without it, "support" without a support panel,
     * "guides" when hidden, "journal" and "expenses" without them; then keeps this info for the
     * next home screen (FlightInfoQueries.loadCached).
     */
    public void buildMenu(boolean offline, boolean externalMessaging, boolean supportPanel, boolean chat, boolean guides,
                          boolean journal, boolean expenses, JSONArray items, boolean restricted, Context context) {
        this.offline = offline;
        this.restricted = restricted;
        menu.clear();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String type = item.optString("type");
            if (("chat".equals(type) && !chat) || ("external_messaging".equals(type) && !externalMessaging)
                    || ("support".equals(type) && !supportPanel) || ("guides".equals(type) && !guides)
                    || ("journal".equals(type) && !journal) || ("expenses".equals(type) && !expenses)) {
                continue;
            }
            menu.add(item);
        }
        FlightInfoQueries.cache(this);
    }
}
