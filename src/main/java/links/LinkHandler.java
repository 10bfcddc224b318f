package links;

import android.content.Context;

import org.json.JSONObject;

/**
 * Keeps the page that a tapped link names (its "$deeplink_path", else its "url") as the pending
 * link.
 */
public class LinkHandler {
    public static final String PREFS = "links";
    public static final String PENDING = "pending_link";

    public final Context context;

    public LinkHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void handle(JSONObject data) {
        String page = data.optString("$deeplink_path", data.optString("url", ""));
        if (!page.isEmpty()) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(PENDING, page).apply();
        }
    }
}
