package deeplink;

import org.json.JSONObject;

/** The data of the link that opened the app. */
public final class BranchLinks {
    private BranchLinks() {
    }

    /** The data comes from a tapped link (its "+clicked_branch_link" flag) and names a page ("$deeplink_path" or "url"). */
    public static boolean isValid(JSONObject data) {
        return data != null && data.optBoolean("+clicked_branch_link", false)
                && (data.has("$deeplink_path") || data.has("url"));
    }
}
