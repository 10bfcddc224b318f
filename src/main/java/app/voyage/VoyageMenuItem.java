package app.voyage;

import java.util.HashMap;
import java.util.Map;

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
}
