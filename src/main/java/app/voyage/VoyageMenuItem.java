package app.voyage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/** An entry of a voyage's menu: its icon (a glyph of the icon font), its action link and its titles by language. */
public final class VoyageMenuItem {
    public String icon;
    public String action;
    public final Map<String, String> titles = new HashMap<>();

    /** The title in the language, else in English, else any title; "" when it has none. */
    public String getTitle(String language) {
        String title = titles.get(language);
        if (title == null) {
            title = titles.get("en");
        }
        if (title == null && !titles.isEmpty()) {
            title = titles.values().iterator().next();
        }
        return title == null ? "" : title;
    }

    /** The title in the device's language (what a list of entries shows). */
    @Override
    public String toString() {
        return getTitle(Locale.getDefault().getLanguage());
    }

    /** The entries of a menu's items: {"icon": glyph, "action": link, "titles": {language: title}}. */
    public static ArrayList<VoyageMenuItem> fromMenu(List<JSONObject> menu) {
        ArrayList<VoyageMenuItem> items = new ArrayList<>();
        for (JSONObject json : menu) {
            VoyageMenuItem item = new VoyageMenuItem();
            item.icon = json.optString("icon");
            item.action = json.optString("action");
            JSONObject titles = json.optJSONObject("titles");
            if (titles != null) {
                for (Iterator<String> it = titles.keys(); it.hasNext(); ) {
                    String language = it.next();
                    item.titles.put(language, titles.optString(language));
                }
            }
            items.add(item);
        }
        return items;
    }
}
